/*
 * Screens notifications from SMS, WhatsApp and Telegram apps for likely scam messages and decides
 * whether to hide, label or only record them. onNotificationPosted runs on the listener callback,
 * picks a source tag from the posting package, checks the preference switches, extracts a title
 * and message text, and queues a TaskCallback on a single-thread executor. handleNotification then
 * lets allowed senders, contacts and recent duplicates through. It scores the body with
 * Mobile.analyzeJSON and picks an action from per-category preferences. It stores a held item,
 * cancels hidden notifications and raises alerts. The "notif_filter" preferences file holds the
 * switches, the category actions and a per-day hidden count.
 */
package id.zalrolin.app.notif;

import id.zalrolin.app.CategoryGroups;

import id.zalrolin.app.Alerts;
import id.zalrolin.app.ContactsHelper;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import id.zalrolin.engine.mobile.Mobile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import id.zalrolin.app.PhoneNumbers;
import id.zalrolin.app.QuietWidget;
import app.backup.HeldItem;
import app.backup.HeldStore;
import id.zalrolin.app.Burst;
import app.backup.ApkGuard;
import app.backup.AppLanguage;
import app.backup.Translations;

import app.sms.filter.SmsRules;

import id.zalrolin.app.notif.TaskCallback;

import id.zalrolin.app.BlockStore;

public final class NotifFilterService extends NotificationListenerService {
  /**
   * Membership in these three sets is the only way a package gets a source tag; packages outside
   * them are never filtered.
   */
  public static final Set<String> smsPackages = new LinkedHashSet<>(Arrays.asList("com.samsung.android.messaging", "com.google.android.apps.messaging", "com.android.mms", "com.android.messaging"));
  public static final Set<String> whatsappPackages = new LinkedHashSet<>(Arrays.asList("com.whatsapp", "com.whatsapp.w4b"));
  public static final Set<String> telegramPackages = new LinkedHashSet<>(Arrays.asList("org.telegram.messenger", "org.telegram.messenger.web", "org.thunderdog.challegram", "nekox.messenger"));
  /**
   * Queued notifications run one at a time in arrival order, so store and preference updates from
   * these tasks never overlap each other.
   */
  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  static {
    // Compiled at class load; the pattern itself is not used here.
    Pattern.compile("(?i)\\b(otp|kode verifikasi|kode rahasia|kode keamanan|verification code|kode autentikasi|jangan (berikan|bagikan|beritahu))\\b");
  }

  /**
   * Each element goes through optString, so non-string entries become their string form; a missing
   * key or a non-array value yields an immutable empty list, e.g. {"categories":["LINK","APK"]}
   * gives [LINK, APK].
   */
  public static final List<String> jsonStringList(JSONObject json, String key) {
    JSONArray array = json.optJSONArray(key);
    if (array != null) {
      int length = array.length();
      ArrayList<String> list = new ArrayList<>(length);
      for (int i = 0; i < length; i++) {
        list.add(array.optString(i));
      }
      return list;
    }
    return Collections.emptyList();
  }

