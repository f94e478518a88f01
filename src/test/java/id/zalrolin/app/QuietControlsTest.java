package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.service.quicksettings.Tile;
import androidx.glance.action.ActionParametersKt;
import androidx.glance.appwidget.AppWidgetId;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class QuietControlsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void tileShowsTheStateAndAClickTogglesIt() {
        QuietTileService service = Robolectric.setupService(QuietTileService.class);
        service.onStartListening();
        Tile tile = service.getQsTile();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals("Mode Tenang", tile.getLabel());
        assertEquals("Mati", tile.getSubtitle());

        service.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        long until = new BlockStore(ctx).getQuietUntil();
        assertTrue("on for about 24 h", Math.abs(until - System.currentTimeMillis() - 86_400_000L) < 60_000L);
        assertEquals("Berakhir " + Quiet.endsLabel(until), tile.getSubtitle());

        service.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertFalse(new BlockStore(ctx).quietActive(System.currentTimeMillis()));
    }

    @Test
    public void quietOnForAnHourStoresTheEndAndTheLabelShowsIt() {
        long before = System.currentTimeMillis();
        Quiet.on(ctx, 3_600_000L);
        long until = new BlockStore(ctx).getQuietUntil();
        assertTrue(until >= before + 3_600_000L && until <= System.currentTimeMillis() + 3_600_000L);
        assertTrue(Quiet.active(ctx));
        String hhmm = new SimpleDateFormat("HH.mm", Locale.ROOT).format(new Date(until));
        assertTrue(Quiet.endsLabel(until), Quiet.endsLabel(until).endsWith(hhmm));
    }

    @Test
    public void widgetToggleActionTurnsQuietOnThenOff() throws Exception {
        BlockStore store = new BlockStore(ctx);
        runToggle();
        assertTrue(store.quietActive(System.currentTimeMillis()));
        runToggle();
        assertFalse(store.quietActive(System.currentTimeMillis()));
    }

    private void runToggle() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new QuietToggleAction().onAction(ctx, new AppWidgetId(1), ActionParametersKt.actionParametersOf(), cont));
    }
}
