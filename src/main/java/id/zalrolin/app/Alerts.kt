package id.zalrolin.app

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.guard.ui.GuardScreens

/** Notifications of the filter: digest, APK and transfer warnings (GuardScreens' builders), burst suggestion. */
object Alerts {
    const val BURST_ID = 4302

    /** Daily digest of held messages; [count] is today's total, one notification updated in place. */
    @JvmStatic fun summary(ctx: Context, count: Int, item: HeldItem) = with(GuardScreens) { ctx.showDigestNotification(count, item) }

    /** Warning for a message that carries an APK file. */
    @JvmStatic fun apkMessage(ctx: Context, item: HeldItem) = with(GuardScreens) { ctx.showApkWarning(item) }

    /** Warning for a message that asks for a transfer or names an account number. */
    @JvmStatic fun transferWarning(ctx: Context, item: HeldItem) = with(GuardScreens) { ctx.showTransferWarning(item) }

    /** Suggests blocking a prefix after a burst from similar numbers. */
    @JvmStatic fun burst(ctx: Context, s: PrefixSuggestion) = with(GuardScreens) {
        ctx.createNotificationChannels()
        fun action(action: String, code: Int) = PendingIntent.getBroadcast(
            ctx, code,
            Intent(ctx, AlertReceiver::class.java).setAction(action).putExtra("prefix", s.prefix),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val text = trf("{0} nomor mirip menghubungi dalam {1}", s.numbers.size, Burst.span(s)) + ". " + trf("Blokir awalan {0}…?", PhoneNumbers.pretty(s.prefix))
        val b = NotificationCompat.Builder(ctx, "burst_alert")
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(tr("Serbuan dari nomor mirip"))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(ctx.openAppPendingIntent("home", 15))
            .addAction(0, tr("Blokir awalan"), action("id.zalrolin.BLOCK_PREFIX", 16))
            .addAction(0, tr("Abaikan"), action("id.zalrolin.DISMISS_PREFIX", 17))
        ctx.notifySafely(BURST_ID, b.build())
    }

    @JvmStatic fun cancelBurst(ctx: Context) {
        runCatching { ctx.getSystemService(NotificationManager::class.java)!!.cancel(BURST_ID) }
    }
}
