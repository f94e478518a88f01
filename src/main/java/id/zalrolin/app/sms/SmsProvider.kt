package id.zalrolin.app.sms

import android.content.Context
import android.provider.Telephony
import app.sms.filter.Conversation
import app.sms.filter.SmsInbound

/** Reads and writes the system SMS provider (needs the default SMS role), through app.sms.filter.SmsInbound. */
object SmsProvider {
    /** Writes an incoming message to the inbox and returns it as stored; null when the write fails. */
    fun insertInbox(ctx: Context, address: String, body: String, time: Long): SmsMessage? =
        SmsInbound.insertInboxSms(ctx, address, body, time)

    /** Records an outgoing message as queued (type 4); returns its id, 0 when the write fails. */
    fun insertOutgoing(ctx: Context, address: String, body: String): Long = SmsInbound.insertOutgoing(ctx, address, body)

    /** Sets Telephony.Sms type of one message (2 sent, 5 failed). */
    fun setType(ctx: Context, id: Long, type: Int) = SmsInbound.setType(ctx, id, type)

    /** Messages of a thread, oldest first. */
    fun messages(ctx: Context, threadId: Long): List<SmsMessage> = SmsInbound.getThreadMessages(ctx, threadId)

    fun markRead(ctx: Context, threadId: Long) = SmsInbound.markThreadRead(ctx, threadId)

    fun threadId(ctx: Context, address: String): Long =
        runCatching { Telephony.Threads.getOrCreateThreadId(ctx, address) }.getOrDefault(0L)

    fun deleteThread(ctx: Context, threadId: Long): Int = runCatching {
        ctx.contentResolver.delete(Telephony.Sms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
    }.getOrDefault(0)

    /** One row per thread, newest thread first. */
    fun conversations(ctx: Context): List<Conversation> = runCatching {
        val byThread = LinkedHashMap<Long, MutableList<SmsMessage>>()
        ctx.contentResolver.query(Telephony.Sms.CONTENT_URI, SmsInbound.INBOX_COLUMNS, null, null, "date DESC")
            ?.use { c -> while (c.moveToNext()) SmsInbound.readMessage(c).let { byThread.getOrPut(it.threadId) { ArrayList() }.add(it) } }
        byThread.map { (thread, msgs) ->
            val first = msgs.first()
            Conversation(thread, msgs.firstOrNull { it.address.isNotBlank() }?.address ?: "", first.body, first.date,
                msgs.count { it.type == 1 && !it.read }, msgs.size, first.outgoing)
        }
    }.getOrDefault(emptyList())
}
