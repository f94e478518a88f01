/*
 * Takes one quarantined SMS out of quarantine and hands the outcome to ScanResultUiTask on the UI
 * thread. It looks up the item by id in the report store and inserts it into the inbox with its
 * stored address, body and time. Only when that insert returns a message is the item removed from
 * the store and the list saved. When flagged, it also records the sender in the contacts store,
 * and in the settings store if the address has enough digits, and computes an adjustment from the
 * message categories.
 */
package app.backup;

import android.content.Context;

import app.spam.ui.AppState;
import app.sms.filter.QuarantinedSms;
import app.sms.filter.ReportStore;
import app.sms.filter.SmsInbound;
import app.sms.filter.SmsMessage2;
import id.zalrolin.app.MainActivity;
import L2.DoubleRef;
import N.AppStateRef;
import U.MathUtil;
import V2.Navigator;
import y2.ListUtil;

import java.util.ArrayList;

public final class ScanResultTask implements Runnable {
    public final AppState appState;
    public final QuarantinedSms sms;
    public final boolean flagged;
    public final MainActivity activity;
    public final Navigator navigator;
    public final AppStateRef appStateRef;

    public ScanResultTask(AppState state, QuarantinedSms sms, boolean flagged, MainActivity activity, Navigator navigator, AppStateRef appStateRef) {
        this.appState    = state;
        this.sms         = sms;
        this.flagged     = flagged;
        this.activity    = activity;
        this.navigator   = navigator;
        this.appStateRef = appStateRef;
    }

    @Override
    public final void run() {
        AppState state = this.appState;
        ReportStore reportStore = state.reportStore;
        QuarantinedSms sms = this.sms;
        long id = sms.id;
        // If no entry has this id, nothing is inserted and restored stays null.
        ArrayList quarantined = reportStore.getAll();
        int size = quarantined.size();
        QuarantinedSms item = null;
        for (int index = 0; index < size; index++) {
            QuarantinedSms entry = (QuarantinedSms) quarantined.get(index);
            if (entry.id == id) {
                item = entry;
                break;
            }
        }
        SmsMessage2 restored = null;
        if (item != null) {
            Context context = reportStore.context;
            SmsMessage2 inserted = SmsInbound.insertInboxSms(context, item.address, item.body, item.time);
            if (inserted != null) {
                // The list is read again after the insert and saved only when removeIf reports a
                // removal.
                ArrayList remaining = reportStore.getAll();
                if (ListUtil.removeIf(remaining, new ItemFilter(2, id))) {
                    reportStore.save(remaining);
                }
                restored = inserted;
            }
        }
        // When not flagged, the adjustment is passed on without its element being set.
        DoubleRef adjustment = new DoubleRef();
        boolean flagged = this.flagged;
        if (flagged) {
            String address = sms.address;
            state.contactsStore.add(address);
            int digits = 0;
            // Only digits are counted, not plus signs, spaces or dashes. For example, "+1 555 0100
            // 999" has 11 digits, while "5550" has 4 and reaches only the contacts store.
            for (int i6 = 0; i6 < address.length(); i6++) {
                if (Character.isDigit(address.charAt(i6))) {
                    digits++;
                }
            }
            // only numbers with at least 9 digits are stored
            if (digits >= 9) {
                state.settingsStore.add(address);
            }
            adjustment.element = MathUtil.adjust(sms.categories, -0.1);
        }
        MainActivity e2 = this.activity;
        Navigator navigator = this.navigator;
        AppStateRef appStateRef = this.appStateRef;
        // The restored message (or null), the flag and the adjustment go to ScanResultUiTask,
        // which runs after all the store work above is finished.
        e2.runOnUiThread(new ScanResultUiTask(restored, flagged, adjustment, e2, navigator, state, appStateRef));
    }
}
