/*
 * Sends the sender of one SpamCallEvent to the Mobile engine. Mode 0 adds it as a suspicious
 * number, and any other mode allows it. Reading the sender happens inside the try, so any
 * Throwable, including one from a null event, goes to ComposeScreens.toFailure. That result is
 * dropped, so run does not throw.
 */
package app.backup;

import app.spam.ui.SpamCallEvent;
import app.ui.common.ComposeScreens;
import H0.Holder;
import id.zalrolin.engine.mobile.Mobile;

public final class NumberListTask implements Runnable {
    public final int mode;
    public final SpamCallEvent event;

    public NumberListTask(Holder holder, SpamCallEvent spamCallEvent, int mode) {
        this.mode = mode;
        this.event = spamCallEvent;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SpamCallEvent spamCallEvent = this.event;
        switch (mode) {
            case 0:
                try {
                    Mobile.addSuspiciousNumber(spamCallEvent.sender);
                    return;
                } catch (Throwable th) {
                    ComposeScreens.toFailure(th);
                    return;
                }
            default:
                try {
                    Mobile.allowNumber(spamCallEvent.sender);
                    return;
                } catch (Throwable th2) {
                    ComposeScreens.toFailure(th2);
                    return;
                }
        }
    }
}
