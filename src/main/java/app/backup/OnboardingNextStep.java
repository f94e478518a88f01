/*
 * Handles the next-step action of the onboarding pages. While pageIndex.h() is below
 * y2.l_2.v(pages), it stores h() + 1 through i. Otherwise it hides the dialog and passes
 * "onboarded" and true to s.a_2.j on the settings store, the flag OnboardedCheck reads. pages is
 * only passed to y2.l_2.v; its contents are not used.
 */
package app.backup;

import java.util.ArrayList;

import app.spam.ui.AppState;

/** Lanjut onboarding: halaman berikut, atau tutup dan tandai sudah dilihat. */
public final class OnboardingNextStep implements K2.a_2 {
    public final int kind;
    public final ArrayList pages;
    public final AppState appState;
    public final N.e0_2 pageIndex;
    public final N.Z_2 visible;


    public OnboardingNextStep(ArrayList pages, AppState appState, N.e0_2 pageIndex, N.Z_2 visible, int kind) {
        this.kind = kind;
        this.pages = pages;
        this.appState = appState;
        this.pageIndex = pageIndex;
        this.visible = visible;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                {
                    N.e0_2 pageIndex = this.pageIndex;
                    // h() is read once for the test and once for the new value. Example: with the
                    // index at 1 and v(pages) returning 2, the index becomes 2, and the next call
                    // closes the dialog.
                    if (pageIndex.h() < y2.l_2.v(pages)) {
                        pageIndex.i(pageIndex.h() + 1);
                    } else {
                        visible.setValue(Boolean.FALSE);
                        s.a_2.j(appState.settingsStore.prefs, "onboarded", true);
                    }
                    return x2.n_2.a;
                }
            // Runs exactly the same steps as kind 0, so either kind value behaves the same.
            default:
                {
                    N.e0_2 pageIndex = this.pageIndex;
                    if (pageIndex.h() < y2.l_2.v(pages)) {
                        pageIndex.i(pageIndex.h() + 1);
                    } else {
                        visible.setValue(Boolean.FALSE);
                        s.a_2.j(appState.settingsStore.prefs, "onboarded", true);
                    }
                    return x2.n_2.a;
                }
        }
    }
}
