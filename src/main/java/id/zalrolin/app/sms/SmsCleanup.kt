package id.zalrolin.app.sms

import android.content.Context

/** Scans the existing inbox with the same rules as incoming SMS and moves hits to quarantine. */
object SmsCleanup {
    data class Hit(val msg: SmsMessage, val verdict: SmsInbound.Verdict)

    fun scan(ctx: Context): List<Hit> {
        if (!SmsModule.isDefault(ctx)) return emptyList()
        return SmsProvider.inbox(ctx).filter { it.body.isNotBlank() }.mapNotNull { m ->
            val v = SmsInbound.judge(ctx, m.address, m.body, false)
            if (v.quarantine) Hit(m, v) else null
        }
    }

    /** @return how many messages were moved. */
    fun quarantine(ctx: Context, hits: List<Hit>): Int {
        val q = SmsQuarantine(ctx)
        var n = 0
        for (h in hits) {
            q.add(QuarantinedSms(0L, h.msg.date, h.msg.address, h.msg.body, h.verdict.score, h.verdict.categories, h.verdict.reasons, h.verdict.apk))
            SmsProvider.delete(ctx, h.msg.id)
            n++
        }
        return n
    }
}
