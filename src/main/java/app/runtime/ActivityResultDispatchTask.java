package app.runtime;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

/**
 * Runs one of three activity-result actions chosen by kind; target, index and payload are read
 * differently per kind, so the casts must match the constructor call.
 */
public final class ActivityResultDispatchTask implements Runnable {
    public final int kind;

    public final Object target;

    public final int index;

    public final Object payload;

    public ActivityResultDispatchTask(int index, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TimeComparator dispatcher = (TimeComparator) this.target;
                ((ActivityResultCallback) dispatcher.callback).onResult(this.index, (Serializable) this.payload);
                break;
            }
            case 1: {
                // Kind 1 expects payload to carry the result in its d field and target to hold the
                // request-code-to-key map in a.
                Serializable input = (Serializable) ((A0.c_2) this.payload).d;
                b.j_2 registry = (b.j_2) this.target;
                String key = (String) registry.a.get(this.index);
                // A request code with no registered key is dropped silently.
                if (key == null) {
                    return;
                }
                e.c_2 registration = (e.c_2) registry.e_3.get(key);
                if ((registration != null ? registration.a : null) == null) {
                    // No callback registered yet: keep the result until one is.
                    registry.g.remove(key);
                    registry.f.put(key, input);
                }
                else {
                    e.b_2 callback = registration.a;
                    // The callback fires only if the key was still pending, so a second delivery
                    // for the same key is ignored.
                    if (registry.d.remove(key)) {
                        callback.a(input);
                    }
                }
                break;
            }
            default: {
                // Any kind other than 0 or 1 reports a failed IntentSender launch as a result with
                // code 0 carrying the exception.
                IntentSender.SendIntentException e = (IntentSender.SendIntentException) this.payload;

                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e);
                ((b.j_2) this.target).a(this.index, 0, intent);
            }
        }
    }
}
