/*
 * Turns a kind code and a target into a two-argument callback. invoke casts its first argument to
 * a Composer, ignores the second, and returns Unit. With kind 0 it renders the report screen for
 * an AppState target; with any other kind it renders the messages screen for a Function1 target.
 */
package app.spam.ui;

import androidx.compose.runtime.Composer;
import screens.ReportScreens;
import app.ui.common.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int                   kind;
    public final Object                target;
    public final int                   mask;
    public ActionInvoker(int mask, int kind, Object target) {
        this.kind   = kind;
        this.target = target;
        this.mask   = mask;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                AppState appState    = (AppState) target;
                // The stored mask gets its lowest bit set (4 becomes 5) and goes through N.c_2.w
                // as the screen's last argument.
                int      changedInt  = mask | 1;
                ReportScreens.ReportScreen((AppState) appState, (Composer) composer, N.c_2.w((int) changedInt));
                break;
            }
            // Every kind other than 0 lands here, so target must be a Function1 here or the cast
            // throws ClassCastException.
            default: {
                Function1 function1 = (Function1) target;
                int          changedInt2 = mask | 1;
                ComposeScreens.MessagesScreen((Function1) function1, (Composer) composer, N.c_2.w((int) changedInt2));
                break;
            }
        }
        Unit unitValue = Unit.INSTANCE;
        return unitValue;
    }
}
