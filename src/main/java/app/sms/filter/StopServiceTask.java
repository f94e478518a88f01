/*
 * Sends a reply message through the given service on a background thread and then stops the
 * service for this start id.
 */
package app.sms.filter;

import id.zalrolin.app.sms.RespondViaMessageService;

import id.zalrolin.app.sms.SmsSender;
import kotlin.ResultKt;

/** Kirim balasan SMS di latar lalu hentikan service. */
public final class StopServiceTask implements Runnable {
        public final RespondViaMessageService service;
        public final int startId;
        public final String address;
        public final String message;

        public StopServiceTask(RespondViaMessageService service, int startId, String address, String message) {
            this.service = service;
            this.startId = startId;
            this.address = address;
            this.message = message;
        }

        @Override
        public final void run() {
            try {
                SmsSender.INSTANCE.send(service, address, message);
            } catch (Throwable t) {
                // Send failures are caught and dropped so that stopSelf still runs. Passing
                // startId stops the service only if no later start request has arrived.
                ResultKt.createFailure(t);
            }
            service.stopSelf(startId);
        }
    }
