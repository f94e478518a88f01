package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import app.guard.ui.GuardScreens;
import app.runtime.EngineShutdownRunnable;
import id.zalrolin.engine.mobile.Mobile;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DataSafetyTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void disguiseSwapsTheLauncherAliasAndBack() {
        PackageManager pm = ctx.getPackageManager();
        ComponentName main = new ComponentName(ctx, "id.zalrolin.app.Launcher");
        ComponentName alt = new ComponentName(ctx, "id.zalrolin.app.LauncherDisguise");
        Disguise.INSTANCE.apply(ctx, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alt));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(main));
        assertTrue(new BlockStore(ctx).getDisguised());
        Disguise.INSTANCE.apply(ctx, false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(main));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alt));
        assertFalse(new BlockStore(ctx).getDisguised());
    }

    @Test
    public void wipeStopsTheEngineCancelsNotificationsAndClearsAppData() {
        Mobile.start(new File(ctx.getFilesDir(), "engine").getPath(), "{}", null);
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        GuardScreens.createNotificationChannels(ctx);
        nm.notify(4305, new Notification.Builder(ctx, "filter_summary").setSmallIcon(R.drawable.ic_stat).build());
        new EngineShutdownRunnable(ctx, 2).run();
        assertFalse(Mobile.isRunning());
        assertEquals(0, Shadows.shadowOf(nm).size());
        // Robolectric records the system's clearApplicationUserData call instead of deleting files.
        assertTrue(Shadows.shadowOf(ctx.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
