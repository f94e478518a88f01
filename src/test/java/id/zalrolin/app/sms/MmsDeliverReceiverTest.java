package id.zalrolin.app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmsDeliverReceiverTest {
    @Test
    public void mmsPushIsNotifiedWithItsSender() {
        Application app = RuntimeEnvironment.getApplication();
        byte[] pdu = "\u008c\u0082\u0098T1\u0000\u0089+6281234567890/TYPE=PLMN\u0000".getBytes(StandardCharsets.ISO_8859_1);
        new MmsDeliverReceiver().onReceive(app, new Intent("android.provider.Telephony.WAP_PUSH_DELIVER").putExtra("data", pdu));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5999);
        String title = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertTrue(title, title.startsWith("MMS diterima dari ") && title.contains("812"));
        assertEquals("sms_mms", n.getChannelId());
    }
}
