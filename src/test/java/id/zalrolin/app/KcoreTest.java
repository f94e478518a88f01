package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KcoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void quietOnThenOffTurnsBlockStoreQuietUntilOnAndOff() {
        Quiet.on(ctx, 3_600_000L);
        assertTrue(new BlockStore(ctx).quietActive(System.currentTimeMillis()));
        Quiet.off(ctx);
        assertFalse(new BlockStore(ctx).quietActive(System.currentTimeMillis()));
        assertEquals(0L, new BlockStore(ctx).getQuietUntil());
    }

    @Test
    public void threeSimilarUnknownNumbersRaiseOnePrefixSuggestion() {
        BlockStore store = new BlockStore(ctx);
        store.addSeen("6282112345601");
        store.addSeen("6282112345677");
        store.addSeen("6282112345699");
        app.backup.PrefixSuggestion s = Burst.INSTANCE.check(ctx);
        assertNotNull(s);
        assertTrue(s.prefix.startsWith("628211234"));
        assertEquals("pending", store.pendingSuggestion().status);
    }
}
