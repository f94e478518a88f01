/*
 * Hides the dialog by setting visible to false, then passes a flag name and true to s.a_2.j. Kind
 * 0 uses "onboarded" in the settings store, the flag OnboardedCheck reads. Other kinds use
 * "offered" in the call store. The dialog state changes before the preference call in both
 * branches.
 */
package app.backup;

import app.spam.ui.AppState;

/** Tutup dialog dan tandai di preferensi: kind 0 "onboarded", lainnya "offered". */
public final class OnboardingDismiss implements K2.a_2 {
    public final int kind;
    public final AppState appState;
    public final N.Z_2 visible;

    public OnboardingDismiss(AppState appState, N.Z_2 visible, int kind) {
        this.kind = kind;
        this.appState = appState;
        this.visible = visible;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                visible.setValue(Boolean.FALSE);
                s.a_2.j(appState.settingsStore.prefs, "onboarded", true);
                return  x2.n_2.a;
            default:
                visible.setValue(Boolean.FALSE);
                s.a_2.j(appState.callStore.prefs, "offered", true);
                return x2.n_2.a;
        }
    }
}
