package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.backup.Loan;
import app.callfilter.CallFilterUtils;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LoansTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = Shadows.shadowOf(ctx.getSystemService(AlarmManager.class));
    private static final long DAY = 86_400_000L;

    @Test
    public void dueDateMustBeARealDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.OCTOBER, 25);
        assertEquals(Long.valueOf(c.getTimeInMillis()), LoanStore.parseDate(" 25/10/2026 "));
        assertNull(LoanStore.parseDate(""));
        assertNull(LoanStore.parseDate("31-02-2026"));
        assertNull(LoanStore.parseDate("25-10-26"));
    }

    @Test
    public void remindersFollowUnpaidLoansOnly() {
        LoanStore store = new LoanStore(ctx);
        Loan soon = store.add("Dana Kilat", 500_000L, System.currentTimeMillis() + DAY, "");
        assertEquals("the H-3 reminder has already passed", 1, alarms.getScheduledAlarms().size());
        store.remove(soon.id);
        assertTrue(store.loans().isEmpty());
        assertEquals(0, alarms.getScheduledAlarms().size());

        Loan loan = store.add(" Pinjam Cepat ", 1_500_000L, System.currentTimeMillis() + 10 * DAY, "cicilan 2");
        assertEquals("Pinjam Cepat", store.loans().get(0).lender);
        assertEquals(2, alarms.getScheduledAlarms().size());
        store.setPaid(loan.id, true);
        assertTrue(store.loans().get(0).paid);
        assertEquals(0, alarms.getScheduledAlarms().size());
        store.setPaid(loan.id, false);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // A loan saved a multiple of 100 ms later (its id ends in the same two digits) gets reminders of its own.
        long now = System.currentTimeMillis();
        long next = now + 100 - (now - loan.id) % 100;
        while (System.currentTimeMillis() < next) Thread.onSpinWait();
        store.add("Dana Kilat", 700_000L, System.currentTimeMillis() + 10 * DAY, "");
        assertEquals(4, alarms.getScheduledAlarms().size());
    }

    @Test
    public void weeklyReportIsScheduledWhenOnAndPostsItsSummary() {
        BlockStore block = new BlockStore(ctx);
        block.addLog("6281234567890", "daftar blokir", "reject");
        CallFilterUtils.scheduleWeeklyReport(ctx);
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(7 * DAY, next.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));

        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        new AlertReceiver().onReceive(ctx, new Intent("id.zalrolin.WEEKLY"));
        Notification n = Shadows.shadowOf(nm).getNotification(4305);
        assertNotNull(n);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("1 panggilan disaring dari 1 nomor"));

        nm.cancelAll();
        block.setWeeklyReport(false);
        CallFilterUtils.scheduleWeeklyReport(ctx);
        assertEquals(0, alarms.getScheduledAlarms().size());
        CallFilterUtils.postWeeklyReport(ctx);
        assertEquals(0, Shadows.shadowOf(nm).size());
    }
}
