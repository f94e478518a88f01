package app.sms.filter;

import app.backup.ContactsStore;
import app.backup.HeldItem;
import app.backup.PhoneNumbers;
import app.backup.QuietWidget;
import app.backup.ThreatCategories;
import app.backup.Translations;
import app.backup.WidgetRegistry;

import app.guard.ui.GuardScreens;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BlockedNumberContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import id.zalrolin.app.MainActivity;
import id.zalrolin.app.R;
import id.zalrolin.app.sms.SmsActionReceiver;
import id.zalrolin.app.wa.AppStore;
import id.zalrolin.engine.mobile.Mobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SmsInbound {
    public static final String[] INBOX_COLUMNS = {"_id", "thread_id", "address", "body", "date", "type", "read"};
    public static final String[] SMS_PERMISSIONS = {
            "android.permission.SEND_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_MMS",
            "android.permission.RECEIVE_WAP_PUSH"
    };

    public static boolean canBlockNumbers(Context ctx) {
        // Writing to the system block list needs the default SMS role, so without it the answer is
        // false without asking the provider.
        if (!isDefaultSmsApp(ctx)) {
            return false;
        }
        try {
            return BlockedNumberContract.canCurrentUserBlockNumbers(ctx);
        } catch (Throwable e) {
            return false;
        }
    }

    public static final List jsonStringList(JSONObject json, String key) {
        JSONArray arr = json.optJSONArray(key);
        if (arr == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList(arr.length());
        int i = 0;
        int length = arr.length();
        while (i < length) {
            arrayList.add(arr.optString(i));
            i++;
        }
        return arrayList;
    }

    public static ArrayList getAntiPinjolNumbers(Context ctx) {
        try {
            // A malformed stored list is rethrown unchecked instead of returning an empty list.
            JSONArray arr = new JSONArray(ctx.getApplicationContext().getSharedPreferences("antipinjol", 0).getString("numbers", "[]"));
            ArrayList<String> raw = new ArrayList<>(arr.length());
            int i = 0;
            int length = arr.length();
            while (i < length) {
                String number = arr.getString(i);
                raw.add(number);
                i++;
            }
            ArrayList<String> filtered = new ArrayList<>();
            for (String it : raw) {
                // Entries starting with "*" or shorter than nine characters are dropped; the rest
                // get a leading "+" to form international numbers.
                if (!it.startsWith("*") && it.length() >= 9) {
                    filtered.add(it);
                }
            }
            ArrayList<String> prefixed = new ArrayList<>(filtered.size());
            for (String p : filtered) {
                prefixed.add("+" + p);
            }
            return prefixed;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Delivers an incoming SMS: a message that passes the checks is written to the inbox and
     * notified; otherwise it is held or dropped and recorded. Returns early when sender and body
     * are both blank.
     */
    public static void onSmsReceived(Context ctx, String sender, String body, long timestampMs) {
        if (StringsKt.isBlank(sender) && StringsKt.isBlank(body)) {
            return;
        }
        SharedPreferences smsPrefs = ctx.getApplicationContext().getSharedPreferences("sms_module", 0);
        boolean strict = smsPrefs.getBoolean("delete_direct", false);
        Verdict verdict = analyzeSms(ctx, sender, body, strict);
        if (!verdict.getQuarantine()) {
            SmsMessage msg = insertInboxSms(ctx, sender, body, timestampMs);
            if (msg == null) {
                Log.w("SmsInbound", "Gagal menyimpan SMS ke kotak masuk");
                return;
            }
            String normSender = SmsRules.isAlphanumericSender(sender) ? "" : PhoneNumbers.normalize(sender);
            boolean quiet = false;
            if (normSender.length() > 0) {
                SharedPreferences attack = ctx.getApplicationContext().getSharedPreferences("antipinjol", 0);
                long now = System.currentTimeMillis();
                // Notifications are silenced while the "quietUntil" window is open, but only for
                // numbers not found in the phone's contacts. Alphanumeric senders are never
                // silenced because their number is empty.
                if (attack.getLong("quietUntil", 0L) > now && !GuardScreens.hasContact(ctx, "+" + normSender)) {
                    quiet = true;
                }
            }
            SmsNotifier.createChannels(ctx);
            String senderName = SmsNotifier.resolveSenderName(ctx, sender);
            Person senderPerson = new Person.Builder().setName(senderName).setKey(sender).build();
            Person me = new Person.Builder().setName("Saya").build();
            NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(me);
            long threadId = msg.getThreadId();
            List<SmsMessage> threadMessages = getThreadMessages(ctx, threadId);
            List<SmsMessage> unread = new ArrayList<>();
            for (SmsMessage it : threadMessages) {
                if (it.getType() == 1 && !it.getRead()) {
                    unread.add(it);
                }
            }
            // Shows at most the last five unread incoming messages of the thread, oldest first,
            // since the thread is read in ascending date order.
            List<SmsMessage> recent = CollectionsKt.takeLast(unread, 5);
            for (SmsMessage m2 : recent) {
                style.getMessages().add(new NotificationCompat.MessagingStyle.Message(m2.getBody(), m2.getDate(), senderPerson));
                if (style.getMessages().size() > 25) {
                    style.getMessages().remove(0);
                }
            }
            // If the stored row could not be read back as unread, the incoming body is shown on
            // its own so the notification is never empty.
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
            notificationBuilder.setOnlyAlertOnce(false);
            // Collapses thread ids into 5000..5899 so each thread reuses one notification slot;
            // threads whose ids differ by a multiple of 900 share a slot and replace each other's
            // notification (e.g. 17 and 917 both give 5017).
            final int notifId = ((int) (threadId % 900)) + 5000;
            Intent open = new Intent(ctx, (Class<?>) MainActivity.class).addFlags(536870912).putExtra("page", "sms").putExtra("thread", threadId).putExtra("address", sender);
            PendingIntent openPending = PendingIntent.getActivity(ctx, notifId, open, 201326592);
            notificationBuilder.setContentIntent(openPending);
            notificationBuilder.setDeleteIntent(SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_MARK_READ", threadId, sender, 3, false));
            if (quiet) {
                notificationBuilder.setSilent(true);
            }
            String flaggedLabel = verdict.getLabel();
            if (flaggedLabel != null) {
                notificationBuilder.setContentText(flaggedLabel);
            }
            // An OTP code replaces any warning label as the content text, and the copy action is
            // added only when a code can be extracted.
            if (verdict.getOtp()) {
                String code = SmsRules.extractCode(body);
                if (code != null) {
                    notificationBuilder.addAction(0, Translations.format("Salin kode {0}", code), SmsNotifier.buildActionIntent(ctx, "id.zalrolin.SMS_COPY_CODE", threadId, sender, 1, false));
                    String otpWarning = Translations.translate("Kode OTP. Jangan bagikan ke siapa pun.");
                    notificationBuilder.setContentText(otpWarning);
                }
            }
            // Reply is offered only to numeric senders, since alphanumeric senders cannot receive
            // a reply.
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
            Notification notification = notificationBuilder.build();
            SmsNotifier.postNotification(ctx, notifId, notification);
        } else {
            ContactsStore store = new ContactsStore(ctx);
            boolean drop = verdict.getDropped();
            List emptyList = CollectionsKt.emptyList();
            // Only the first 160 characters of the body go into the held item; the report entry
            // below keeps the full body.
            HeldItem heldItem = new HeldItem(0L, timestampMs, drop ? "sms_drop" : "sms_q", ctx.getPackageName(), "SMS", sender, StringsKt.take(body, 160), verdict.getScore(), verdict.getCategories(), emptyList, verdict.getReasons(), verdict.getApk(), emptyList, true, "", "");
            HeldItem saved = store.save(heldItem);
            // Dropped messages are recorded only in the held list, never in the quarantine report.
            if (!drop) {
                new ReportStore(ctx).add(new QuarantinedSms(0L, timestampMs, sender, body, verdict.getScore(), verdict.getCategories(), verdict.getReasons(), verdict.getApk()));
            }
            SharedPreferences appPrefs = ctx.getApplicationContext().getSharedPreferences("notif_filter", 0);
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            // The daily counter restarts at 1 on the first blocked message of a new local day and
            // is otherwise incremented; the date string is computed again below, so a write
            // exactly at midnight can store the new day with the old count plus one.
            int blocked = (today.equals(appPrefs.getString("day", "")) ? appPrefs.getInt("count", 0) : 0) + 1;
            String today2 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            appPrefs.edit().putString("day", today2).putInt("count", blocked).apply();
            String sCategories = ThreatCategories.categoryOf(verdict.getCategories());
            Log.i("SmsInbound", "SMS " + (drop ? "dihapus langsung" : "dikarantina") + ": " + StringsKt.take(SmsRules.normalizeSender(sender), 6) + "… skor " + (int) verdict.getScore() + " " + verdict.getCategories());
            GuardScreens.showDigestNotification(ctx, blocked, saved);
            if (verdict.getApk()) {
                GuardScreens.showApkAlert(ctx, saved);
            }
            if (sCategories.equals("payment") && (verdict.getCategories().contains("ACCOUNT") || verdict.getCategories().contains("TRANSFER"))) {
                GuardScreens.showTransferWarning(ctx, saved);
            }
            QuietWidget current = WidgetRegistry.quietWidget;
            QuietWidget.scheduleRefresh(ctx);
        }
        // Runs for both the delivered and the quarantined path.
        if (!SmsRules.isAlphanumericSender(sender)) {
            try {
                QuietWidget.updater.update(ctx);
            } catch (Throwable e) {
                // best effort; a failed update is ignored
            }
        }
    }

    /**
     * Writes an unread incoming message to the system inbox and returns it as stored. Returns null
     * when the insert fails or any error is thrown.
     */
    public static SmsMessage insertInboxSms(Context ctx, String address, String body, long dateMs) {
        try {
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("body", body);
            values.put("date", Long.valueOf(dateMs));
            values.put("date_sent", Long.valueOf(dateMs));
            values.put("read", 0);
            values.put("seen", 0);
            values.put("type", 1);
            Uri uri = ctx.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            long id = ContentUris.parseId(uri);
            Cursor cursor = ctx.getContentResolver().query(uri, INBOX_COLUMNS, null, null, null);
            if (cursor != null) {
                SmsMessage stored;
                try (Cursor c = cursor) {
                    stored = c.moveToFirst() ? readMessage(c) : null;
                }
                if (stored != null) {
                    return stored;
                }
            }
            // the row could not be read back, so build the message from the inserted values
            long threadId;
            try {
                // The thread id is looked up again here because the inserted row could not be
                // queried; 0 is used when that lookup also fails.
                threadId = Telephony.Threads.getOrCreateThreadId(ctx, address);
            } catch (Throwable th) {
                threadId = 0L;
            }
            return new SmsMessage(id, threadId, address, body, dateMs, 1, false);
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean isDefaultSmsApp(Context ctx) {
        try {
            RoleManager roleManager = ctx.getSystemService(RoleManager.class);
            // Holding the SMS role or being the reported default SMS package is enough; any error
            // counts as not default.
            return roleManager != null && roleManager.isRoleHeld("android.app.role.SMS")
                    || Objects.equals(Telephony.Sms.getDefaultSmsPackage(ctx), ctx.getPackageName());
        } catch (Throwable e) {
            return false;
        }
    }

    public static Verdict analyzeSms(Context ctx, String sender, String body, boolean dropStrong) {
        AppStore appStore = new AppStore(ctx, 1);
        ContactsStore contacts = new ContactsStore(ctx);
        SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("sms_module", 0);
        String num = SmsRules.isAlphanumericSender(sender) ? "" : PhoneNumbers.normalize(sender);
        boolean otpLike = SmsRules.isOtpScam(body);
        boolean isKnownBrand = SmsRules.isKnownBrandSender(sender);
        boolean trusted = false;
        // A sender is trusted when it is a known brand, a saved contact key, or a number that is
        // app-trusted, in the phone's contacts, or a short code. Alphanumeric senders can only
        // pass the first two checks because their number is empty.
        if (!isKnownBrand) {
            String kKey = ContactsStore.contactKey(sender);
            if (kKey.length() <= 0 || !contacts.contacts().contains(kKey)) {
                if (num.length() > 0 && (appStore.isTrusted(num) || GuardScreens.hasContact(ctx, "+" + num) || PhoneNumbers.isShortCode(num))) {
                    trusted = true;
                }
            } else {
                trusted = true;
            }
        } else {
            trusted = true;
        }
        Set<String> senderIds = prefs.getStringSet("sender_ids", SetsKt.<String>emptySet());
        // A numeric sender is looked up by normalized number in the app store; an alphanumeric
        // sender is matched against the saved "sender_ids" set. Either hit is passed to the engine
        // and alone is enough to quarantine an untrusted sender.
        boolean senderKnownToUser = (num.length() > 0 && appStore.lookupName(num) != null) || (num.length() == 0 && (senderIds != null ? senderIds : SetsKt.<String>emptySet()).contains(SmsRules.normalizeSender(sender)));
        JSONObject json;
        try {
            // If the engine call or JSON parse fails, the verdict falls back to not detected, no
            // APK, no categories and score 0.
            json = new JSONObject(Mobile.analyzeJSON(body, "", senderKnownToUser));
        } catch (Throwable e) {
            json = null;
        }
        boolean detected = json != null ? json.optBoolean("detected") : false;
        boolean isApk = json != null ? json.optBoolean("apk") : false;
        List catsRaw = optStringList(json, "categories");
        ArrayList reasonsRaw = new ArrayList(optStringList(json, "reasons"));
        if (senderKnownToUser && !detected) {
            String strTranslate = Translations.translate("Pengirim ada di daftar blokir Anda");
            reasonsRaw.add(0, strTranslate);
        }
        // Trusted senders and OTP-style bodies are never quarantined, even when the engine flags
        // them or the sender is in the user's list.
        boolean quarantine = !trusted && !otpLike && (detected || senderKnownToUser);
        ThreatCategories.categoryOf(catsRaw);
        // Deletion without holding needs all three: the message is quarantined, strict mode is on,
        // and it carries an APK or is tagged JUDI/GAMBLING. Any other quarantined message is kept
        // for review.
        boolean drop = quarantine && dropStrong && (isApk || (catsRaw.isEmpty() ? false : catsRaw.contains("JUDI") || catsRaw.contains("GAMBLING")));
        String label;
        if (!quarantine) {
            if (detected) {
                label = Translations.translate("Mirip pesan penipuan");
            } else {
                if (trusted) {
                    SmsRules.isKnownBrandSender(sender);
                }
                label = null;
            }
        } else {
            label = null;
        }
        return new Verdict(quarantine, drop, json != null ? json.optDouble("score", 0.0d) : 0.0d, catsRaw, reasonsRaw, isApk, otpLike, label);
    }

    /** Like {@link #jsonStringList} but also accepts a missing object. */
    public static final List optStringList(JSONObject json, String key) {
        if (json != null) {
            JSONArray arr = json.optJSONArray(key);
            if (arr != null) {
                int length = arr.length();
                ArrayList list = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    list.add(arr.optString(i));
                }
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    public static void markThreadRead(Context ctx, long threadId) {
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            Uri uri = Telephony.Sms.CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put("read", 1);
            values.put("seen", 1);
            // Marks only unread rows, so rows already read are left unchanged.
            contentResolver.update(uri, values, "thread_id = ? AND read = 0", new String[]{String.valueOf(threadId)});
        } catch (Throwable e) {
            // best effort; a failed update is ignored
        }
    }

    public static List<SmsMessage> getThreadMessages(Context ctx, long threadId) {
        try {
            ArrayList<SmsMessage> out = new ArrayList<>();
            Cursor cursor = ctx.getContentResolver().query(Telephony.Sms.CONTENT_URI, INBOX_COLUMNS, "thread_id = ?", new String[]{String.valueOf(threadId)}, "date ASC");
            if (cursor != null) {
                try (Cursor c = cursor) {
                    while (c.moveToNext()) {
                        out.add(readMessage(c));
                    }
                }
            }
            return out;
        } catch (Throwable th) {
            // A failed query yields an empty list rather than partial results.
            return CollectionsKt.<SmsMessage>emptyList();
        }
    }

    public static SmsMessage readMessage(Cursor cursor) {
        // Column positions follow INBOX_COLUMNS, so that array's order must not change. Null
        // address or body becomes an empty string and read is true only for the value 1.
        return new SmsMessage(cursor.getLong(0), cursor.getLong(1), cursor.getString(2) == null ? "" : cursor.getString(2), cursor.getString(3) == null ? "" : cursor.getString(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6) == 1);
    }

    /**
     * Returns 0 for a blank address or body without sending; otherwise returns the stored message
     * id, which can also be 0 if storing failed even though sending went ahead.
     */
    public static long sendSms(Context ctx, String address, String body) {
        String to = StringsKt.trim((CharSequence) address).toString();
        if (to.length() == 0) {
            return 0L;
        }
        if (StringsKt.isBlank(body)) {
            return 0L;
        }
        long messageId;
        try {
            ContentValues values = new ContentValues();
            values.put("address", to);
            values.put("body", body);
            values.put("date", Long.valueOf(System.currentTimeMillis()));
            values.put("read", 1);
            values.put("seen", 1);
            values.put("type", 4);
            // The message is written as queued (type 4) before sending so it appears in the thread
            // at once; its id is 0 if the insert failed.
            Uri uriInsert = ctx.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
            messageId = uriInsert != null ? ContentUris.parseId(uriInsert) : 0L;
        } catch (Throwable th) {
            messageId = 0L;
        }
        SmsManager smsManager;
        if (Build.VERSION.SDK_INT >= 31) {
            smsManager = ctx.getSystemService(SmsManager.class);
        } else {
            smsManager = SmsManager.getDefault();
        }
        ArrayList<String> parts = smsManager.divideMessage(body);
        ArrayList<PendingIntent> intents = new ArrayList<>();
        // For a body that splits into no parts this range is empty and no sent intents are built.
        IntRange range = new IntRange(0, parts.size() - 1);
        for (int part : range) {
            Intent sentIntent = new Intent(ctx, (Class<?>) SmsActionReceiver.class).setAction("id.zalrolin.SMS_SENT").putExtra("id", messageId).putExtra("part", part).putExtra("parts", parts.size()).putExtra("address", to);
            // Request code is the message id modulo 100000, times ten, plus the part index, so
            // each part gets a distinct PendingIntent; e.g. id 123456, part 2 gives 234562. A
            // message with ten or more parts spills into the next id's codes.
            intents.add(PendingIntent.getBroadcast(ctx, ((int) (messageId % 100000)) * 10 + part, sentIntent, 201326592));
        }
        boolean sent;
        try {
            smsManager.sendMultipartTextMessage(to, null, parts, intents, null);
            sent = true;
        } catch (Throwable th2) {
            sent = false;
        }
        // On a send failure the stored row is changed to failed (type 5) and the user is told.
        // With id 0 the update targets a row that does not exist.
        if (!sent) {
            try {
                ContentResolver contentResolver = ctx.getContentResolver();
                Uri uriWithAppendedId = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, messageId);
                ContentValues values2 = new ContentValues();
                values2.put("type", 5);
                contentResolver.update(uriWithAppendedId, values2, null, null);
            } catch (Throwable th3) {
                // marking the message as failed is best effort
            }
            SmsNotifier.showSendFailure(ctx, to);
        }
        return messageId;
    }

    /**
     * Returns -1 when this app cannot block numbers, otherwise the count of newly blocked numbers;
     * numbers already blocked or that fail to insert are not counted.
     */
    public static int blockAntiPinjolNumbers(Context ctx) {
        int added = 0;
        if (!canBlockNumbers(ctx)) {
            return -1;
        }
        ArrayList numbers = getAntiPinjolNumbers(ctx);
        int i = 0;
        int size = numbers.size();
        while (i < size) {
            Object element = numbers.get(i);
            i++;
            String number = (String) element;
            try {
                if (!BlockedNumberContract.isBlocked(ctx, number)) {
                    ContentResolver contentResolver = ctx.getContentResolver();
                    Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
                    ContentValues values = new ContentValues();
                    values.put("original_number", number);
                    contentResolver.insert(uri, values);
                    added++;
                }
            } catch (Throwable th) {
                // skip numbers that cannot be blocked
            }
        }
        return added;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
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
            inbox = ResultKt.createFailure(t);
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
