/*
 * Turns an incoming MMS push into a notification, because MMS content is not shown here. It scans
 * the raw push payload for a sender number, resolves a display name through SmsNotifier, and posts
 * a notification on the "sms_mms" channel that opens the system default-apps settings when tapped.
 * Channels are created before the builder uses them. The value 5999 is both the PendingIntent
 * request code and the notification id, so each new MMS replaces the previous notice instead of
 * adding another.
 */
package id.zalrolin.app.sms;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.text.Charsets;
import kotlin.ResultKt;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat.BigTextStyle;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.backup.Translations;

import app.sms.filter.SmsNotifier;
import id.zalrolin.app.R;

public final class MmsDeliverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Any other action is ignored, so only the delivery broadcast sent to the default SMS app
        // produces a notice.
        if (Intrinsics.areEqual(intent.getAction(), "android.provider.Telephony.WAP_PUSH_DELIVER")) {
            Object sender;
            try {
                byte[] data = intent.getByteArrayExtra("data");
                if (data != null) {
                    // first phone-number-like sequence in the raw push data
                    Pattern pattern = Pattern.compile("\\+?\\d{6,15}");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    // Decoding as UTF-8 leaves ASCII digits intact even when the bytes around them
                    // are binary. The pattern takes six to fifteen digits with an optional leading
                    // plus, so "+628123456789" matches as a whole, while a five-digit run is
                    // skipped.
                    Matcher matcher = pattern.matcher(new String(data, Charsets.UTF_8));
                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                    // No match and null data both leave an empty sender, and the title then drops
                    // the sender part.
                    sender = matcher.find(0) ? matcher.group() : null;
                    if (sender == null) {
                        sender = "";
                    }
                } else {
                    sender = "";
                }
            } catch (Throwable e) {
                // An exception while reading or matching is wrapped as a failure, and the next
                // step maps it to an empty number, so parsing problems never block the
                // notification.
                sender = ResultKt.createFailure(e);
            }
            String num = sender instanceof Result.Failure ? "" : (String) sender;
            SmsNotifier.createChannels(context);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "sms_mms");
            // small icon drawable resource
            notificationBuilder.setSmallIcon(R.drawable.ic_stat);
            StringBuilder sb = new StringBuilder();
            sb.append(Translations.translate("MMS diterima"));
            // If num is empty the title is only the translated heading. Otherwise the resolved
            // name follows it, for example heading + " dari " + name.
            sb.append(!TextUtils.isEmpty(num) ? " dari ".concat(SmsNotifier.resolveSenderName(context, num)) : "");
            notificationBuilder.setContentTitle(sb.toString());
            notificationBuilder.setContentText(Translations.translate("Versi ini belum menampilkan MMS. Untuk membukanya, jadikan aplikasi SMS lama sebagai aplikasi utama sementara."));
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText(Translations.translate("Versi ini belum menampilkan MMS (gambar, grup). Untuk membukanya, jadikan aplikasi SMS lama sebagai aplikasi utama sementara lewat Atur › Aplikasi SMS utama."));
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setAutoCancel(true);
            Intent defaultApps = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping opens default-app settings in a new task, because the launch comes from a
            // notification rather than from an activity.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 5999, defaultApps, PendingIntent.FLAG_IMMUTABLE));
            Notification build = notificationBuilder.build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            SmsNotifier.postNotification(context, 5999, build);
        }
    }
}
