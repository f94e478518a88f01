/*
 * Continuation frame for BurstGuard.updateGlanceWidgets. Its fields hold the local values that
 * method keeps while it is suspended. f stores the resumed result, sets the sign bit of label, and
 * calls the method again with this frame.
 */
package app.backup;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

public final class StartupContinuation extends D2.c_2 {
    public Context context;
    public Iterator ngIter;
    public D1.c_2 pending;
    public Object result;
    public int label;
    public final BurstGuard guard;

    public StartupContinuation(BurstGuard burstGuard, D2.c_2 continuation) {
        super(continuation);
        this.guard = burstGuard;
    }

    @Override
    public final Object f(Object obj) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The result is stored before the method is called again so that the method can read it
        // when it resumes.
        this.result = obj;
        // Flags the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        return this.guard.updateGlanceWidgets(null, this);
    }
}
