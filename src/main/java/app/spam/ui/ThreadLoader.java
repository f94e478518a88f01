/*
 * Loads one SMS thread inside a coroutine body and returns an x2.l_2 of the thread id, its
 * messages and a title. The id comes from threadHolder. When that id is 0, it is looked up from
 * the address in addressState through Telephony.Threads.getOrCreateThreadId, with 0 as the
 * fallback on failure. A nonzero id loads the thread's messages and marks the thread read. The
 * title is a translated fixed text when the address is blank, and otherwise the resolved sender
 * name.
 */
package app.spam.ui;

import android.content.Context;
import android.provider.Telephony;
import app.backup.Translations;
import app.guard.ui.TextUtils;
import app.sms.filter.SmsInbox;
import app.sms.filter.SmsNotifier;
import app.ui.common.ComposeScreens;

import java.util.List;

public final class ThreadLoader extends D2.i_2 implements K2.e_2 {

    public final SmsThread threadHolder;

    public final Context context;

    public final N.Z_2 addressState;

    public ThreadLoader(
            SmsThread smsThread,
            Context context,
            N.Z_2 addressState,
            B2.d_2 continuation) {
        super(2, continuation);
        this.threadHolder = smsThread;
        this.context = context;
        this.addressState = addressState;
    }

    @Override
    public final B2.d_2 b(B2.d_2 continuation, Object value) {
        return new ThreadLoader(this.threadHolder, this.context, this.addressState, continuation);
    }

    @Override
    public final Object f(Object result) {
        ComposeScreens.throwIfFailed(result);
        long threadId = this.threadHolder.threadId;
        N.Z_2 addressState = this.addressState;
        Context ctx = this.context;
        // without a thread id, look it up from the address
        if (threadId == 0L) {
            if (!TextUtils.isBlank((String) addressState.getValue())) {
                String address = (String) addressState.getValue();
                L2.k_2.e(ctx, "ctx");
                L2.k_2.e(address, "address");
                Object found;
                try {
                    // getOrCreateThreadId can create a thread for an address that has none. Any
                    // exception is caught, and the failure then maps to 0 below.
                    found = Telephony.Threads.getOrCreateThreadId(ctx, address);
                } catch (Throwable th) {
                    found = ComposeScreens.toFailure(th);
                }
                Long fallback = 0L;
                threadId = ((Number) (found instanceof x2.i_2 ? fallback : found)).longValue();
            } else {
                // A blank address leaves threadId at 0, so no messages are loaded and nothing is
                // marked read.
                threadId = 0L;
            }
        }

        // With an id of 0 the list is y2.s_2.d, and markThreadRead is skipped.
        List messages = threadId != 0L ? SmsInbox.getThreadMessages(ctx, threadId) : y2.s_2.d;
        if (threadId != 0L) {
            SmsInbox.markThreadRead(ctx, threadId);
        }
        // addressState is read again here, so the title follows its value at this point, not its
        // value when f started.
        return new x2.l_2(
                Long.valueOf(threadId),
                messages,
                TextUtils.isBlank((String) addressState.getValue())
                        ? Translations.translate("Pesan baru")
                        : SmsNotifier.resolveSenderName(ctx, (String) addressState.getValue()));
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        V2.B_2 coroutineScope = (V2.B_2) obj;
        return ((ThreadLoader) this.b((B2.d_2) obj2, coroutineScope)).f(x2.n_2.a);
    }
}
