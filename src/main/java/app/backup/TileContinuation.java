/*
 * Continuation frame for BurstGuard.writeWidgetState, holding the store, count and index that
 * method keeps while suspended. f saves the resumed result, sets the sign bit of label, and calls
 * the method again with null arguments and this frame.
 */
package app.backup;

import id.zalrolin.app.wa.AppStore;

public final class TileContinuation extends D2.c_2 {
    public AppStore tile;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final BurstGuard guard;

    public TileContinuation(BurstGuard burstGuard, D2.c_2 continuation) {
        super(continuation);
        this.guard = burstGuard;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        return this.guard.writeWidgetState(null, null, this);
    }
}
