package id.zalrolin.app.wa;

import android.util.Log;

import kotlin.Result;
import kotlin.Unit;

/**
 * Kind 0 records an APK report; any other kind records a phishing link.
 */
public final class WaReportTask implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final WaEngineService service;
    public final String payload;

    public WaReportTask(WaEngineService service, String payload, int kind) {
        this.kind = kind;
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        WaEngineService service = this.service;
        String payload = this.payload;
        switch (this.kind) {
            case 0:
                Object apkResult;
                try {
                    // A failure is only logged, so one bad payload does not break the single
                    // worker thread.
                    service.handleApk(payload);
                    apkResult = unitValue;
                } catch (Throwable t) {
                    apkResult = kotlin.ResultKt.createFailure(t);
                }

                Throwable apkError = apkResult instanceof Result.Failure ? ((Result.Failure) apkResult).exception : null;
                if (apkError != null) {
                    Log.w("WaEngine", "Gagal mencatat APK", apkError);
                }
                return unitValue;
            default:
                Object linkResult;
                try {
                    // Parse and store errors are caught here and logged, just like in the APK
                    // branch.
                    service.handleLink(payload);
                    linkResult = unitValue;
                } catch (Throwable t) {
                    linkResult = kotlin.ResultKt.createFailure(t);
                }

                Throwable linkError = linkResult instanceof Result.Failure ? ((Result.Failure) linkResult).exception : null;
                if (linkError != null) {
                    Log.w("WaEngine", "Gagal mencatat tautan phishing", linkError);
                }
                return unitValue;
        }
    }
}
