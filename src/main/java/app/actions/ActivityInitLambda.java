/*
 * Runs one of four activity setup jobs, picked by kind, and returns its result to the caller. Kind
 * 0 builds a saved-state ViewModel factory, kind 1 reports the activity fully drawn, and kind 2
 * wraps a kind-1 instance in a DrawReporter. Any other kind builds a BackDispatcher and, on API 33
 * and up, registers its lifecycle observer, moving to the main thread first when needed.
 */
package app.actions;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

import core.UnitValue;
import fragment.HostActivity;
import functions.Function0;
import runtime.Intrinsics;

public final class ActivityInitLambda extends runtime.Lambda implements Function0 {
    public final int kind;
    public final HostActivity activity;

    public ActivityInitLambda(HostActivity host, int kind) {
        super(0);
        this.kind = kind;
        this.activity = host;
    }

    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                HostActivity host = this.activity;
                Application application = host.getApplication();
                // With no launch intent the factory gets a null bundle, so it starts with no
                // default arguments.
                Bundle bundle = host.getIntent() != null ? host.getIntent().getExtras() : null;
                return new SavedStateViewModelFactory(application, host, bundle);
            }
            case 1: {
                this.activity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            }
            case 2: {
                HostActivity host = this.activity;
                // A kind-1 instance is handed to the reporter, which can later run it to call
                // reportFullyDrawn.
                ActivityInitLambda lambda = new ActivityInitLambda(host, 1);
                DrawExecutor executor = host.drawExecutor;
                return new DrawReporter(executor, lambda);
            }
            default: {
                HostActivity host = this.activity;
                ActivityRunnable d = new ActivityRunnable(host, 1);
                BackDispatcher dispatcher = new BackDispatcher(d);
                // Below API 33 no observer is attached, but the dispatcher is still returned.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The observer must be added on the main thread.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Looper mainLooper = Looper.getMainLooper();
                        // From a background thread, UiTask kind 0 is posted to the main looper to
                        // do the registration, so this call returns before the observer exists.
                        new Handler(mainLooper).post(new UiTask(0, host, dispatcher));
                    } else {
                        DispatcherObserver observer = new DispatcherObserver(dispatcher, host);
                        host.lifecycle.addObserver(observer);
                    }
                }
                return dispatcher;
            }
        }
    }
}
