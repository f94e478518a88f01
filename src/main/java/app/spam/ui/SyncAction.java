/*
 * Runs one of two paths on the held ServiceActionHandler when c is called, chosen by the
 * $immediate flag given at construction.
 */
package app.spam.ui;

import app.backup.ServiceActionHandler;
import app.guard.ui.BiometricCallbackBase;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.MainActivity;
import kotlin.Unit;

public final class SyncAction implements K2.a_2 {
    public final boolean $immediate;
    public final ServiceActionHandler guidePackages$annotations;

    public SyncAction(ServiceActionHandler serviceActionHandler, boolean z) {
        this.guidePackages$annotations = serviceActionHandler;
        this.$immediate = z;
    }

    @Override
    public final Object c() {
        ServiceActionHandler serviceActionHandler = this.guidePackages$annotations;
        boolean z = this.$immediate;
        MainActivity obj = serviceActionHandler.activity;
        // When the flag is false, quiet mode is enabled through GuardScreens using the handler's
        // activity, screenState, enabledState, navigator and refresher.
        if (!z) {
            // 86400000 ms is one day
            GuardScreens.enableQuietMode(obj, serviceActionHandler.screenState, serviceActionHandler.enabledState, serviceActionHandler.navigator, serviceActionHandler.refresher, 86400000L);
            return Unit.INSTANCE;
        }
        // When the flag is true, authentication is started on the activity first.
        // GuardScreens.launchRefresh then runs with the navigator, screen state and refresher in
        // the same call.
        BiometricCallbackBase.authenticate(obj);
        AppState appState = serviceActionHandler.screenState;
        N.e0_2 appStateRef = serviceActionHandler.refresher;
        GuardScreens.launchRefresh(serviceActionHandler.navigator, appState, appStateRef);
        return Unit.INSTANCE;
    }
}
