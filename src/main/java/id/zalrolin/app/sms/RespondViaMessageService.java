/*
 * Sends the reply the system asks for through respond-via-message. The recipient comes from the
 * intent's data URI and the message from EXTRA_TEXT, and both go to StopServiceTask on a
 * background thread together with this service and its startId.
 */
package id.zalrolin.app.sms;

import android.text.TextUtils;
import kotlin.text.StringsKt;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import app.sms.filter.StopServiceTask;

public final class RespondViaMessageService extends Service {
    public static final int STABLE = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String recipient;
        String text = null;
        Uri data = intent != null ? intent.getData() : null;
        String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
        if (schemeSpecificPart != null) {
            // For "smsto:+62812?body=x" the scheme-specific part is "+62812?body=x", and this
            // keeps "+62812". With no "?" present, the whole part is kept.
            recipient = StringsKt.substringBefore(schemeSpecificPart, "?", schemeSpecificPart);
        } else {
            recipient = null;
        }
        if (recipient == null) {
            recipient = "";
        }
        if (intent != null) {
            text = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        if (text == null) {
            text = "";
        }
        // If either value is missing, only this start request is stopped. START_NOT_STICKY keeps
        // the system from restarting the service with a null intent.
        if (TextUtils.isEmpty(recipient) || TextUtils.isEmpty(text)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The send runs off the main thread, so onStartCommand returns at once.
        new Thread(new StopServiceTask(this, startId, recipient, text)).start();
        return START_NOT_STICKY;
    }
}
