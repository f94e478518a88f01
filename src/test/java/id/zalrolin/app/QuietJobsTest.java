package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.StatusBarManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Mode Tenang jobs driven from the app's start: Home controls, the widget, the end alarm. */
@RunWith(RobolectricTestRunner.class)
public class QuietJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final BlockStore store = new BlockStore(ctx);
    private final ShadowAlarmManager alarms = shadowOf(ctx.getSystemService(AlarmManager.class));
    private boolean workStarted;

    /** A busy day (20 rejected calls today) shows the Quiet Mode controls on Home. */
    private UiDriver busyHome() {
        for (int i = 0; i < 20; i++) store.addLog("+62812000000" + (i % 10), "list", "reject");
        return UiDriver.startOnboarded();
    }

    @Test
    public void homeTurnsQuietOnForADayThenExtendsAndTurnsItOff() {
        UiDriver ui = busyHome();
        ui.click("Hidupkan Mode Tenang 24 jam");
        long until = store.getQuietUntil();
        assertTrue(Math.abs(until - System.currentTimeMillis() - 86_400_000L) < 60_000L);
        assertTrue(ui.shows("Berakhir " + Quiet.endsLabel(until)));
        assertEquals("Mode Tenang hidup sampai " + Quiet.endsLabel(until), ShadowToast.getTextOfLatestToast());
        assertEquals(until, quietAlarm().getTriggerAtMs());
        // Saved contacts get through Quiet Mode, so it asks to read them.
        assertTrue(shadowOf(ui.activity).getLastRequestedPermission().requestedPermissions[0].endsWith("READ_CONTACTS"));

        ui.click("Perpanjang 24 jam");
        assertEquals(until + 86_400_000L, store.getQuietUntil());
        assertTrue(ui.shows("Berakhir " + Quiet.endsLabel(until + 86_400_000L)));
        assertEquals(until + 86_400_000L, quietAlarm().getTriggerAtMs());

        ui.click("Matikan sekarang");
        assertFalse(store.quietActive());
        assertNull(quietAlarm());
        assertTrue(ui.shows("Hidupkan Mode Tenang 24 jam"));
    }

    @Test
    public void homeQuietUntilTurnedOffHasNoEndAndSharesTheWarning() {
        UiDriver ui = busyHome();
        ui.click("Sampai dimatikan");
        assertEquals(Long.MAX_VALUE, store.getQuietUntil());
        assertTrue(ui.text(), ui.shows("Berakhir sampai dimatikan"));
        assertFalse(ui.shows("Perpanjang 24 jam"));
        assertNull(quietAlarm());

        ui.click("Kirim pesan peringatan ke kontak");
        Intent chooser = shadowOf(ui.activity).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(ui.activity).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Halo, ini saya."));
    }

    @Test
    @Config(shadows = TileRequests.class)
    public void quietForAnHourShowsOnTheWidgetAndItsEndAlarmTurnsItOff() throws Exception {
        UiDriver ui = busyHome();
        ui.click("1 jam");
        long until = store.getQuietUntil();
        assertTrue(Math.abs(until - System.currentTimeMillis() - 3_600_000L) < 60_000L);
        assertEquals(until, quietAlarm().getTriggerAtMs());
        // Placed now, the widget shows the real state from its first frame.
        int widget = placeWidget();
        awaitWidget(widget, "Berakhir " + Quiet.endsLabel(until));
        String shown = texts(shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(widget));
        assertTrue(shown, shown.startsWith("ZALROLIN\n20\n") && shown.contains("Mode Tenang hidup · matikan"));

        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        assertEquals("Mode Tenang hidup sampai " + Quiet.endsLabel(until),
                shadowOf(nm).getNotification(4303).extras.getString(Notification.EXTRA_TEXT));

        // An alarm that fires before the end (the end was moved since) leaves Quiet Mode on.
        alarms.fireAlarm(quietAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.quietActive());

        // The app reads the real clock, so the hour passing is played by moving the stored end back.
        store.setQuietUntil(until - 3_600_001L);
        TileRequests.asked = null;
        alarms.fireAlarm(quietAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, store.getQuietUntil());
        assertNull(shadowOf(nm).getNotification(4303));
        assertEquals(new ComponentName(ctx, QuietTileService.class), TileRequests.asked);
        awaitWidget(widget, "Hidupkan Mode Tenang 24 jam");
        QuietTileService tile = Robolectric.setupService(QuietTileService.class);
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        // The widget's own button turns it on again for a day.
        clickable(find(shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(widget), "Hidupkan Mode Tenang 24 jam")).performClick();
        awaitWidget(widget, "Mode Tenang hidup · matikan");
        assertTrue(Math.abs(store.getQuietUntil() - System.currentTimeMillis() - 86_400_000L) < 60_000L);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private ShadowAlarmManager.ScheduledAlarm quietAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.operation != null && "id.zalrolin.QUIET_EXPIRED".equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
        }
        return null;
    }

    /** Records the tile's request to be asked for its state again (the system's status bar does the rest). */
    @Implements(StatusBarManager.class)
    public static class TileRequests {
        static ComponentName asked;

        @Implementation
        protected void requestTileServiceListeningState(ComponentName tile) {
            asked = tile;
        }
    }

    /** Places the widget as a launcher does: bind an id, then the system's first update broadcast. */
    private int placeWidget() {
        Robolectric.setupContentProvider(InitializationProvider.class, ctx.getPackageName() + ".androidx-startup");
        workStarted = true;
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(ctx));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(ctx, QuietWidgetReceiver.class);
        info.minWidth = 300;
        info.minHeight = 120;
        info.initialLayout = R.layout.glance_default_loading_layout;
        manager.bindAppWidgetId(7, info.provider);
        manager.putWidgetInfo(7, info);
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        return 7;
    }

    /** Waits (Glance renders on WorkManager threads) until the placed widget shows the text. */
    private void awaitWidget(int id, String expected) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            shown = texts(shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id));
        }
        assertTrue(shown, shown.contains(expected));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @After
    public void stopWidgetSessions() throws Exception {
        if (workStarted) WorkManager.getInstance(ctx).cancelAllWork().getResult().get();
    }
}
