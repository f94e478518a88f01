package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.engine.mobile.Listener;
import id.zalrolin.engine.mobile.Mobile;
import java.io.File;
import java.io.FileWriter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The History tab's actions on a rejected caller and on a flagged WhatsApp sender. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopEngine() {
        Mobile.stop();
    }

    @Test
    public void callerIsBlockedCopiedAndAllowed() {
        BlockStore store = new BlockStore(app);
        store.addLog("6281299998888", "bukan kontak", "reject");
        UiDriver d = UiDriver.startOnboarded().click("RIWAYAT").click("+62 812-9999-8888");
        d.click("Blokir");
        assertEquals("Ditambahkan ke daftar blokir", ShadowToast.getTextOfLatestToast());
        assertTrue(store.numbers().contains("6281299998888"));
        d.click("Salin nomor");
        ClipboardManager cb = app.getSystemService(ClipboardManager.class);
        assertEquals("+62 812-9999-8888", cb.getPrimaryClip().getItemAt(0).getText().toString());
        d.click("Izinkan");
        assertTrue(store.allowed().contains("6281299998888"));
    }

    @Test
    public void whatsAppSenderIsAllowedInTheEngine() throws Exception {
        File dir = WaEngineService.engineDir(app);
        new File(dir, "logs").mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "logs/detections.jsonl"))) {
            w.write("{\"time\":\"" + java.time.Instant.now() + "\",\"type\":\"message\",\"sender\":\"6281277776666\","
                + "\"action\":\"message_deleted\",\"score\":80,\"categories\":[\"collection\"],\"reasons\":[\"ancaman\"]}\n");
        }
        Mobile.start(dir.getPath(), "{}", new Listener() {
            @Override public void onEvent(String type, String payloadJson) { }
            @Override public boolean isContact(String phone) { return false; }
        });
        UiDriver d = UiDriver.startOnboarded().click("RIWAYAT").click("WHATSAPP").click("+62 812-7777-6666");
        d.click("Izinkan nomor");
        for (int i = 0; i < 50 && !"Nomor diizinkan di WhatsApp".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            d.idle();
        }
        assertEquals("Nomor diizinkan di WhatsApp", ShadowToast.getTextOfLatestToast());
        String allowed = new String(java.nio.file.Files.readAllBytes(new File(dir, "data/whitelist.json").toPath()));
        assertTrue(allowed, allowed.contains("6281277776666"));
    }
}
