package app.runtime;

import java.util.concurrent.Executor;

/**
 * Mode 0 runs tasks on the calling thread; every other mode hands them to a shared background
 * executor.
 */
public final class DirectOrBackgroundExecutor implements Executor {
    public final int mode;

    public DirectOrBackgroundExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.mode) {
            case 0:
                r.run();
                break;
            default:
                n.a_2.R().a.b.execute(r);
        }
    }
}
