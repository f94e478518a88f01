package app.sms.filter;

import app.backup.HeldStore;
import app.backup.HeldItem;
import app.backup.PhoneNumbers;
import app.backup.QuietWidget;
import app.backup.ThreatCategories;
import app.backup.Translations;
import app.backup.WidgetRegistry;

import app.guard.ui.GuardScreens;

import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.BlockedNumberContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.util.Log;

import id.zalrolin.app.sms.SmsActionReceiver;
import id.zalrolin.app.sms.SmsMessage;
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

/**
 * Left out of the build: the members of SmsInbound that have built twins (receive and analysis =
 * sms/SmsInbound.kt handle and judge, send = SmsSender.send, system block list = SystemBlock,
 * isDefaultSmsApp and SMS_PERMISSIONS = SmsModule). SmsInbound keeps the provider calls.
 */
public abstract class SmsInboundTwins {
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
            SmsMessage msg = SmsInbound.insertInboxSms(ctx, sender, body, timestampMs);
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
            SmsNotifier.message(ctx, msg.getThreadId(), sender, body, verdict.getOtp(), verdict.getLabel(), quiet);
        } else {
            HeldStore store = new HeldStore(ctx);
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
        HeldStore contacts = new HeldStore(ctx);
        SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("sms_module", 0);
        String num = SmsRules.isAlphanumericSender(sender) ? "" : PhoneNumbers.normalize(sender);
        boolean otpLike = SmsRules.isOtp(body);
        boolean isKnownBrand = SmsRules.isKnownBrandSender(sender);
        boolean trusted = false;
        // A sender is trusted when it is a known brand, a saved contact key, or a number that is
        // app-trusted, in the phone's contacts, or a short code. Alphanumeric senders can only
        // pass the first two checks because their number is empty.
        if (!isKnownBrand) {
            String kKey = HeldStore.contactKey(sender);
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
        long messageId = SmsInbound.insertOutgoing(ctx, to, body);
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
            SmsInbound.setType(ctx, messageId, 5);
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
}
