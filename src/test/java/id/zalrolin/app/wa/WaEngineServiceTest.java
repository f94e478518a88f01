package id.zalrolin.app.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import id.zalrolin.app.R;
import id.zalrolin.engine.mobile.Mobile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WaEngineServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Mobile.stop();
    }

    private ServiceController<WaEngineService> send(ServiceController<WaEngineService> c, String action, String phone) {
        Intent i = new Intent(app, WaEngineService.class).setAction(action);
        if (phone != null) i.putExtra("phone", phone);
        if (c == null) c = Robolectric.buildService(WaEngineService.class, i).create();
        else c.withIntent(i);
        c.startCommand(0, 1);
        return c;
    }

    /** Runs queued worker and engine work, then the main-thread tasks they posted. */
    private void settle(WaEngineService s) throws Exception {
        for (int i = 0; i < 20; i++) {
            s.executor.submit(() -> { }).get();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String statusText() {
        return String.valueOf(shadowOf(app.getSystemService(NotificationManager.class))
            .getNotification(4201).extras.getCharSequence("android.text"));
    }

    @Test
    public void pairShowsCodeThenStopAndLogoutEndTheLink() throws Exception {
        ServiceController<WaEngineService> c = send(null, "id.zalrolin.wa.PAIR", "0812-3456-7890");
        WaEngineService s = c.get();
        settle(s);
        assertEquals("6281234567890", new WaPrefs(app).getPhone());
        String code = WaEventHub.pairingCode;
        assertEquals(8, code.length());
        assertEquals(app.getString(R.string.wa_status_pairing_code, code.substring(0, 4) + "-" + code.substring(4)), statusText());

        send(c, "id.zalrolin.wa.LOGOUT", null);
        settle(s);
        assertFalse(Mobile.isRunning());
        assertFalse(new WaPrefs(app).getEnabled());
        assertEquals("", WaEventHub.pairingCode);
    }

    @Test
    public void stopDisablesAndStopsEngine() throws Exception {
        ServiceController<WaEngineService> c = send(null, "id.zalrolin.wa.PAIR", "081234567890");
        settle(c.get());
        assertTrue(Mobile.isRunning());
        send(c, "id.zalrolin.wa.STOP", null);
        settle(c.get());
        assertFalse(Mobile.isRunning());
        assertFalse(new WaPrefs(app).getEnabled());
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void statusFollowsEngineEvents() throws Exception {
        WaEngineService s = send(null, "id.zalrolin.wa.START", null).get();
        for (String[] e : new String[][]{{"connected", "" + R.string.wa_status_connected},
                {"disconnected", "" + R.string.wa_status_disconnected}, {"not_linked", "" + R.string.wa_status_not_linked}}) {
            s.listener.onEvent(e[0], null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(Integer.parseInt(e[1])), statusText());
        }
    }

    @Test
    public void apkAndPhishingEventsAreHeldAndWarned() throws Exception {
        WaEngineService s = send(null, "id.zalrolin.wa.START", null).get();
        s.listener.onEvent("apk", "{\"sender\":\"6281234567890\",\"files\":[\"kurir.apk\"]}");
        s.listener.onEvent("phishing", "{\"sender\":\"6281234567891\",\"links\":[\"bit.ly/x\"],\"action\":\"message_deleted\"}");
        shadowOf(Looper.getMainLooper()).idle();
        settle(s);
        java.util.List<app.backup.HeldItem> held = new app.backup.HeldStore(app).loadMessages();
        assertEquals(2, held.size());
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.app.Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence("android.text")));
        }
        assertTrue(texts.toString(), texts.toString().contains("berisi kurir.apk. Jangan unduh"));
        assertTrue(texts.toString(), texts.toString().contains("812-3456-7891 berisi bit.ly/x dan sudah dihapus"));
    }
}
