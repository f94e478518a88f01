package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first-run permission steps and the protection check, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachStepAsksForItsGrantThenOnboardingEnds() {
        shadowOf(app.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        UiDriver d = UiDriver.start().click("Mulai");
        ShadowActivity a = shadowOf(d.activity);

        d.click("Beri izin");
        Intent role = a.getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ROLE_CALL_SCREENING, role.getStringExtra("android.intent.extra.ROLE_NAME"));
        d.click("Lewati untuk sekarang").click("Beri izin");
        assertTrue(java.util.Arrays.asList(a.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        d.click("Lewati untuk sekarang").click("Beri izin");
        assertTrue(java.util.Arrays.asList(a.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
        d.click("Lewati untuk sekarang").click("Beri izin");
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, a.getNextStartedActivity().getAction());
        d.click("Lewati untuk sekarang").click("Beri izin");
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, a.getNextStartedActivity().getAction());
        d.click("Lewati untuk sekarang");
        assertTrue(new BlockStore(app).getOnboarded());
        assertTrue(d.text(), d.shows("BERANDA"));
    }

    @Test
    public void protectionCheckNamesWhatIsMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Pemeriksaan perlindungan");
        String t = d.text();
        assertTrue(t, t.contains("Penyaring panggilan\nTelepon penagih ditolak sebelum berdering\nPERLU"));
        assertTrue(t, t.contains("Izin kontak\nKontak tersimpan selalu lolos\nOK"));
        assertTrue(t, t.contains("Akses notifikasi\nNotifikasi SMS dan chat penipuan disembunyikan\nPERLU"));
        d.click("Tutup");
        assertTrue(d.text(), !d.shows("Kontak tersimpan selalu lolos"));
    }
}
