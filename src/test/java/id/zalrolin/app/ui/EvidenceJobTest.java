package id.zalrolin.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import id.zalrolin.app.BlockStore;
import id.zalrolin.app.UiDriver;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Evidence from the screens: the PDF offered to share, and the complaint letter per addressee. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = EvidenceTest.ShadowPdf.class)
public class EvidenceJobTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void busyDayLinkLeadsToThePdfOfferedThroughTheFileProvider() throws Exception {
        BlockStore store = new BlockStore(ctx);
        for (int i = 0; i < 20; i++) store.addLog("62812345678" + (i % 3), "daftar blokir", "reject");
        UiDriver d = UiDriver.startOnboarded().click("Simpan hari ini sebagai bukti");
        assertTrue(d.text(), d.shows("20 kejadian"));
        d.click("Buat berkas PDF");

        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("id.zalrolin.app.files", uri.getAuthority());
        File pdf = new File(ctx.getCacheDir(), uri.getPath().substring("/cache/".length()));
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "UTF-8").startsWith("%PDF"));
    }

    @Test
    public void complaintLetterIsCopiedForEachAddresseeAndShared() {
        new BlockStore(ctx).addLog("6281234567890", "daftar blokir", "reject");
        UiDriver d = UiDriver.startOnboarded().click("BUKTI");
        ClipboardManager clip = ctx.getSystemService(ClipboardManager.class);
        for (Pair<String, String> a : ComplaintLetter.INSTANCE.getADDRESSEES()) {
            d.click("Buat surat pengaduan").click(a.getFirst().toUpperCase(Locale.ROOT)).click("Salin");
            String letter = clip.getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(letter, letter.startsWith("Kepada Yth.\n" + a.getSecond() + "\n"));
            assertEquals("Surat disalin", ShadowToast.getTextOfLatestToast());
            assertFalse(d.shows("Bagikan surat"));
        }
        d.click("Buat surat pengaduan").click("OJK").click("Bagikan surat");
        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kepada Yth.\nKepala Otoritas Jasa Keuangan"));
    }
}
