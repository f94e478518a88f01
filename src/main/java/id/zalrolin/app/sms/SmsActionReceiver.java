/*
 * Handles broadcasts from the app's own send callbacks and notification buttons. It records a sent
 * message as sent or failed in the SMS provider, sends a quick reply, marks a thread read, or
 * copies an extracted code to the clipboard. The actions share the "thread" and "address" extras.
 * A thread's notification is cancelled with id 5000 + threadId % 900, so cancelling only works if
 * the notification was posted with that same id.
 */
package id.zalrolin.app.sms;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.widget.Toast;

import java.util.List;
import java.util.ListIterator;

import app.backup.Translations;

import kotlin.ResultKt;

import app.sms.filter.ReceiverTask;
import app.sms.filter.SmsInbound;
import app.sms.filter.SmsNotifier;
import app.sms.filter.SmsRules;

public final class SmsActionReceiver extends BroadcastReceiver {
    public static final int STABLE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Without a "thread" extra the id is 0, so the cancelled notification id is 5000. Without
        // an "address" extra the address is empty, which prevents a quick reply from being sent.
        long threadId = intent.getLongExtra("thread", 0);
        String address = intent.getStringExtra("address");
        if (address == null) {
            address = "";
        }
        String action = intent.getAction();
        if (action != null) {
            String reply = null;
            // Switching on the hash and then calling equals is how a string switch works. An
            // action whose hash collides but whose text differs falls through to a plain return.
            switch (action.hashCode()) {
                case -1839085654:
                    if (action.equals("id.zalrolin.SMS_SENT")) {
                        long messageId = intent.getLongExtra("id", 0);
                        // A multipart send reports once for each part. With parts=3, only part 2
                        // counts as last (2 == 3 - 1). With no "parts" extra, parts defaults to 1,
                        // so part 0 is last.
                        boolean isLastPart = intent.getIntExtra("part", 0) == intent.getIntExtra("parts", 1) - 1;
                        // On success, only the last part's report changes the row to sent. Reports
                        // for earlier parts return without writing anything.
                        if (getResultCode() == Activity.RESULT_OK) {
                            try {
                                if (isLastPart) {
                                    ContentValues sent = new ContentValues();
                                    sent.put("type", Telephony.Sms.MESSAGE_TYPE_SENT);
                                    context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, messageId), sent, null, null);
                                }
                                return;
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                                return;
                            }
                        }
                        // A non-OK result for any part marks the row failed and shows a failure
                        // notice for the address. A provider error during the update is swallowed,
                        // so the notice is still shown.
                        try {
                            ContentValues failed = new ContentValues();
                            failed.put("type", Telephony.Sms.MESSAGE_TYPE_FAILED);
                            context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, messageId), failed, null, null);
                        } catch (Throwable th2) {
                            ResultKt.createFailure(th2);
                        }
                        SmsNotifier.showSendFailure(context, address);
                        return;
                    }
                    return;
                case -1178002184:
                    if (action.equals("id.zalrolin.SMS_REPLY")) {
                        // The "quick_reply" key must match the key of the RemoteInput on the reply
                        // action, or no text arrives.
                        Bundle results = RemoteInput.getResultsFromIntent(intent);
                        if (results != null) {
                            CharSequence typed = results.getCharSequence("quick_reply");
                            if (typed != null) {
                                reply = typed.toString();
                            }
                        }
                        // A reply made only of whitespace trims to empty and is not sent, but the
                        // thread's notification is still cancelled below.
                        String text = reply == null ? "" : StringsKt.trim(reply).toString();
                        if (text.length() > 0 && address.length() > 0) {
                            // goAsync is called only when a send starts. Its PendingResult goes to
                            // the task, so the broadcast is not treated as finished while the
                            // thread is still sending.
                            new Thread(new ReceiverTask(context, address, text, threadId, goAsync(), 0)).start();
                        }
                        try {
                            // For threadId 1234, 1234 % 900 = 334, giving id 5334. Java's
                            // remainder keeps the sign, so a negative thread id would give an id
                            // below 5000.
                            context.getSystemService(NotificationManager.class).cancel((int) (5000 + (threadId % 900)));
                        } catch (Throwable th3) {
                            ResultKt.createFailure(th3);
                        }
                        return;
                    }
                    return;
                case 691633910:
                    if (action.equals("id.zalrolin.SMS_MARK_READ")) {
                        SmsInbound.markThreadRead(context, threadId);
                        try {
                            context.getSystemService(NotificationManager.class).cancel((int) (5000 + (threadId % 900)));
                            return;
                        } catch (Throwable th4) {
                            ResultKt.createFailure(th4);
                            return;
                        }
                    }
                    return;
                case -1158786139:
                    if (action.equals("id.zalrolin.SMS_COPY_CODE")) {
                        // The scan walks backward from the end, so it picks the last matching
                        // entry in list order. An empty list leaves latest null, and nothing is
                        // copied.
                        List<SmsMessage> threadMessages = SmsInbound.getThreadMessages(context, threadId);
                        // latest message of type 1 in the thread
                        ListIterator<SmsMessage> listIterator = threadMessages.listIterator(threadMessages.size());
                        SmsMessage latest;
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                latest = null;
                                break;
                            }
                            latest = listIterator.previous();
                            if (latest.getType() == 1) {
                                break;
                            }
                        }
                        // If no code is extracted, there is no clipboard write or toast, but the
                        // thread is still marked read and its notification cancelled.
                        String code = latest != null ? SmsRules.extractCode(latest.getBody()) : null;
                        if (code != null) {
                            context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("otp", code));
                            Toast.makeText(context, Translations.format("Kode {0} disalin", code), Toast.LENGTH_SHORT).show();
                        }
                        SmsInbound.markThreadRead(context, threadId);
                        try {
                            context.getSystemService(NotificationManager.class).cancel((int) (5000 + (threadId % 900)));
                            return;
                        } catch (Throwable th5) {
                            ResultKt.createFailure(th5);
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
