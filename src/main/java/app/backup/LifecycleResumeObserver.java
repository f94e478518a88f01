/*
 * Reacts to lifecycle events of the activity. On resume it sets resumedFlag, may raise
 * appLockFlag, and starts the engine service when the main store wants it running and the engine
 * is not running. It then starts a StartupTask on a new thread and runs the GuardScreens refresh
 * and launch-extra handling. On pause it clears resumedFlag and stores the pause time in
 * lastPausedAt, which the next resume reads to decide whether to lock again. Events other than
 * ON_RESUME and ON_PAUSE do nothing.
 */
package app.backup;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.engine.mobile.Mobile;

public final class LifecycleResumeObserver implements LifecycleEventObserver {
    public final AppState session;
    public final N.F_2 composer;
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

    public LifecycleResumeObserver(AppState appState, N.F_2 disposableScope, N.Z_2 mutableState, N.Z_2 mutableState2, N.Z_2 mutableState3, MainActivity mainActivity, V2.B_2 coroutineScope, N.e0_2 stateRef, N.Z_2 mutableState4, N.Z_2 mutableState5, N.Z_2 mutableState6, N.Z_2 mutableState7, N.Z_2 mutableState8, N.Z_2 mutableState9, N.Z_2 mutableState10, c.h_2 handle) {
        this.session = appState;
        this.composer = disposableScope;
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
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.resumedFlag.setValue(Boolean.TRUE);
            // Lock again when the app stayed in the background for more than 30 seconds.
            if (this.session.settingsStore.prefs.getBoolean("appLock", false) && ((Number) this.lastPausedAt.getValue()).longValue() > 0 && System.currentTimeMillis() - ((Number) this.lastPausedAt.getValue()).longValue() > 30000) {
                // Example: with appLock on and a pause stored at 100000 ms, a resume at 131000
                // gives 31000, which is above 30000, so the app locks. A resume at 130000 does not
                // lock. A stored 0 means no pause has been recorded yet, so the check fails.
                this.appLockFlag.setValue(Boolean.TRUE);
            }
            // A failure to start the foreground service goes to ComposeScreens.toFailure instead
            // of propagating, so the rest of the resume handling still runs.
            if (this.session.mainStore.shouldRun() && !Mobile.isRunning()) {
                try {
                    Intent action = new Intent(this.activity, WaEngineService.class).setAction("id.zalrolin.wa.START");
                    this.activity.startForegroundService(action);
                } catch (Throwable th) {
                    ComposeScreens.toFailure(th);
                }
            }
            // The three-argument StartupTask has kind 1, so history pruning and the system block
            // run on this new thread, not on the thread delivering the event.
            new Thread(new StartupTask(this.composer, this.activity, this.session)).start();
            GuardScreens.launchRefresh(this.scope, this.session, this.state);
            GuardScreens.handleLaunchExtras(this.session, this.tileFlag, this.quietFlag, this.blockFlag, this.missedFlag, this.unknownFlag, this.callFlag, this.mutedFlag, this.activity, this.serviceHandle, this.scope, this.state);
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            this.resumedFlag.setValue(Boolean.FALSE);
            // The time is stored in milliseconds from the same clock that the resume check
            // subtracts from.
            this.lastPausedAt.setValue(Long.valueOf(System.currentTimeMillis()));
        }
    }
}
