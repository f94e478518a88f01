package id.zalrolin.app.wa;

import kotlin.text.StringsKt;

import androidx.core.app.NotificationCompat;

import id.zalrolin.app.ContactsHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.R;
import id.zalrolin.engine.mobile.Listener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WaEngineListener implements Listener {

    final WaEngineService service;

    public WaEngineListener(WaEngineService service) {
        this.service = service;
    }

    /** Menangani peristiwa mesin di thread utama. */
    public static void handleEvent(WaEngineService service, String type, String payloadJson) {
        // Events posted before the service was destroyed are ignored, so no status or stop runs on
        // a dead service.
        if (service.stopped) {
            return;
        }
        // The heartbeat status shows the local time as HH:mm, e.g. "14:05".
        String time = new SimpleDateFormat("HH:mm", new Locale("id")).format(new Date());
        String status;
        switch (type) {
            case "detection":
                // Detection and report events only queue work on the executor; they never change
                // the notification.
                service.submit(new PairingSession(2, service));
                return;
            case "phishing":
                service.submit(new WaReportTask(service, payloadJson, 1));
                return;
            case "disconnected":
                status = service.getString(R.string.wa_status_disconnected);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            case "not_linked":
                status = service.getString(R.string.wa_status_not_linked);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            // The ban, logout and replaced-stream cases break out to the shared stop path below;
            // every other case returns.
            case "temporary_ban":
                break;
            case "connected":
                status = service.getString(R.string.wa_status_connected);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            case "apk":
                service.submit(new WaReportTask(service, payloadJson, 0));
                return;
            case "heartbeat":
                // A heartbeat changes the status only when the payload contains "true".
                if (!StringsKt.contains(payloadJson, "true", false)) {
                    return;
                }
                status = service.getString(R.string.wa_status_heartbeat, time);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            case "pairing_code": {
                // Reads the code that WaEventHub.dispatch stored before this task was posted.
                String code = WaEventHub.pairingCode;
                Intrinsics.checkNotNullParameter(code, "code");
                // kode 8 karakter ditampilkan sebagai XXXX-XXXX
                if (code.length() == 8) {
                    String head = code.substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
                    String tail = code.substring(4);
                    Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                    code = head + "-" + tail;
                }
                status = service.getString(R.string.wa_status_pairing_code, code);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            }
            case "pairing_expired":
                status = service.getString(R.string.wa_status_not_linked);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                service.updateStatus(status);
                return;
            case "logged_out":
                break;
            case "stream_replaced":
                break;
            default:
                return;
        }
        // sesi diputus dari sisi WhatsApp: simpan alasannya, beri tahu pengguna, lalu hentikan mesin
        WaPrefs prefs = service.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The event type itself is saved as the stop reason.
        prefs.setFatal(type);
        String reason;
        if (type.equals("logged_out")) {
            reason = service.getString(R.string.wa_reason_logged_out);
        } else if (type.equals("stream_replaced")) {
            reason = service.getString(R.string.wa_reason_stream_replaced);
        } else {
            // Any other type that reaches this point is temporary_ban.
            reason = service.getString(R.string.wa_reason_banned);
        }
        Intrinsics.checkNotNull(reason);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "wa_alert");
        builder.setSmallIcon(R.drawable.ic_notif_wa_alert);
        builder.setContentTitle(service.getString(R.string.wa_alert_stopped_title));
        builder.setContentText(reason);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(reason);
        builder.setStyle(style);
        builder.setAutoCancel(true);
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0,
                new Intent(service, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(contentIntent, "getActivity(...)");
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        try {
            // Uses id 4202, next to the status notification, so a failure here cannot prevent the
            // stop below.
            service.getSystemService(NotificationManager.class).notify(4202, notification);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        service.stopEngine(true);
    }

    @Override
    public boolean isContact(String phone) {
        String normalized = phone;
        // Prefixes "+" to a non-blank number; null or blank is passed through unchanged.
        if (phone != null && !StringsKt.isBlank(phone)) {
            normalized = "+".concat(phone);
        }
        return ContactsHelper.INSTANCE.isContact(service, normalized);
    }

    @Override
    public void onEvent(String type, String payloadJson) {
        // Events without a type are dropped; a null payload becomes "{}" so later parsing gets
        // valid JSON.
        if (type == null) {
            return;
        }
        String json = payloadJson == null ? "{}" : payloadJson;
        // The hub is updated on the engine's thread before the main-thread task runs, so the
        // pairing code is already stored when the status reads it.
        WaEventHub.dispatch(type, json);
        WaEngineService service = this.service;
        service.handler.post(new EngineTask(service, type, json, 0));
    }
}
