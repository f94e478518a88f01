package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The block list page from Settings › Panggilan: add, import and remove through the dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BlocklistJobsTest {
    @Test
    public void addImportAndRemove() {
        BlockStore store = new BlockStore(RuntimeEnvironment.getApplication());
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Panggilan").click("Daftar blokir");
        d.click("Tambah nomor").click("Tambah");
        assertEquals("Nomor tidak valid", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open", d.shows("0812… atau 62855123*"));
        d.type(0, "0812-3456-7890").click("Tambah");
        d.click("Tambah nomor").type(0, "62855123*").click("Tambah");
        assertEquals(Arrays.asList("62855123*", "6281234567890"), store.numbers());

        d.click("Impor dari teks").type(0, "penagih: 0811 1111 2222\nhalo\n12345\n+62 812 3456 7890").click("Impor");
        assertEquals("1 nomor baru dari 2 ditemukan", ShadowToast.getTextOfLatestToast());
        assertTrue(d.text(), d.shows("+62 811-1111-2222") && d.shows("+62 855-123…\nSemua nomor dengan awalan ini"));

        d.click("Hapus dari daftar");
        assertEquals(Arrays.asList("62855123*", "6281234567890"), store.numbers());
        assertFalse(d.shows("+62 811-1111-2222"));
    }
}
