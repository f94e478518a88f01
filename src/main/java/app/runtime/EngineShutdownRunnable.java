package app.runtime;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;
import kotlin.ResultKt;

import id.zalrolin.engine.mobile.Mobile;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 hops to a single background thread, mode 1 writes the baseline profile there, and any other
 * mode shuts the engine down and wipes data.
 */
public final class EngineShutdownRunnable implements Runnable {
    public final int mode;

    public final Context context;

    public EngineShutdownRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Core size 0 lets the lone thread end after its task instead of keeping the pool
                // alive.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new EngineShutdownRunnable(this.context, 1));
                break;
            case 1:
                // Runs callbacks directly on this background thread, with no diagnostics.
                ProfileInstaller.writeProfile(this.context);
                break;
            default:
                // Stop the engine and wipe notifications and app data; each step is best effort.
                // Logout is attempted only while the engine runs; it precedes stop so the session
                // ends before shutdown.
                try {
                    if (Mobile.isRunning()) {
                        Mobile.logout();
                    }
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                try {
                    Mobile.stop();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                try {
                    this.context.getSystemService(NotificationManager.class).cancelAll();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                // Clearing user data comes last because it removes all stored app data.
                try {
                    this.context.getSystemService(ActivityManager.class).clearApplicationUserData();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
        }
    }
}
