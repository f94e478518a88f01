/*
 * Kind 0 only sets the holder's ref value to true. Any other kind saves y2.s_2.d as the report
 * store's contents, shows a toast and calls GuardScreens.launchRefresh with the holder's
 * navigator, state and appRef.
 */
package app.spam.ui;

import app.backup.Translations;
import app.guard.ui.GuardScreens;
import app.state.StateHolder;
import id.zalrolin.app.MainActivity;

public final class QuarantineAction implements K2.a_2 {
    public final int kind;
    public final StateHolder holder;

    public QuarantineAction(StateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                ((N.Z_2) this.holder.ref).setValue(Boolean.TRUE);
                return x2.n_2.a;
            default:
                StateHolder clearHolder = this.holder;
                AppState state = (AppState) clearHolder.settings;
                // The store is saved with a fixed value, with no id filter as in the
                // single-message delete.
                state.reportStore.save(y2.s_2.d);
                String msg = Translations.translate("Karantina dikosongkan");
                GuardScreens.showToast((MainActivity) clearHolder.activity, msg);
                GuardScreens.launchRefresh((V2.B_2) clearHolder.navigator, state, (N.e0_2) clearHolder.appRef);
                return x2.n_2.a;
        }
    }
}
