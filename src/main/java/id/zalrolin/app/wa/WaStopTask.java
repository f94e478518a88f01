package id.zalrolin.app.wa;

import kotlin.jvm.internal.Intrinsics;

import id.zalrolin.app.R;

/**
 * Kind 0 shows the stopped status; any other kind performs a user stop.
 */
public final class WaStopTask implements Runnable {

    public final int kind;
    public final WaEngineService service;

    public WaStopTask(WaEngineService waEngineService, int i) {
        this.kind = i;
        this.service = waEngineService;
    }

    @Override
    public final void run() {
        WaEngineService the_service = this.service;
        switch (this.kind) {
            case 0:
                String stringId = the_service.getString(R.string.wa_status_stopped);
                Intrinsics.checkNotNullExpressionValue(stringId, "getString(...)");
                the_service.updateStatus(stringId);
                return;
            default:
                // Disables the engine, marks a clean stop and ends the service.
                the_service.stopEngine(true);
                return;
        }
    }
}
