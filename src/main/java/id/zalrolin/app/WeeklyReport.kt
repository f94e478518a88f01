package id.zalrolin.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.guard.ui.GuardScreens
import java.util.Calendar

/** Weekly summary notification, Monday 08:00 (alarm WEEKLY to AlertReceiver). */
object WeeklyReport {
    private const val WEEK = 604_800_000L

    private fun alarm(ctx: Context) = PendingIntent.getBroadcast(
        ctx, 20, Intent(ctx, AlertReceiver::class.java).setAction("id.zalrolin.WEEKLY"),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )

    /** Schedules the report, or cancels it when the setting is off. */
    @JvmStatic fun schedule(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java)!!
        if (!BlockStore(ctx).weeklyReport) {
            am.cancel(alarm(ctx))
            return
        }
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 8); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY || c.timeInMillis <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        runCatching { am.setInexactRepeating(AlarmManager.RTC, c.timeInMillis, WEEK, alarm(ctx)) }
    }

    /** Text of the report: this week's filtered calls against last week's, busiest hour, top number, groups. */
    @JvmStatic fun text(ctx: Context, now: Long = System.currentTimeMillis()): String {
        val log = BlockStore(ctx).log()
        val thisWeek = log.filter { it.time >= now - WEEK }
        val lastWeek = log.filter { it.time < now - WEEK && it.time >= now - 2 * WEEK }
        val held = HeldStore(ctx).loadMessages().filter { it.time >= now - WEEK && it.hidden }
        val groups = held.groupBy { if (it.isInstall()) CategoryGroups.APK else CategoryGroups.of(it.categories) }
            .mapValues { it.value.size }
        val peak = thisWeek.groupBy {
            Calendar.getInstance().apply { timeInMillis = it.time }.get(Calendar.HOUR_OF_DAY)
        }.maxByOrNull { it.value.size }?.key
        val top = thisWeek.groupBy { it.number }.maxByOrNull { it.value.size }
        val calls = thisWeek.size
        val numbers = thisWeek.map { it.number }.distinct().size
        val last = lastWeek.size
        val trend = when {
            last == 0 && calls == 0 -> tr("Tidak ada panggilan yang perlu disaring.")
            last == 0 -> tr("Minggu lalu tidak ada.")
            calls > last -> trf("Naik dari {0} minggu lalu.", last)
            calls < last -> trf("Turun dari {0} minggu lalu.", last)
            else -> tr("Sama dengan minggu lalu.")
        }
        val parts = arrayListOf(trf("{0} panggilan disaring dari {1} nomor, {2} notifikasi ditahan. {3}", calls, numbers, held.size, trend))
        if (peak != null) parts.add("Jam tersibuk " + "%02d".format(peak) + ".00–" + "%02d".format((peak + 1) % 24) + ".00.")
        if (top != null) parts.add(trf("Paling sering {0} ({1} kali).", PhoneNumbers.pretty(top.key), top.value.size))
        val present = CategoryGroups.ALL.filter { (groups[it] ?: 0) > 0 }
        if (present.isNotEmpty()) parts.add(present.joinToString(", ") { tr(CategoryGroups.LABELS.getValue(it)) + " " + groups[it] } + ".")
        return parts.joinToString(" ")
    }

    /** Posts the report now (the WEEKLY alarm and the "send now" button). */
    @JvmStatic fun send(ctx: Context) {
        if (!BlockStore(ctx).weeklyReport) return
        with(GuardScreens) { ctx.createNotificationChannels() }
        val text = text(ctx)
        val n = NotificationCompat.Builder(ctx, "filter_summary")
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(tr("Laporan minggu ini"))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSilent(true)
            .setAutoCancel(true)
            .setContentIntent(with(GuardScreens) { ctx.openAppPendingIntent("home", 21) })
            .build()
        runCatching { ctx.getSystemService(NotificationManager::class.java)!!.notify(4305, n) }
    }
}
