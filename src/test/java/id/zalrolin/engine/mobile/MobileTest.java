package id.zalrolin.engine.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobileTest {
    private static final String SCAM = "Segera bayar tagihan pinjol anda hari ini atau data KTP anda kami sebar"
            + " ke semua kontak! Transfer ke rek BCA 1234567890, klik bit.ly/abc";

    @After
    public void reset() {
        Mobile.setThreshold(60);
        Mobile.resetCategoryBias();
        Mobile.removeKeyword("arisan kilat");
    }

    @Test
    public void scamTextIsDetectedAndHarmlessTextIsNot() throws Exception {
        JSONObject scam = new JSONObject(Mobile.analyzeJSON(SCAM, "", false));
        assertTrue(scam.getBoolean("detected"));
        assertTrue(scam.getJSONArray("categories").length() > 0);
        assertTrue(scam.getJSONArray("brands").toString().contains("BCA"));
        JSONObject plain = new JSONObject(Mobile.analyzeJSON("Nanti sore jadi makan bakso bareng?", "", false));
        assertFalse(plain.getBoolean("detected"));
    }

    @Test
    public void ownKeywordsThresholdAndBiasChangeTheVerdict() throws Exception {
        String text = "Ikut arisan kilat minggu ini ya";
        assertFalse(new JSONObject(Mobile.analyzeJSON(text, "", false)).getBoolean("detected"));
        Mobile.addKeyword("arisan kilat", 70, "SCAM");
        assertTrue(Mobile.userKeywordsJSON().contains("arisan kilat"));
        assertTrue(new JSONObject(Mobile.analyzeJSON(text, "", false)).getBoolean("detected"));
        Mobile.setThreshold(90);
        assertEquals(90.0, Mobile.threshold(), 0.0);
        assertFalse(new JSONObject(Mobile.analyzeJSON(text, "", false)).getBoolean("detected"));
        Mobile.adjustCategory("SCAM", -0.1);
        assertTrue(Mobile.categoryBiasJSON().contains("SCAM"));
        Mobile.resetCategoryBias();
        assertEquals("{}", Mobile.categoryBiasJSON());
    }
}
