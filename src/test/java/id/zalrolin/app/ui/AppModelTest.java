package id.zalrolin.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import id.zalrolin.app.BlockStore;
import id.zalrolin.app.FilterPrefs;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppModelTest {
    @Test
    public void loadsStoredSettingsAndRefreshPicksUpChanges() {
        Context ctx = RuntimeEnvironment.getApplication();
        BlockStore store = new BlockStore(ctx);
        store.setRetentionDays(30);
        store.add(Arrays.asList("0812-3456-7890", "12"));
        new FilterPrefs(ctx).setTelegram(true);
        new FilterPrefs(ctx).setAction("promo", "allow");

        AppModel model = new AppModel(ctx);
        assertEquals(30, model.getRetentionDays());
        assertTrue(model.getFilterTelegram());
        assertEquals("allow", model.getGroupActions().get("promo"));
        // The too-short entry is refused by the store, the other is kept normalized.
        assertEquals(1, model.getNumbers().size());

        store.setBlockUnknown(true);
        assertFalse(model.getBlockUnknown());
        model.refresh();
        assertTrue(model.getBlockUnknown());
    }
}
