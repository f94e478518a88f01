package id.zalrolin.app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import id.zalrolin.app.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offer to become the SMS app, from Settings through the system's role request. */
@RunWith(RobolectricTestRunner.class)
public class SmsRoleOfferTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsOfferAsksForTheSmsRoleAndTheGrantShowsTheSmsSettings() {
        org.robolectric.shadows.ShadowRoleManager roles = shadowOf(app.getSystemService(android.app.role.RoleManager.class));
        roles.addAvailableRole(android.app.role.RoleManager.ROLE_SMS);
        UiDriver ui = UiDriver.startOnboarded().click("ATUR").click("Aplikasi SMS utama").click("Jadikan aplikasi SMS utama");
        ui.click("Jadikan aplikasi SMS utama");
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(ui.activity).getNextStartedActivityForResult();
        assertEquals("android.app.role.action.REQUEST_ROLE", request.intent.getAction());

        roles.addHeldRole(android.app.role.RoleManager.ROLE_SMS);
        shadowOf(ui.activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(ui.text(), ui.shows("Zalrolin adalah aplikasi SMS utama") && ui.shows("Bersihkan SMS lama"));
        assertTrue(java.util.Arrays.asList(shadowOf(ui.activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.SEND_SMS));
    }
}
