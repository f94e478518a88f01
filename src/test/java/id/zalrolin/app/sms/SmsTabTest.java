package id.zalrolin.app.sms;

import static id.zalrolin.app.sms.SmsDeliverReceiverTest.joinWorkers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneProviders.install();
        TestKeystore.install();
    }

    @Test
    public void smsTabOnlyWhileDefaultThenThreadSendBlockAllowDelete() throws Exception {
        String from = "+6281234567890";
        SmsProvider.INSTANCE.insertInbox(app, from, "Besok jadi ambil paket?", System.currentTimeMillis(), false);
        assertFalse(UiDriver.startOnboarded().shows("Besok jadi ambil paket?"));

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
    }
}
