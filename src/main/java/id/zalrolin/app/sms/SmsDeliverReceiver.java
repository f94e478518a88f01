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
            List list;
            Long timestamp;
            Object failure;
            try {
                failure = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            } catch (Throwable e) {
                failure = ResultKt.createFailure(e);
            }
            if (failure instanceof Result.Failure) {
                failure = null;
            }
            SmsMessage[] smsMessageArr = (SmsMessage[]) failure;
            if (smsMessageArr != null) {
                list = ArraysKt.asList(smsMessageArr);
            } else {
                list = null;
            }
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            if (!list.isEmpty()) {
                String displayOriginatingAddress = ((SmsMessage) CollectionsKt.first(list)).getDisplayOriginatingAddress();
                if (displayOriginatingAddress == null) {
                    displayOriginatingAddress = "";
                }
                String body = CollectionsKt.joinToString(list, "", "", "", -1, "...", (Function1<Object, CharSequence>) m -> String.valueOf(((SmsMessage) m).getDisplayMessageBody()));
                long timestampMillis = ((SmsMessage) CollectionsKt.first(list)).getTimestampMillis();
                if (timestampMillis > 0) {
                    timestamp = Long.valueOf(timestampMillis);
                } else {
                    timestamp = null;
                }
                new Thread(new ReceiverTask(context, displayOriginatingAddress, body, timestamp != null ? timestamp.longValue() : System.currentTimeMillis(), goAsync(), 1)).start();
            }
        }
    }
}
