/*
 * Handles quiet-mode choices, chosen by kind: push the stored end back by a day, share a
 * harassment warning, quiet for 24, 1 or 8 hours through the holder, enable quiet mode with no
 * end, or clear it. In this class the holder's settings field supplies the activity or context,
 * and its activity field supplies the AppState. Its appRef field supplies the V2.B_2 that
 * GuardScreens.launchRefresh receives.
 */
package app.spam.ui;

import android.content.Context;

import app.guard.ui.BiometricCallbackBase;
import app.guard.ui.GuardScreens;
import app.state.StateHolder;
import id.zalrolin.app.MainActivity;

public final class QuietUntilAction implements K2.a_2 {
    public final int kind;
    public final StateHolder holder;

    public QuietUntilAction(StateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                StateHolder extendHolder = this.holder;
                Context context = (MainActivity) extendHolder.settings;
                // A missing quietUntil key reads as 0. The max with the current time then turns
                // that into the current time plus a day.
                long quietUntil = context.getApplicationContext().getSharedPreferences("antipinjol", 0).getLong("quietUntil", 0L);
                // extends the quiet period by one day unless it has no end
                if (quietUntil != Long.MAX_VALUE) {
                    // 86,400,000 ms is 24 hours. A stored end three hours ahead moves to 27 hours
                    // ahead, and an end already in the past restarts from the current time.
                    BiometricCallbackBase.setQuietUntil(context, Math.max(quietUntil, System.currentTimeMillis()) + 86400000L);
                }
                AppState extendState = (AppState) extendHolder.activity;
                N.e0_2 extendRef = (N.e0_2) extendHolder.ref;
                GuardScreens.launchRefresh((V2.B_2) extendHolder.appRef, extendState, extendRef);
                return x2.n_2.a;
            case 1:
                GuardScreens.shareHarassmentWarning((MainActivity) this.holder.settings);
                return x2.n_2.a;
            case 2:
                this.holder.quietForHours(24);
                return x2.n_2.a;
            case 3:
                this.holder.quietForHours(1);
                return x2.n_2.a;
            case 4:
                this.holder.quietForHours(8);
                return x2.n_2.a;
            case 5:
                StateHolder enableHolder = this.holder;
                MainActivity enableActivity = (MainActivity) enableHolder.settings;
                N.e0_2 enableRef = (N.e0_2) enableHolder.ref;
                // Long.MAX_VALUE here is the no-end value that kind 0 leaves unchanged.
                GuardScreens.enableQuietMode(enableActivity, (AppState) enableHolder.activity, (c.h_2) enableHolder.navigator, (V2.B_2) enableHolder.appRef, enableRef, Long.MAX_VALUE);
                return x2.n_2.a;
            default:
                StateHolder clearHolder = this.holder;
                BiometricCallbackBase.clearQuietMode((MainActivity) clearHolder.settings);
                AppState clearState = (AppState) clearHolder.activity;
                N.e0_2 clearRef = (N.e0_2) clearHolder.ref;
                GuardScreens.launchRefresh((V2.B_2) clearHolder.appRef, clearState, clearRef);
                return x2.n_2.a;
        }
    }
}
