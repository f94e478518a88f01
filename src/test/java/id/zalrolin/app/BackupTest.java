package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.backup.HeldStore;
import app.backup.HeldItem;

import id.zalrolin.app.wa.WaEngineService;
import id.zalrolin.engine.mobile.Mobile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import kotlin.io.FilesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedBackupRestoresOnlyWithItsPassword() throws Exception {
        BlockStore store = new BlockStore(ctx);
        store.add(Collections.singletonList("081200001111"));
        store.allow("081299998888");
        ctx.getSharedPreferences("antipinjol", 0).edit().putInt("retentionDays", 30).commit();
        // Older than the retention window: a full backup still carries it.
        long old = System.currentTimeMillis() - 200L * 86_400_000L;
        new HeldStore(ctx).replaceAll(Collections.singletonList(new HeldItem(7L, old, "apk_wa", "com.whatsapp",
            "WhatsApp", "6281234567890", "Kiriman kurir.apk", 1.0, Collections.singletonList("APK"),
            Collections.emptyList(), Collections.emptyList(), true, Collections.singletonList("kurir.apk"), false)));
        File data = new File(WaEngineService.engineDir(ctx), "data");
        Mobile.addKeyword("dana kilat", 40, "CUSTOM");
        Mobile.setThreshold(60);

        byte[] blob = Backup.INSTANCE.encryptedExport(ctx, "rahasia1".toCharArray());
        assertEquals("APBK", new String(blob, 0, 4, StandardCharsets.US_ASCII));
        assertFalse(new String(blob, StandardCharsets.ISO_8859_1).contains("6281200001111"));

        store.clearNumbers();
        store.disallow("081299998888");
        ctx.getSharedPreferences("antipinjol", 0).edit().putInt("retentionDays", 90).commit();
        new HeldStore(ctx).replaceAll(Collections.emptyList());
        Mobile.removeKeyword("dana kilat");
        Mobile.setThreshold(75);

        for (String pw : Arrays.asList("salah123", "")) {
            try {
                Backup.INSTANCE.restoreEncrypted(ctx, blob, pw.toCharArray());
                fail("restored with password '" + pw + "'");
            } catch (Exception e) {
                assertTrue(e.toString(), e instanceof Crypto.WrongPassword);
                assertEquals("Kata sandi salah atau berkas rusak", e.getMessage());
            }
        }
        assertTrue(new BlockStore(ctx).numbers().isEmpty());

        String summary = Backup.INSTANCE.restoreEncrypted(ctx, blob, "rahasia1".toCharArray());
        assertEquals("1 nomor blokir, 1 nomor izin, 2 berkas mesin, 1 catatan bukti", summary);
        BlockStore back = new BlockStore(ctx);
        assertEquals(Collections.singletonList("6281200001111"), back.numbers());
        assertEquals(Collections.singletonList("6281299998888"), back.allowed());
        assertEquals(30, ctx.getSharedPreferences("antipinjol", 0).getInt("retentionDays", 0));
        assertEquals("kurir.apk", new HeldStore(ctx).loadMessages().get(0).apkFiles.get(0));
        // The engine takes the restored settings at once, and the next change keeps them.
        assertEquals(60.0, Mobile.threshold(), 0.0);
        Mobile.addKeyword("cair cepat", 40, "CUSTOM");
        String kept = FilesKt.readText(new File(data, "keywords.json"), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("dana kilat") && kept.contains("cair cepat"));
    }
}
