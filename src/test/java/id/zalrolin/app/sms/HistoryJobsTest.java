package id.zalrolin.app.sms;

import static id.zalrolin.app.sms.SmsDeliverReceiverTest.joinWorkers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.BlockedNumberContract;

import app.backup.HeldStore;
import app.sms.filter.QuarantinedSms;
import app.backup.HeldItem;
import id.zalrolin.app.BlockStore;
import id.zalrolin.app.UiDriver;
import id.zalrolin.engine.mobile.Mobile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

/** The History tab's quarantine and held sections, and the SMS-app settings, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    static final List<String> THREAT = Collections.singletonList("THREAT");
    final Application app = RuntimeEnvironment.getApplication();
    final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        PhoneProviders.install();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
    }

    @After
    public void resetEngine() {
        Mobile.resetCategoryBias();
    }

    double bias(String category) throws Exception {
        return new JSONObject(Mobile.categoryBiasJSON()).optDouble(category, 1.0);
    }

    QuarantinedSms quarantined(long id, long time, String address, String body) {
        return new QuarantinedSms(id, time, address, body, 80, THREAT, Collections.emptyList(), false);
    }

    @Test
    public void quarantineRestoreNotSpamDeleteEmptyAndRetentionPurge() throws Exception {
        SmsQuarantine q = new SmsQuarantine(app);
        q.add(quarantined(1, now - 8 * 86_400_000L, "+6281200000001", "Pesan lama lewat masa simpan"));
        q.add(quarantined(2, now - 4000, "+6281200000002", "Sisa pesan terakhir"));
        q.add(quarantined(3, now - 3000, "+6281200000003", "Pesan yang dibuang"));
        q.add(quarantined(4, now - 2000, "+6281200000004", "Pesan teman salah tangkap"));
        q.add(quarantined(5, now - 1000, "+6281200000005", "Pesan untuk dipulihkan"));

        UiDriver ui = UiDriver.startOnboarded();
        joinWorkers("GuardEffects");
        assertEquals("older than the 7-day retention", 4, q.count());

        ui.click("RIWAYAT").click("KARANTINA").click("Pesan untuk dipulihkan").click("Pulihkan");
        joinWorkers("ZalrolinHistoryActions");
        assertEquals("Pesan untuk dipulihkan", PhoneProviders.thread("+6281200000005").get(0).getBody());
        assertEquals(3, q.count());

        ui.click("Pesan teman salah tangkap").click("Bukan spam");
        joinWorkers("ZalrolinHistoryActions");
        assertEquals(1, PhoneProviders.thread("+6281200000004").size());
        assertTrue(new HeldStore(app).isSenderAllowed("+6281200000004"));
        assertEquals(0.9, bias("THREAT"), 1e-9);

        ui.click("Pesan yang dibuang").click("Hapus");
        assertEquals(1, q.count());
        ui.click("Kosongkan Karantina");
        assertEquals(0, q.count());
        assertTrue(ui.text(), ui.shows("Karantina kosong"));
    }

    @Test
    public void cleanupScanMovesScamInboxSmsAndBlockListSyncsToAndroid() throws Exception {
        SmsProvider.INSTANCE.insertInbox(app, "+6281234567891", SmsDeliverReceiverTest.SCAM, now - 5000);
        SmsProvider.INSTANCE.insertInbox(app, "+6281234567892", "Nanti sore jadi ketemu di kantor jam 4?", now - 4000);
        new BlockStore(app).add(Arrays.asList("081234567899", "62821123*"));

        UiDriver ui = UiDriver.startOnboarded().click("ATUR").click("Aplikasi SMS utama").click("Bersihkan SMS lama");
        joinWorkers("SettingsActionsImpl");
        assertTrue(ui.text(), ui.shows("1 SMS terdeteksi dari 1 pengirim"));
        ui.click("Pindahkan ke Karantina");
        joinWorkers("CleanupDialogContent");
        assertEquals(SmsDeliverReceiverTest.SCAM, new SmsQuarantine(app).all().get(0).body);
        assertEquals(0, PhoneProviders.thread("+6281234567891").size());
        assertEquals(1, PhoneProviders.thread("+6281234567892").size());

        ui.click("Blokir tingkat sistem");
        joinWorkers("SettingsActionsImpl");
        assertTrue(BlockedNumberContract.isBlocked(app, "+6281234567899"));
        assertFalse("prefixes stay out", BlockedNumberContract.isBlocked(app, "+62821123*"));
    }

    HeldItem held(long id, String sender, String snippet, boolean hidden) {
        return new HeldItem(id, now - id, "msg", app.getPackageName(), "Zalrolin", sender, snippet, 75, THREAT,
            Collections.emptyList(), Collections.emptyList(), false, Collections.emptyList(), hidden);
    }

    @Test
    public void heldSectionNotSpamSpamOpenAppDeleteOneAndAll() throws Exception {
        HeldStore store = new HeldStore(app);
        store.appendMessage(held(3, "+6281300000003", "Catatan ketiga", true));
        store.appendMessage(held(2, "+6281300000002", "Promo pinjaman kilat", false));
        store.appendMessage(held(1, "+6281300000001", "Tagihan teman kantor", true));

        UiDriver ui = UiDriver.startOnboarded("tab", "held");
        ui.click("Tagihan teman kantor").click("Bukan spam");
        assertTrue(store.isSenderAllowed("+6281300000001"));
        assertTrue(new BlockStore(app).isAllowed("6281300000001"));
        assertEquals(0.9, bias("THREAT"), 1e-9);

        ui.click("Promo pinjaman kilat").click("Ini spam");
        assertEquals("6281300000002", new BlockStore(app).findMatch("+6281300000002"));
        assertEquals(1.0, bias("THREAT"), 1e-9);

        ui.click("Buka Zalrolin");
        Intent started = shadowOf(ui.activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());

        ui.click("Hapus catatan");
        assertEquals(2, store.loadMessages().size());
        ui.click("Hapus semua catatan").click("Hapus");
        assertEquals(0, store.loadMessages().size());
    }
}
