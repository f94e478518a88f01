package id.zalrolin.app.sms;

import static id.zalrolin.app.sms.SmsDeliverReceiverTest.joinWorkers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.SmsManager;

import id.zalrolin.app.BlockStore;
import id.zalrolin.app.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class SmsTabTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PhoneProviders.install();
    }

    @Test
    public void smsTabOnlyWhileDefaultThreadSendBlockAllowDeleteNotificationTapAndNewMessage() throws Exception {
        String from = "+6281234567890";
        SmsProvider.INSTANCE.insertInbox(app, from, "Besok jadi ambil paket?", System.currentTimeMillis());
        UiDriver notDefault = UiDriver.startOnboarded();
        assertFalse(notDefault.shows("Besok jadi ambil paket?"));
        notDefault.controller.pause().stop().destroy();

        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        UiDriver ui = UiDriver.startOnboarded("page", "sms");
        assertTrue(ui.text(), ui.shows("1 BELUM DIBACA"));
        ui.click("Besok jadi ambil paket?");
        long thread = SmsProvider.INSTANCE.threadId(app, from);
        assertTrue(SmsProvider.INSTANCE.messages(app, thread).get(0).getRead());

        ui.type(0, "Jadi, jam 10");
        ui.click("Kirim");
        joinWorkers("ZalrolinSmsActions");
        assertEquals("Jadi, jam 10", SmsProvider.INSTANCE.messages(app, thread).get(1).getBody());
        assertNotNull(shadowOf(app.getSystemService(SmsManager.class)).getLastSentMultipartTextMessageParams());
        assertTrue(ui.shows("Jadi, jam 10"));

        BlockStore store = new BlockStore(app);
        ui.click("Blokir");
        assertEquals("6281234567890", store.findMatch(from));
        ui.click("Izinkan");
        assertTrue(store.isAllowed("6281234567890"));

        ui.click("Hapus percakapan");
        joinWorkers("ZalrolinSmsActions");
        assertEquals(0, SmsProvider.INSTANCE.messages(app, thread).size());
        assertTrue(ui.text(), ui.shows("Belum ada SMS"));

        // A tap on a new message's notification opens its thread in the running app.
        long other = SmsProvider.INSTANCE.threadId(app, "+6281234567892");
        SmsDeliverReceiverTest.deliver("+6281234567892", "Paketnya sudah saya titip di satpam", () -> SmsProvider.INSTANCE.messages(app, other).size() == 1);
        android.app.Notification n = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        ui.controller.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        ui.idle();
        assertTrue(ui.text(), ui.shows("Paketnya sudah saya titip di satpam") && ui.shows("Hapus percakapan"));
        assertTrue(SmsProvider.INSTANCE.messages(app, other).get(0).getRead());

        ui.click("←").click("TULIS");
        ui.type(0, "081298765432").type(1, "Halo, ini nomor baru saya");
        ui.click("Kirim");
        joinWorkers("ZalrolinSmsActions");
        assertEquals("081298765432", shadowOf(app.getSystemService(SmsManager.class)).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertTrue(ui.text(), ui.shows("Halo, ini nomor baru saya"));
    }
}
