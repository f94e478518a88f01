package app.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * Posted to the Choreographer so the delayed work is scheduled only after the first frame is
 * drawn.
 */
public final class DelayedFrameCallback implements Choreographer.FrameCallback {
    public final ProfileInstallerInitializer initializer;
    public final Context context;

    public DelayedFrameCallback(ProfileInstallerInitializer i, Context context) {
        this.initializer = i;
        this.context = context;
    }

    /**
     * @param frameTimeNanos time in {@link System#nanoTime()} units when the frame started.
     * @see Choreographer#postFrameCallback(Choreographer.FrameCallback)
     */
    @Override
    public final void doFrame(long frameTimeNanos) {
        Looper mainLooper = Looper.getMainLooper();
        // An asynchronous handler keeps the post from waiting behind sync barriers on the main
        // thread.
        Handler handler = Handler.createAsync(mainLooper);
        // Math.max(1000, 1) is always 1000, so the jitter is 0 to 999 ms; adding 5000 gives 5000
        // to 5999.
        int nextInt = new Random().nextInt(Math.max(1000, 1));

        Context context = this.context;
        nextInt += 5000;

        // Start the background work after a randomized delay of 5 to 6 seconds.
        handler.postDelayed(
            new EngineShutdownRunnable(context, 0), nextInt
        );
    }
}
