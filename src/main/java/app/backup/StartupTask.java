/*
 * Runnable with two jobs, chosen by which constructor is used. The two-argument form has kind 0:
 * it exports an evidence PDF and posts the result or the failure to the UI thread as a UiTask. The
 * three-argument form has kind 1: it prunes history and, if a preference is set, reapplies the
 * system SMS block. Each step sends its errors to ComposeScreens.toFailure, so one failing step
 * neither skips the next nor ends the thread.
 */
package app.backup;

import android.app.Activity;
import android.content.Context;

import app.actions.UiTask;
import app.sms.filter.SmsInbound;
import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;
import id.zalrolin.app.MainActivity;

public final class StartupTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final AppState session;

    public StartupTask(N.F_2 disposableScope, MainActivity mainActivity, AppState appState) {
        this.kind = 1;
        this.activity = mainActivity;
        this.session = appState;
    }

    public StartupTask(MainActivity mainActivity, AppState appState) {
        this.kind = 0;
        this.activity = mainActivity;
        this.session = appState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = this.activity;
                Object obj;
                try {
                    obj = ComposeScreens.exportEvidencePdf(activity, this.session);
                } catch (Throwable th) {
                    obj = ComposeScreens.toFailure(th);
                }
                // obj holds either the exported result or the failure value, and both reach the UI
                // thread the same way.
                activity.runOnUiThread(new UiTask(8, obj, activity));
                return;
            }
            default: {
                AppState appState = this.session;
                try {
                    // History is pruned with a retention of 7 when the retention preference is
                    // unset.
                    appState.history.prune(appState.retentionSettings.prefs.getInt("retention", 7));
                } catch (Throwable th) {
                    ComposeScreens.toFailure(th);
                }
                Context context = this.activity;
                // The flag is read from the application context's sms_module preferences and
                // defaults to false, so the block is applied only when the flag has been set.
                if (context.getApplicationContext().getSharedPreferences("sms_module", 0).getBoolean("system_block", false)) {
                    try {
                        SmsInbound.applySystemBlock(context);
                    } catch (Throwable th2) {
                        ComposeScreens.toFailure(th2);
                    }
                }
                return;
            }
        }
    }
}
