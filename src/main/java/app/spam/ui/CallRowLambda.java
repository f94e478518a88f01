/*
 * Captures a number, a BadgeTone status and a Modifier, so that invoking this object with a
 * Composer repeats the same WidgetComponents.TagLabel call.
 */
package app.spam.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallRowLambda implements Function2 {
    public final String number;
    public final BadgeTone status;
    public final Modifier modifier;
    public final int changedFlags;
    public final int index;

    public CallRowLambda(String number, BadgeTone status, Modifier modifier, int changedFlags, int index) {
        this.number = number;
        this.status = status;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    /**
     * A null or non-Integer second argument fails at the cast. The flags passed on are rebuilt
     * from changedFlags with the lowest bit set, not taken from that argument.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComponents.TagLabel(this.number, this.status, this.modifier, composer, changed, this.index);
        return Unit.INSTANCE;
    }
}
