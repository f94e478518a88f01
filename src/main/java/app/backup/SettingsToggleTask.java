/*
 * Updates two MutableState values according to the mode. Modes 0 to 2 set primary to
 * HomeTab.Settings and secondary to "whatsapp". Mode 3 clears secondary to null when primary holds
 * false. Any other mode flips the Boolean in primary and sets secondary to "" when the result is
 * false.
 */
package app.backup;

import K2.Function0;
import N.MutableState;
import x2.UnitValue;

public final class SettingsToggleTask implements Function0 {
    public final int mode;
    public final MutableState primary;
    public final MutableState secondary;

    public SettingsToggleTask(MutableState mutableState, MutableState mutableState2, int mode) {
        this.mode = mode;
        this.primary = mutableState;
        this.secondary = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.primary.setValue(HomeTab.Settings);
                secondary.setValue("whatsapp");
                return UnitValue.INSTANCE;
            }
            case 1: {
                this.primary.setValue(HomeTab.Settings);
                secondary.setValue("whatsapp");
                return UnitValue.INSTANCE;
            }
            case 2: {
                this.primary.setValue(HomeTab.Settings);
                secondary.setValue("whatsapp");
                return UnitValue.INSTANCE;
            }
            case 3: {
                // From mode 3 on, primary must hold a Boolean, and a null or non-Boolean value
                // makes this line throw.
                if (!((Boolean) this.primary.getValue()).booleanValue()) {
                    secondary.setValue(null);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                this.primary.setValue(Boolean.valueOf(!((Boolean) this.primary.getValue()).booleanValue()));
                // The value is read again after the flip, so true turning false clears secondary,
                // while false turning true leaves it as it is.
                if (!((Boolean) this.primary.getValue()).booleanValue()) {
                    secondary.setValue("");
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
