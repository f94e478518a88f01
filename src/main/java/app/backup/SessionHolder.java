/*
 * Holds the tile flag, a count state, the activity, scope, session and state for the object that
 * DisposableEffectFactory adds to WaEventHub.listeners.
 */
package app.backup;

import app.spam.ui.AppState;
import id.zalrolin.app.MainActivity;

public final class SessionHolder {
    public final N.Z_2 tileOnFlag;
    public final N.Z_2 count;
    public final MainActivity activity;
    public final V2.B_2 scope;
    public final AppState session;
    public final N.e0_2 state;

    public SessionHolder(N.F_2 disposableScope, N.Z_2 mutableState, N.Z_2 mutableState2, MainActivity mainActivity, V2.B_2 coroutineScope, AppState appState, N.e0_2 stateRef) {
        this.tileOnFlag = mutableState;
        // This value comes from the factory's quietUntilFlag even though the field here is named
        // count.
        this.count = mutableState2;
        this.activity = mainActivity;
        this.scope = coroutineScope;
        this.session = appState;
        this.state = stateRef;
    }
}
