package app.backup;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.WaTask;
import N.AppStateRef;
import V2.Navigator;

/**
 * Mode 0 shows the toast and refreshes after a quarantine batch; mode 1 bumps the store counter
 * and then hands off to a UI task.
 */
public final class QuarantineNotifyTask implements Runnable {
    public final int mode;
    public final int count;
    public final MainActivity activity;
    public final Navigator navigator;
    public final AppState appState;
    public final AppStateRef appStateRef;

    public QuarantineNotifyTask(AppState appState, int count, MainActivity activity, Navigator navigator, AppStateRef appStateRef) {
        this.mode = 1;
        this.appState = appState;
        this.count = count;
        this.activity = activity;
        this.navigator = navigator;
        this.appStateRef = appStateRef;
    }

    public QuarantineNotifyTask(int count, MainActivity mainActivity, Navigator navigator, AppState appState, AppStateRef appStateRef) {
        this.mode = 0;
        this.count = count;
        this.activity = mainActivity;
        this.navigator = navigator;
        this.appState = appState;
        this.appStateRef = appStateRef;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // count is the number of deleted messages, which may be fewer than the number of
                // messages found.
                GuardScreens.showToast(this.activity, this.count + " SMS dipindahkan ke Karantina");
                GuardScreens.launchRefresh(this.navigator, this.appState, this.appStateRef);
                break;
            }
            default: {
                // The counter is incremented before the UI task is posted, so that task sees the
                // new value.
                this.appState.reportStore.increment(this.count);
                this.activity.runOnUiThread(new WaTask(this.navigator, this.appState, this.appStateRef, 4));
                break;
            }
        }
    }
}
