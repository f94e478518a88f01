package id.zalrolin.app.sms;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
        String concat;
        Object failure;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        long longExtra = intent.getLongExtra("thread", 0);
        String stringExtra = intent.getStringExtra("address");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String action = intent.getAction();
        if (action != null) {
            String str = null;
            switch (action.hashCode()) {
                case -1839085654:
                    if (action.equals("id.zalrolin.SMS_SENT")) {
                        long longExtra2 = intent.getLongExtra("id", 0);
                        boolean isLastPart = intent.getIntExtra("part", 0) == intent.getIntExtra("parts", 1) - 1;
                        if (getResultCode() == -1) {
                            try {
                                if (isLastPart) {
                                    ContentResolver contentResolver = context.getContentResolver();
                                    Uri withAppendedId = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, longExtra2);
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("type", 2);
                                    contentResolver.update(withAppendedId, contentValues, null, null);
                                }
                                return;
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                                return;
                            }
                        }
                        try {
                            ContentResolver contentResolver2 = context.getContentResolver();
                            Uri withAppendedId2 = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, longExtra2);
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("type", 5);
                            contentResolver2.update(withAppendedId2, contentValues2, null, null);
                        } catch (Throwable th2) {
                            ResultKt.createFailure(th2);
                        }
                        SmsNotifier.showSendFailure(context, stringExtra);
                        return;
                    }
                    return;
                case -1178002184:
                    if (action.equals("id.zalrolin.SMS_REPLY")) {
                        Bundle resultsFromIntent = RemoteInput.getResultsFromIntent(intent);
                        if (resultsFromIntent != null) {
                            CharSequence charSequence = resultsFromIntent.getCharSequence("quick_reply");
                            if (charSequence != null) {
                                str = charSequence.toString();
                            }
                        }
                        if (str == null) {
                            concat = "";
                        } else {
                            concat = StringsKt.trim((CharSequence) str).toString();
                        }
                        if (concat.length() > 0 && stringExtra.length() > 0) {
                            new Thread(new ReceiverTask(context, stringExtra, concat, longExtra, goAsync(), 0)).start();
                        }
                        try {
                            ((NotificationManager) context.getSystemService(NotificationManager.class)).cancel((int) (5000 + (longExtra % 900)));
                        } catch (Throwable th3) {
                            ResultKt.createFailure(th3);
                        }
                        return;
                    }
                    return;
                case 691633910:
                    if (action.equals("id.zalrolin.SMS_MARK_READ")) {
                        SmsInbound.markThreadRead(context, longExtra);
                        try {
                            ((NotificationManager) context.getSystemService(NotificationManager.class)).cancel((int) (5000 + (longExtra % 900)));
                            return;
                        } catch (Throwable th4) {
                            ResultKt.createFailure(th4);
                            return;
                        }
                    }
                    return;
                case -1158786139:
                    if (action.equals("id.zalrolin.SMS_COPY_CODE")) {
                        List<SmsMessage> threadMessages = SmsInbound.getThreadMessages(context, longExtra);
                        // latest message of type 1 in the thread
                        ListIterator<SmsMessage> listIterator = threadMessages.listIterator(threadMessages.size());
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                failure = null;
                                break;
                            }
                            failure = listIterator.previous();
                            if (((SmsMessage) failure).getType() == 1) {
                                break;
                            }
                        }
                        SmsMessage smsMessage2 = (SmsMessage) failure;
                        String extractCode = smsMessage2 != null ? SmsRules.extractCode(smsMessage2.getBody()) : null;
                        if (extractCode != null) {
                            ((ClipboardManager) context.getSystemService(ClipboardManager.class)).setPrimaryClip(ClipData.newPlainText("otp", extractCode));
                            Toast.makeText(context, Translations.format("Kode {0} disalin", extractCode), 0).show();
                        }
                        SmsInbound.markThreadRead(context, longExtra);
                        try {
                            ((NotificationManager) context.getSystemService(NotificationManager.class)).cancel((int) (5000 + (longExtra % 900)));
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
