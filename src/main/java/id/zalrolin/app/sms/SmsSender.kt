package id.zalrolin.app.sms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsManager

/**
 * Pengirim SMS dengan status. Setiap pesan dicatat di penyedia SMS dulu,
 * lalu dikirim lewat SmsManager (memecah otomatis pesan panjang).
 * Status kirim tiap bagian dilaporkan ke SmsActionReceiver.
 */
object SmsSender {

    private fun manager(ctx: Context): SmsManager =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ctx.getSystemService(SmsManager::class.java)!!
        else @Suppress("DEPRECATION") SmsManager.getDefault()

    /** Catat sebagai pesan keluar lalu kirim. @return id baris penyedia (untuk pelacakan), 0 kalau alamat atau isi kosong. */
    fun send(ctx: Context, address: String, body: String): Long {
        val to = address.trim()
        // Nothing is recorded in the provider when this returns 0.
        if (to.isEmpty() || body.isBlank()) return 0L

        // 1. Rekam dulu sebagai pesan keluar
        val id = SmsProvider.insertOutgoing(ctx, to, body)

        val sm = manager(ctx)
        val parts = sm.divideMessage(body)
        val sentIntents = ArrayList<PendingIntent>()
        for (i in parts.indices) {
            val deliver = Intent(ctx, SmsActionReceiver::class.java).setAction("id.zalrolin.SMS_SENT")
                .putExtra("id", id).putExtra("part", i)
                .putExtra("parts", parts.size).putExtra("address", to)
            // Each part needs its own request code, or FLAG_UPDATE_CURRENT would overwrite the
            // extras of earlier parts. For example, id 123456 and part 2 give 23456 * 10 + 2 =
            // 234562.
            sentIntents += PendingIntent.getBroadcast(
                ctx, ((id % 100_000).toInt() * 10) + i, deliver,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val failed = runCatching {
            sm.sendMultipartTextMessage(to, null, parts, sentIntents, null)
        }.isFailure
        // Only an exception thrown by the send call lands here. Failures reported later arrive
        // through SmsActionReceiver instead.
        if (failed) {
            SmsProvider.setType(ctx, id, 5)
            SmsNotifier.showSendFailure(ctx, to)
        }
        return id
    }
}
