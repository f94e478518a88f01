/*
 * Reads and writes SMS rows through the Android Telephony content provider and turns them into
 * SmsMessage objects. insertInboxSms and getThreadMessages query with INBOX_COLUMNS and convert
 * each row through readMessage, which depends on that column order. Every public method except
 * readMessage catches any Throwable and falls back to null, 0, an empty list or doing nothing, so
 * callers must check those results. insertOutgoing returns a row id that setType can later use to
 * change that row's type.
 */
package app.sms.filter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import id.zalrolin.app.sms.SmsMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** The SMS provider calls. */
public abstract class SmsInbound {
    /**
     * The order here is fixed because readMessage reads columns by position 0 to 6, so reordering
     * this array shifts every field of the resulting message.
     */
    public static final String[] INBOX_COLUMNS = {"_id", "thread_id", "address", "body", "date", "type", "read"};

    /**
     * Inserts an unread, unseen inbox row and returns it as stored; the result is null when the
     * insert gives no URI or anything throws.
     */
    public static SmsMessage insertInboxSms(Context ctx, String address, String body, long dateMs) {
        try {
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("body", body);
            values.put("date", Long.valueOf(dateMs));
            values.put("date_sent", Long.valueOf(dateMs));
            values.put("read", 0);
            values.put("seen", 0);
            values.put("type", Telephony.Sms.MESSAGE_TYPE_INBOX);
            Uri uri = ctx.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            long id = ContentUris.parseId(uri);
            // Reading the row back picks up the thread id the provider assigned and the values as
            // actually stored, not just the ones passed in.
            Cursor cursor = ctx.getContentResolver().query(uri, INBOX_COLUMNS, null, null, null);
            if (cursor != null) {
                SmsMessage stored;
                try (Cursor c = cursor) {
                    stored = c.moveToFirst() ? readMessage(c) : null;
                }
                if (stored != null) {
                    return stored;
                }
            }
            // the row could not be read back, so build the message from the inserted values
            long threadId;
            // This thread lookup is the fallback when the row cannot be read; if the lookup also
            // throws, the message carries thread id 0.
            try {
                threadId = Telephony.Threads.getOrCreateThreadId(ctx, address);
            } catch (Throwable th) {
                threadId = 0L;
            }
            return new SmsMessage(id, threadId, address, body, dateMs, Telephony.Sms.MESSAGE_TYPE_INBOX, false);
        } catch (Throwable th) {
            return null;
        }
    }

    public static void markThreadRead(Context ctx, long threadId) {
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("read", 1);
            values.put("seen", 1);
            // Only rows in the thread that are still unread are updated, and seen is set together
            // with read.
            contentResolver.update(Telephony.Sms.CONTENT_URI, values, "thread_id = ? AND read = 0", new String[]{String.valueOf(threadId)});
        } catch (Throwable e) {
            // best effort; a failed update is ignored
        }
    }

    public static List<SmsMessage> getThreadMessages(Context ctx, long threadId) {
        try {
            ArrayList<SmsMessage> out = new ArrayList<>();
            // Sorting by date ascending returns the thread oldest first; a null cursor yields an
            // empty mutable list, while an exception yields Kotlin's empty list.
            Cursor cursor = ctx.getContentResolver().query(Telephony.Sms.CONTENT_URI, INBOX_COLUMNS, "thread_id = ?", new String[]{String.valueOf(threadId)}, "date ASC");
            if (cursor != null) {
                try (Cursor c = cursor) {
                    while (c.moveToNext()) {
                        out.add(readMessage(c));
                    }
                }
            }
            return out;
        } catch (Throwable th) {
            return CollectionsKt.<SmsMessage>emptyList();
        }
    }

    public static SmsMessage readMessage(Cursor cursor) {
        // Expects the cursor already on a row in INBOX_COLUMNS order; a null address or body
        // becomes "", and read is true only when the column equals 1, so 0 gives false.
        return new SmsMessage(cursor.getLong(0), cursor.getLong(1), cursor.getString(2) == null ? "" : cursor.getString(2), cursor.getString(3) == null ? "" : cursor.getString(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6) == 1);
    }

    /** Writes an outgoing message to the outbox and returns its id; 0 when the insert failed. */
    public static long insertOutgoing(Context ctx, String to, String body) {
        long messageId;
        try {
            ContentValues values = new ContentValues();
            values.put("address", to);
            values.put("body", body);
            values.put("date", Long.valueOf(System.currentTimeMillis()));
            values.put("read", 1);
            values.put("seen", 1);
            // Outgoing rows are marked read and seen as well, so they are not counted as unread.
            values.put("type", Telephony.Sms.MESSAGE_TYPE_OUTBOX);
            // The message is written to the outbox before sending so it appears in the thread
            // at once; its id is 0 if the insert failed.
            Uri uri = ctx.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
            // parseId takes the numeric last path segment of the returned URI as the row id.
            messageId = uri != null ? ContentUris.parseId(uri) : 0L;
        } catch (Throwable th) {
            messageId = 0L;
        }
        return messageId;
    }

    /** Sets the type of a stored message; sendSms marks a failed send with 5. */
    public static void setType(Context ctx, long messageId, int type) {
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            // Appending the id targets exactly one row, so the update needs no selection.
            Uri uri = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, messageId);
            ContentValues values = new ContentValues();
            values.put("type", type);
            contentResolver.update(uri, values, null, null);
        } catch (Throwable th) {
            // marking the message as failed is best effort
        }
    }
}
