package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.backup.HeldStore;
import app.backup.HeldItem;
import id.zalrolin.engine.mobile.Mobile;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detection engine's jobs as the user reaches them: Check page, test dialog, keywords, sensitivity, feedback. */
@RunWith(RobolectricTestRunner.class)
public class EngineScreensTest {
    private static final String SCAM = "Segera bayar tagihan pinjol anda hari ini atau data KTP anda kami sebar"
            + " ke semua kontak! Transfer ke rek BCA 1234567890, klik bit.ly/abc";
    private static final String HARMLESS = "Nanti sore jadi makan bakso bareng?";

    @After
    public void resetEngine() {
        Mobile.setThreshold(60);
        Mobile.resetCategoryBias();
        Mobile.setMLEnabled(true);
        Mobile.removeKeyword("arisan kilat");
    }

    @Test
    public void checkPageAndTestDialogShowTheVerdict() {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Bantuan").click("Cek pinjol");
        d.type(0, "adakami").click("Periksa");
        assertTrue(d.text(), d.shows("BERIZIN OJK PER 1 JANUARI 2026") && d.shows("PT Pembiayaan Digital Indonesia"));
        d.type(0, "https://www.kreditpintar.com/daftar").click("Periksa");
        assertTrue(d.text(), d.shows("SITUS PENYELENGGARA BERIZIN OJK") && d.shows("PT Kredit Pintar Indonesia"));
        d.type(0, "Pinjam Kilat Cair").click("Periksa");
        assertTrue(d.text(), d.shows("TIDAK ADA DI DAFTAR BERIZIN OJK"));
        d.type(0, SCAM).click("Periksa");
        assertTrue(d.text(), d.shows("TAUTAN BERISIKO") && d.shows("Host: bit.ly") && d.shows("daftar pantauan Zalrolin: BCA"));
        assertTrue(d.text(), d.shows("Ancaman menyebarkan data"));
        d.click("Daftar resmi OJK");
        Intent open = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https", open.getData().getScheme());

        d.click("←").click("←").click("Deteksi").click("Kata kunci saya").click("Uji teks");
        d.type(0, SCAM).click("Hitung skor");
        assertTrue(d.text(), d.shows("TERDETEKSI sebagai spam/penipuan") && d.shows("Merek disebut: BCA"));
        d.type(0, HARMLESS).click("Hitung skor");
        assertTrue(d.text(), d.shows("(ambang 60): aman") && d.shows("Tidak ada pola mencurigakan."));
        d.click("Tutup");
        assertFalse(d.text(), d.shows("Hitung skor"));
    }

    @Test
    public void textSharedIntoTheAppOpensTheTestDialogWithItsScore() {
        new BlockStore(RuntimeEnvironment.getApplication()).setOnboarded(true);
        UiDriver d = UiDriver.start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Intent.EXTRA_TEXT, "  " + SCAM + " "));
        assertTrue(d.text(), d.shows("Uji teks\n" + SCAM + "\nSkor 100 dari 100 (ambang 60): TERDETEKSI"));
    }

    @Test
    public void sensitivityMlAndOwnKeywordsChangeTheVerdict() {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Deteksi");
        d.click("KETAT");
        assertEquals(50.0, Mobile.threshold(), 0.0);
        d.click("HIDUP");
        assertTrue(d.text(), d.shows("MATI"));
        d.click("Kata kunci saya").click("Tambah kata");
        d.type(0, "Arisan  Kilat").type(1, "55").click("PENIPUAN").click("Tambah");
        assertTrue(d.text(), d.shows("arisan kilat\n+55\nPenipuan"));
        d.click("Uji teks").type(0, "Ikut ARISAN kilat minggu ini ya").click("Hitung skor");
        assertTrue(d.text(), d.shows("(ambang 50): TERDETEKSI") && d.shows("[SCAM] +55.0"));
        d.type(0, SCAM).click("Hitung skor");
        assertFalse(d.text(), d.shows("[ML]"));
        d.click("Tutup").click("Hapus");
        assertTrue(d.text(), d.shows("Belum ada kata tambahan."));
        assertEquals("[]", Mobile.userKeywordsJSON());
    }

    @Test
    public void spamAndNotSpamFeedbackMoveTheBiasUntilReset() {
        HeldStore held = new HeldStore(RuntimeEnvironment.getApplication());
        held.appendMessage(item("6281234567890", "Segera lunasi tagihan anda", "COLLECTION", "URGENCY"));
        held.appendMessage(item("6281298765432", "Promo bunga rendah cair cepat", "PROMO"));
        UiDriver d = UiDriver.startOnboarded().click("RIWAYAT").click("NOTIFIKASI");
        d.click("Segera lunasi").click("Ini spam").click("Segera lunasi");
        d.click("Promo bunga").click("Bukan spam");
        assertEquals("{\"COLLECTION\":1.1,\"URGENCY\":1.1,\"PROMO\":0.9}", Mobile.categoryBiasJSON());
        d.click("ATUR").click("Deteksi");
        assertTrue(d.text(), d.shows("3 kategori"));
        d.click("Umpan balik");
        assertEquals("{}", Mobile.categoryBiasJSON());
        assertTrue(d.text(), d.shows("belum ada"));
    }

    private static HeldItem item(String sender, String text, String... categories) {
        return new HeldItem(0L, System.currentTimeMillis(), "notification", "com.whatsapp", "WhatsApp", sender, text, 70.0,
                Arrays.asList(categories), Collections.<String>emptyList(), Arrays.asList("Bahasa penagihan utang"), false,
                Collections.<String>emptyList(), false);
    }
}
