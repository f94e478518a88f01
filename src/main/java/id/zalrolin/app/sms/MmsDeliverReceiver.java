package id.zalrolin.app.sms;

import id.zalrolin.app.R;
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

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.backup.Translations;

import app.sms.filter.SmsNotifier;

public final class MmsDeliverReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "android.provider.Telephony.WAP_PUSH_DELIVER")) {
            Object failure;
            try {
                byte[] data = (byte[]) intent.getByteArrayExtra("data");
                if (data != null) {
                    // first phone-number-like sequence in the raw push data
                    Pattern pattern = Pattern.compile("\\+?\\d{6,15}");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    Charset charset = Charsets.UTF_8;
                    String str = new String(data, charset);
                    Matcher matcher = pattern.matcher(str);
                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                    String findFirstMatch = matcher.find(0) ? matcher.group() : null;
                    failure = findFirstMatch;
                    if (failure == null) {
                        failure = "";
                    }
                } else {
                    failure = "";
                }
            } catch (Throwable e) {
                failure = ResultKt.createFailure(e);
            }
            String num = failure instanceof Result.Failure ? "" : (String) failure;
            SmsNotifier.createChannels(context);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "sms_mms");
            // small icon drawable resource
            notificationBuilder.setSmallIcon(R.drawable.ic_stat);
            StringBuilder sb = new StringBuilder();
            sb.append(Translations.translate("MMS diterima"));
            sb.append(!TextUtils.isEmpty(num) ? " dari ".concat(SmsNotifier.resolveSenderName(context, num)) : "");
            notificationBuilder.setContentTitle(sb.toString());
            notificationBuilder.setContentText(Translations.translate("Versi ini belum menampilkan MMS. Untuk membukanya, jadikan aplikasi SMS lama sebagai aplikasi utama sementara."));
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText(Translations.translate("Versi ini belum menampilkan MMS (gambar, grup). Untuk membukanya, jadikan aplikasi SMS lama sebagai aplikasi utama sementara lewat Atur › Aplikasi SMS utama."));
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setAutoCancel(true);
            Intent addFlags = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS").addFlags(268435456);
            Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 5999, addFlags, 67108864));
            Notification build = notificationBuilder.build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            SmsNotifier.postNotification(context, 5999, build);
        }
    }
}
