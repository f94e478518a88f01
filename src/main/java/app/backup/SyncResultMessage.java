/*
 * Runs the result step that BlockedNumberSync posts with runOnUiThread. A negative count shows the
 * could-not-run message. Otherwise copy chooses between the copied and removed messages, with
 * count filling {0}. After the toast, it triggers the same refresh the block-list callbacks use.
 */
package app.backup;

import id.zalrolin.app.MainActivity;
import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;

/** Umpan balik hasil sinkron di main thread, lalu refresh. */
public final class SyncResultMessage implements Runnable {
    public final int count;
    public final boolean copy;
    public final MainActivity activity;
    public final V2.B_2 scope;
    public final AppState appState;
    public final N.e0_2 pageIndex;

    public SyncResultMessage(int count, boolean copy, MainActivity activity, V2.B_2 scope, AppState appState, N.e0_2 pageIndex) {
        this.count = count;
        this.copy = copy;
        this.activity = activity;
        this.scope = scope;
        this.appState = appState;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void run() {
        String message;
        // Any negative value takes this branch, not only the -1 that BlockedNumberSync sets. A
        // count of 0 still shows the normal message with 0 in it.
        if (count < 0) {
            message = Translations.translate("Tidak bisa: Zalrolin bukan aplikasi SMS utama");
        } else {
            boolean copy = this.copy;
            Object[] args = new Object[]{count};
            if (copy) {
                message = Translations.format("{0} nomor disalin ke daftar blokir Android", args);
            } else {
                message = Translations.format("{0} nomor dihapus dari daftar blokir Android", args);
            }
        }
        GuardScreens.showToast(activity, message);
        // The refresh runs after the toast in every branch, including the failure one.
        GuardScreens.launchRefresh(scope, appState, pageIndex);
    }
}
