package id.zalrolin.app.sms

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.Telephony
import app.sms.filter.Conversation

/** Reads and writes the system SMS provider (needs the default SMS role). */
object SmsProvider {
    private val COLUMNS = arrayOf("_id", "thread_id", "address", "body", "date", "type", "read")

    private fun read(c: Cursor) = SmsMessage(
        c.getLong(0), c.getLong(1), c.getString(2) ?: "", c.getString(3) ?: "", c.getLong(4), c.getInt(5), c.getInt(6) == 1,
    )

    /** Writes an incoming message to the inbox and returns it as stored; null when the write fails. */
    fun insertInbox(ctx: Context, address: String, body: String, time: Long, read: Boolean = false): SmsMessage? = runCatching {
        val values = ContentValues().apply {
            put("address", address); put("body", body); put("date", time); put("date_sent", time)
            put("read", if (read) 1 else 0); put("seen", if (read) 1 else 0); put("type", 1)
        }
        val uri = ctx.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values) ?: return null
        ctx.contentResolver.query(uri, COLUMNS, null, null, null)?.use { c -> if (c.moveToFirst()) return read(c) }
        // The row could not be read back, so the message is built from the inserted values.
        val thread = runCatching { Telephony.Threads.getOrCreateThreadId(ctx, address) }.getOrDefault(0L)
        SmsMessage(ContentUris.parseId(uri), thread, address, body, time, 1, read)
    }.getOrNull()

    /** Records an outgoing message as queued (type 4); returns its id, 0 when the write fails. */
    fun insertOutgoing(ctx: Context, address: String, body: String): Long = runCatching {
        val values = ContentValues().apply {
            put("address", address); put("body", body); put("date", System.currentTimeMillis())
            put("read", 1); put("seen", 1); put("type", 4)
        }
        ctx.contentResolver.insert(Telephony.Sms.CONTENT_URI, values)?.let { ContentUris.parseId(it) } ?: 0L
    }.getOrDefault(0L)

    /** Sets Telephony.Sms type of one message (2 sent, 5 failed). */
    fun setType(ctx: Context, id: Long, type: Int) {
        runCatching {
            ctx.contentResolver.update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, id),
                ContentValues().apply { put("type", type) }, null, null)
        }
    }

    /** Messages of a thread, oldest first. */
    fun messages(ctx: Context, threadId: Long): List<SmsMessage> = runCatching {
        val out = ArrayList<SmsMessage>()
        ctx.contentResolver.query(Telephony.Sms.CONTENT_URI, COLUMNS, "thread_id = ?", arrayOf(threadId.toString()), "date ASC")
            ?.use { c -> while (c.moveToNext()) out.add(read(c)) }
        out as List<SmsMessage>
    }.getOrDefault(emptyList())

    fun markRead(ctx: Context, threadId: Long) {
        runCatching {
            ctx.contentResolver.update(Telephony.Sms.CONTENT_URI, ContentValues().apply { put("read", 1); put("seen", 1) },
                "thread_id = ? AND read = 0", arrayOf(threadId.toString()))
        }
    }

    fun threadId(ctx: Context, address: String): Long =
        runCatching { Telephony.Threads.getOrCreateThreadId(ctx, address) }.getOrDefault(0L)

    fun deleteThread(ctx: Context, threadId: Long): Int = runCatching {
        ctx.contentResolver.delete(Telephony.Sms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
    }.getOrDefault(0)

    /** One row per thread, newest thread first. */
    fun conversations(ctx: Context): List<Conversation> = runCatching {
        val byThread = LinkedHashMap<Long, MutableList<SmsMessage>>()
        ctx.contentResolver.query(Telephony.Sms.CONTENT_URI, COLUMNS, null, null, "date DESC")
            ?.use { c -> while (c.moveToNext()) read(c).let { byThread.getOrPut(it.threadId) { ArrayList() }.add(it) } }
        byThread.map { (thread, msgs) ->
            val first = msgs.first()
            Conversation(thread, msgs.firstOrNull { it.address.isNotBlank() }?.address ?: "", first.body, first.date,
                msgs.count { it.type == 1 && !it.read }, msgs.size, first.outgoing)
        }
    }.getOrDefault(emptyList())

    /** Inbox messages, newest first (for the cleanup scan). */
    fun inbox(ctx: Context, limit: Int = 2000): List<SmsMessage> = runCatching {
        val out = ArrayList<SmsMessage>()
        ctx.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, COLUMNS, null, null, "date DESC")
            ?.use { c -> while (c.moveToNext() && out.size < limit) out.add(read(c)) }
        out as List<SmsMessage>
    }.getOrDefault(emptyList())

    fun delete(ctx: Context, id: Long) {
        runCatching { ctx.contentResolver.delete(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, id), null, null) }
    }
}
