package id.zalrolin.app.wa;

import kotlin.jvm.internal.Intrinsics;

import id.zalrolin.app.R;

/**
 * Kind 0 shows the stopped status; any other kind performs a user stop.
 */
public final class WaStopTask implements Runnable {

    public final int kind;
    public final WaEngineService service;

    public WaStopTask(WaEngineService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        WaEngineService service = this.service;
        switch (this.kind) {
            case 0:
                String status = service.getString(R.string.wa_status_stopped);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            default:
                // Disables the engine, marks a clean stop and ends the service.
                service.stopEngine(true);
                return;
        }
    }
}
