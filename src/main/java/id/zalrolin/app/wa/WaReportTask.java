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

    public WaReportTask(WaEngineService waEngineService, String str, int i) {
        this.kind = i;
        this.service = waEngineService;
        this.payload = str;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        WaEngineService this$0 = this.service;
        String str = this.payload;
        switch (this.kind) {
            case 0:
                Object tryCatching_result;
                try {
                    // A failure is only logged, so one bad payload does not break the single
                    // worker thread.
                    this$0.handleApk(str);
                    tryCatching_result = unitValue;
                } catch (Throwable t) {
                    tryCatching_result = kotlin.ResultKt.createFailure(t);
                }

                Throwable e = tryCatching_result instanceof Result.Failure ? ((Result.Failure) tryCatching_result).exception : null;
                if (e != null) {
                    Log.w("WaEngine", "Gagal mencatat APK", e);
                }
                return unitValue;
            default:
                Object tryCatching_result_2;
                try {
                    // Parse and store errors are caught here and logged, just like in the APK
                    // branch.
                    this$0.handleLink(str);
                    tryCatching_result_2 = unitValue;
                } catch (Throwable t) {
                    tryCatching_result_2 = kotlin.ResultKt.createFailure(t);
                }

                Throwable e_2 = tryCatching_result_2 instanceof Result.Failure ? ((Result.Failure) tryCatching_result_2).exception : null;
                if (e_2 != null) {
                    Log.w("WaEngine", "Gagal mencatat tautan phishing", e_2);
                }
                return unitValue;
        }
    }
}
