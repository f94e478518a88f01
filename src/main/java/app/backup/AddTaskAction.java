/*
 * Runs the confirm button of an input sheet, with the branch chosen by which constructor set kind.
 * With kind 0, it reads an optional minimum amount from nameState and keyword text from
 * categoryIndexState, passes them to Mobile.addKeyword along with the list entry at queueState's
 * index, and then shows a toast and triggers a refresh. With kind 1, it builds a LoanReminder from
 * the same state holders, saves it, schedules it, closes the sheet and refreshes. Each field is
 * reused with a different meaning in each mode.
 */
package app.backup;

import id.zalrolin.app.MainActivity;
import id.zalrolin.engine.mobile.Mobile;

import java.util.List;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.store.BlocklistStore;

/** Aksi tombol lembar input: mode 0 menambah kata kunci, mode 1 menyimpan pengingat pinjaman. */
public final class AddTaskAction implements K2.a_2 {
    public final int kind;
    /**
     * keywords holds the keyword List in kind 0 and the boxed due time (Long) in kind 1, so each
     * branch casts it to its own type.
     */
    public final N.Z_2 nameState; public final Object keywords;
    public final N.Z_2 categoryIndexState; public final N.e0_2 queueState;
    public final N.Z_2 noteState;
    public final MainActivity activity; public final V2.B_2 scope;
    public final AppState context; public final N.Z_2 showSheetState;
    public AddTaskAction(z.r_2 r10, N.Z_2 m, List l, N.Z_2 s, N.e0_2 i, N.Z_2 s2, MainActivity a, V2.B_2 n, AppState c, N.e0_2 s3) {
        kind = 0;
        nameState = m; keywords = l; categoryIndexState = s; queueState = i;
        noteState = s2; activity = a; scope = n; context = c; showSheetState = s3;
    }

    public AddTaskAction(AppState c, Long due, N.Z_2 m, N.Z_2 s, N.Z_2 s2, N.Z_2 s3, MainActivity a, V2.B_2 n, N.e0_2 i) {
        kind = 1;
        context = c; keywords = due; nameState = m; categoryIndexState = s; noteState = s2;
        showSheetState = s3; activity = a; scope = n; queueState = i;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                String text = (String) nameState.getValue();
                Double amount = null;
                // Text is parsed only when T2.q_2.V accepts it, and a NumberFormatException leaves
                // amount null, so unparseable input falls back to a minimum of 0.0 on the next
                // line.
                try { if (T2.q_2.V(text)) amount = Double.valueOf(Double.parseDouble(text)); } catch (NumberFormatException ignored) { }
                double minAmount = amount != null ? amount.doubleValue() : 0.0;
                Object res;
                try {
                    // The third argument is field d of the keywords element at queueState.h(), so
                    // that index must lie inside the list or get throws, and the catch below turns
                    // that into a failure toast.
                    Mobile.addKeyword(T2.j_2.t0((String) categoryIndexState.getValue()).toString(), minAmount, (String) ((x2.g_2) ((List) keywords).get(queueState.h())).d);
                    res = x2.n_2.a;
                } catch (Throwable exception) { res = v.f_2.z(exception); }
                // Any Throwable from the call is held as an x2.i_2 result rather than rethrown, so
                // success and failure are told apart only by this instanceof test.
                if (!(res instanceof x2.i_2)) {
                    noteState.setValue(false);
                    GuardScreens.showToast(activity, "\"" + T2.j_2.t0((String) categoryIndexState.getValue()).toString() + "\" ditambahkan");
                    GuardScreens.launchRefresh(scope, context, (N.e0_2) showSheetState);
                } else {
                    Throwable e = x2.j_2.a(res);
                    GuardScreens.showToast(activity, "Gagal: " + (e != null ? e.getMessage() : null));
                }
                return x2.n_2.a;
            }
            default: {
                AppState state = context;
                String lender = (String) nameState.getValue();
                // The amount text must parse as a long; no catch surrounds Long.parseLong, so a
                // NumberFormatException escapes c().
                long loanAmount = Long.parseLong((String) categoryIndexState.getValue());
                long due = (Long) keywords;
                String note = (String) noteState.getValue();
                BlocklistStore store = state.reminderStore;
                // The current time in milliseconds serves as the reminder's first value, and the
                // final false is its initial flag.
                LoanReminder reminder = new LoanReminder(System.currentTimeMillis(), T2.j_2.t0(lender).toString(), loanAmount, due,
                        T2.j_2.t0(note).toString(), false);
                // The list is stored first, so the reminder passed to schedule is already saved
                // when scheduling runs.
                store.save(y2.k_2.S(store.load(), reminder));
                store.schedule(reminder);
                showSheetState.setValue(false);
                GuardScreens.showToast(activity, Translations.translate("Pengingat diatur H-3 dan hari-H pukul 09.00"));
                GuardScreens.launchRefresh(scope, state, queueState);
                return x2.n_2.a;
            }
        }
    }
}
