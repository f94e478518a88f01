/*
 * Decides and carries out the fate of each incoming SMS. judge gathers sender facts (allow lists,
 * contacts, block list) and the on-device engine's JSON analysis into a Verdict without changing
 * stores. handle acts on that Verdict. A quarantined message is recorded in HeldStore, and also in
 * SmsQuarantine unless it is dropped, before counters, alerts and the widget are updated. Any
 * other message is written to the system inbox and notified. Both paths end with a burst check for
 * numeric senders.
 */
package id.zalrolin.app.sms

import android.content.Context
import android.util.Log
import id.zalrolin.app.Alerts
import id.zalrolin.app.BlockStore
import id.zalrolin.app.Burst
import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.ContactsHelper
import id.zalrolin.app.FilterPrefs
import id.zalrolin.app.HeldItem
import id.zalrolin.app.HeldStore
import id.zalrolin.app.PhoneNumbers
import id.zalrolin.app.QuietWidget
import id.zalrolin.app.tr
import id.zalrolin.engine.mobile.Mobile
import org.json.JSONArray
import org.json.JSONObject

/**
 * Penanganan SMS masuk: pesan dinilai oleh mesin analisis di perangkat, lalu
 * dikarantina (atau langsung dihapus) bila mencurigakan, atau disimpan ke kotak
 * masuk sistem dan diberi notifikasi bila tidak.
 */
object SmsInbound {

    private const val TAG = "SmsInbound"

    /**
     * dropped can only be true when quarantine is true, and label is always null when quarantine
     * is true.
     */
    data class Verdict(
        val quarantine: Boolean,
        val dropped: Boolean,
        val score: Double,
        val categories: List<String>,
        val reasons: List<String>,
        val apk: Boolean,
        val otp: Boolean,
        val label: String?, // label peringatan untuk notifikasi pesan yang tidak dikarantina
    )

    /** Tentukan nasib pesan tanpa menyimpan atau menampilkannya. */
    fun judge(ctx: Context, address: String, body: String, deleteDirect: Boolean): Verdict {
        val blocks = BlockStore(ctx)
        val heldStore = HeldStore(ctx)
        val prefs = SmsPrefs(ctx)

        // Pengirim alfanumerik (kode layanan) tidak punya nomor untuk dicocokkan.
        val alpha = OtpGuard.isAlphanumericSender(address)
        /**
         * Alphanumeric senders get a blank key, so every number-based lookup below is skipped and
         * blocking falls back to the sender-ID list.
         */
        val senderKey = if (alpha) "" else PhoneNumbers.normalize(address)

        val otp = OtpGuard.isOtp(body)

        // Pengirim tepercaya, pengirim yang diizinkan, kontak, pengecualian blokir,
        // dan nomor terlindungi tidak pernah dikarantina.
        val trusted = OtpGuard.isKnownBrandSender(address)
        /**
         * Any one of these checks is enough. The contact lookup uses the key with a "+" prefix.
         */
        val allowKnown = trusted || heldStore.isSenderAllowed(address) ||
            (senderKey.isNotEmpty() && (blocks.isAllowed(senderKey) ||
                ContactsHelper.isContact(ctx, "+$senderKey") ||
                PhoneNumbers.isProtected(senderKey)))

        // Diblokir: pengirim diblokir secara eksplisit (nomor atau kode alfanumerik).
        val blocked = if (senderKey.isNotEmpty()) blocks.findMatch(senderKey) != null
        else prefs.isSenderIdBlocked(address)

        /**
         * If the engine call or JSON parsing throws, analysis is null. Then detected and apk are
         * false, the score is 0 and the lists are empty, so only a blocked sender can still cause
         * quarantine.
         */
        val analysis = runCatching {
            JSONObject(Mobile.analyzeJSON(body, "", blocked))
        }.getOrNull()
        val detected = analysis?.optBoolean("detected") ?: false
        val apk = analysis?.optBoolean("apk") ?: false
        val categories = jonStrings(analysis, "categories")
        val reasons = jonStrings(analysis, "reasons").toMutableList()
        /**
         * This reason is put first only when the engine found nothing, so a block-only quarantine
         * still carries a reason.
         */
        if (blocked && !detected) reasons.add(0, tr("Pengirim ada di daftar blokir Anda"))

        // Pesan OTP tidak pernah dikarantina.
        val quarantine = !allowKnown && !otp && (detected || blocked)
        CategoryGroups.of(categories)
        /**
         * Deletion needs all three conditions: quarantine, the deleteDirect setting, and either an
         * APK or a JUDI/GAMBLING category. For example, a gambling message from an unknown number
         * with deleteDirect on is dropped, but with deleteDirect off it is only quarantined.
         */
        val delete = quarantine && deleteDirect &&
            (apk || categories.any { it == "JUDI" || it == "GAMBLING" })

        /**
         * A warning label is set only when the engine detected the message but it was let through
         * because the sender is known or the message is an OTP.
         */
        val label = when {
            quarantine -> null
            detected -> tr("Mirip pesan penipuan") // terdeteksi, tetapi pengirimnya dikenal atau pesan OTP
            else -> {
                if (allowKnown) OtpGuard.isKnownBrandSender(address)
                null
            }
        }

        return Verdict(quarantine, delete, analysis?.optDouble("score", 0.0) ?: 0.0,
            categories, reasons, apk, otp, label)
    }

