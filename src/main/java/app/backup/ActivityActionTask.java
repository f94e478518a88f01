/*
 * Runs one action against the main activity, picked by the mode fixed at construction. Modes 0 and
 * 3 open the notification access screen, and modes 1 and 2 move the activity's task to the back.
 * Any other mode starts a new thread running EngineShutdownRunnable. Every branch returns
 * UnitValue.INSTANCE.
 */
package app.backup;

import android.content.Context;

import app.guard.ui.GuardScreens;
import app.runtime.EngineShutdownRunnable;
import K2.Function0;
import id.zalrolin.app.MainActivity;
import x2.UnitValue;

public final class ActivityActionTask implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public ActivityActionTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                GuardScreens.openNotificationAccess(this.activity);
                return UnitValue.INSTANCE;
            }
            case 1: {
                this.activity.moveTaskToBack(true);
                return UnitValue.INSTANCE;
            }
            case 2: {
                this.activity.moveTaskToBack(true);
                return UnitValue.INSTANCE;
            }
            case 3: {
                GuardScreens.openNotificationAccess(this.activity);
                return UnitValue.INSTANCE;
            }
            default: {
                // The runnable gets the application context, not the activity. It runs on its own
                // thread, so invoke returns without waiting for it.
                Context applicationContext = this.activity.getApplicationContext();
                new Thread(new EngineShutdownRunnable(applicationContext, 2)).start();
                return UnitValue.INSTANCE;
            }
        }
    }
}
