package id.zalrolin.app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import app.backup.HeldStore;
import id.zalrolin.app.BlockStore;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsDeliverReceiverTest {
    static final String SCAM = "Tagihan pinjol Anda menunggak! Bayar hari ini atau data KTP dan foto Anda kami sebar ke semua kontak. Transfer ke rekening 1234567890 sekarang.";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneProviders.install();
    }

    /** One SMS-DELIVER PDU per 60 characters (UCS-2), as the radio hands a long message over. */
    public static Intent deliverIntent(String from, String body) {
        List<byte[]> pdus = new ArrayList<>();
        for (int i = 0; i < body.length(); i += 60) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            String digits = from.replace("+", "");
            b.write(0); b.write(4); b.write(digits.length()); b.write(0x91);
            String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
            for (int j = 0; j < padded.length(); j += 2) b.write(Integer.parseInt("" + padded.charAt(j + 1) + padded.charAt(j), 16));
            b.write(0); b.write(8);
            b.writeBytes(new byte[] {0x62, 0x21, 0x41, 0x01, 0, 0, 0});
            byte[] ud = body.substring(i, Math.min(body.length(), i + 60)).getBytes(StandardCharsets.UTF_16BE);
            b.write(ud.length); b.writeBytes(ud);
            pdus.add(b.toByteArray());
        }
        return new Intent("android.provider.Telephony.SMS_DELIVER").setClass(RuntimeEnvironment.getApplication(), SmsDeliverReceiver.class)
            .putExtra("pdus", pdus.toArray()).putExtra("format", "3gpp");
    }

    /** Delivers through the manifest receiver and waits for its worker thread's effect. */
    public static void deliver(String from, String body, BooleanSupplier done) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(deliverIntent(from, body));
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("SMS from " + from + " not handled", done.getAsBoolean());
        joinWorkers("ReceiverTask");
    }

    /** Waits for the program's worker threads that run the named class. */
    public static void joinWorkers(String runnable) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().contains(runnable)) t.join(5000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    int inbox() {
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void scamIsQuarantinedHarmlessReachesInboxAndIsNotifiedOtpOffersCopy() throws Exception {
        HeldStore held = new HeldStore(app);
        SmsQuarantine q = new SmsQuarantine(app);

        deliver("+6281234567891", SCAM, () -> q.count() == 1);
        assertEquals(0, inbox());
        assertEquals("sms_q", held.loadMessages().get(0).kind);
        assertEquals(SCAM, q.all().get(0).body);

        deliver("+6281234567892", "Nanti sore jadi ketemu di kantor jam 4?", () -> inbox() == 1);
        Notification n = PhoneProviders.smsNotification();
        assertNotNull(n);
        assertEquals(2, n.actions.length); // Balas, Tandai dibaca
        app.getSystemService(NotificationManager.class).cancelAll();

        deliver("+6281234567893", "Kode OTP Anda 482913. JANGAN berikan kode ini kepada siapa pun termasuk petugas.", () -> inbox() == 2);
        n = PhoneProviders.smsNotification();
        assertTrue(String.valueOf(n.actions[0].title), n.actions[0].title.toString().contains("482913"));

        // A blocked sender is quarantined though the text is harmless.
        new BlockStore(app).add(java.util.Arrays.asList("081234567894"));
        deliver("+6281234567894", "Halo, apa kabar?", () -> q.count() == 2);
        assertEquals(2, inbox());
    }

    @Test
    public void deleteDirectDropsApkWithoutQuarantine() throws Exception {
        new SmsPrefs(app).setDeleteDirect(true);
        HeldStore held = new HeldStore(app);
        deliver("+6281234567895", "Undangan pernikahan kami, silakan unduh dan pasang Undangan.apk di http://bit.ly/undgn sekarang", () -> held.loadMessages().size() == 1);
        assertEquals("sms_drop", held.loadMessages().get(0).kind);
        assertEquals(0, new SmsQuarantine(app).count());
        assertEquals(0, inbox());
    }
}
