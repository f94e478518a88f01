package id.zalrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** The loans diary and the weekly report, driven through the screens from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoansPageTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = Shadows.shadowOf(ctx.getSystemService(AlarmManager.class));

    @Test
    public void loanIsRecordedWithAValidDueDateThenPaidAndDeleted() {
        new BlockStore(ctx).setWeeklyReport(false);
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("Bantuan").click("Pinjaman saya");
        d.click("Catat pinjaman").type(0, "Kredivo").type(1, "500000").click("Simpan");
        d.type(2, "31-02-2026").click("Simpan");
        assertTrue("an empty or impossible date keeps the dialog open", d.shows("Batal"));
        assertTrue(new LoanStore(ctx).loans().isEmpty());

        String due = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 5 * 86_400_000L));
        d.type(2, due).type(3, "cicilan 1").click("Simpan");
        String page = d.text();
        assertFalse(page, page.contains("Batal"));
        assertTrue(page, page.contains("1 AKTIF\n") && page.contains("Kredivo\nRp500.000\n") && page.contains(" · cicilan 1\n5 HARI LAGI"));
        assertEquals("reminders H-3 and on the day", 2, alarms.getScheduledAlarms().size());

        d.click("Tandai lunas");
        assertTrue(d.text(), d.shows("0 AKTIF") && d.shows("LUNAS"));
        assertEquals(0, alarms.getScheduledAlarms().size());
        d.click("Hapus");
        assertTrue(d.text(), d.shows("Belum ada pinjaman yang dicatat."));
        assertTrue(new LoanStore(ctx).loans().isEmpty());
    }

    @Test
    public void dueDayReminderOpensTheDiaryOverTheOpenApp() {
        LoanStore loans = new LoanStore(ctx);
        app.backup.Loan loan = loans.add("Pinjam Cepat", 1_500_000L, LoanStore.parseDate(
                new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date())), "");
        UiDriver d = UiDriver.startOnboarded();
        new AlertReceiver().onReceive(ctx, new android.content.Intent("id.zalrolin.LOAN_DUE").putExtra("loanId", loan.id));
        Notification n = Shadows.shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification((int) (loan.id % 100) + 4400);
        d.controller.newIntent(Shadows.shadowOf(n.contentIntent).getSavedIntent());
        d.idle();
        assertTrue(d.text(), d.shows("Pinjam Cepat\nRp1.500.000\n") && d.shows("JATUH TEMPO HARI INI"));
    }

    @Test
    public void weeklySwitchSchedulesTheReportAndSendNowPostsIt() {
        new BlockStore(ctx).addLog("6281234567890", "daftar blokir", "reject");
        UiDriver d = UiDriver.startOnboarded().click("ATUR").click("HP ini");
        d.click("Laporan mingguan");
        assertEquals(0, alarms.getScheduledAlarms().size());
        d.click("Laporan mingguan");
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(7 * 86_400_000L, next.getIntervalMs());

        d.click("Kirim laporan minggu ini sekarang");
        Notification n = Shadows.shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(4305);
        assertNotNull(n);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("1 panggilan disaring dari 1 nomor"));
    }
}
