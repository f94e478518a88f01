/*
 * Asks GuardScreens to request the call-screening role for the main activity, passing along the
 * MutableFlow held here. Both branches of the switch make that same call, so the mode does not
 * change what happens. The method always returns UnitValue.INSTANCE.
 */
package app.backup;

import K2.Function0;
import app.guard.ui.GuardScreens;
import c.MutableFlow;
import id.zalrolin.app.MainActivity;
import x2.UnitValue;

public final class OpenSettingsTask implements Function0 {
    public final int mode;
    public final MainActivity activity;
    public final MutableFlow flow;

    public OpenSettingsTask(MainActivity activity, MutableFlow mutableFlow, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flow = mutableFlow;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                GuardScreens.requestCallScreeningRole(this.activity, this.flow);
                break;
            }
            default: {
                GuardScreens.requestCallScreeningRole(this.activity, this.flow);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
