/*
 * Reads the "onboarded" boolean from the settings store's prefs on every call to c, treating a
 * missing key as false. Kind 0 passes the negation to N.c_2.q, so it is true while the key has
 * never been written. Other kinds pass the stored value.
 */
package app.backup;

import app.spam.ui.AppState;

/** Membaca flag "onboarded" dari preferensi; kind 0 mengembalikan kebalikannya. */
public final class OnboardedCheck implements K2.a_2 {
    public final int kind;
    public final AppState appState;

    public OnboardedCheck(AppState appState, int kind) {
        this.kind = kind;
        this.appState = appState;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return N.c_2.q(!appState.settingsStore.prefs.getBoolean("onboarded", false));
            default:
                return N.c_2.q(appState.settingsStore.prefs.getBoolean("onboarded", false));
        }
    }
}
