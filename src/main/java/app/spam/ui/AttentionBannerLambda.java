/*
 * Captures every argument of one WidgetComponents.BorderedButton call, so that invoking this
 * object with a Composer issues that same call again with the same values.
 */
package app.spam.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AttentionBannerLambda implements Function2 {
    public final String title;
    public final boolean muted;
    public final boolean blocked;
    public final Modifier modifier;
    public final Function0 action;
    /**
     * The flags recorded when the object was built. invoke sets their lowest bit and remaps them
     * with updateChangedFlags instead of using the flags passed to invoke.
     */
    public final int changedFlags;
    public final int index;

    public AttentionBannerLambda(String title, boolean muted, boolean blocked, Modifier modifier, Function0 action, int changedFlags, int index) {
        this.title = title;
        this.muted = muted;
        this.blocked = blocked;
        this.modifier = modifier;
        this.action = action;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    /**
     * A null or non-Integer second argument fails at the cast before anything is composed. Each
     * call returns Unit.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComponents.BorderedButton(this.title, this.muted, this.blocked, this.modifier, this.action, composer, changed, this.index);
        return Unit.INSTANCE;
    }
}
