/*
 * Hands the stored string to the stored K2.c_2 through its k method each time c is called.
 */
package app.spam.ui;

import kotlin.Unit;

public final class CallbackInvoker implements K2.a_2 {
    public final K2.c_2 callKeyword;
    public final String prev;
    public final int sidecarDecisionsUpdatedMs;

    public CallbackInvoker(K2.c_2 function1, String str, int i) {
        this.sidecarDecisionsUpdatedMs = i;
        this.callKeyword = function1;
        this.prev = str;
    }

    @Override
    public final Object c() {
        // Both branches make the same call, so the int selector never changes what happens.
        switch (this.sidecarDecisionsUpdatedMs) {
            case 0:
                this.callKeyword.k(this.prev);
                return Unit.INSTANCE;
            default:
                this.callKeyword.k(this.prev);
                return Unit.INSTANCE;
        }
    }
}
