package id.zalrolin.app.sms

import android.content.Context
import app.sms.filter.SmsNotifier

/** Scans the existing inbox with the same rules as incoming SMS and moves hits to quarantine (SmsNotifier). */
object SmsCleanup {
    data class Hit(val msg: SmsMessage, val verdict: SmsInbound.Verdict)

    @Suppress("UNCHECKED_CAST")
    fun scan(ctx: Context): List<Hit> = SmsNotifier.scanInbox(ctx) as List<Hit>

    /** @return how many messages were moved (deleted from the inbox). */
    fun quarantine(ctx: Context, hits: List<Hit>): Int = SmsNotifier.quarantineHits(ctx, hits)
}
