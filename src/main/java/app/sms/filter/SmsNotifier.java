package app.sms.filter;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;

import androidx.core.app.NotificationCompat;

import id.zalrolin.app.R;
import id.zalrolin.app.sms.SmsActionReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.Translations;
import app.spam.ui.ScreeningTextKt;
import app.ui.common.ComposeScreens;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/** Notifikasi SMS dan pemindaian kotak masuk untuk SMS yang perlu dikarantina. */
public final class SmsNotifier {

    /** PendingIntent broadcast untuk aksi notifikasi ke SmsActionReceiver. */
    public static PendingIntent buildActionIntent(Context ctx, String action, long threadId, String address,
                                                  int slot, boolean mutable) {
        // kode permintaan berbeda per thread dan per aksi
        return PendingIntent.getBroadcast(ctx, ((int) (threadId % 900) + 5000) * 10 + slot,
                new Intent(ctx, SmsActionReceiver.class).setAction(action)
                        .putExtra("thread", threadId).putExtra("address", address),
                (mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE)
                        | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creating a channel again is a no-op, so this is called before every post.
     */
    public static void createChannels(Context app) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("sms_inbox",
                "SMS masuk", NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("sms_mms",
                Translations.translate("MMS dan kegagalan kirim"), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** Nama kontak bila izin baca kontak ada; selain itu nomor yang diformat. */
    public static String resolveSenderName(Context ctx, String address) {
        if (SmsRules.isAlphanumericSender(address))
            return address;    // sender-ID alfanumerik, bukan nomor -- kontak tak punya namanya
        String name = null;
        boolean isBlank = StringsKt.isBlank(address);
        // A missing contacts permission or a blank address falls through to formatted-number
        // output.
        if (!isBlank && (ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(address));
            try {
                String found = null;
                try (Cursor c = ctx.getContentResolver().query(uri,
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                        null, null, null)) {
                    if (c != null && c.moveToFirst()) {
                        found = c.getString(0);
                    }
                }
                name = found;
            } catch (Exception ignored) {
            }
        }
        if (name == null)
            return ScreeningTextKt.formatPhoneNumber(address);
        return name;
    }

    public static void showSendFailure(Context ctx, String address) {
        createChannels(ctx);
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, "sms_mms")
                .setSmallIcon(R.drawable.ic_notif_message)
                .setContentTitle(Translations.format("SMS ke {0} gagal dikirim", resolveSenderName(ctx, address)))
                .setContentText(Translations.translate("Periksa sinyal atau pulsa, lalu kirim ulang."))
                .setAutoCancel(true);
        // Fixed id 5998, so each new send failure replaces the previous notification.
        postNotification(ctx, 5998, b.build());
    }

    public static void postNotification(Context ctx, int id, Notification n) {
        try {
            ctx.getSystemService(NotificationManager.class).notify(id, n);
        } catch (Throwable t) {
            ComposeScreens.toFailure(t);
        }
    }

    /** Pindai kotak masuk & klasifikasi. Butuh jadi aplikasi SMS default. */
    public static List scanInbox(Context app) {
        boolean isDefault = SmsInbound.isDefaultSmsApp(app);
        EmptyList empty = EmptyList.INSTANCE;
        // Reading the SMS provider requires being the default SMS app; otherwise an empty list is
        // returned.
        if (!isDefault)
            return empty;
        Object inbox;
        try {
            ArrayList messages = new ArrayList();
            inbox = messages;
            try (Cursor ret = app.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    SmsInbound.INBOX_COLUMNS,
                    null,
                    null,
                    "date DESC LIMIT " + 2000)) {
                if (ret != null) {
                    while (ret.moveToNext()) {
                        // Null address or body becomes "" so the classifier never sees null; blank
                        // bodies are skipped below.
                        String string = ret.getString(2);
                        if (string == null) {
                            string = "";
                        }

                        String string2 = ret.getString(3);
                        if (string2 == null) {
                            string2 = "";
                        }

                        messages.add(new SmsMessage2(ret.getLong(0),
                                ret.getLong(1),
                                string,
                                string2,
                                ret.getLong(4),
                                ret.getInt(5),
                                ret.getInt(6) == 1));
                    }
                }
            }
        } catch (Throwable t) {
            // On any query failure the Result.Failure marker replaces the list and is mapped to
            // empty below.
            inbox = ComposeScreens.toFailure(t);
        }

        Iterable r1 = (List) (inbox instanceof Result.Failure ? empty : inbox);

        ArrayList result = new ArrayList();
        Iterator it = r1.iterator();
        while (it.hasNext()) {
            SmsMessage2 msg = (SmsMessage2) it.next();
            if (StringsKt.isBlank(msg.body)) {
                continue;
            }
            // Only messages whose verdict says quarantine are kept, each paired with its verdict.
            Verdict v = SmsInbound.analyzeSms(app, msg.address, msg.body, false);
            Hit hit = v.quarantine ? new Hit(msg, v) : null;
            if (hit != null) {
                result.add(hit);
            }
        }
        return result;
    }
}
