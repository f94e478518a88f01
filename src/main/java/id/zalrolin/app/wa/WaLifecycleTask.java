package id.zalrolin.app.wa;


import id.zalrolin.engine.mobile.Mobile;



import kotlin.Result;
import kotlin.Unit;

public final class WaLifecycleTask implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public WaLifecycleTask(int kind) {
        this.kind = kind;
    }

    public WaLifecycleTask(WaEngineService service) {
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Object logoutResult;
                try {
                    // Logout is only tried while the engine runs; a failure is reported as an
                    // "error" event.
                    if (Mobile.isRunning()) {
                        Mobile.logout();
                    }
                    logoutResult = unitValue;
                } catch (Throwable t) {
                    logoutResult = kotlin.ResultKt.createFailure(t);
                }

                Throwable e = logoutResult instanceof Result.Failure ? ((Result.Failure) logoutResult).exception : null;
                if (e != null) {
                    WaEventHub.dispatch("error", WaEngineService.errorJson(e));
                }
                // Runs even when logout failed; an exception from stop is not caught here.
                Mobile.stop();

                return unitValue;
            }
            case 1:
            // Used for the destroy-time and user stop paths; any failure from stop is swallowed.
            case 2: {
                try {
                    Mobile.stop();
                } catch (Throwable t) {
                    kotlin.ResultKt.createFailure(t);
                }
                return unitValue;
            }
            default:
                return unitValue;
        }
    }
}
