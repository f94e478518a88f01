package id.zalrolin.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat

/** Notifications of the filter: digest, APK and transfer warnings, burst suggestion. */
object Alerts {
    const val BURST_ID = 4302

    @JvmStatic fun channels(ctx: Context) {
        val nm = ctx.getSystemService(NotificationManager::class.java)!!
        nm.createNotificationChannel(NotificationChannel("filter_summary", tr("Ringkasan notifikasi ditahan"), 2))
        nm.createNotificationChannel(NotificationChannel("apk_alert", tr("Peringatan APK"), 4))
        nm.createNotificationChannel(NotificationChannel("burst_alert", tr("Saran blokir awalan"), 3))
        nm.createNotificationChannel(NotificationChannel("quiet_status", tr("Status Mode Tenang"), 2))
        nm.createNotificationChannel(NotificationChannel("caller_label", tr("Label penelepon"), 4))
    }

    /** Explicit intent to one of the app's own components. */
    @JvmStatic fun component(ctx: Context, name: String): Intent = Intent().setClassName(ctx, "id.zalrolin.app.$name")

    @JvmStatic fun openApp(ctx: Context, tab: String, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            ctx, requestCode,
            component(ctx, "MainActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tab", tab),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    private fun post(ctx: Context, id: Int, n: Notification) {
        runCatching { ctx.getSystemService(NotificationManager::class.java)!!.notify(id, n) }
    }

    /** Shows phone numbers formatted; sender ids and JIDs as they are. */
    private fun mask(sender: String): String =
        if (sender.count { it.isDigit() } >= 9) PhoneNumbers.pretty(PhoneNumbers.normalize(sender)) else sender

    private fun builder(ctx: Context, channel: String, title: String, text: String) =
        NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)

    /** Daily digest of held messages; [count] is today's total, one notification updated in place. */
    @JvmStatic fun summary(ctx: Context, count: Int, item: HeldItem) {
        channels(ctx)
        val parts = buildList {
            if (item.brands.isNotEmpty()) add(item.brands.first())
            addAll(item.categories.take(2).map { tr(CategoryGroups.LABELS.getValue(CategoryGroups.of(listOf(it)))) })
        }
        var title = parts.distinct().joinToString(" · ")
        if (title.isEmpty()) title = if (item.apk) "Berkas APK" else "Pesan mencurigakan"
        val body = "Terakhir: ${item.app} · ${mask(item.sender)} · $title"
        val b = builder(ctx, "filter_summary", trf("{0} notifikasi mencurigakan disembunyikan hari ini", count), body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(
                body + tr("\nPesan aslinya tetap ada di aplikasi asal. Buka Zalrolin › Riwayat › Notifikasi."),
            ))
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(openApp(ctx, "held", 1))
        post(ctx, 4301, b.build())
    }

    /** Warning for a message that carries an APK file. */
    @JvmStatic fun apkMessage(ctx: Context, item: HeldItem) {
        channels(ctx)
        val names = item.apkFiles.joinToString(", ").ifEmpty { "berkas .apk" }
        val text = if (item.hidden) {
            "Pesan dari " + mask(item.sender) + " berisi " + names +
                " dan sudah dihapus. Jangan pasang aplikasi dari pesan. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
        } else {
            "Pesan dari " + mask(item.sender) + " di " + item.app + " berisi " + names +
                ". Jangan unduh atau pasang. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
        }
        val b = builder(ctx, "apk_alert", tr("Jangan pasang file ini"), text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(openApp(ctx, "held", 2))
        post(ctx, (item.id % 50).toInt() + 4400, b.build())
    }

    /** Warning for a message that asks for a transfer or names an account number. */
    @JvmStatic fun transferWarning(ctx: Context, item: HeldItem) {
        channels(ctx)
        val text = trf("Pesan dari {0} di {1} minta transfer atau menyebut nomor rekening", mask(item.sender), item.app) +
            (if (item.hidden) tr(" dan sudah disembunyikan") else "") +
            tr(". Jangan transfer sebelum cek rekeningnya di cekrekening.id dan pastikan lewat telepon ke orang yang Anda kenal. Kalau ragu, Kontak OJK 157.")
        val check = PendingIntent.getActivity(
            ctx, 4490, Intent(Intent.ACTION_VIEW, Uri.parse("https://cekrekening.id")), PendingIntent.FLAG_IMMUTABLE,
        )
        val b = builder(ctx, "apk_alert", tr("Jangan transfer dulu"), text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(openApp(ctx, "held", 4))
            .addAction(0, tr("Cek rekening"), check)
        post(ctx, (item.id % 9).toInt() + 4490, b.build())
    }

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
