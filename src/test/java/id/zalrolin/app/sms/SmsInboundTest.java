package id.zalrolin.app.sms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsInboundTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void scamTextIsQuarantinedHarmlessTextIsNot() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        String scam = "Tagihan pinjol Anda menunggak! Bayar hari ini atau data KTP dan foto Anda kami sebar ke semua kontak. Transfer ke rekening 1234567890 sekarang.";
        assertFalse(SmsInbound.INSTANCE.judge(ctx, "+6281234567891", "Nanti sore jadi ketemu di kantor jam 4?", false).getQuarantine());
        assertTrue(SmsInbound.INSTANCE.judge(ctx, "+6281234567891", scam, false).getQuarantine());
    }
}
