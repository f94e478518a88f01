package id.zalrolin.app.wa;

import android.util.Log;

import x2.j_2;
import x2.n_2;

/**
 * Kind 0 records an APK report; any other kind records a phishing link.
 */
public final class WaReportTask implements K2.a_2 {

    public final int kind;
    public final WaEngineService service;
    public final String payload;

    public WaReportTask(WaEngineService waEngineService, String str, int i) {
        this.kind = i;
        this.service = waEngineService;
        this.payload = str;
    }

    @Override
    public final Object c() {
        n_2 unitValue = n_2.a;
        WaEngineService this$0 = this.service;
        String str = this.payload;
        switch (this.kind) {
            case 0:
                int i = WaEngineService.DEFAULT_KIND;
                Object tryCatching_result;
                try {
                    // A failure is only logged, so one bad payload does not break the single
                    // worker thread.
                    this$0.handleApk(str);
                    tryCatching_result = unitValue;
                } catch (Throwable t) {
                    tryCatching_result = v.f_2.z(t);
                }

                Throwable e = j_2.a(tryCatching_result);
                if (e != null) {
                    Log.w("WaEngine", "Gagal mencatat APK", e);
                }
                return unitValue;
            default:
                int i2 = WaEngineService.DEFAULT_KIND;
                Object tryCatching_result_2;
                try {
                    // Parse and store errors are caught here and logged, just like in the APK
                    // branch.
                    this$0.handleLink(str);
                    tryCatching_result_2 = unitValue;
                } catch (Throwable t) {
                    tryCatching_result_2 = v.f_2.z(t);
                }

                Throwable e_2 = j_2.a(tryCatching_result_2);
                if (e_2 != null) {
                    Log.w("WaEngine", "Gagal mencatat tautan phishing", e_2);
                }
                return unitValue;
        }
    }
}
