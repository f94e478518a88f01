package id.zalrolin.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app lock through the phone's own prompt (Robolectric's BiometricPrompt shadow answers it).
 * The lock's clock (lifecycleWatcher in app.guard.ui) reads System.currentTimeMillis: that package
 * is instrumented so it follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.guard.ui")
public class AppLockJobTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static boolean locked(UiDriver d) {
        return d.shows("TERKUNCI") && !d.shows("BERANDA");
    }

    private static void authenticate(UiDriver d) {
        assertNotNull("the lock asks the phone's prompt", ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        d.idle();
    }

    @Test
    public void lockIsTurnedOnThenShownFirstAndAgainAfter30SecondsAway() {
        shadowOf(ctx.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ((ShadowBiometricManager) Shadow.extract(ctx.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        UiDriver set = UiDriver.startOnboarded().click("ATUR").click("Keamanan dan data").click("Kunci aplikasi");
        authenticate(set);
        assertTrue(new BlockStore(ctx).getAppLock());
        set.controller.pause().stop().destroy();

        UiDriver d = UiDriver.start();
        assertTrue(d.text(), locked(d));
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "batal");
        d.idle();
        assertTrue("a cancelled prompt keeps it locked", locked(d));
        d.click("Buka");
        authenticate(d);
        assertTrue(d.text(), d.shows("BERANDA"));

        d.controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        d.controller.start().resume();
        assertFalse("20 s away stays open", locked(d));
        d.controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        d.controller.start().resume();
        assertTrue(d.text(), locked(d));
        authenticate(d);
        assertFalse(locked(d));
    }
}
