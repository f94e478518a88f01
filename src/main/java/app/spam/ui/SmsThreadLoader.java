/*
 * Loads SMS conversations inside a coroutine body. It queries the SMS provider sorted by date
 * descending, with at most 3000 rows. Rows are grouped by thread id in the order first seen, and
 * each group becomes a Conversation. Any throwable raised during the query or grouping is caught
 * and replaced by the fallback y2.s_2.d. Each resulting conversation is then paired with a sender
 * name resolved from its address.
 */
package app.spam.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;
import app.guard.ui.TextUtils;
import app.sms.filter.Conversation;
import app.sms.filter.SmsContract;
import app.sms.filter.SmsInbox;
import app.sms.filter.SmsNotifier;
import app.ui.common.ComposeScreens;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SmsThreadLoader extends D2.i_2 implements K2.e_2 {

    public final Context context;

    public SmsThreadLoader(Context context, B2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final B2.d_2 b(B2.d_2 continuation, Object value) {
        return new SmsThreadLoader(this.context, continuation);
    }

    @Override
    public final Object f(Object result) {
        ComposeScreens.throwIfFailed(result);
        Context context = this.context;
        L2.k_2.e(context, "ctx");
        Object conversations;
        try {
            // messages grouped by thread id
            LinkedHashMap map = new LinkedHashMap<>();
            // Because rows arrive newest first and the LinkedHashMap keeps insertion order,
            // threads are ordered by their newest message and each list is newest first. The LIMIT
            // inside the sort string caps the scan at 3000 rows.
            Cursor cursor = context.getContentResolver().query(
                    Telephony.Sms.CONTENT_URI,
                    SmsInbox.INBOX_COLUMNS,
                    null,
                    null,
                    "date DESC LIMIT 3000");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // The column indexes 0 to 6 rely on the order of SmsInbox.INBOX_COLUMNS.
                        long id = cursor.getLong(0);
                        long threadId = cursor.getLong(1);
                        String address = cursor.getString(2);
                        String body = cursor.getString(3);
                        long date = cursor.getLong(4);
                        int type = cursor.getInt(5);
                        boolean read = cursor.getInt(6) == 1;
                        SmsContract message = new SmsContract(
                                id, threadId, address == null ? "" : address, body == null ? "" : body, date, type, read);
                        Long key = threadId;
                        Object group = map.get(key);
                        if (group == null) {
                            group = new ArrayList<>();
                            map.put(key, group);
                        }
                        ((List) group).add(message);
                    }
                } catch (Throwable th) {
                    // The cursor and the throwable go to N2.a_2.s before rethrowing, and the outer
                    // catch then turns the error into a failure value.
                    N2.a_2.s(cursor, th);
                    throw th;
                }
                cursor.close();
            }
            ArrayList list = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                long threadId = ((Number) entry.getKey()).longValue();
                List messages = (List) entry.getValue();
                SmsContract first = (SmsContract) y2.k_2.G(messages);
                // first message of the thread that has an address
                Object withAddress = null;
                for (Object candidate : messages) {
                    if (!TextUtils.isBlank(((SmsContract) candidate).address)) {
                        withAddress = candidate;
                        break;
                    }
                }
                SmsContract addressed = (SmsContract) withAddress;
                String address = addressed != null ? addressed.address : null;
                // A thread whose messages all have blank addresses gets an empty address.
                String threadAddress = address == null ? "" : address;
                int unread = 0;
                for (Object item : messages) {
                    SmsContract message = (SmsContract) item;
                    // Only type 1 messages with read false count. For example, two unread incoming
                    // messages and one outgoing message give unread 2 and total 3.
                    if (message.type == 1 && !message.read) {
                        unread++;
                    }
                }
                int total = messages.size();
                // Any type other than 1 counts as outgoing, and the row renderer uses this for its
                // preview prefix.
                boolean lastOutgoing = first.type != 1;
                list.add(new Conversation(
                        threadId, threadAddress, first.body, first.date, unread, total, lastOutgoing));
            }
            conversations = list;
        } catch (Throwable th) {
            conversations = ComposeScreens.toFailure(th);
        }
        // A failure value (x2.i_2) is replaced by y2.s_2.d, so errors in loading never propagate
        // from here.
        List items = (List) (conversations instanceof x2.i_2 ? y2.s_2.d : conversations);
        ArrayList arrayList = new ArrayList<>(y2.m_2.A(items));
        for (Conversation conversation : (Iterable<Conversation>) items) {
            // Name lookup runs outside the try, so an exception thrown here is not caught.
            String name = SmsNotifier.resolveSenderName(context, conversation.address);
            arrayList.add(new x2.g_2(conversation, name));
        }
        return arrayList;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        V2.B_2 coroutineScope = (V2.B_2) scope;
        // Creates a fresh instance bound to the continuation and runs f with x2.n_2.a. f calls no
        // suspending code, so all the work happens in this one call.
        return ((SmsThreadLoader) b((B2.d_2) continuation, coroutineScope)).f(x2.n_2.a);
    }
}
