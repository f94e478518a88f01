/*
 * Runs the follow-up work for one call. For an incoming call it looks up label reasons for the
 * number and shows the caller label screen. It then runs the burst check and refreshes the quiet
 * widget for the same service. Every field is set once by the constructor and read only in run.
 */
package app.backup;

import app.guard.ui.GuardScreens;
import id.zalrolin.app.Burst;
import id.zalrolin.app.CallerLabel;
import id.zalrolin.app.QuietWidget;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import id.zalrolin.app.CallBlockerService;

import java.util.List;
import java.util.Objects;

public final class CallBlockRunnable implements Runnable {
    public final CallBlockerService caller;
    public final boolean isIncoming;
    public final String number;
    public final boolean preview;
    /**
     * Holder whose element is compared with "silence" to choose the label's silence flag.
     */
    public final ObjectRef prefs;

    public CallBlockRunnable(CallBlockerService caller, boolean isIncoming, String number, boolean preview, ObjectRef prefs) {
        this.caller = caller;
        this.isIncoming = isIncoming;
        this.number = number;
        this.preview = preview;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        String number = this.number;
        ObjectRef prefs = this.prefs;
        CallBlockerService caller = this.caller;
        // Kegagalan di tiap tahap diabaikan; tahap kedua dilewati bila tahap pertama gagal.
        try {
            if (this.isIncoming) {
                List reasons = CallerLabel.INSTANCE.reasons(caller, number);
                // In preview the label shows even with no reasons; otherwise an empty reason list
                // shows nothing.
                if (this.preview || !reasons.isEmpty()) {
                    // The reasons are copied into a new ArrayList before being handed to the
                    // screen.
                    GuardScreens.showCallerLabel(caller, number, new java.util.ArrayList(reasons), Objects.equals(prefs.element, "silence"));
                }
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
            return;
        }
        try {
            Burst.INSTANCE.check(caller);
            QuietWidget.Companion.refresh(caller);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
