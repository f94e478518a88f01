/*
 * Runs one of three modes set by its constructors, which form a chain from background work to the
 * UI thread. Mode 0 quarantines a list of hits through SmsNotifier and posts a
 * QuarantineNotifyTask with the returned count. Mode 1 asks the Mobile engine to allow a number
 * and keeps either UnitValue or a Failure, then posts a mode 2 task carrying it. Mode 2 shows a
 * toast with a translated success text or "Gagal: " plus the error message, then starts a refresh.
 */
package app.backup;

import app.guard.ui.GuardScreens;
import app.sms.filter.SmsNotifier;
import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;
import C.StringOps;
import H0.Holder;
import id.zalrolin.app.MainActivity;
import id.zalrolin.engine.mobile.Mobile;
import N.AppStateRef;
import V2.Navigator;
import x2.Failure;
import x2.FailureUtil;
import x2.UnitValue;

import java.util.List;

public final class SmsBatchTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final AppState appState;
    public final AppStateRef appStateRef;
    public final Navigator navigator;
    public final Object payload;

    public SmsBatchTask(MainActivity activity, List list, Navigator navigator, AppState appState, AppStateRef appStateRef) {
        this.mode = 0;
        this.activity = activity;
        this.payload = list;
        this.navigator = navigator;
        this.appState = appState;
        this.appStateRef = appStateRef;
    }

    public SmsBatchTask(Holder holder, MainActivity activity, String number, Navigator navigator, AppState appState, AppStateRef appStateRef) {
        this.mode = 1;
        this.activity = activity;
        this.payload = number;
        this.navigator = navigator;
        this.appState = appState;
        this.appStateRef = appStateRef;
    }

    /**
     * payload holds the result built in mode 1, which is UnitValue.INSTANCE on success or the
     * Failure from ComposeScreens.toFailure.
     */
    public SmsBatchTask(Object result, MainActivity mainActivity, Navigator navigator, AppState appState, AppStateRef appStateRef) {
        this.mode = 2;
        this.payload = result;
        this.activity = mainActivity;
        this.navigator = navigator;
        this.appState = appState;
        this.appStateRef = appStateRef;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity e = this.activity;
                Object hits = this.payload;
                // The count returned by SmsNotifier.quarantineHits is the number shown in the
                // QuarantineNotifyTask toast.
                int i = SmsNotifier.quarantineHits(e, hits);
                AppState appState = this.appState;
                AppStateRef appStateRef = this.appStateRef;
                Navigator navigator = this.navigator;
                e.runOnUiThread(new QuarantineNotifyTask(i, e, navigator, appState, appStateRef));
                break;
            }
            case 1: {
                String str = (String) this.payload;
                Object objValueOf2;
                try {
                    Mobile.allowNumber(str);
                    objValueOf2 = UnitValue.INSTANCE;
                } catch (Throwable th2) {
                    objValueOf2 = ComposeScreens.toFailure(th2);
                }
                MainActivity mainActivity = this.activity;
                AppState appState2 = this.appState;
                AppStateRef appStateRef2 = this.appStateRef;
                Navigator navigator2 = this.navigator;
                // The engine call runs on whatever thread ran mode 1, while the toast and refresh
                // are posted to the UI thread through a new task.
                mainActivity.runOnUiThread(new SmsBatchTask(objValueOf2, mainActivity, navigator2, appState2, appStateRef2));
                break;
            }
            default: {
                Object objValueOf3 = this.payload;
                String strTranslate;
                // Any payload that is not a Failure counts as success, not only
                // UnitValue.INSTANCE.
                if (!(objValueOf3 instanceof Failure)) {
                    strTranslate = Translations.translate("Nomor diizinkan di WhatsApp");
                } else {
                    Throwable error = FailureUtil.exceptionOrNull(objValueOf3);
                    strTranslate = StringOps.concat("Gagal: ", error != null ? error.getMessage() : null);
                }
                MainActivity mainActivity2 = this.activity;
                GuardScreens.showToast(mainActivity2, strTranslate);
                GuardScreens.launchRefresh(this.navigator, this.appState, this.appStateRef);
                break;
            }
        }
    }
}
