/*
 * Builds and posts SMS notifications and scans the inbox for messages to quarantine. message()
 * puts up to five unread incoming messages of a thread into one messaging-style notification keyed
 * by threadId % 900 + 5000, so repeated calls update it in place. Its copy-code, reply and
 * mark-read actions are broadcasts to SmsActionReceiver, and cancel() reuses the same key.
 * scanInbox() returns quarantine hits among the newest 2000 inbox rows, and quarantineHits()
 * stores each hit and then deletes its inbox row.
 */
package app.sms.filter;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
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

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.R;
import id.zalrolin.app.sms.SmsActionReceiver;
import id.zalrolin.app.sms.SmsMessage;
import id.zalrolin.app.sms.SmsCleanup;
import id.zalrolin.app.sms.SmsInbound.Verdict;
import id.zalrolin.app.sms.SmsModule;
import id.zalrolin.app.sms.SmsQuarantine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.backup.Translations;
import id.zalrolin.app.PhoneNumbers;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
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
     * Re-creating a channel id that already exists is allowed by NotificationManager, so this is
     * called before every post.
     */
    public static void createChannels(Context app) {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // sms_inbox has high importance and carries incoming messages, while sms_mms has default
        // importance and carries send failures.
        nm.createNotificationChannel(new NotificationChannel("sms_inbox",
                "SMS masuk", NotificationManager.IMPORTANCE_HIGH));
        nm.createNotificationChannel(new NotificationChannel("sms_mms",
                Translations.translate("MMS dan kegagalan kirim"), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** Nama kontak bila izin baca kontak ada; selain itu nomor yang diformat. */
    public static String resolveSenderName(Context ctx, String address) {
        // An alphanumeric sender ID skips the contact lookup and is shown exactly as given.
        if (SmsRules.isAlphanumericSender(address))
            return address;    // sender-ID alfanumerik, bukan nomor -- kontak tak punya namanya
        String name = null;
        boolean isBlank = StringsKt.isBlank(address);
        // The lookup runs only for a non-blank address with READ_CONTACTS granted; otherwise name
        // stays null and the formatted number is returned.
        if (!isBlank && (ctx.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(address));
            try {
                String found = null;
                try (Cursor c = ctx.getContentResolver().query(uri,
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                        null, null, null)) {
                    // Takes the first matching contact's display name. A null cursor or an empty
                    // result leaves found null.
                    if (c != null && c.moveToFirst()) {
                        found = c.getString(0);
                    }
                }
                // Any failure of the query is swallowed, and the method falls back to the
                // formatted number.
                name = found;
            } catch (Exception ignored) {
            }
        }
        if (name == null)
            return PhoneNumbers.pretty(PhoneNumbers.normalize(address));
        return name;
    }

    /**
     * Uses the fixed id 5998, so a newer failure replaces the previous failure notification. The
     * id lies outside the 4101 to 5899 range that thread ids map to.
     */
    public static void showSendFailure(Context ctx, String address) {
        createChannels(ctx);
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, "sms_mms")
                .setSmallIcon(R.drawable.ic_notif_message)
                .setContentTitle(Translations.format("SMS ke {0} gagal dikirim", resolveSenderName(ctx, address)))
                .setContentText(Translations.translate("Periksa sinyal atau pulsa, lalu kirim ulang."))
                .setAutoCancel(true);
        postNotification(ctx, 5998, b.build());
    }

    /**
     * Posts (or updates) the notification of one thread: the last five unread incoming messages, a
     * warning label or the OTP copy action, reply and mark-read.
     */
    public static void message(Context ctx, long threadId, String sender, String body, boolean isOtp,
                               String flaggedLabel, boolean quiet) {
        SmsNotifier.createChannels(ctx);
        String senderName = SmsNotifier.resolveSenderName(ctx, sender);
        Person senderPerson = new Person.Builder().setName(senderName).setKey(sender).build();
        Person me = new Person.Builder().setName("Saya").build();
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(me);
        // Keeps only the thread's unread incoming rows, those with the inbox type and read false.
        List<SmsMessage> threadMessages = SmsInbound.getThreadMessages(ctx, threadId);
        List<SmsMessage> unread = new ArrayList<>();
        for (SmsMessage msg : threadMessages) {
            if (msg.getType() == Telephony.Sms.MESSAGE_TYPE_INBOX && !msg.getRead()) {
                unread.add(msg);
            }
        }
        // takeLast keeps the original order, so with 8 unread messages the notification shows the
        // 4th through 8th.
        List<SmsMessage> recent = CollectionsKt.takeLast(unread, 5);
        for (SmsMessage msg : recent) {
            style.getMessages().add(new NotificationCompat.MessagingStyle.Message(msg.getBody(), msg.getDate(), senderPerson));
            // The 25-entry cap drops the oldest message. With at most five added in this method,
            // the cap does not trigger here.
            if (style.getMessages().size() > 25) {
                style.getMessages().remove(0);
            }
        }
        // When nothing unread is found, the body that was passed in is shown with the current
        // time, so the style is never empty.
        if (style.getMessages().isEmpty()) {
            style.getMessages().add(new NotificationCompat.MessagingStyle.Message(body, System.currentTimeMillis(), senderPerson));
            if (style.getMessages().size() > 25) {
                style.getMessages().remove(0);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, "sms_inbox");
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_guard);
        notificationBuilder.setStyle(style);
        notificationBuilder.setCategory("msg");
        notificationBuilder.setAutoCancel(true);
        // Every update alerts again unless quiet silences it.
        notificationBuilder.setOnlyAlertOnce(false);
        // The notification id comes from the thread: threadId 12345 gives 12345 % 900 = 645, so
        // the id is 5645. A negative threadId gives a negative remainder, so the id falls between
        // 4101 and 5000.
        final int notifId = ((int) (threadId % 900)) + 5000;
        Intent open = new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("page", "sms").putExtra("thread", threadId).putExtra("address", sender);
        // notifId serves as the request code, so each thread gets its own open intent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(ctx, notifId, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Swiping the notification away sends the same mark-read broadcast as the action button,
        // through slot 3.
        notificationBuilder.setDeleteIntent(SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_MARK_READ", threadId, sender, 3, false));
        if (quiet) {
            notificationBuilder.setSilent(true);
        }
        // The warning label becomes the content text, but an OTP with an extractable code replaces
        // it just below.
        if (flaggedLabel != null) {
            notificationBuilder.setContentText(flaggedLabel);
        }
        // The copy action and the OTP warning appear only when extractCode finds a 4 to 8 digit
        // run in the body.
        if (isOtp) {
            String code = SmsRules.extractCode(body);
            if (code != null) {
                notificationBuilder.addAction(0, Translations.format("Salin kode {0}", code), SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_COPY_CODE", threadId, sender, 1, false));
                notificationBuilder.setContentText(Translations.translate("Kode OTP. Jangan bagikan ke siapa pun."));
            }
        }
        // Reply is not offered to alphanumeric sender IDs. Its PendingIntent is mutable so the
        // system can fill in the typed text under the key quick_reply.
        if (!SmsRules.isAlphanumericSender(sender)) {
            RemoteInput remoteInput = new RemoteInput.Builder("quick_reply").build();
            PendingIntent replyPi = SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_REPLY", threadId, sender, 2, true);
            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder((IconCompat) null, "Balas", replyPi)
                    .addRemoteInput(remoteInput)
                    .build();
            notificationBuilder.addAction(replyAction);
        }
        String markReadLabel = Translations.translate("Tandai dibaca");
        notificationBuilder.addAction(0, markReadLabel, SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_MARK_READ", threadId, sender, 3, false));
        SmsNotifier.postNotification(ctx, notifId, notificationBuilder.build());
    }

    /** Removes the notification of a thread (opened or marked read). */
    public static void cancel(Context ctx, long threadId) {
        try {
            // Uses the same id formula as message(), so this removes that thread's notification.
            // Any failure, such as a missing NotificationManager, is ignored.
            ctx.getSystemService(NotificationManager.class).cancel((int) (threadId % 900) + 5000);
        } catch (Throwable ignored) {
        }
    }

    public static void postNotification(Context ctx, int id, Notification n) {
        try {
            // Anything thrown by notify is wrapped in a failure value that is then discarded, so
            // posting never throws to the caller.
            ctx.getSystemService(NotificationManager.class).notify(id, n);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    /** Pindai kotak masuk & klasifikasi. Butuh jadi aplikasi SMS default. */
    public static List scanInbox(Context app) {
        // Returns the shared empty list right away, without querying, when the app is not the
        // default SMS app.
        boolean isDefault = SmsModule.INSTANCE.isDefault(app);
        EmptyList empty = EmptyList.INSTANCE;
        if (!isDefault)
            return empty;
        Object inbox;
        try {
            ArrayList messages = new ArrayList();
            inbox = messages;
            // Reads newest rows first, at most 2000 through the LIMIT appended to the sort order.
            // Columns are read by position, so the order of INBOX_COLUMNS must match indices 0 to
            // 6 below.
            try (Cursor cursor = app.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    SmsInbound.INBOX_COLUMNS,
                    null,
                    null,
                    "date DESC LIMIT " + 2000)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String address = cursor.getString(2);
                        // A null address or body becomes an empty string, so judging and
                        // quarantining always get non-null text.
                        if (address == null) {
                            address = "";
                        }

                        String body = cursor.getString(3);
                        if (body == null) {
                            body = "";
                        }

                        messages.add(new SmsMessage(cursor.getLong(0),
                                cursor.getLong(1),
                                address,
                                body,
                                cursor.getLong(4),
                                cursor.getInt(5),
                                cursor.getInt(6) == 1));
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, even partway through the cursor, discards the partial list, and the
            // failure marker is then treated as empty.
            inbox = ResultKt.createFailure(t);
        }

        Iterable scanned = (List) (inbox instanceof Result.Failure ? empty : inbox);

        ArrayList result = new ArrayList();
        Iterator it = scanned.iterator();
        while (it.hasNext()) {
            SmsMessage msg = (SmsMessage) it.next();
            // Blank bodies are skipped without being judged.
            if (StringsKt.isBlank(msg.getBody())) {
                continue;
            }
            // Only verdicts with the quarantine flag set become hits, and hits keep the query
            // order, newest first.
            Verdict verdict = id.zalrolin.app.sms.SmsInbound.INSTANCE.judge(app, msg.getAddress(), msg.getBody(), false);
            SmsCleanup.Hit hit = verdict.getQuarantine() ? new SmsCleanup.Hit(msg, verdict) : null;
            if (hit != null) {
                result.add(hit);
            }
        }
        return result;
    }

    /**
     * Moves scanned hits to the quarantine and returns how many inbox rows were deleted.
     */
    public static int quarantineHits(Context ctx, Iterable<SmsCleanup.Hit> hits) {
        // Each message is added to the quarantine before its inbox row is deleted, so a failed
        // delete leaves it in both places rather than in neither.
        SmsQuarantine quarantine = new SmsQuarantine(ctx);
        Iterator<SmsCleanup.Hit> it = hits.iterator();
        int deletedCount = 0;
        while (it.hasNext()) {
            SmsCleanup.Hit hit = it.next();
            SmsMessage msg = hit.getMsg();
            quarantine.add(new QuarantinedSms(0L, msg.getDate(), msg.getAddress(), msg.getBody(), hit.getVerdict().getScore(), hit.getVerdict().getCategories(), hit.getVerdict().getReasons(), hit.getVerdict().getApk()));
            Object deleted;
            try {
                // A row counts as deleted only when the provider reports at least one deleted row.
                // A throw becomes false, so one failure does not stop the loop.
                deleted = ctx.getContentResolver().delete(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, msg.getId()), null, null) > 0 ? Boolean.TRUE : Boolean.FALSE;
            } catch (Throwable th) {
                deleted = ResultKt.createFailure(th);
            }
            if (deleted instanceof Result.Failure) {
                deleted = Boolean.FALSE;
            }
            if (((Boolean) deleted).booleanValue()) {
                deletedCount++;
            }
        }
        return deletedCount;
    }
}
