package id.zalrolin.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import app.backup.HeldStore;
import app.backup.HeldItem;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Backup, integrity check, disguise and wipe, driven from Settings > Keamanan dan data. */
@RunWith(RobolectricTestRunner.class)
public class DataSafetyJobTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private UiDriver openSecurity() {
        return UiDriver.startOnboarded().click("ATUR").click("Keamanan dan data");
    }

    @Test
    public void backupIsWrittenThroughThePickerAndRestoredOnlyWithItsPassword() {
        BlockStore store = new BlockStore(ctx);
        store.add(Collections.singletonList("081200001111"));
        UiDriver d = openSecurity().click("Cadangkan ke berkas");
        d.type(0, "rahasia1").type(1, "rahasia2").click("Simpan cadangan");
        assertNull("unequal passwords are not taken", shadowOf(d.activity).getNextStartedActivityForResult());
        d.type(1, "rahasia1").click("Simpan cadangan");
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        d.waitFor(() -> (asked[0] = shadowOf(d.activity).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked[0].intent.getAction());
        assertTrue(asked[0].intent.getStringExtra(Intent.EXTRA_TITLE).endsWith(".apbk"));

        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/cadangan.apbk");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(ctx.getContentResolver()).registerOutputStream(doc, written);
        shadowOf(d.activity).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().setData(doc));
        d.idle();
        assertEquals("Cadangan tersimpan (0 KB)", ShadowToast.getTextOfLatestToast());
        byte[] file = written.toByteArray();
        assertArrayEquals("APBK".getBytes(StandardCharsets.US_ASCII), Arrays.copyOf(file, 4));

        store.clearNumbers();
        d.click("Pulihkan dari berkas");
        ShadowActivity.IntentForResult open = shadowOf(d.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        shadowOf(ctx.getContentResolver()).registerInputStreamSupplier(doc, () -> new ByteArrayInputStream(file));
        shadowOf(d.activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(doc));
        d.click("Pulihkan");
        assertTrue("an empty password can't be sent", d.shows("Kata sandi berkas"));
        d.type(0, "salah123").click("Pulihkan");
        d.waitFor(() -> "Kata sandi salah atau berkas rusak".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.shows("Kata sandi berkas"));
        assertTrue(new BlockStore(ctx).numbers().isEmpty());
        d.type(0, "rahasia1").click("Pulihkan");
        d.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Dipulihkan: 1 nomor blokir"));
        assertEquals(Collections.singletonList("6281200001111"), new BlockStore(ctx).numbers());
        d.activity.onBackPressed();
        assertTrue("the list is back on screen", d.shows("1 nomor diblokir"));
    }

    @Test
    public void integrityCheckReportsAnIntactChainThenABrokenOne() {
        BlockStore store = new BlockStore(ctx);
        store.addLog("6281234567890", "daftar blokir", "reject");
        store.addLog("6281111111111", "bukan kontak", "silence");
        UiDriver d = openSecurity().click("Verifikasi integritas bukti");
        assertTrue(d.text(), d.shows("Riwayat panggilan: utuh, 2 catatan berantai."));
        assertTrue(d.shows("Kepala rantai panggilan: " + store.logChainHead().substring(0, 16)));
        d.click("Tutup");
        SharedPreferences prefs = ctx.getSharedPreferences("antipinjol", 0);
        prefs.edit().putString("log", prefs.getString("log", "").replace("6281234567890", "6289999999999")).commit();
        d.click("Verifikasi integritas bukti");
        assertTrue(d.text(), d.shows("Riwayat panggilan: RANTAI TERPUTUS, ada catatan yang berubah atau hilang."));
    }

    @Test
    public void integrityStaysIntactWhenTheOldestEntriesAreDropped() throws InterruptedException {
        BlockStore store = new BlockStore(ctx);
        for (int i = 0; i < 201; i++) {
            store.addLog("62812000" + (10000 + i), "daftar blokir", "reject");
            Thread.sleep(1); // one call per millisecond at most, as on a phone
        }
        HeldStore held = new HeldStore(ctx);
        held.appendMessage(heldItem(System.currentTimeMillis() - 100 * 86_400_000L));
        held.appendMessage(heldItem(System.currentTimeMillis()));
        UiDriver d = openSecurity().click("Verifikasi integritas bukti");
        assertTrue(d.text(), d.shows("Riwayat panggilan: utuh, 200 catatan berantai."));
        assertTrue(d.text(), d.shows("Catatan notifikasi: utuh, 1 catatan berantai."));
    }

    private static HeldItem heldItem(long time) {
        return new HeldItem(0L, time, "notification", "com.whatsapp", "WhatsApp", "6281122223333",
                "Segera bayar atau data disebar", 80.0, Collections.singletonList("debt_collection"),
                Collections.<String>emptyList(), Collections.<String>emptyList(), false, Collections.<String>emptyList(), false);
    }

    @Test
    public void disguiseSwitchSwapsTheLauncherAndWipeClearsTheAppData() {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Tampilan dan bahasa").click("Ikon samaran");
        PackageManager pm = ctx.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(ctx, "id.zalrolin.app.LauncherDisguise")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(ctx, "id.zalrolin.app.Launcher")));
        assertEquals("Ikon launcher kini \"Catatan\"", ShadowToast.getTextOfLatestToast());

        d.activity.onBackPressed();
        d.click("Keamanan dan data").click("Hapus semua data");
        assertTrue(d.text(), d.shows("Hapus semua data?"));
        d.click("Hapus semua");
        ActivityManager am = ctx.getSystemService(ActivityManager.class);
        d.waitFor(() -> shadowOf(am).isApplicationUserDataCleared());
    }
}
