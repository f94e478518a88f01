/*
 * Coroutine body that loads session state through AppState.loadState and returns it. b copies the
 * session into a fresh instance and stores the given object in scope, and i builds an instance
 * that way and runs its f at once, returning f's result.
 */
package app.backup;

import app.spam.ui.AppState;
import app.ui.common.ComposeScreens;

public final class SessionStateCollector extends D2.i_2 implements K2.e_2 {
    public Object scope;
    public final AppState session;

    public SessionStateCollector(AppState appState, B2.d_2 continuation) {
        super(2, continuation);
        this.session = appState;
    }

    @Override
    public final B2.d_2 b(B2.d_2 continuation, Object obj) {
        SessionStateCollector sessionStateCollector = new SessionStateCollector(this.session, continuation);
        sessionStateCollector.scope = obj;
        return sessionStateCollector;
    }

    @Override
    public final Object f(Object obj) {
        ComposeScreens.throwIfFailed(obj);
        Object result;
        try {
            // A Throwable thrown here is caught and turned into a failure value, so the coroutine
            // finishes normally instead of throwing.
            result = this.session.loadState();
        } catch (Throwable th) {
            result = ComposeScreens.toFailure(th);
        }
        // A failed load yields null.
        return result instanceof x2.i_2 ? null : result;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        V2.B_2 coroutineScope = (V2.B_2) obj;
        return ((SessionStateCollector) b((B2.d_2) obj2, coroutineScope)).f(x2.n_2.a);
    }
}
