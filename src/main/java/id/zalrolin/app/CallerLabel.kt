package id.zalrolin.app

import android.content.Context
import id.zalrolin.app.sms.SmsModule
import id.zalrolin.app.sms.SmsQuarantine

/**
 * Alasan singkat identitas pemanggil untuk layar panggilan: kenapa nomor ini
 * dilabeli spam. Murni dari data lokal user sendiri.
 */
object CallerLabel {
    /**
     * [n] harus nomor yang sudah dinormalkan.
     * Daftar kosong = nomor bersih, tidak ada alasan untuk ditampilkan.
     */
    fun reasons(ctx: Context, n: String): List<String> {
        val s = BlockStore(ctx)
        val reasons = mutableListOf<String>()

        // Counts every block-log entry for this exact normalized number, across the whole log with
        // no time window.
        val blocked = s.log().count { it.number == n }
        if (blocked > 0) {
            reasons += trf("Pernah disaring {0} kali", blocked)
        }

        // Pesan tertahan dari nomor ini (pengirim dinormalkan dulu).
        val mine = HeldStore(ctx).retainedMessages
            .filter { PhoneNumbers.normalize(it.sender) == n }
        val heldBlocked = mine.count { it.hidden }
        if (heldBlocked > 0) {
            reasons += trf("Pesan dari nomor ini pernah ditahan {0} kali", heldBlocked)
        }
        // An APK message counts as "apk" even when not hidden, and its category group is then not
        // considered.
        val threatTypes = mine.filter { it.hidden || it.apk }
            .map { if (it.apk) "apk" else CategoryGroups.of(it.categories) }
            .toSet()
        if ("apk" in threatTypes) {
            reasons += tr("Nomor ini pernah mengirim berkas APK")
        }
        if ("link" in threatTypes) {
            reasons += tr("Nomor ini pernah mengirim tautan phishing")
        }
        if ("payment" in threatTypes) {
            reasons += tr("Nomor ini pernah minta transfer atau kirim nomor rekening")
        }
        if ("collection" in threatTypes) {
            reasons += tr("Nomor ini pernah mengirim ancaman atau penagihan")
        }

        // Quarantine is consulted only while the SMS module is enabled; otherwise its count is
        // left out.
        if (SmsModule.enabled) {
            val sms = SmsQuarantine(ctx).all().count { PhoneNumbers.normalize(it.address) == n }
            if (sms > 0) {
                reasons += trf("{0} SMS dari nomor ini ada di Karantina", sms)
            }
        }

        // Nomor tak dikenal lain ber-prefiks sama yang baru menghubungi
        // dalam jendela burst (6 jam).
        if (n.length >= 11) {
            // Same 9-digit key as Burst's grouping, so this text agrees with burst suggestions.
            val prefix = n.take(9)
            val others = Burst.collect(ctx).map { it.number }
                .filter { it != n && it.startsWith(prefix) }.distinct().size
            // Two others plus this number equals Burst.MIN_NUMBERS, the count that triggers a
            // prefix proposal.
            if (others >= 2) {
                reasons += trf("{0} nomor lain berawalan sama menghubungi dalam 6 jam", others)
            }
        }

        return reasons
    }
}
