/*
 * Sends a fixed key to the stored K2.c_2 and then sets the stored state to an empty string when c
 * runs.
 */
package app.spam.ui;

import kotlin.Unit;

public final class ResetAction implements K2.a_2 {
    public final N.Z_2 currentTab;
    public final K2.c_2 hideSystemApps;
    public final int notifExcludedPackages;

    public ResetAction(K2.c_2 function1, N.Z_2 mutableState, int i) {
        this.notifExcludedPackages = i;
        this.hideSystemApps = function1;
        this.currentTab = mutableState;
    }

    @Override
    public final Object c() {
        // 0 sends "calls", 1 "wa", 2 "held", and any other value "quarantine". The state is
        // cleared only after the callback returns, so during the call it still holds its earlier
        // value.
        switch (this.notifExcludedPackages) {
            case 0:
                this.hideSystemApps.k("calls");
                this.currentTab.setValue("");
                return Unit.INSTANCE;
            case 1:
                this.hideSystemApps.k("wa");
                this.currentTab.setValue("");
                return Unit.INSTANCE;
            case 2:
                this.hideSystemApps.k("held");
                this.currentTab.setValue("");
                return Unit.INSTANCE;
            default:
                this.hideSystemApps.k("quarantine");
                this.currentTab.setValue("");
                return Unit.INSTANCE;
        }
    }
}
