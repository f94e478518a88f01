/*
 * Runs once a backup export or restore has produced its payload. It clears the busy flag, then
 * takes one of two paths: it either hands backupHandler a timestamped file name or announces the
 * restore and refreshes. Last, it shows a toast for any throwable that the payload yields. The
 * mode string "export" selects the export path, and any other mode is treated as a restore.
 */
package app.backup;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import id.zalrolin.app.MainActivity;
import x2.Failure;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BackupTask implements Runnable {
    public final Serializable payload;
    public final N.Z_2 busy;
    public final String mode;
    public final c.h_2 backupHandler;
    public final N.Z_2 error;
    public final MainActivity activity;
    public final V2.B_2 store;
    public final AppState keys;
    public final N.e0_2 options;

    public BackupTask(Serializable payload, N.Z_2 busy, String mode, c.h_2 backupHandler, N.Z_2 error, MainActivity activity, V2.B_2 store, AppState keys, N.e0_2 options) {
        this.payload = payload;
        this.busy = busy;
        this.mode = mode;
        this.backupHandler = backupHandler;
        this.error = error;
        this.activity = activity;
        this.store = store;
        this.keys = keys;
        this.options = options;
    }

    @Override
    public final void run() {
        // Cleared first, so the busy state ends on success and on failure alike.
        this.busy.setValue(false);
        Serializable serializable = this.payload;
        boolean failed = serializable instanceof Failure;
        MainActivity mainActivity = this.activity;
        if (!failed) {
            String string = (String)serializable;
            error.setValue(null);
            if (this.mode.equals("export")) {
                List items = BackupCodec.ITEMS;
                // Locale.US keeps the stamp's digits plain whatever the device locale, so the name
                // is the fixed prefix, then yyyyMMdd-HHmm, then ".apbk".
                String stamp = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date());
                backupHandler.B0("zalrolin-cadangan-" + stamp + ".apbk");
            } else {
                GuardScreens.showToast(mainActivity, Strings.format("Dipulihkan: {0}", string));
                AppState appState = this.keys;
                N.e0_2 selection = this.options;
                GuardScreens.launchRefresh(this.store, appState, selection);
            }
        }
        // Runs after either branch; when the returned throwable has no message, the toast falls
        // back to "Gagal".
        Throwable throwable = x2.j_2.a(serializable);
        if (throwable != null) {
            String mistake = throwable.getMessage();
            if (mistake == null) {
                mistake = "Gagal";
            }
            GuardScreens.showToast(mainActivity, mistake);
        }
    }
}
