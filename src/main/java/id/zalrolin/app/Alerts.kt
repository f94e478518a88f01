package id.zalrolin.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.guard.ui.GuardScreens

/** Notifications of the filter: digest, APK and transfer warnings (GuardScreens' builders), burst suggestion. */
object Alerts {
    const val BURST_ID = 4302

    @JvmStatic fun channels(ctx: Context) = with(GuardScreens) { ctx.createNotificationChannels() }

    /** Explicit intent to one of the app's own components. */
    @JvmStatic fun component(ctx: Context, name: String): Intent = Intent().setClassName(ctx, "id.zalrolin.app.$name")

    @JvmStatic fun openApp(ctx: Context, tab: String, requestCode: Int): PendingIntent =
        with(GuardScreens) { ctx.openAppPendingIntent(tab, requestCode) }

    private fun post(ctx: Context, id: Int, n: Notification) {
        runCatching { ctx.getSystemService(NotificationManager::class.java)!!.notify(id, n) }
    }

    private fun builder(ctx: Context, channel: String, title: String, text: String) =
        NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)

    /** Daily digest of held messages; [count] is today's total, one notification updated in place. */
    @JvmStatic fun summary(ctx: Context, count: Int, item: HeldItem) = with(GuardScreens) { ctx.showDigestNotification(count, item) }

    /** Warning for a message that carries an APK file. */
    @JvmStatic fun apkMessage(ctx: Context, item: HeldItem) = with(GuardScreens) { ctx.showApkWarning(item) }

    /** Warning for a message that asks for a transfer or names an account number. */
    @JvmStatic fun transferWarning(ctx: Context, item: HeldItem) = with(GuardScreens) { ctx.showTransferWarning(item) }

    /** Suggests blocking a prefix after a burst from similar numbers. */
    @JvmStatic fun burst(ctx: Context, s: PrefixSuggestion) {
        channels(ctx)
        fun action(action: String, code: Int) = PendingIntent.getBroadcast(
            ctx, code,
            Alerts.component(ctx, "AlertReceiver").setAction(action).putExtra("prefix", s.prefix),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val text = trf("{0} nomor mirip menghubungi dalam {1}", s.numbers.size, Burst.span(s)) + ". " + trf("Blokir awalan {0}…?", PhoneNumbers.pretty(s.prefix))
        val b = builder(ctx, "burst_alert", tr("Serbuan dari nomor mirip"), text)
            .setContentIntent(openApp(ctx, "home", 15))
            .addAction(0, tr("Blokir awalan"), action("id.zalrolin.BLOCK_PREFIX", 16))
            .addAction(0, tr("Abaikan"), action("id.zalrolin.DISMISS_PREFIX", 17))
        post(ctx, BURST_ID, b.build())
    }

    @JvmStatic fun cancelBurst(ctx: Context) {
        runCatching { ctx.getSystemService(NotificationManager::class.java)!!.cancel(BURST_ID) }
    }
}
