package id.zalrolin.app.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Person;
import android.content.SharedPreferences;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.backup.HeldStore;
import app.backup.HeldItem;
import id.zalrolin.app.CategoryGroups;
import id.zalrolin.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifFilterServiceTest {
  static final String THREAT = "Tagihan pinjol Anda sudah jatuh tempo, segera bayar atau data Anda kami sebarkan ke semua kontak!";
  static final String THREAT2 = "Utang pinjol belum lunas, bayar hari ini atau kami sebarkan ke keluarga anda";
  static final String TRANSFER = "Segera transfer Rp 500.000 ke rekening BCA 1234567890 atas nama Budi";
  static final String APK = "Ini undangan pernikahan kami, buka file Undangan.apk ya";

  Application app;
  NotifFilterService service;
  SharedPreferences prefs;
  HeldStore store;
  int id;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Without contacts access every sender counts as a contact and nothing is filtered.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    service = Robolectric.buildService(NotifFilterService.class).create().get();
    prefs = app.getSharedPreferences("notif_filter", 0);
    store = new HeldStore(app);
  }

  /** Posts one notification and waits until the worker has handled it. */
  void post(String pkg, String title, String text) throws Exception {
    Notification n = new Notification.Builder(app, "x").setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(title).setContentText(text).build();
    service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()));
    service.executor.submit(() -> { }).get();
  }

  List<Integer> postedIds() {
    List<Integer> ids = new ArrayList<>();
    for (StatusBarNotification s : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      ids.add(s.getId());
    }
    return ids;
  }

  @Test
  public void groupActionDecidesHideLabelOrAllow_harmlessAndAllowedLeftAlone() throws Exception {
    post("com.whatsapp", "+62 812-3456-7890", "Nanti sore kita makan bareng ya");
    assertEquals(0, store.loadMessages().size());

    post("com.whatsapp", "+62 812-3456-7890", THREAT);
    HeldItem hidden = store.loadMessages().get(0);
    assertTrue(hidden.hidden);
    assertEquals("WhatsApp", hidden.app);
    assertEquals("6281234567890", hidden.sender);
    assertEquals(1, prefs.getInt("count", 0));

    prefs.edit().putString("action_collection", "label").commit();
    post("com.whatsapp", "+62 813-1111-2222", THREAT2);
    assertEquals(2, store.loadMessages().size());
    assertFalse(store.loadMessages().get(0).hidden);
    assertEquals(1, prefs.getInt("count", 0));

    prefs.edit().putString("action_collection", "allow").commit();
    post("com.whatsapp", "+62 814-3333-4444", THREAT);
    assertEquals(2, store.loadMessages().size());

    prefs.edit().remove("action_collection").commit();
    store.allowSender("+62 815-5555-6666");
    post("com.whatsapp", "+62 815-5555-6666", THREAT);
    assertEquals(2, store.loadMessages().size());

    // The held items form a hash chain; editing one breaks it.
    assertEquals(new kotlin.Pair<>(true, 2), store.verifyChain());
    ArrayList<HeldItem> items = store.loadMessages();
    HeldItem first = items.get(1);
    items.set(1, new HeldItem(first.id, first.time, first.kind, first.pkg, first.app, first.sender, "diubah", first.score,
        first.categories, first.brands, first.reasons, first.apk, first.apkFiles, first.hidden, first.prevHash, first.hash));
    store.replaceAll(items);
    assertEquals(Boolean.FALSE, store.verifyChain().getFirst());
  }

  @Test
  public void aChatIsJudgedByItsNewestMessages() throws Exception {
    Person sender = new Person.Builder().setName("+62 812-3456-7890").build();
    Notification.MessagingStyle chat = new Notification.MessagingStyle(new Person.Builder().setName("Saya").build());
    for (String text : new String[] {"Halo", "Apa kabar?", "Nanti sore kita makan bareng ya", THREAT}) {
      chat.addMessage(text, System.currentTimeMillis(), sender);
    }
    Notification n = new Notification.Builder(app, "x").setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle("+62 812-3456-7890").setStyle(chat).build();
    service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", ++id, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()));
    service.executor.submit(() -> { }).get();
    assertEquals(1, store.loadMessages().size());
  }

  @Test
  public void eachSourceObeysItsOwnSwitch() throws Exception {
    prefs.edit().putBoolean("whatsapp", false).commit();
    post("com.whatsapp", "+62 812-3456-7890", THREAT);
    // Telegram is off by default.
    post("org.telegram.messenger", "+62 812-3456-7891", THREAT);
    assertEquals(0, store.loadMessages().size());

    post("com.google.android.apps.messaging", "+62 812-3456-7892", THREAT);
    prefs.edit().putBoolean("telegram", true).commit();
    post("org.telegram.messenger", "+62 812-3456-7893", THREAT);
    List<HeldItem> held = store.loadMessages();
    assertEquals(2, held.size());
    assertEquals("Telegram", held.get(0).app);
    assertEquals("sms", held.get(1).kind);

    prefs.edit().putBoolean("sms", false).commit();
    post("com.google.android.apps.messaging", "+62 812-3456-7894", THREAT2);
    assertEquals(2, store.loadMessages().size());
  }

  @Test
  public void apkAndTransferWarningsAndDailyDigest() throws Exception {
    post("com.whatsapp", "+62 812-3456-7890", APK);
    HeldItem apk = store.loadMessages().get(0);
    assertTrue(apk.apk);
    assertFalse(apk.hidden);
    // The warning's icon id, written as a number in the code, is the pinned APK warning drawable.
    Notification warning = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4400 + (int) (apk.id % 50));
    assertEquals(R.drawable.ic_stat_apk, warning.getSmallIcon().getResId());

    post("com.whatsapp", "+62 812-3456-7891", TRANSFER);
    HeldItem transfer = store.loadMessages().get(0);
    assertTrue(transfer.hidden);
    assertTrue(postedIds().contains(4490 + (int) (transfer.id % 9)));

    post("com.whatsapp", "+62 812-3456-7892", THREAT);
    assertEquals(2, prefs.getInt("count", 0));
    assertTrue(postedIds().contains(4301));
    for (StatusBarNotification s : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      if (s.getId() == 4301) {
        assertTrue(String.valueOf(s.getNotification().extras.getCharSequence("android.title")).contains("2"));
      }
    }
  }

  @Test
  public void newerCategoriesFindTheirGroup() {
    assertEquals("promo", CategoryGroups.INSTANCE.of(Arrays.asList("ML", "GAMBLING")));
    assertEquals("payment", CategoryGroups.INSTANCE.of(Arrays.asList("USSD", "JOB_SCAM")));
  }
}
