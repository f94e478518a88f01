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
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import id.zalrolin.app.R;
import id.zalrolin.app.sms.SmsActionReceiver;
import id.zalrolin.app.sms.SmsMessage;
import id.zalrolin.app.sms.SmsProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.Translations;
import id.zalrolin.app.PhoneNumbers;
import kotlin.ResultKt;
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
            return PhoneNumbers.pretty(PhoneNumbers.normalize(address));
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

    /**
     * Posts (or updates) the notification of one thread: the last five unread incoming messages,
     * a warning label or the OTP copy action, reply and mark-read. Thread ids fold into 5000..5899.
     */
    public static void message(Context ctx, long threadId, String address, String body, boolean isOtp,
                               String label, boolean silent) {
        createChannels(ctx);
        Person sender = new Person.Builder().setName(resolveSenderName(ctx, address)).setKey(address).build();
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(
                new Person.Builder().setName("Saya").build());
        List<SmsMessage> unread = new ArrayList<>();
        for (SmsMessage m : SmsProvider.INSTANCE.messages(ctx, threadId)) {
            if (m.getType() == 1 && !m.getRead()) unread.add(m);
        }
        for (SmsMessage m : unread.subList(Math.max(0, unread.size() - 5), unread.size())) {
            style.addMessage(m.getBody(), m.getDate(), sender);
        }
        // If the stored row could not be read back as unread, the incoming body is shown alone.
        if (style.getMessages().isEmpty()) style.addMessage(body, System.currentTimeMillis(), sender);
        int notifId = (int) (threadId % 900) + 5000;
        Intent open = new Intent().setClassName(ctx, "id.zalrolin.app.MainActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("page", "sms").putExtra("thread", threadId).putExtra("address", address);
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, "sms_inbox")
                .setSmallIcon(R.drawable.ic_stat_guard)
                .setStyle(style)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(ctx, notifId, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(buildActionIntent(ctx, "id.zalrolin.SMS_MARK_READ", threadId, address, 3, false));
        if (silent) b.setSilent(true);
        if (label != null) b.setContentText(label);
        // An OTP code replaces the label and adds a copy action when a code can be found.
        if (isOtp) {
            String code = SmsRules.extractCode(body);
            if (code != null) {
                b.addAction(0, Translations.format("Salin kode {0}", code),
                        buildActionIntent(ctx, "id.zalrolin.SMS_COPY_CODE", threadId, address, 1, false));
                b.setContentText(Translations.translate("Kode OTP. Jangan bagikan ke siapa pun."));
            }
        }
        // Alphanumeric senders cannot receive a reply.
        if (!SmsRules.isAlphanumericSender(address)) {
            b.addAction(new NotificationCompat.Action.Builder((IconCompat) null, Translations.translate("Balas"),
                    buildActionIntent(ctx, "id.zalrolin.SMS_REPLY", threadId, address, 2, true))
                    .addRemoteInput(new RemoteInput.Builder("quick_reply").build()).build());
        }
        b.addAction(0, Translations.translate("Tandai dibaca"),
                buildActionIntent(ctx, "id.zalrolin.SMS_MARK_READ", threadId, address, 3, false));
        postNotification(ctx, notifId, b.build());
    }

    /** Removes the notification of a thread (opened or marked read). */
    public static void cancel(Context ctx, long threadId) {
        try {
            ctx.getSystemService(NotificationManager.class).cancel((int) (threadId % 900) + 5000);
        } catch (Throwable ignored) {
        }
    }

    public static void postNotification(Context ctx, int id, Notification n) {
        try {
            ctx.getSystemService(NotificationManager.class).notify(id, n);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }
}
