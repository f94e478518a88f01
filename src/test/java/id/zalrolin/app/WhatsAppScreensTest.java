package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.app.wa.WaEventHub;
import id.zalrolin.app.wa.WaPrefs;
import id.zalrolin.engine.mobile.Mobile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The WhatsApp jobs from the WhatsApp settings page: consent, pairing code, stop, contact action,
 * and a linked device: a confirmed pairing, a scam message in the history and warnings, unlinking.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<WaEngineService> service;

    @After
    public void tearDown() {
        Mobile.stop();
        Mobile.setContactAction("message");
    }

    /** Runs the service the UI asked for, then its worker and engine events, then the main thread. */
    private Intent runService(UiDriver d) throws Exception {
        Intent i = shadowOf(app).getNextStartedService();
        if (service == null) service = Robolectric.buildService(WaEngineService.class, i).create();
        else service.withIntent(i);
        service.startCommand(0, 1);
        settle(d);
        return i;
    }

    /** Runs the service's queued worker tasks and the main-thread tasks they post. */
    private void settle(UiDriver d) throws Exception {
        for (int k = 0; k < 10; k++) {
            service.get().executor.submit(() -> { }).get();
            Thread.sleep(20);
            d.idle();
        }
    }

    private String statusText() {
        return String.valueOf(shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(4201).extras.getCharSequence("android.text"));
    }

    @Test
    public void consentPairingCodeStopAndContactAction() throws Exception {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("WhatsApp");
        d.click("Nyalakan perlindungan WhatsApp");
        assertTrue(d.text(), d.shows("Tautkan Zalrolin ke WhatsApp"));
        d.click("Batal");
        assertFalse(new WaPrefs(app).getConsent());
        assertNull(shadowOf(app).getNextStartedService());

        d.click("Nyalakan perlindungan WhatsApp").click("Saya mengerti dan bertanggung jawab");
        assertTrue(new WaPrefs(app).getConsent());
        assertEquals("id.zalrolin.wa.START", runService(d).getAction());
        assertEquals(app.getString(R.string.wa_status_not_linked), statusText());
        assertTrue(d.text(), d.shows("Belum ditautkan"));

        d.click("Tautkan WhatsApp").type(0, "0812").click("Buat kode pairing");
        assertEquals("Nomor tidak valid", ShadowToast.getTextOfLatestToast());
        d.type(0, "0812-3456-7890").click("Buat kode pairing");
        assertTrue(d.text(), d.shows("Membuat kode…"));
        assertEquals("6281234567890", runService(d).getStringExtra("phone"));
        String code = WaEventHub.pairingCode.substring(0, 4) + "-" + WaEventHub.pairingCode.substring(4);
        assertTrue(d.text(), d.shows("Masukkan kode ini di WhatsApp\n" + code));
        assertEquals(app.getString(R.string.wa_status_pairing_code, code), statusText());

        d.click("Tutup").click("LABEL");
        assertEquals("label", Mobile.contactAction());
        d.click("Matikan perlindungan WhatsApp");
        assertEquals("id.zalrolin.wa.STOP", runService(d).getAction());
        assertFalse(Mobile.isRunning());
        assertFalse(new WaPrefs(app).getEnabled());
        assertTrue(d.text(), waitFor(d, "Nyalakan perlindungan WhatsApp"));
    }

    @Test
    public void linkedDeviceReportsAScamMessageThenUnlinks() throws Exception {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("WhatsApp");
        d.click("Nyalakan perlindungan WhatsApp").click("Saya mengerti dan bertanggung jawab");
        runService(d);
        d.click("Tautkan WhatsApp").type(0, "+62 857 1234 9876").click("Buat kode pairing");
        runService(d);
        d.click("Tutup");
        // Playing the phone's part: confirm the shown code; then a chat's: a scam message with an APK.
        File inbox = new File(WaEngineService.engineDir(app), "inbox.jsonl");
        Files.write(inbox.toPath(), ("{\"confirm\":\"" + WaEventHub.pairingCode + "\"}\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(d.text(), waitFor(d, "Terhubung\n+6285712349876"));
        settle(d);
        assertEquals(app.getString(R.string.wa_status_connected), statusText());

        Files.write(inbox.toPath(), ("{\"sender\":\"0812-7777-6666\",\"file\":\"tagihan.apk\",\"text\":\"Segera bayar tagihan "
                + "pinjol anda hari ini atau data KTP anda kami sebar! Klik https://cair-kilat.xyz/bayar\"}\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(d.text(), waitFor(d, "Diperiksa 1 · dihapus 1"));
        settle(d);
        String alerts = "";
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            alerts += n.extras.getCharSequence("android.text") + "\n";
        }
        assertTrue(alerts, alerts.contains("berisi https://cair-kilat.xyz/bayar dan sudah dihapus"));
        assertTrue(alerts, alerts.contains("berisi tagihan.apk"));
        d.click("RIWAYAT").click("WHATSAPP");
        assertTrue(d.text(), d.shows("+62 812-7777-6666") && d.shows("PESAN DIHAPUS"));
        assertTrue(d.click("BERANDA").text(), d.shows("1\nchat dihapus"));

        d.click("ATUR").click("Putuskan dari WhatsApp").click("Putuskan");
        assertEquals("id.zalrolin.wa.LOGOUT", runService(d).getAction());
        assertFalse(Mobile.isRunning());
        d.click("Nyalakan perlindungan WhatsApp");
        runService(d);
        assertTrue(d.text(), waitFor(d, "Tautkan WhatsApp"));
        assertFalse(d.text(), d.shows("Putuskan dari WhatsApp"));
    }

    @Test
    public void selfTestReportAndDiagnosticsExport() throws Exception {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("WhatsApp");
        d.click("Uji mesin");
        assertTrue(d.text(), waitFor(d, "Hasil: LULUS"));
        assertTrue(d.text(), d.shows("Database: OK") && d.shows("Detektor: OK"));
        d.click("Tutup");

        d.click("Ekspor diagnostik");
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) { Thread.sleep(50); d.idle(); }
        assertEquals("Belum ada log", ShadowToast.getTextOfLatestToast());
        File logs = new File(WaEngineService.engineDir(app), "logs");
        logs.mkdirs();
        Files.write(new File(logs, "detections.jsonl").toPath(), "{\"sender\":\"62812\"}\n".getBytes(StandardCharsets.UTF_8));
        d.click("Ekspor diagnostik");
        Intent chooser = null;
        for (int i = 0; i < 40 && chooser == null; i++) { Thread.sleep(50); d.idle(); chooser = shadowOf(d.activity).getNextStartedActivity(); }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("id.zalrolin.app.files", uri.getAuthority());
        File zipFile = new File(app.getCacheDir(), "diag/zalrolin-diagnostik.zip");
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(zipFile.getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(zipFile.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(zipFile))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        assertEquals(Arrays.asList("detections.jsonl", "status.json"), names);
    }

    /** Waits up to 3 s (the page polls the engine every 2 s while resumed). */
    private static boolean waitFor(UiDriver d, String s) throws InterruptedException {
        for (int i = 0; i < 60 && !d.shows(s); i++) Thread.sleep(50);
        return d.shows(s);
    }
}
