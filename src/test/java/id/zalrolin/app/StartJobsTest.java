package id.zalrolin.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

/** Jobs reached from MainActivity's start: tabs, pages, lock, tab intents and language. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private UiDriver d;

    /** Ends the activity and drains the main looper, so nothing pending is dropped by the reset. */
    @After
    public void finish() {
        if (d != null) d.controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void back(UiDriver d) {
        d.activity.getOnBackPressedDispatcher().onBackPressed();
        d.idle();
    }

    private static void assertShows(UiDriver d, String... all) {
        String t = d.text();
        for (String s : all) assertTrue(s + " in:\n" + t, t.contains(s));
    }

    @Test
    public void tabsOpenWithTheirContentAndSmsTabOnlyAsDefaultSmsApp() {
        d = UiDriver.startOnboarded();
        assertShows(d, "TUJUH HARI PER PILAR");
        assertFalse(d.text(), d.text().contains("\nSMS\n"));
        d.click("RIWAYAT");
        assertShows(d, "KARANTINA", "Belum ada panggilan yang ditolak.");
        d.click("BUKTI");
        assertShows(d, "Berkas bukti", "Buat berkas PDF");
        d.click("ATUR");
        assertShows(d, "Pemeriksaan perlindungan", "Tampilan dan bahasa");
        d.click("BERANDA");
        assertShows(d, "TUJUH HARI PER PILAR");

        ShadowTelephony.ShadowSms.setDefaultSmsPackage(RuntimeEnvironment.getApplication().getPackageName());
        d.controller.pause().resume();
        d.click("RIWAYAT");
        d.click("SMS");
        assertShows(d, "Pesan", "TULIS", "Belum ada SMS.");
    }

    @Test
    public void pagesOpenFromSettingsAndBackClosesThem() {
        d = UiDriver.startOnboarded();
        d.click("ATUR");
        d.click("Bantuan");
        String[][] pages = {
            {"Hak Anda", "Penagihan boleh,"},
            {"Panduan HP", "AGAR TIDAK DIMATIKAN SISTEM"},
            {"Cek pinjol", "Nama aplikasi, perusahaan, atau tautan"},
            {"Pinjaman saya", "0 AKTIF"},
        };
        for (String[] p : pages) {
            d.click(p[0]);
            assertShows(d, p[1]);
            back(d);
            assertFalse(p[0], d.text().contains(p[1]));
            assertShows(d, "Panduan izin");
        }
        back(d);
        d.click("Panggilan");
        d.click("Daftar blokir");
        assertShows(d, "Tambah nomor", "Daftar kosong.");
        back(d);
        assertShows(d, "Tolak nomor tersembunyi");
        back(d);
        d.click("Deteksi");
        d.click("Kata kunci saya");
        assertShows(d, "Tambah kata", "Belum ada kata tambahan.");
        back(d);
        assertShows(d, "Sensitivitas");
    }

    @Test
    public void appLockShowsLockScreenFirst() {
        new BlockStore(RuntimeEnvironment.getApplication()).setAppLock(true);
        d = UiDriver.startOnboarded();
        assertShows(d, "TERKUNCI", "Buka dengan sidik jari");
        assertFalse(d.text(), d.text().contains("BERANDA"));
    }

    @Test
    public void tabExtraOpensThatTabAtStartAndWhileRunning() {
        d = UiDriver.startOnboarded("tab", "held");
        String held = "Filter SMS dan notifikasi belum diizinkan. Beri izin di tab Atur.";
        assertShows(d, "KARANTINA", held);
        d.controller.newIntent(new Intent(d.activity, MainActivity.class).putExtra("tab", "home"));
        d.idle();
        assertShows(d, "TUJUH HARI PER PILAR");
        d.click("BUKTI");
        d.controller.newIntent(new Intent(d.activity, MainActivity.class).putExtra("tab", "held"));
        d.idle();
        assertShows(d, "KARANTINA", held);
        d.controller.newIntent(new Intent(d.activity, MainActivity.class).putExtra("page", "loans"));
        d.idle();
        assertShows(d, "Pinjaman saya", "0 AKTIF");
    }

    @Test
    public void languageSwitchShowsEnglishAndBack() {
        d = UiDriver.startOnboarded();
        d.click("ATUR");
        d.click("Tampilan dan bahasa");
        d.click("ENGLISH");
        assertShows(d, "Appearance and language", "SETTINGS");
        d = d.recreate();
        assertShows(d, "SETTINGS");
        d.click("INDONESIA");
        assertShows(d, "Tampilan dan bahasa", "ATUR");
        assertFalse(d.text(), d.text().contains("SETTINGS"));
    }
}
