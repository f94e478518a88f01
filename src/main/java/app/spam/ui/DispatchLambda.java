/*
 * Composes one of five screens, chosen by a kind code fixed at construction, and passes the stored
 * action to it each time the object is invoked with a Composer.
 */
package app.spam.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import screens.ReportScreens;

public final class DispatchLambda implements Function2 {
    /**
     * Read on every invoke but never changed, so one instance always composes the same screen.
     */
    public final int kind;
    public final Function0 action;

    public DispatchLambda(int unused, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Codes 0 to 3 each pick a named screen. Any other value, such as -1 or 7, falls to
        // RightsScreen in the default branch, so an unexpected code still composes a screen
        // instead of failing.
        switch (kind) {
            case 0:
                // Every branch passes the constant updateChangedFlags(1) rather than any captured
                // flags.
                LinkCheckKt.LinkCheckScreen(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                AppScreens.unlockScreen(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                AppScreens.phoneGuideScreen(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ComposeScreens.OnboardingScreen(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ReportScreens.RightsScreen(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
