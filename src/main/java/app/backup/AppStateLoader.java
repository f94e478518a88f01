/*
 * Calls AppState.buildSnapshot when i is invoked. i casts the receiver, then has b build a fresh
 * loader that holds the completion and stores the receiver in scope. It then runs f on that copy.
 * f returns the snapshot. A Throwable from buildSnapshot is replaced by whatever v.f_2.z returns
 * for it, and any x2.i_2 result comes back as null.
 */
package app.backup;

import app.spam.ui.AppState;

/** Coroutine yang memanggil AppState.buildSnapshot dan mengembalikan null bila gagal. */
public final class AppStateLoader extends D2.i_2 implements K2.e_2 {
    public Object scope;
    public final AppState appState;

    public AppStateLoader(AppState appState, B2.d_2 completion) {
        super(2, completion);
        this.appState = appState;
    }

    @Override
    public final B2.d_2 b(B2.d_2 completion, Object value) {
        AppStateLoader loader = new AppStateLoader(appState, completion);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object f(Object result) {
        v.f_2.I(result);
        // The cast needs scope to hold a V2.B_2 or null, otherwise f throws ClassCastException
        // before buildSnapshot runs.
        V2.B_2 scope = (V2.B_2) this.scope;
        AppState state = this.appState;
        Object value;
        try {
            value = state.buildSnapshot();
        } catch (Throwable error) {
            value = v.f_2.z(error);
        }
        return value instanceof x2.i_2 ? null : value;
    }

    @Override
    public final Object i(Object receiver, Object completion) {
        V2.B_2 scope = (V2.B_2) receiver;
        return ((AppStateLoader) b((B2.d_2) completion, scope)).f(x2.n_2.a);
    }
}
