/*
 * Runs a broadcast receiver's handed-off work on a background thread and always finishes the
 * receiver's pending result when that work ends. The kind chooses the path: kind 0 sends body to
 * address and then marks the thread read by timestamp, and any other value hands the message to
 * the inbound handler.
 */
package app.sms.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import id.zalrolin.app.sms.SmsSender;

/** Pekerjaan latar untuk aksi notifikasi SMS (kind 0) dan SMS masuk (lainnya). */
public final class ReceiverTask implements Runnable {
        public final int kind;
        public final Context context;
        public final String address;
        public final String body;
        public final long timestamp;
        public final BroadcastReceiver.PendingResult pendingResult;

        public ReceiverTask(Context ctx, String address, String body, long timestamp,
                                    BroadcastReceiver.PendingResult pendingResult, int kind) {
            this.kind = kind;
            this.context = ctx;
            this.address = address;
            this.body = body;
            this.timestamp = timestamp;
            this.pendingResult = pendingResult;
        }

        @Override
        public final void run() {
            switch (kind) {
            case 0:
            // There is no catch on this path: a send failure still finishes the broadcast, but the
            // exception then propagates out of run().
            try {
                SmsSender.INSTANCE.send(context, address, body);
                // This runs only after send returns normally, so a failed send leaves the thread
                // unread.
                SmsInbound.markThreadRead(context, timestamp);
            } finally {
                pendingResult.finish();
            }
            return;
            default:
            try {
                id.zalrolin.app.sms.SmsInbound.INSTANCE.handle(context, address, body, timestamp);
            } catch (Exception e) {
                Log.w("SmsDeliver", "Gagal memproses SMS", e);
            } finally {
                pendingResult.finish();
            }
        }
    }
}