    /**
     * A missing key or a non-array value gives an empty list. Each element is read with optString.
     */
    private fun jonStrings(json: JSONObject?, key: String): List<String> {
        val arr: JSONArray = json?.optJSONArray(key) ?: return emptyList()
        return (0 until arr.length()).map { arr.optString(it) }
    }

    /** Menangani satu SMS masuk: karantina, atau simpan ke kotak masuk lalu beri notifikasi. */
    fun handle(ctx: Context, address: String, body: String, time: Long) {
        // A message is skipped only when both address and body are blank.
        if (address.isBlank() && body.isBlank()) return
        val verdict = judge(ctx, address, body, SmsPrefs(ctx).deleteDirect)

        if (verdict.quarantine) {
            // The held record keeps at most the first 160 characters of the body. Its kind
            // separates dropped messages from quarantined ones, and the returned item feeds the
            // alerts below.
            val held = HeldStore(ctx).appendMessage(
                HeldItem(
                    0L,
                    time,
                    if (verdict.dropped) "sms_drop" else "sms_q",
                    ctx.packageName,
                    "SMS",
                    // Nomor/kode pengirim sebagaimana terlihat.
                    address,
                    body.take(160),
                    verdict.score,
                    verdict.categories,
                    emptyList(),
                    verdict.reasons,
                    verdict.apk,
                    emptyList(),
                    true,
                ),
            )
            // Dropped messages are not added to SmsQuarantine, so their full body is not kept
            // there.
            if (!verdict.dropped) {
                SmsQuarantine(ctx).add(
                    QuarantinedSms(
                        0L,
                        time,
                        address,
                        body,
                        verdict.score,
                        verdict.categories,
                        verdict.reasons,
                        verdict.apk,
                    ),
                )
            }
            // The incremented count of today's hidden messages is passed to the summary alert.
            val n = FilterPrefs(ctx).bumpHiddenToday()
            // Only the first six characters of the normalized sender are logged.
            Log.i(TAG, "SMS ${if (verdict.dropped) "dihapus langsung" else "dikarantina"
            }: ${OtpGuard.normalizeSender(address).take(6)}… skor ${verdict.score.toInt()} ${verdict.categories}")
            Alerts.summary(ctx, n, held)
            if (verdict.apk) Alerts.apkMessage(ctx, held)
            // A transfer warning needs the payment group together with an ACCOUNT or TRANSFER
            // category.
            if (CategoryGroups.of(verdict.categories) == "payment" &&
                (verdict.categories.contains("ACCOUNT") || verdict.categories.contains("TRANSFER"))
            ) Alerts.transferWarning(ctx, held)
            QuietWidget.refresh(ctx)
        } else {
            // If the inbox insert fails, the method returns early and the burst check is skipped.
            val message = SmsProvider.insertInbox(ctx, address, body, time)
            if (message == null) {
                Log.w(TAG, "Gagal menyimpan SMS ke kotak masuk")
                return
            }
            val senderKey = if (OtpGuard.isAlphanumericSender(address)) "" else PhoneNumbers.normalize(address)
            // The notification is silent only when quiet mode is on and the sender is a number not
            // found in contacts. Alphanumeric senders are never silenced.
            val silent = senderKey.isNotEmpty() &&
                BlockStore(ctx).quietActive() &&
                !ContactsHelper.isContact(ctx, "+$senderKey")
            SmsNotifier.message(
                ctx,
                message.threadId,
                address,
                body,
                verdict.otp,
                verdict.label,
                silent,
            )
        }
        // Pengirim alfanumerik (kode layanan) tidak ikut dalam pemeriksaan burst.
        if (!OtpGuard.isAlphanumericSender(address)) {
            // Errors from the burst check are swallowed so they cannot break message handling.
            runCatching { Burst.check(ctx) }
        }
    }

}
