/*
 * Holds a float, a timestamp and change flags, so that invoking this object with a Composer
 * repeats the same WidgetComponents.Divider call.
 */
package app.spam.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueLambda implements Function2 {
    public final float value;
    public final long timestamp;
    public final int changedFlags;
    public final int index;

    public ValueLambda(float value, long timestamp, int changedFlags, int index) {
        this.value = value;
        this.timestamp = timestamp;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Sets the lowest bit of the captured flags before remapping them. A null or non-Integer
        // second argument has already failed at the cast above.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComponents.Divider(this.value, this.timestamp, composer, changed, this.index);
        return Unit.INSTANCE;
    }
}
