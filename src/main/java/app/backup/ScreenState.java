package app.backup;

import app.spam.ui.AppState;

/** Menyimpan visibilitas, AppState, scope, dan indeks halaman untuk dipakai callback. */
public final class ScreenState {
    public final N.Z_2 visible;
    public final AppState appState;
    public final V2.B_2 scope;
    public final N.e0_2 pageIndex;

    /**
     * Parameter order differs from field order, so callers must pass pageIndex second and appState
     * last.
     */
    public ScreenState(N.Z_2 visible, N.e0_2 pageIndex, V2.B_2 scope, AppState appState) {
        this.visible = visible;
        this.appState = appState;
        this.scope = scope;
        this.pageIndex = pageIndex;
    }
}
