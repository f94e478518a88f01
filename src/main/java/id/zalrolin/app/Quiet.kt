package id.zalrolin.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.guard.ui.GuardScreens
import id.zalrolin.engine.mobile.Mobile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Mode Tenang: backed by BlockStore.quietUntil, ended by the QUIET_EXPIRED alarm. */
object Quiet {
    private const val NOTIF_ID = 4303

    @JvmStatic fun active(ctx: Context): Boolean = BlockStore(ctx).quietActive()

    /** Turns quiet mode on for [durationMs]; Long.MAX_VALUE means until turned off. */
    @JvmStatic fun on(ctx: Context, durationMs: Long) {
        val now = System.currentTimeMillis()
        set(ctx, if (durationMs == Long.MAX_VALUE) Long.MAX_VALUE else now + durationMs)
    }

    /** Adds [ms] to the end time, counting from now when quiet mode is off. */
    @JvmStatic fun extend(ctx: Context, ms: Long) {
        val until = BlockStore(ctx).quietUntil
        if (until == Long.MAX_VALUE) return
        set(ctx, maxOf(until, System.currentTimeMillis()) + ms)
    }

    @JvmStatic fun off(ctx: Context) = set(ctx, 0L)

    /** Called by the QUIET_EXPIRED alarm. */
    @JvmStatic fun expired(ctx: Context) {
        if (!BlockStore(ctx).quietActive()) set(ctx, 0L) else sync(ctx)
    }

    private fun set(ctx: Context, until: Long) {
        BlockStore(ctx).quietUntil = until
        sync(ctx)
    }

    /** Brings the alarm, the status notification, the engine, the tile and the widget in line with quietUntil. */
    @JvmStatic fun sync(ctx: Context) {
        val app = ctx.applicationContext
        val until = BlockStore(app).quietUntil
        val active = until > System.currentTimeMillis()
        val alarm = PendingIntent.getBroadcast(
            app, 22, Intent(app, AlertReceiver::class.java).setAction("id.zalrolin.QUIET_EXPIRED"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val am = app.getSystemService(AlarmManager::class.java)!!
        runCatching {
            if (active && until != Long.MAX_VALUE) am.set(AlarmManager.RTC_WAKEUP, until, alarm) else am.cancel(alarm)
        }
        val nm = app.getSystemService(NotificationManager::class.java)!!
        if (active) with(GuardScreens) {
            runCatching { app.createNotificationChannels() }
            val off = PendingIntent.getBroadcast(
                app, 23, Intent(app, AlertReceiver::class.java).setAction("id.zalrolin.QUIET_OFF"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val text = if (until == Long.MAX_VALUE) trf("Mode Tenang hidup {0}", endsLabel(until))
            else trf("Mode Tenang hidup sampai {0}", endsLabel(until))
            val n = NotificationCompat.Builder(app, "quiet_status")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(tr("Mode Tenang hidup"))
                .setContentText(text)
                .setOngoing(true)
                .setSilent(true)
                .setContentIntent(app.openAppPendingIntent("home", 24))
                .addAction(0, tr("Matikan"), off)
                .build()
            app.notifySafely(NOTIF_ID, n)
        } else {
            runCatching { nm.cancel(NOTIF_ID) }
        }
        runCatching { if (Mobile.isRunning()) Mobile.setQuiet(active) }
        runCatching {
            android.service.quicksettings.TileService.requestListeningState(
                app, android.content.ComponentName(app, "id.zalrolin.app.QuietTileService"),
            )
        }
        QuietWidget.refresh(app)
    }

    /** End-time label: "sampai dimatikan", "HH.mm", "besok HH.mm" or "d MMM HH.mm". */
    @JvmStatic fun endsLabel(until: Long): String {
        if (until == Long.MAX_VALUE) return tr("sampai dimatikan")
        val end = Calendar.getInstance().apply { timeInMillis = until }
        val now = Calendar.getInstance()
        val time = SimpleDateFormat("HH.mm", Locale.ROOT).format(Date(until))
        fun sameDay(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        if (sameDay(end, now)) return time
        now.add(Calendar.DAY_OF_YEAR, 1)
        if (sameDay(end, now)) return tr("besok") + " " + time
        return SimpleDateFormat("d MMM", Lang.locale()).format(Date(until)) + " " + time
    }
}
