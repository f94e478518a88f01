package app.backup;

import androidx.compose.runtime.Composer;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the activity's ComposeView: kind 0 shows the app root for the held activity. */
public final class MainContent implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final Object target;

    public MainContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            GuardScreens.GuardApp((MainActivity) target, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
