package id.zalrolin.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import id.zalrolin.app.BlockStore;
import app.backup.HeldStore;
import app.backup.HeldItem;
import id.zalrolin.engine.mobile.Mobile;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = EvidenceTest.ShadowPdf.class)
public class EvidenceTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Robolectric has no native PDF writer: this test-only shadow keeps the text drawn on each
     * page (legacy canvas history) and writes it after a PDF header.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdf {
        @RealObject PdfDocument real;
        private final StringBuilder text = new StringBuilder();

        @Implementation protected long nativeCreateDocument() { return 1; }

        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            return ReflectionHelpers.<Long>getField(new android.graphics.Canvas(), "mNativeCanvasWrapper");
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            ShadowCanvas c = Shadow.extract(page.getCanvas());
            for (int i = 0; i < c.getTextHistoryCount(); i++) text.append(c.getDrawnTextEvent(i).text).append('\n');
            Reflector.reflector(Real.class, real).finishPage(page);
        }

        @Implementation
        protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
            out.write(("%PDF-1.4\n" + text).getBytes(StandardCharsets.UTF_8));
        }

        @ForType(PdfDocument.class)
        interface Real { @Direct void finishPage(PdfDocument.Page page); }
    }

    @Test
    public void pdfHoldsCallsHeldItemsWhatsAppAndChainHeads() throws Exception {
        BlockStore store = new BlockStore(ctx);
        store.addLog("6281234567890", "daftar blokir", "reject");
        new HeldStore(ctx).appendMessage(new HeldItem(0L, System.currentTimeMillis(), "notification", "com.whatsapp", "WhatsApp",
                "6281122223333", "Segera bayar atau data disebar", 80.0, Arrays.asList("debt_collection"),
                Collections.<String>emptyList(), Collections.<String>emptyList(), false, Collections.<String>emptyList(), true));
        File engine = new File(ctx.getFilesDir(), "engine");
        new File(engine, "logs").mkdirs();
        Files.write(new File(engine, "logs/detections.jsonl").toPath(),
                "{\"time\":\"2026-12-01T10:00:00Z\",\"type\":\"message\",\"sender\":\"6289900001111\",\"action\":\"message_deleted\",\"reasons\":[\"tautan phishing\"]}\n"
                        .getBytes(StandardCharsets.UTF_8));
        Mobile.start(engine.getPath(), "{}", null);
        AppModel model;
        try {
            model = new AppModel(ctx);
        } finally {
            Mobile.stop();
        }
        File pdf = EvidencePdf.INSTANCE.create(ctx, model);
        assertEquals(new File(ctx.getCacheDir(), "bukti"), pdf.getParentFile());
        assertTrue(new File(ctx.getCacheDir(), "archivo_var.ttf").length() > 0);
        String body = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8);
        assertTrue(body, body.startsWith("%PDF"));
        assertTrue(body, body.contains(prettyNumber("6281234567890")));
        assertTrue(body, body.contains(prettyNumber("6289900001111")));
        assertTrue(body, body.contains("Segera bayar atau data disebar"));
        assertTrue(body, body.contains(store.logChainHead().substring(0, 16)));
        assertTrue(body, body.contains("utuh, 1 catatan berantai"));
        assertTrue(body, body.contains(new HeldStore(ctx).getLatestPreview().substring(0, 16)));
    }

    @Test
    public void complaintLetterForEachAddresseeCarriesTheLoggedNumbers() {
        BlockStore store = new BlockStore(ctx);
        store.addLog("6281234567890", "daftar blokir", "reject");
        store.addLog("6281234567890", "daftar blokir", "reject");
        AppModel model = new AppModel(ctx);
        for (Pair<String, String> a : ComplaintLetter.INSTANCE.getADDRESSEES()) {
            String letter = ComplaintLetter.INSTANCE.build(model, a.getSecond());
            assertTrue(letter, letter.startsWith("Kepada Yth.\n" + a.getSecond() + "\n"));
            assertTrue(letter, letter.contains("- 2 panggilan dari 1 nomor berbeda"));
            assertTrue(letter, letter.contains(prettyNumber("6281234567890") + ": 2 kali"));
            assertEquals(ComplaintLetter.INSTANCE.isScamAddressee(a.getSecond()), letter.contains("Pengaduan upaya penipuan"));
        }
        assertEquals(6, ComplaintLetter.INSTANCE.getADDRESSEES().size());
    }

    private static String prettyNumber(String n) {
        return AppModelKt.prettyNumber(n);
    }
}
