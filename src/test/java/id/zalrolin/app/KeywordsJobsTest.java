package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import id.zalrolin.engine.mobile.Mobile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings › Deteksi › Kata kunci saya: add a weighted keyword, score a text with it, remove it. */
@RunWith(RobolectricTestRunner.class)
public class KeywordsJobsTest {
    @Test
    public void addTestAndRemoveAKeyword() {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Deteksi").click("Kata kunci saya");
        d.click("Tambah kata").type(0, "lunasi malam ini").type(1, "45").click("ANCAMAN").click("Tambah");
        assertEquals("\"lunasi malam ini\" ditambahkan", ShadowToast.getTextOfLatestToast());
        assertTrue(Mobile.userKeywordsJSON(), Mobile.userKeywordsJSON().contains("lunasi malam ini"));
        assertTrue(Mobile.userKeywordsJSON(), Mobile.userKeywordsJSON().contains("THREAT"));
        assertTrue(d.text(), d.shows("lunasi malam ini\n+45"));

        d.click("Uji teks").type(0, "Lunasi malam ini atau kami datang").click("Hitung skor");
        String scored = d.text();
        d.click("Tutup");
        assertTrue(scored, scored.contains("Kata kunci pengguna: \"lunasi malam ini\" [THREAT] +45.0"));

        d.click("Hapus");
        assertFalse(Mobile.userKeywordsJSON().contains("lunasi malam ini"));
        assertTrue(d.text(), d.shows("Belum ada kata tambahan."));
    }
}
