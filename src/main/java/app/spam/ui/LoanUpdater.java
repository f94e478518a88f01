/*
 * Changes one loan in the list loaded from the app state's blocklistStore and saves the list back.
 * The toggle path writes a copy with the opposite paid flag, then tracks or untracks that copy.
 * The delete path untracks the first stored match, then saves the list without that id. Both paths
 * end with GuardScreens.launchRefresh on the context's scope, app state and owner. Loans are
 * matched only by id.
 */
package app.spam.ui;

import app.backup.ScreenState;
import app.backup.Loan;
import app.data.BlocklistStore;
import app.guard.ui.GuardScreens;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// mode 0 = toggle the loan's paid flag in the stored list
// any other mode = delete the loan from the stored list
public final class LoanUpdater implements Function0 {
    public final int        mode;
    public final ScreenState context;
    public final Loan       loan;

    public LoanUpdater(ScreenState ctx, Loan loan, int mode) {
        this.mode    = mode;
        this.context = ctx;
        this.loan    = loan;
    }

    @Override
    public final Object invoke() {
        Loan match = null;
        switch (mode) {
            case 0: {
                // The new flag negates the passed loan's paid field, not the stored entry's.
                boolean newPaidState = !loan.paid;
                AppState appState = context.appState;
                BlocklistStore sentinelBindCoordinatorBundle = appState.blocklistStore;
                ArrayList<Loan> items = sentinelBindCoordinatorBundle.load();
                int idx = -1;
                int i = 0;
                int size = items.size();
                while (true) {
                    if (i >= size) break;
                    Object item = items.get(i);
                    if (((Loan) item).id == loan.id) { idx = i; break; }
                    i++;
                }
                // With no stored loan of this id nothing is saved or tracked, but the refresh
                // below still runs.
                if (idx >= 0) {
                    Loan rawOld = items.get(idx);
                    long id = rawOld.id;
                    String lender = rawOld.lender;
                    String note = rawOld.note;
                    // The copy keeps every stored field except paid.
                    Loan loan = new Loan(id, lender, rawOld.amount, rawOld.dueDate, note, newPaidState);
                    items.set(idx, loan);
                    sentinelBindCoordinatorBundle.save(items);
                    Loan oldConverted = items.get(idx);
                    // This runs after save: a loan now paid is untracked and one now unpaid is
                    // tracked.
                    if (newPaidState) {
                        sentinelBindCoordinatorBundle.untrack(oldConverted);
                    } else {
                        sentinelBindCoordinatorBundle.track(oldConverted);
                    }
                }
                GuardScreens.launchRefresh(context.scope, appState, context.owner);
                break;
            }
            default: {
                AppState appState = context.appState;
                BlocklistStore blocklistStore = appState.blocklistStore;
                ArrayList<Loan> items = blocklistStore.load();
                int i = 0;
                int size = items.size();
                while (true) {
                    if (i >= size) break;
                    Object item = items.get(i);
                    // Only the first stored loan with the id is untracked.
                    if (((Loan) item).id == loan.id) { match = (Loan) item; break; }
                    i++;
                }
                if (match != null) {
                    blocklistStore.untrack(match);
                }
                // The filter drops every loan with the id, so duplicates go too: ids [1,2,1] with
                // id 1 leave [2].
                ArrayList<Loan> remaining = new ArrayList<>();
                int j = 0;
                int size2 = items.size();
                while (true) {
                    if (j >= size2) break;
                    Object item = items.get(j);
                    Loan loan2 = (Loan) item;
                    if (loan2.id != loan.id) {
                        remaining.add((Loan) item);
                    }
                    j++;
                }
                // The list is saved even when no loan matched.
                blocklistStore.save(remaining);
                GuardScreens.launchRefresh(context.scope, appState, context.owner);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
