/*
 * Handles SMS delivery to the default SMS app. It rebuilds the message from its PDUs, joins the
 * parts into one body, and passes the sender, body and timestamp to ReceiverTask on a background
 * thread. goAsync keeps the broadcast open while that thread runs.
 */
package id.zalrolin.app.sms;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.List;

import kotlin.ResultKt;

import app.sms.filter.ReceiverTask;

import kotlin.Result;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SmsDeliverReceiver extends BroadcastReceiver {
    public static final int STABLE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "android.provider.Telephony.SMS_DELIVER")) {
            List<SmsMessage> parts;
            Long timestamp;
            Object read;
            try {
                // A parse exception turns into null and then an empty list, so a malformed intent
                // is dropped with no work started.
                read = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            } catch (Throwable e) {
                read = ResultKt.createFailure(e);
            }
            if (read instanceof Result.Failure) {
                read = null;
            }
            SmsMessage[] messages = (SmsMessage[]) read;
            if (messages != null) {
                parts = ArraysKt.asList(messages);
            } else {
                parts = null;
            }
            if (parts == null) {
                parts = EmptyList.INSTANCE;
            }
            if (!parts.isEmpty()) {
                // Sender and timestamp are taken from the first part, since all parts of a
                // concatenated message share them.
                String sender = CollectionsKt.first(parts).getDisplayOriginatingAddress();
                if (sender == null) {
                    sender = "";
                }
                // The separator, prefix and postfix are all empty and the limit is -1 (no limit),
                // so the bodies are joined in order with nothing between them. String.valueOf
                // turns a null part body into "null".
                String body = CollectionsKt.joinToString(parts, "", "", "", -1, "...", (Function1<SmsMessage, CharSequence>) m -> String.valueOf(m.getDisplayMessageBody()));
                long timestampMillis = CollectionsKt.first(parts).getTimestampMillis();
                // A timestamp of zero or less counts as missing, and the current time is used
                // instead.
                if (timestampMillis > 0) {
                    timestamp = Long.valueOf(timestampMillis);
                } else {
                    timestamp = null;
                }
                new Thread(new ReceiverTask(context, sender, body, timestamp != null ? timestamp.longValue() : System.currentTimeMillis(), goAsync(), 1)).start();
            }
        }
    }
}
