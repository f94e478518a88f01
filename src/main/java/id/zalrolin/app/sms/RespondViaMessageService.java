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
    public int onStartCommand(Intent intent, int i, int i2) {
        String uri;
        String str = null;
        Uri data = intent != null ? intent.getData() : null;
        String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
        if (schemeSpecificPart != null) {
            uri = StringsKt.substringBefore(schemeSpecificPart, "?", schemeSpecificPart);
        } else {
            uri = null;
        }
        if (uri == null) {
            uri = "";
        }
        if (intent != null) {
            str = intent.getStringExtra("android.intent.extra.TEXT");
        }
        String str2 = str != null ? str : "";
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(str2)) {
            stopSelf(i2);
            return 2;
        }
        new Thread(new StopServiceTask(this, i2, uri, str2)).start();
        return 2;
    }
}
