/*
 * Handles the block-list screen's callbacks, with kind choosing what k does with its argument.
 * Kind 0 removes one number from the stored "numbers" JSON array. Kind 1 writes the "blockUnknown"
 * flag. Kinds 2 and up only cast their argument. Every branch ends by calling
 * GuardScreens.launchRefresh with the same scope, state and pageIndex and returning x2.n_2.a, so a
 * refresh follows each action.
 */
package app.backup;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

import app.spam.ui.AppState;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.wa.AppStore;

/** Callback daftar blokir; setiap jenis diakhiri dengan memuat ulang state. */
public final class BlockListActions implements K2.c_2 {
    public final int kind;
    public final V2.B_2 scope;
    public final AppState appState;
    public final N.e0_2 pageIndex;

    public BlockListActions(V2.B_2 scope, AppState appState, N.e0_2 pageIndex, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.appState = appState;
        this.pageIndex = pageIndex;
    }

    /**
     * Builds the same object as the other constructor; only the parameter order differs.
     */
    public BlockListActions(AppState appState, V2.B_2 scope, N.e0_2 pageIndex, int kind) {
        this.kind = kind;
        this.appState = appState;
        this.scope = scope;
        this.pageIndex = pageIndex;
    }


    @Override
    public final Object k(Object o) {
        switch (kind) {
            case 0:
                {
                    String number = (String) o;
                    L2.k_2.e(number, "it");
                    AppState state = appState;
                    AppStore store = state.settingsStore;
                    // Throws NullPointerException here if settingsStore is null, before the list
                    // is read.
                    store.getClass();
                    ArrayList list = store.getNumbers();
                    // ArrayList.remove drops only the first match and returns false when the
                    // number is absent, so nothing is written then. Example: a stored list ["081",
                    // "081"] minus "081" is saved as ["081"]. apply updates the in-memory
                    // preferences at once and writes to disk in the background, so a read right
                    // after sees the new list.
                    if (list.remove(number)) {
                        store.prefs.edit().putString("numbers", new JSONArray(list).toString()).apply();
                    }
                    GuardScreens.launchRefresh(scope, state, pageIndex);
                    return x2.n_2.a;
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) o;
                    AppState state = appState;
                    // The new value is written as given, so this path can turn "blockUnknown" on
                    // and off.
                    s.a_2.j(state.settingsStore.prefs, "blockUnknown", booleanValue);
                    GuardScreens.launchRefresh(scope, state, pageIndex);
                    return x2.n_2.a;
                }
            case 2:
                {
                    ((Boolean) o).booleanValue();
                    GuardScreens.launchRefresh(scope, appState, pageIndex);
                    return x2.n_2.a;
                }
            case 3:
                // Kinds 3 and above only cast their argument, kind 3 to e.a_2 and all higher kinds
                // to Map. A wrong type throws ClassCastException before the refresh.
                L2.k_2.e((e.a_2) o, "it");
                GuardScreens.launchRefresh(scope, appState, pageIndex);
                return x2.n_2.a;
            default:
                L2.k_2.e((Map) o, "it");
                GuardScreens.launchRefresh(scope, appState, pageIndex);
                return x2.n_2.a;
        }
    }
}
