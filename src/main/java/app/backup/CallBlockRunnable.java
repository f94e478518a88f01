package app.backup;

import app.calls.CallRules;
import app.guard.ui.GuardScreens;
import app.ui.common.ComposeScreens;
import app.util.ValueRef;
import id.zalrolin.app.CallBlockerService;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Runs the call check for one call off the caller's thread.
 */
public final class CallBlockRunnable implements Runnable {
    public final CallBlockerService caller;
    public final boolean isIncoming;
    public final String number;
    public final boolean preview;
    public final ValueRef prefs;

    public CallBlockRunnable(CallBlockerService caller, boolean isIncoming, String number, boolean preview, ValueRef prefs) {
        this.caller = caller;
        this.isIncoming = isIncoming;
        this.number = number;
        this.preview = preview;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        // The prefs value "silence" selects silencing over the default notify-blocked path.
        String number = this.number;
        ValueRef prefs = this.prefs;
        int serviceState = CallBlockerService.STATE;
        CallBlockerService caller = this.caller;
        // Kegagalan di tiap tahap diabaikan; tahap kedua dilewati bila tahap pertama gagal.
        try {
            if (this.isIncoming) {
                ArrayList reasons = CallRules.matchReasons(caller, number);
                // Preview mode notifies even when no rule matched, so the notification appears
                // with an empty reason list.
                if (this.preview || !reasons.isEmpty()) {
                    GuardScreens.notifyBlocked(caller, number, reasons, Objects.equals(prefs.value, "silence"));
                }
            }
        } catch (Throwable th) {
            ComposeScreens.toFailure(th);
            // Returning here skips burst detection and the widget refresh for this call.
            return;
        }
        try {
            BurstGuard.instance.detectBursts(caller);
            BurstGuard updater = QuietWidget.updater;
            BurstGuard.scheduleRefresh(caller);
        } catch (Throwable th) {
            ComposeScreens.toFailure(th);
        }
    }
}
