package app.guard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.app.wa.WaEventHub;
import id.zalrolin.app.wa.WaStopTask;
import id.zalrolin.engine.mobile.Mobile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import id.zalrolin.app.Burst;
import id.zalrolin.app.wa.PairingSession;
import id.zalrolin.app.wa.WaConfig;
import id.zalrolin.app.wa.WaPrefs;

/**
 * Runs one of ten actions selected by kind; target and argument change meaning per kind, so the
 * casts have to match the creating call.
 */
public final class LambdaActionRunner implements Function0 {
    public final int kind;

    public final Object target;

    public final Object argument;

    public LambdaActionRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            case 1: {
                WaEngineService service = (WaEngineService) target;
                boolean running = Mobile.isRunning();
                PairingSession session = (PairingSession) argument;
                // The engine is started only when not already running; a running engine goes
                // straight to the ready callback.
                if (!running) {
                    try {
                        String enginePath = WaEngineService.engineDir(service).getAbsolutePath();
                        WaPrefs prefs = service.prefs;
                        if (prefs == null) {
                            // An unset prefs field stops the start here, and the catch below then
                            // schedules a retry.
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        Mobile.start(enginePath, WaConfig.INSTANCE.json(new WaPrefs(service)), service.listener);
                        // A successful start resets the backoff to five seconds.
                        service.delayMillis = 5000L;
                        Log.i("WaEngine", "Mesin dinyalakan (Sentinel Core " + Mobile.version() + ")");
                        Burst.INSTANCE.syncPrefixesToEngine(service);
                        SharedPreferences appPrefs = service.getApplicationContext()
                                .getSharedPreferences("antipinjol", Context.MODE_PRIVATE);
                        long now = System.currentTimeMillis();
                        // Quiet mode is on only while the stored quietUntil time is still in the
                        // future; an absent value of 0 means off.
                        Mobile.setQuiet(appPrefs.getLong("quietUntil", 0L) > now);
                    } catch (Exception e) {
                        Log.e("WaEngine", "Gagal menyalakan mesin", e);
                        WaEventHub.dispatch("error", WaEngineService.errorJson(e));
                        Handler handler = service.handler;
                        // On failure the engine is stopped first, then another start is queued
                        // after the current delay.
                        handler.post(new WaStopTask(service, 0));
                        handler.postDelayed(() -> { if (!service.stopped && service.prefs.getEnabled()) service.submit(new LambdaActionRunner(1, service, session)); }, service.delayMillis);
                        // Retry with a tripled delay, capped at five minutes.
                        long nextDelay = service.delayMillis * 3;
                        // Delays grow 5 s, 15 s, 45 s, 135 s, then stay at 300 s.
                        service.delayMillis = nextDelay > 300000L ? 300000L : nextDelay;
                        return unit;
                    }
                }
                // The session may be null; it is notified only after a successful or earlier
                // start.
                if (session != null) {
                    session.onReady();
                }
                return unit;
            }
        }
        return unit;
    }
}
