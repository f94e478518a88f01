package id.zalrolin.app.sms;

import static id.zalrolin.app.sms.SmsDeliverReceiverTest.deliver;
import static id.zalrolin.app.sms.SmsDeliverReceiverTest.joinWorkers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsActionReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneProviders.install();
    }


    @Test
    public void copyCodeReplyAndMarkReadFromTheNotification() throws Exception {
        String from = "+6281234567893";
        deliver(from, "Kode OTP Anda 482913. JANGAN berikan kode ini kepada siapa pun.", () -> PhoneProviders.thread(from).size() == 1);
        Notification n = PhoneProviders.smsNotification();

        n.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(true, PhoneProviders.thread(from).get(0).getRead());
        assertNull(PhoneProviders.smsNotification());

        deliver(from, "Apakah sudah diterima?", () -> PhoneProviders.thread(from).size() == 2);
        n = PhoneProviders.smsNotification();
        Notification.Action reply = n.actions[n.actions.length - 2];
        Intent fill = new Intent();
        Bundle typed = new Bundle();
        typed.putCharSequence("quick_reply", " Sudah, terima kasih ");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), fill, typed);
        reply.actionIntent.send(app, 0, fill);
        shadowOf(Looper.getMainLooper()).idle();
        joinWorkers("ReceiverTask");
        List<SmsMessage> msgs = PhoneProviders.thread(from);
        assertEquals(3, msgs.size());
        assertEquals("Sudah, terima kasih", msgs.get(2).getBody());
        assertEquals(true, msgs.get(1).getRead());
        assertNull(PhoneProviders.smsNotification());

        deliver(from, "Oke", () -> PhoneProviders.thread(from).size() == 4);
        n = PhoneProviders.smsNotification();
        n.actions[n.actions.length - 1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, PhoneProviders.thread(from).get(3).getRead());
        assertNull(PhoneProviders.smsNotification());
    }

    @Test
    public void respondViaMessageSendsAndSentStatusIsRecorded() throws Exception {
        Robolectric.buildService(RespondViaMessageService.class,
            new Intent("android.intent.action.RESPOND_VIA_MESSAGE", Uri.parse("smsto:+6281234567890")).putExtra(Intent.EXTRA_TEXT, "Sedang rapat, nanti saya telepon"))
            .create().startCommand(0, 1);
        joinWorkers("StopServiceTask");
        List<SmsMessage> msgs = PhoneProviders.thread("+6281234567890");
        assertEquals(1, msgs.size());
        assertEquals(4, msgs.get(0).getType());

        org.robolectric.shadows.ShadowSmsManager sm = shadowOf(app.getSystemService(SmsManager.class));
        assertEquals("+6281234567890", sm.getLastSentMultipartTextMessageParams().getDestinationAddress());
        PendingIntent sent = sm.getLastSentMultipartTextMessageParams().getSentIntents().get(0);
        app.sendOrderedBroadcast(shadowOf(sent).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PhoneProviders.thread("+6281234567890").get(0).getType());

        app.sendOrderedBroadcast(shadowOf(sent).getSavedIntent(), null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, PhoneProviders.thread("+6281234567890").get(0).getType());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5998));
    }
}
