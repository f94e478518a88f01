/*
 * Carries out one of two answers to a PrefixSuggestion. Mode 0 passes the prefix to
 * BurstGuard.acceptPrefix, hides the suggestion by setting visible to false, shows a toast with
 * the formatted prefix and starts a refresh. Any other mode logs the prefix as "dismissed" through
 * AppStore, cancels a notification, hides the suggestion and refreshes. In both paths, visible is
 * set false before launchRefresh runs with the navigator and the two state objects held here.
 */
package app.backup;

import android.app.NotificationManager;
import android.content.Context;

import app.guard.ui.GuardScreens;
import app.spam.ui.AppState;
import app.spam.ui.ScreeningTextKt;
import app.ui.common.ComposeScreens;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.AppStore;
import K2.Function0;
import L2.Intrinsics;
import N.AppStateRef;
import N.MutableState;
import V2.Navigator;
import x2.UnitValue;

public final class PrefixBlockTask implements Function0 {
    public final int mode;
    public final MainActivity activity;
    public final PrefixSuggestion suggestion;
    public final MutableState visible;
    public final Navigator navigator;
    public final AppState appState;
    public final AppStateRef appStateRef;

    public PrefixBlockTask(MainActivity activity, PrefixSuggestion suggestion, MutableState mutableState, Navigator navigator, AppState appState, AppStateRef appStateRef, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.suggestion = suggestion;
        this.visible = mutableState;
        this.navigator = navigator;
        this.appState = appState;
        this.appStateRef = appStateRef;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PrefixSuggestion suggestion = this.suggestion;
                MainActivity e = this.activity;
                String prefix = suggestion.prefix;
                BurstGuard.acceptPrefix(e, prefix);
                Boolean bool = Boolean.FALSE;
                visible.setValue(bool);
                // The prefix is shown in the form produced by ScreeningTextKt.formatPhoneNumber,
                // followed by an ellipsis.
                GuardScreens.showToast(e, "Awalan " + ScreeningTextKt.formatPhoneNumber(prefix) + "… diblokir");
                GuardScreens.launchRefresh(this.navigator, this.appState, this.appStateRef);
                return UnitValue.INSTANCE;
            }
            default: {
                PrefixSuggestion suggestion2 = this.suggestion;
                Context context = this.activity;
                String prefix2 = suggestion2.prefix;
                Intrinsics.checkNotNullParameter(prefix2, "prefix");
                new AppStore(context, 1).logEvent(prefix2, "dismissed");
                try {
                    // The cancel is wrapped in its own try. A null NotificationManager or a
                    // failing cancel is turned into a Failure, and the suggestion is still hidden
                    // and the screen refreshed.
                    context.getSystemService(NotificationManager.class).cancel(4302);
                } catch (Throwable th) {
                    ComposeScreens.toFailure(th);
                }
                visible.setValue(Boolean.FALSE);
                GuardScreens.launchRefresh(this.navigator, this.appState, this.appStateRef);
                return UnitValue.INSTANCE;
            }
        }
    }
}
