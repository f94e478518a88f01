package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.StatusBarManager;
import android.app.role.RoleManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The offer to become the default SMS app, and the Quick Settings tile and widget pin requests. */
@RunWith(RobolectricTestRunner.class)
public class OffersJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsRoleOfferDeclinedThenAccepted() {
        RoleManager rm = app.getSystemService(RoleManager.class);
        shadowOf(rm).addAvailableRole(RoleManager.ROLE_SMS);
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Aplikasi SMS utama");
        d.click("Jadikan aplikasi SMS utama").click("Tidak, cukup filter notifikasi");
        assertTrue(app.getSharedPreferences("sms_module", 0).getBoolean("offered", false));
        assertFalse(d.shows("Jadikan Zalrolin aplikasi SMS utama?"));

        d.click("Jadikan aplikasi SMS utama");
        assertTrue(d.text(), d.shows("Jadikan Zalrolin aplikasi SMS utama?"));
        d.click("Jadikan aplikasi SMS utama");
        Intent request = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ROLE_SMS, request.getStringExtra("android.intent.extra.ROLE_NAME"));
        shadowOf(rm).addHeldRole(RoleManager.ROLE_SMS);
        shadowOf(d.activity).receiveResult(request, Activity.RESULT_OK, null);
        d.idle();
        assertEquals("Zalrolin kini aplikasi SMS utama", ShadowToast.getTextOfLatestToast());
        assertTrue(Arrays.asList(shadowOf(d.activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECEIVE_SMS));
        assertTrue(d.text(), d.shows("Zalrolin adalah aplikasi SMS utama"));
    }

    @Test
    public void widgetAndTilePinRequests() throws Exception {
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Mode Tenang");
        d.click("Widget layar utama");
        assertEquals("Tahan layar utama › Widget › Zalrolin", ShadowToast.getTextOfLatestToast());
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        d.click("Widget layar utama");
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(app, QuietWidgetReceiver.class)).length);

        // The status bar service is replaced by a recorder that answers "already added".
        List<Object[]> tileRequests = new ArrayList<>();
        Class<?> service = Class.forName("com.android.internal.statusbar.IStatusBarService");
        Object recorder = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (p, m, args) -> {
            if (m.getName().equals("requestAddTile")) {
                tileRequests.add(args);
                Object cb = args[args.length - 1];
                Method answer = cb.getClass().getMethod("onTileRequest", int.class);
                answer.invoke(cb, StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED);
            }
            return null;
        });
        StatusBarManager bar = d.activity.getSystemService(StatusBarManager.class);
        Field f = StatusBarManager.class.getDeclaredField("mService");
        f.setAccessible(true);
        f.set(bar, recorder);
        d.click("Tile Mode Tenang");
        assertEquals(1, tileRequests.size());
        assertEquals(new ComponentName(app, QuietTileService.class), tileRequests.get(0)[0]);
        assertEquals("Tile sudah ada di panel", ShadowToast.getTextOfLatestToast());
    }
}
