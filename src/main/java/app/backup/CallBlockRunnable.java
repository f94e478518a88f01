package app.backup;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import id.zalrolin.app.AlertReceiver;
import id.zalrolin.app.Alerts;
import id.zalrolin.app.Burst;
import id.zalrolin.app.CallerLabel;
import id.zalrolin.app.ui.AppModelKt;
import id.zalrolin.app.Quiet;
import id.zalrolin.app.R;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import id.zalrolin.app.CallBlockerService;

import java.util.List;
import java.util.Objects;

/**
 * Runs the call check for one call off the caller's thread.
 */
public final class CallBlockRunnable implements Runnable {
    public final CallBlockerService caller;
    public final boolean isIncoming;
    public final String number;
    public final boolean preview;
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
        // The prefs value "silence" selects silencing over the default notify-blocked path.
        String number = this.number;
        ObjectRef prefs = this.prefs;
        CallBlockerService caller = this.caller;
        // Kegagalan di tiap tahap diabaikan; tahap kedua dilewati bila tahap pertama gagal.
        try {
            if (this.isIncoming) {
                List reasons = CallerLabel.INSTANCE.reasons(caller, number);
                // Preview mode notifies even when no rule matched, so the notification appears
                // with an empty reason list.
                if (this.preview || !reasons.isEmpty()) {
                    showCallerLabel(caller, number, reasons, Objects.equals(prefs.element, "silence"));
                }
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
            // Returning here skips burst detection and the widget refresh for this call.
            return;
        }
        try {
            Burst.INSTANCE.check(caller);
            Quiet.refreshWidget(caller);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Caller-ID label for a ringing or silenced unknown caller, with Block and Allow actions that
     * go to AlertReceiver. A fixed id means a new call replaces the old label; it times out after
     * 2 minutes.
     */
    static void showCallerLabel(Context ctx, String number, List reasons, boolean silenced) {
        NotificationManager manager = ctx.getSystemService(NotificationManager.class);
        Alerts.channels(ctx);
        String title = Translations.translate(reasons.isEmpty() ? "Nomor di luar kontak" : "Mirip nomor penagih") + " \u00b7 " + AppModelKt.prettyNumber(number);
        String prefix = silenced ? Translations.translate("Berdering tanpa suara. ") : "";
        String joined = String.join(". ", reasons);
        String message = prefix + (joined.isEmpty() ? Translations.translate("Tidak ada di kontak Anda.") : joined);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "caller_label")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(1)
                .setCategory("call")
                .setAutoCancel(true)
                .setTimeoutAfter(120000L)
                .setContentIntent(Alerts.openApp(ctx, "home", 12))
                .addAction(0, Translations.translate("Blokir"), PendingIntent.getBroadcast(ctx, 13,
                        new Intent(ctx, AlertReceiver.class).setAction("id.zalrolin.BLOCK_NUMBER").putExtra("number", number), 201326592))
                .addAction(0, Translations.translate("Izinkan"), PendingIntent.getBroadcast(ctx, 14,
                        new Intent(ctx, AlertReceiver.class).setAction("id.zalrolin.ALLOW_NUMBER").putExtra("number", number), 201326592));
        try {
            manager.notify(4304, builder.build());
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
