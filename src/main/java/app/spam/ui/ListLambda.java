/*
 * Captures a list, a count and two actions, so that invoking this object with a Composer repeats
 * the ComposeScreens.ListSection call with those values.
 */
package app.spam.ui;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.common.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    /**
     * Kept by reference, so items added or removed after construction show up on the next invoke.
     */
    public final ArrayList items;
    public final int count;
    public final Function0 first;
    public final Function0 second;

    public ListLambda(ArrayList items, int count, Function0 first, Function0 second, int unused) {
        this.items = items;
        this.count = count;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The flags are always the constant updateChangedFlags(1); no flags from construction are
        // carried over.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeScreens.ListSection(this.items, this.count, this.first, this.second, composer, changed);
        return Unit.INSTANCE;
    }
}