  /**
   * Returns early, doing nothing, at each pass-through check; the order is allow list, contact or
   * name lookup, duplicate check, engine error, then the action decision.
   */
  public final void handleNotification(String source, String notifPackage, String sbnKey, String sender, String body) throws JSONException {
    String appLabel = notifPackage;
    HeldStore store = new HeldStore(this);
    BlockStore blockStore = new BlockStore(this);
    List<String> numbers = PhoneNumbers.extractAll(sender);
    // An empty string instead of null marks "no phone number", so later checks test its length.
    String rawPhone = numbers.isEmpty() ? null : numbers.get(0);
    if (rawPhone == null) {
      rawPhone = "";
    }
    // Prefer the extracted phone number; fall back to the sender as shown.
    String senderKey = rawPhone.length() > 0 ? rawPhone : sender;
    // When the normalized key is empty the allow list is skipped rather than matched.
    String digits = HeldStore.normalizeSender(senderKey);
    if (digits.length() > 0 && store.getAllowedSenders().contains(digits)) {
      return;
    }
    if (rawPhone.length() > 0) {
      // The contact lookup gets the number with a plus sign in front; a sender on the block
      // store's allow list also passes.
      if (blockStore.isAllowed(rawPhone) || ContactsHelper.INSTANCE.isContact(this, "+".concat(rawPhone))) {
        return;
      }
    } else {
      // WhatsApp senders without an extractable phone number are never filtered.
      if (source.equals("wa")) {
        return;
      }
      // Without contact access, or when the lookup fails, the sender counts as a known contact.
      boolean knownContact;
      if (checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
        // Matches the sender text against contact display names ignoring case; the cursor is
        // closed by try-with-resources, and a null cursor counts as no match.
        try (Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id"}, "display_name = ? COLLATE NOCASE", new String[]{sender}, null)) {
          knownContact = cursor != null && cursor.getCount() > 0;
        } catch (Throwable e) {
          knownContact = true;
        }
      } else {
        knownContact = true;
      }
      if (knownContact) {
        return;
      }
    }
    // The duplicate check and the stored body both use at most the first 160 characters, so two
    // messages sharing that prefix count as the same.
    if (HeldStore.isRecentDuplicate(store, notifPackage, senderKey, body.substring(0, Math.min(160, body.length())))) {
      return;
    }
    // Blocking and quiet mode apply only when a phone number was found; the blocked flag is also
    // passed into the engine.
    boolean blocked = rawPhone.length() > 0 && blockStore.findMatch(rawPhone) != null;
    boolean quietMode = rawPhone.length() > 0 && blockStore.quietActive(System.currentTimeMillis());
    JSONObject json = new JSONObject(Mobile.analyzeJSON(body, "", blocked));
    // On an engine error nothing is stored and the notification stays visible.
    if (json.has("error")) {
      Log.w("NotifFilter", "Mesin deteksi: " + json.optString("error"));
      return;
    }
    boolean hasApk = json.optBoolean("apk");
    boolean detected = json.optBoolean("detected");
    // SMS one-time codes and known brand senders are exempt from both hiding and labelling, even
    // when blocked or in quiet mode.
    boolean smsExempt = source.equals("sms") && (SmsRules.isOtp(body) || SmsRules.isKnownBrandSender(senderKey));
    String action;
    if (detected) {
      SharedPreferences prefs = getApplicationContext().getSharedPreferences("notif_filter", Context.MODE_PRIVATE);
      String category = CategoryGroups.INSTANCE.of(NotifFilterService.jsonStringList(json, "categories"));
      // Looks up a key such as "action_payment" for the grouped category; an unset key triggers
      // the fallback below.
      action = prefs.getString("action_".concat(category), null);
      if (action == null) {
        // Scam-like categories fall back to the shared scam action, everything else to hiding.
        String scamAction = null;
        if (Arrays.asList("link", "payment", "apk").contains(category)) {
          scamAction = prefs.getString("action_scam", null);
        }
        action = scamAction == null ? "hide" : scamAction;
      }
    } else {
      action = "allow";
    }
    // Example: detected with action "label" and not blocked gives hide false and label true; a
    // blocked SMS sender that passes the exemption gives neither.
    boolean hide = ((detected && action.equals("hide")) || blocked || quietMode) && !smsExempt;
    boolean label = !hide && detected && action.equals("label") && !smsExempt;
    // Nothing is stored unless the message is hidden, labelled, or carries an APK.
    if (!(hide || label || hasApk)) {
      return;
    }
    List<String> reasons = NotifFilterService.jsonStringList(json, "reasons");
    ArrayList<String> reasonList = new ArrayList<>(reasons);
    // At most one extra reason is put first, because the quiet-mode reason needs the sender not to
    // be blocked.
    if (blocked && !detected) {
      reasonList.add(0, Translations.translate("Nomor pengirim ada di daftar blokir Anda"));
    }
    if (quietMode && !detected && !blocked) {
      reasonList.add(0, Translations.translate("Mode Tenang hidup dan pengirim bukan kontak"));
    }
    long timestampMs = System.currentTimeMillis();
    switch (source) {
      case "sms":
        appLabel = "SMS";
        break;
      case "wa":
        appLabel = notifPackage.equals("com.whatsapp.w4b") ? "WhatsApp Business" : "WhatsApp";
        break;
      case "telegram":
        appLabel = "Telegram";
        break;
      default:
        break;
    }
    // The item returned by appendMessage, not newItem, supplies the logged fields and is passed to
    // the alerts below.
    HeldItem newItem = new HeldItem(0L, timestampMs, source, notifPackage, appLabel, senderKey, body.substring(0, Math.min(160, body.length())), json.optDouble("score", 0.0), NotifFilterService.jsonStringList(json, "categories"), NotifFilterService.jsonStringList(json, "brands"), reasonList, hasApk, NotifFilterService.jsonStringList(json, "apkFiles"), hide, "", "");
    HeldItem held = store.appendMessage(newItem);
    List<String> categories = held.categories;
    double score = held.score;
    String itemLabel = held.app;
    if (hide) {
      try {
        // A failed cancel is only logged; the item is still stored, counted and announced.
        cancelNotification(sbnKey);
      } catch (Throwable cause) {
        Log.w("NotifFilter", "Gagal menyembunyikan notifikasi", cause);
      }
      // Count hidden notifications per day.
      SharedPreferences prefs = getApplicationContext().getSharedPreferences("notif_filter", Context.MODE_PRIVATE);
      // The count carries over only when the stored day equals today's yyyyMMdd; e.g. a stored 4
      // from today becomes 5, while a stale day starts again at 1.
      int count = prefs.getString("day", "").equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) ? prefs.getInt("count", 0) : 0;
      count++;
      prefs.edit().putString("day", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).putInt("count", count).apply();
      Log.i("NotifFilter", "Notifikasi disembunyikan: " + itemLabel + " skor " + (int) score + " " + categories);
      // APK messages skip the summary here because they get the APK alert below.
      if (!hasApk) {
        Alerts.summary(this, count, held);
      }
      QuietWidget.Companion.refresh(this);
    } else if (label) {
      Log.i("NotifFilter", "Notifikasi dilabeli: " + itemLabel + " skor " + (int) score + " " + categories);
    }
    if (hasApk) {
      Alerts.apkMessage(this, held);
    }
    if (detected) {
      String category = CategoryGroups.INSTANCE.of(NotifFilterService.jsonStringList(json, "categories"));
      // A transfer warning needs the grouped category to be payment and the raw categories to
      // include ACCOUNT or TRANSFER.
      if (category.equals("payment") && (NotifFilterService.jsonStringList(json, "categories").contains("ACCOUNT") || NotifFilterService.jsonStringList(json, "categories").contains("TRANSFER"))) {
        Alerts.transferWarning(this, held);
      }
    }
    // Only senders with an extracted phone number are passed on to the burst check.
    if (rawPhone.length() > 0) {
      try {
        Burst.INSTANCE.check(this);
      } catch (Throwable ignored) {
        // Best effort; failures are ignored.
      }
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    AppLanguage.loadSavedLanguage(this);
  }

