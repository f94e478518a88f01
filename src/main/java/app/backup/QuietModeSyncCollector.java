/*
 * Coroutine body that calls GuardScreens.handleLaunchExtras with the same kinds of values
 * LifecycleResumeObserver passes on resume, so the launch-extra handling can also be started from
 * a coroutine. b builds a fresh instance bound to a new continuation and carrying every captured
 * value. i builds one through b and runs its f straight away with x2.n_2.a.
 */
package app.backup;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;
import id.zalrolin.app.MainActivity;

public final class QuietModeSyncCollector extends D2.i_2 implements K2.e_2 {
    public final AppState $session;
    public final N.Z_2 $tileFlag;
    public final N.Z_2 $quietFlag;
    public final N.Z_2 $blockFlag;
    public final N.Z_2 $missedFlag;
    public final N.Z_2 $unknownFlag;
    public final N.Z_2 $callFlag;
    public final N.Z_2 $mutedFlag;
    public final MainActivity $activity;
    public final c.h_2 $serviceHandle;
    public final V2.B_2 $scope;
    public final N.e0_2 $state;

    public QuietModeSyncCollector(AppState appState, N.Z_2 mutableState, N.Z_2 mutableState2, N.Z_2 mutableState3, N.Z_2 mutableState4, N.Z_2 mutableState5, N.Z_2 mutableState6, N.Z_2 mutableState7, MainActivity mainActivity, c.h_2 handle, V2.B_2 coroutineScope, N.e0_2 stateRef, B2.d_2 continuation) {
        super(2, continuation);
        this.$session = appState;
        this.$tileFlag = mutableState;
        this.$quietFlag = mutableState2;
        this.$blockFlag = mutableState3;
        this.$missedFlag = mutableState4;
        this.$unknownFlag = mutableState5;
        this.$callFlag = mutableState6;
        this.$mutedFlag = mutableState7;
        this.$activity = mainActivity;
        this.$serviceHandle = handle;
        this.$scope = coroutineScope;
        this.$state = stateRef;
    }

    @Override
    public final B2.d_2 b(B2.d_2 continuation, Object obj) {
        return new QuietModeSyncCollector(this.$session, this.$tileFlag, this.$quietFlag, this.$blockFlag, this.$missedFlag, this.$unknownFlag, this.$callFlag, this.$mutedFlag, this.$activity, this.$serviceHandle, this.$scope, this.$state, continuation);
    }

    @Override
    public final Object f(Object obj) {
        // f first checks the incoming result with ComposeScreens.throwIfFailed. It then does its
        // work in one step with no suspension point and returns x2.n_2.a.
        ComposeScreens.throwIfFailed(obj);
        GuardScreens.handleLaunchExtras(this.$session, this.$tileFlag, this.$quietFlag, this.$blockFlag, this.$missedFlag, this.$unknownFlag, this.$callFlag, this.$mutedFlag, this.$activity, this.$serviceHandle, this.$scope, this.$state);
        return x2.n_2.a;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        V2.B_2 coroutineScope = (V2.B_2) obj;
        // The scope argument is given to b only as a parameter; this class has no field that keeps
        // it.
        QuietModeSyncCollector quietModeSyncCollector = (QuietModeSyncCollector) b((B2.d_2) obj2, coroutineScope);
        x2.n_2 unit = x2.n_2.a;
        quietModeSyncCollector.f(unit);
        return unit;
    }
}
