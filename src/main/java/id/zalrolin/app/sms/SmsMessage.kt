package id.zalrolin.app.sms

/** Satu pesan di kotak masuk/terkirim, turunan baris [android.provider.Telephony.Sms]. */
data class SmsMessage(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val date: Long,
    /** Telephony.Sms.Type.* (1 inbox, 2 terkirim, 5 gagal). */
    val type: Int,
    val read: Boolean,
) {
    /**
     * Every type other than 1 counts as outgoing, so failed (5) and pending (4, 6) messages count
     * as outgoing too.
     */
    val outgoing get() = type != 1
    val failed get() = type == 5
    val pending get() = type == 4 || type == 6
}
