package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void numbersAndPrefixesOnTheListMatchOthersDoNot() {
        BlockStore store = new BlockStore(ctx);
        assertEquals(2, store.add(Arrays.asList("0812-3456-7890", "62821123*")));
        assertEquals("6281234567890", store.findMatch("+62 812 3456 7890"));
        assertEquals("62821123*", store.findMatch("082112345678"));
        assertNull(store.findMatch("081399998888"));
        assertNull("emergency numbers are never blocked", store.findMatch("112"));
        store.allow("082112345*");
        assertNull("allowed numbers win over the block list", store.findMatch("082112345678"));
    }
}
