/*
 * Carries out per-message actions on a quarantined SMS, chosen by kind. Kinds 0 and 1 both start a
 * ScanResultTask on a new thread with the holder's state, activity, navigator and appRef. They
 * differ only in the boolean flag: false for 0, true for 1. Any other kind filters the report
 * store's list by the item's id and then calls GuardScreens.launchRefresh.
 */
package app.spam.ui;

import app.backup.ItemFilter;
import app.sms.filter.QuarantinedSms;
import app.sms.filter.ReportStore;
import app.backup.ScanResultTask;
import app.guard.ui.GuardScreens;
import app.state.StateHolder;
import id.zalrolin.app.MainActivity;

import java.util.ArrayList;

public final class QuarantineItemAction implements K2.a_2 {
    public final int kind;
    public final StateHolder holder;
    public final QuarantinedSms item;

    public QuarantineItemAction(StateHolder holder, QuarantinedSms item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                StateHolder restoreHolder = this.holder;
                QuarantinedSms restoreItem = this.item;
                // The task runs on its own thread, so c returns before the task finishes.
                Thread restoreThread = new Thread(new ScanResultTask((AppState) restoreHolder.settings, restoreItem, false, (MainActivity) restoreHolder.activity, (V2.B_2) restoreHolder.navigator, (N.e0_2) restoreHolder.appRef));
                restoreThread.start();
                return x2.n_2.a;
            case 1:
                StateHolder notSpamHolder = this.holder;
                QuarantinedSms notSpamItem = this.item;
                Thread notSpamThread = new Thread(new ScanResultTask((AppState) notSpamHolder.settings, notSpamItem, true, (MainActivity) notSpamHolder.activity, (V2.B_2) notSpamHolder.navigator, (N.e0_2) notSpamHolder.appRef));
                notSpamThread.start();
                return x2.n_2.a;
            default:
                StateHolder deleteHolder = this.holder;
                QuarantinedSms deleteItem = this.item;
                AppState form = (AppState) deleteHolder.settings;
                ReportStore store = form.reportStore;
                ArrayList load = store.load();
                // The filter is built with 2 and the item's id. The list is saved back only when
                // y2.q_2.D returns true, and the refresh runs either way.
                ItemFilter filter = new ItemFilter(2, deleteItem.id);
                if (y2.q_2.D(load, filter)) {
                    store.save(load);
                }
                GuardScreens.launchRefresh((V2.B_2) deleteHolder.navigator, form, (N.e0_2) deleteHolder.appRef);
                return x2.n_2.a;
        }
    }
}
