package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.app.role.RoleManager;
import android.provider.Settings;
import id.zalrolin.engine.mobile.Mobile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each settings page, driven from the app's start: a tap stores the value and a restart shows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetEngine() {
        Mobile.setThreshold(60);
        Mobile.setMLEnabled(true);
        Mobile.setContactAction("message");
        // NotificationManagerCompat keeps the last listener list while the setting is unset.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private static UiDriver open(String category) {
        return UiDriver.startOnboarded().click("ATUR").click(category);
    }

    /** The chip a toggle row shows after its name and subtitle. */
    private static void assertRow(UiDriver d, String name, String chip) {
        String t = d.text();
        int i = t.indexOf(name + "\n");
        assertTrue(t, i >= 0);
        String[] lines = t.substring(i).split("\n");
        assertEquals(name, chip, lines[2]);
    }

    @Test
    public void callsPage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        UiDriver d = open("Panggilan");
        d.click("Blokir aktif").click("Tolak nomor di luar kontak").click("SENYAPKAN")
            .click("Jadwal tolak").click("KERJA").click("Tolak nomor tersembunyi")
            .click("Loloskan panggilan berulang").click("Deteksi serbuan");
        SharedPreferences p = prefs("antipinjol");
        assertFalse(p.getBoolean("enabled", true));
        assertTrue(p.getBoolean("blockUnknown", false));
        assertEquals("silence", p.getString("unknownAction", ""));
        assertTrue(p.getBoolean("scheduleOn", false));
        assertEquals(9, p.getInt("scheduleStart", 0));
        assertEquals(17, p.getInt("scheduleEnd", 0));
        assertTrue(p.getBoolean("blockHidden", false));
        assertTrue(p.getBoolean("repeatAllow", false));
        assertFalse(p.getBoolean("burstEnabled", true));
        d = d.recreate();
        assertRow(d, "Blokir aktif", "MATI");
        assertRow(d, "Tolak nomor di luar kontak", "HIDUP");
        assertTrue(d.text(), d.shows("Berlaku pukul 09.00–17.00"));
        assertRow(d, "Tolak nomor tersembunyi", "HIDUP");
        assertRow(d, "Loloskan panggilan berulang", "HIDUP");
        assertRow(d, "Deteksi serbuan", "MATI");
    }

    @Test
    public void customCallHours() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        UiDriver d = open("Panggilan").click("Tolak nomor di luar kontak").click("Jadwal tolak").click("LAINNYA");
        d.type(0, "24").type(1, "6").click("Simpan");
        assertTrue(d.text(), d.shows("Jam mulai dan jam selesai"));
        d.type(0, "22").click("Simpan");
        assertEquals(22, prefs("antipinjol").getInt("scheduleStart", 0));
        assertEquals(6, prefs("antipinjol").getInt("scheduleEnd", 0));
        assertTrue(d.text(), d.shows("Berlaku pukul 22.00–06.00"));
    }

    @Test
    public void messagesPage() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
            app.getPackageName() + "/id.zalrolin.app.notif.NotifFilterService");
        UiDriver d = open("Pesan dan notifikasi");
        d.click("Filter notifikasi").click("Samsung Messages").click("Pesan pribadi dari pengirim")
            .click("BIARKAN").click("Peringatan APK");
        SharedPreferences p = prefs("notif_filter");
        assertFalse(p.getBoolean("enabled", true));
        assertFalse(p.getBoolean("sms", true));
        assertTrue(p.getBoolean("telegram", false));
        assertEquals("allow", new FilterPrefs(app).action("collection"));
        assertEquals("hide", new FilterPrefs(app).action("promo"));
        assertFalse(p.getBoolean("apkGuard", true));
        d = open("Pesan dan notifikasi");
        assertRow(d, "Filter notifikasi", "JEDA");
        assertRow(d, "SMS", "MATI");
        assertRow(d, "Telegram", "HIDUP");
        assertRow(d, "Peringatan APK", "MATI");
    }

    @Test
    public void detectAndWhatsAppPages() {
        UiDriver d = open("Deteksi");
        d.click("KETAT").click("Model ML");
        assertEquals(50.0, Mobile.threshold(), 0.0);
        assertFalse(prefs("notif_filter").getBoolean("ml", true));
        d = UiDriver.startOnboarded().click("ATUR");
        assertTrue(d.text(), d.shows("Ketat · Model ML mati"));
        d.click("WhatsApp").click("LABEL");
        assertEquals("label", Mobile.contactAction());
    }

    /** The platform's blocked-number list, which Robolectric does not provide. */
    public static class BlockedNumbers extends android.content.ContentProvider {
        final java.util.List<String> numbers = new java.util.ArrayList<>();

        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle b = new android.os.Bundle();
            b.putBoolean("can_block", true);
            b.putBoolean("blocked", numbers.contains(arg));
            return b;
        }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            numbers.add(v.getAsString("original_number"));
            return uri;
        }

        @Override public int delete(android.net.Uri uri, String where, String[] args) {
            return numbers.remove(args[0]) ? 1 : 0;
        }

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void smsDefaultPage() throws Exception {
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_SMS);
        new BlockStore(app).add(java.util.Arrays.asList("081234567890", "62855*"));
        BlockedNumbers platform = org.robolectric.Robolectric.setupContentProvider(BlockedNumbers.class, "com.android.blockednumber");
        UiDriver d = open("Aplikasi SMS utama");
        d.click("30 HARI").click("Hapus langsung kiriman APK").click("Blokir tingkat sistem");
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            d.idle();
        }
        assertEquals("1 nomor disalin ke daftar blokir Android", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Arrays.asList("+6281234567890"), platform.numbers);
        SharedPreferences p = prefs("sms_module");
        assertEquals(30, p.getInt("retention", 0));
        assertTrue(p.getBoolean("delete_direct", false));
        assertTrue(p.getBoolean("system_block", false));
        d = open("Aplikasi SMS utama");
        assertRow(d, "Hapus langsung kiriman APK", "HIDUP");
        assertRow(d, "Blokir tingkat sistem", "HIDUP");
        d.click("Blokir tingkat sistem");
        String removed = "1 nomor dihapus dari daftar blokir Android";
        for (int i = 0; i < 50 && !removed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            d.idle();
        }
        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        assertTrue(platform.numbers.isEmpty());
    }

    @Test
    public void deviceAppearanceAndSecurityPages() {
        UiDriver d = open("HP ini");
        d.click("Laporan mingguan").click("30 HARI");
        assertFalse(prefs("antipinjol").getBoolean("weeklyReport", true));
        assertEquals(30, prefs("antipinjol").getInt("retentionDays", 0));
        d = open("Tampilan dan bahasa");
        d.click("GELAP").click("Ikon samaran").click("ENGLISH");
        SharedPreferences p = prefs("antipinjol");
        assertEquals("dark", p.getString("theme", ""));
        assertTrue(p.getBoolean("disguised", false));
        assertEquals("en", p.getString("lang", ""));
        d = UiDriver.startOnboarded().click("SETTINGS");
        assertTrue(d.text(), d.shows("English"));
    }
}
