/*
 * When k is called with an N.F_2 scope, it builds a LifecycleResumeObserver from its captured
 * session, flags, activity, scope, state and handle, and registers that observer on lifecycle. It
 * then builds a SessionHolder from tileOnFlag, quietUntilFlag and the shared activity, scope,
 * session and state, and adds the holder to WaEventHub.listeners. The result of k is a
 * DisposeAction built from the lifecycle, the observer and the holder, so the caller gets back the
 * very objects that were registered.
 */
package app.backup;

import app.effects.DisposeAction;
import app.spam.ui.AppState;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.WaEventHub;

public final class DisposableEffectFactory implements K2.c_2 {
    public final androidx.lifecycle.v_2 lifecycle;
    public final AppState session;
    public final N.Z_2 resumedFlag;
    public final N.Z_2 lastPausedAt;
    public final N.Z_2 appLockFlag;
    public final MainActivity activity;
    public final V2.B_2 scope;
    public final N.e0_2 state;
    public final N.Z_2 tileFlag;
    public final N.Z_2 quietFlag;
    public final N.Z_2 blockFlag;
    public final N.Z_2 missedFlag;
    public final N.Z_2 unknownFlag;
    public final N.Z_2 callFlag;
    public final N.Z_2 mutedFlag;
    public final c.h_2 serviceHandle;
    /**
     * These last two flags go only to SessionHolder; the observer never receives them.
     */
    public final N.Z_2 tileOnFlag;
    public final N.Z_2 quietUntilFlag;

    public DisposableEffectFactory(androidx.lifecycle.v_2 lifecycle, AppState appState, N.Z_2 mutableState, N.Z_2 mutableState2, N.Z_2 mutableState3, MainActivity mainActivity, V2.B_2 coroutineScope, N.e0_2 stateRef, N.Z_2 mutableState4, N.Z_2 mutableState5, N.Z_2 mutableState6, N.Z_2 mutableState7, N.Z_2 mutableState8, N.Z_2 mutableState9, N.Z_2 mutableState10, c.h_2 handle, N.Z_2 mutableState11, N.Z_2 mutableState12) {
        this.lifecycle = lifecycle;
        this.session = appState;
        this.resumedFlag = mutableState;
        this.lastPausedAt = mutableState2;
        this.appLockFlag = mutableState3;
        this.activity = mainActivity;
        this.scope = coroutineScope;
        this.state = stateRef;
        this.tileFlag = mutableState4;
        this.quietFlag = mutableState5;
        this.blockFlag = mutableState6;
        this.missedFlag = mutableState7;
        this.unknownFlag = mutableState8;
        this.callFlag = mutableState9;
        this.mutedFlag = mutableState10;
        this.serviceHandle = handle;
        this.tileOnFlag = mutableState11;
        this.quietUntilFlag = mutableState12;
    }

    @Override
    public final Object k(Object obj) {
        N.F_2 disposableScope = (N.F_2) obj;
        // The N.F_2 scope is passed through so that the observer can hand it on to the StartupTask
        // it starts on resume.
        LifecycleResumeObserver lifecycleResumeObserver = new LifecycleResumeObserver(this.session, disposableScope, this.resumedFlag, this.lastPausedAt, this.appLockFlag, this.activity, this.scope, this.state, this.tileFlag, this.quietFlag, this.blockFlag, this.missedFlag, this.unknownFlag, this.callFlag, this.mutedFlag, this.serviceHandle);
        this.lifecycle.a(lifecycleResumeObserver);
        SessionHolder sessionHolder = new SessionHolder(disposableScope, this.tileOnFlag, this.quietUntilFlag, this.activity, this.scope, this.session, this.state);
        // Each call to k creates and registers a fresh observer and holder, so every returned
        // DisposeAction refers to its own pair.
        WaEventHub.listeners.add(sessionHolder);
        return new DisposeAction(this.lifecycle, lifecycleResumeObserver, sessionHolder, 1);
    }
}
