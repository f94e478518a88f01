/*
 * Runnable that sends one quiet flag to Mobile.setQuiet, passing any Throwable to
 * ComposeScreens.toFailure so it does not escape to the thread running it.
 */
package app.backup;

import app.ui.common.ComposeScreens;
import id.zalrolin.engine.mobile.Mobile;

public final class QuietModeRunnable implements Runnable {
    public final boolean quiet;

    public QuietModeRunnable(boolean z) {
        this.quiet = z;
    }

    @Override
    public final void run() {
        try {
            Mobile.setQuiet(this.quiet);
        } catch (Throwable th) {
            ComposeScreens.toFailure(th);
        }
    }
}
