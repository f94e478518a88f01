/*
 * Adds the stored anti-pinjol numbers to the system blocked-number list when copy is true, or
 * removes them when it is false, and counts how many were affected. Removal first asks
 * canBlockNumbers and reports -1 when that is false. The count, copy and the screen context then
 * go to a SyncResultMessage posted with runOnUiThread, which shows the result and refreshes.
 */
package app.backup;

import android.provider.BlockedNumberContract;

import id.zalrolin.app.MainActivity;
import app.spam.ui.AppState;
import app.sms.filter.SmsInboundTwins;

import java.util.ArrayList;

/** Menyalin nomor ke daftar blokir Android atau menghapusnya dari sana, lalu melapor di UI thread. */
public final class BlockedNumberSync implements Runnable {
    public final boolean copy;
    public final MainActivity activity;
    public final V2.B_2 scope;
    public final AppState appState;
    public final N.e0_2 pageIndex;

    public BlockedNumberSync(boolean copy, MainActivity activity, V2.B_2 scope, AppState appState, N.e0_2 pageIndex) {
        this.copy = copy;
        this.activity = activity;
        this.scope = scope;
        this.appState = appState;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean copy = this.copy;
        int count;
        if (copy) {
            count = SmsInboundTwins.blockAntiPinjolNumbers(activity);
        } else if (!SmsInboundTwins.canBlockNumbers(activity)) {
            count = -1;
        } else {
            ArrayList numbers = SmsInboundTwins.getAntiPinjolNumbers(activity);
            int size = numbers.size();
            int index = 0;
            count = 0;
            while (index < size) {
                Object item = numbers.get(index);
                index++;
                String number = (String) item;
                try {
                    // delete returns the number of rows it removed, so a number stored twice in
                    // the system list adds 2. A delete that throws is passed to v.f_2.z and
                    // skipped, so the remaining numbers are still tried and the count covers only
                    // successful deletes.
                    count += activity.getContentResolver().delete(BlockedNumberContract.BlockedNumbers.CONTENT_URI, "original_number = ?", new String[]{number});
                } catch (Throwable error) {
                    v.f_2.z(error);
                }
            }
        }
        AppState appState = this.appState;
        N.e0_2 pageIndex = this.pageIndex;
        V2.B_2 scope = this.scope;
        // SyncResultMessage treats any negative count as the could-not-run case, so the -1 above
        // reaches the user as that message.
        activity.runOnUiThread(new SyncResultMessage(count, copy, activity, scope, appState, pageIndex));
    }
}