  @Override
  public final void onDestroy() {
    // shutdown lets queued tasks finish but refuses new ones, and onNotificationPosted catches
    // that refusal.
    this.executor.shutdown();
    super.onDestroy();
  }

  @Override
  public final void onListenerConnected() {
    super.onListenerConnected();
    Log.i("NotifFilter", "Akses notifikasi terhubung");
    // Registration here is paired with unregistering in onListenerDisconnected, so ApkGuard is
    // active only while the listener is connected.
    ApkGuard.INSTANCE.register(this);
  }

  @Override
  public final void onListenerDisconnected() {
    ApkGuard.INSTANCE.unregister(this);
    super.onListenerDisconnected();
  }

  @Override
  public final void onNotificationPosted(StatusBarNotification sbn) {
    String source;
    // The app's own notifications are skipped, so its alerts are never filtered.
    if (sbn.getPackageName().equals(this.getPackageName())) {
      return;
    }
    String notifPackage = sbn.getPackageName();
    if (smsPackages.contains(notifPackage)) {
      source = "sms";
    } else if (whatsappPackages.contains(notifPackage)) {
      source = "wa";
    } else {
      // Telegram is filtered under its own switch, which is off by default.
      source = telegramPackages.contains(notifPackage) ? "telegram" : null;
    }
    if (source == null) {
      return;
    }
    SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("notif_filter", Context.MODE_PRIVATE);
    // Master switch, on by default; it is checked before the per-source switches.
    if (!prefs.getBoolean("enabled", true)) {
      return;
    }
    // Each source has its own toggle; SMS and WhatsApp default to on, Telegram to off.
    if (source.equals("sms") ? !prefs.getBoolean("sms", true) : (source.equals("wa") ? !prefs.getBoolean("whatsapp", true) : !prefs.getBoolean("telegram", false))) {
      return;
    }
    Notification notif = sbn.getNotification();
    // Ongoing notifications, group summaries and, below, group conversations are never analysed.
    if (sbn.isOngoing() || (notif.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
      return;
    }
    Bundle extras = notif.extras;
    if (extras == null || extras.getBoolean("android.isGroupConversation", false)) {
      return;
    }
    CharSequence titleChars = extras.getCharSequence("android.title");
    String title = titleChars != null ? trimText(titleChars.toString()) : "";
    String text = "";
    findText:
    {
      // Text is taken from the first non-empty source in this order: the messages array, bigText,
      // textLines, then plain text. E.g. five messages give the last three joined by newlines.
      Parcelable[] messages = extras.getParcelableArray("android.messages");
      if (messages != null && messages.length != 0) {
        ArrayList<String> lines = new ArrayList<>();
        for (Parcelable parcelable : messages) {
          Bundle bundle = parcelable instanceof Bundle ? (Bundle) parcelable : null;
          CharSequence messageText = bundle != null ? bundle.getCharSequence("text") : null;
          if (messageText != null) {
            lines.add(messageText.toString());
          }
        }
        if (!lines.isEmpty()) {
          // Only the last three (newest) messages are analysed.
          text = String.join("\n", lines.subList(Math.max(0, lines.size() - 3), lines.size()));
          break findText;
        }
      }
      CharSequence bigText = extras.getCharSequence("android.bigText");
      if (bigText != null) {
        String trimmed = trimText(bigText.toString());
        if (trimmed.length() > 0) {
          text = trimmed;
          break findText;
        }
      }
      CharSequence[] textLines = extras.getCharSequenceArray("android.textLines");
      if (textLines != null) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < textLines.length; i++) {
          if (i > 0) {
            builder.append("\n");
          }
          builder.append(textLines[i].toString());
        }
        String trimmed = trimText(builder.toString());
        if (trimmed.length() > 0) {
          text = trimmed;
          break findText;
        }
      }
      CharSequence plainText = extras.getCharSequence("android.text");
      if (plainText != null) {
        text = trimText(plainText.toString());
      }
    }
    // Both a title and a text are required; the title becomes the sender that handleNotification
    // analyses.
    if (title.length() == 0 || text.length() == 0) {
      return;
    }
    String key = sbn.getKey();
    try {
      // The notification key travels with the task so that a later decision can cancel exactly
      // this notification.
      this.executor.execute(new TaskCallback(this, source, sbn, key, title, text));
    } catch (RejectedExecutionException e) {
      Log.w("NotifFilter", "Notifikasi diabaikan: layanan sudah berhenti");
    }
  }

  // Trims whitespace and space characters (including non-breaking spaces) from both ends.
  private static String trimText(String value) {
    int start = 0;
    int end = value.length();
    while (start < end && (Character.isWhitespace(value.charAt(start)) || Character.isSpaceChar(value.charAt(start)))) {
      start++;
    }
    while (end > start && (Character.isWhitespace(value.charAt(end - 1)) || Character.isSpaceChar(value.charAt(end - 1)))) {
      end--;
    }
    return value.substring(start, end);
  }
}
