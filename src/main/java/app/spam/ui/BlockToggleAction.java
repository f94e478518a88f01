/*
 * Runs one of two actions on the address held in addressState, picked by kind. Kind 0 adds the
 * address to the block list in settingsStore. Any other kind removes it from that store and then
 * adds it to allowStore. Both paths then show a toast made of the formatted number plus a fixed
 * suffix, and call launchRefresh with the holder's navigator, app state and refresher.
 */
package app.spam.ui;

import actions.ActionHolder;
import id.zalrolin.app.MainActivity;

public final class BlockToggleAction implements K2.a_2 {

    public final int kind;
    public final ActionHolder holder;
    public final N.Z_2 addressState;

    /* 0 = block, 1 = allow */
    public BlockToggleAction(ActionHolder holder, N.Z_2 addressState, int kind) {
        super();
        this.kind = kind;
        this.holder = holder;
        this.addressState = addressState;
    }

    @Override
    public final Object c() {
        if (kind == 0) {
            String address = (String) this.addressState.getValue();
            ActionHolder actionHolder = this.holder;
            L2.k_2.e(address, "address");
            app.spam.ui.AppState appState = (app.spam.ui.AppState) actionHolder.settings;
            // blockAll takes a list, so the single address is wrapped in a one-element list.
            appState.settingsStore.blockAll(screens.ReportScreens.singletonListOf(address));
            String message = strings.StringOps.concat(
                    app.spam.ui.ScreeningTextKt.formatPhoneNumber(address),
                    " diblokir");
            MainActivity mainActivity = (MainActivity) actionHolder.activity;
            app.guard.ui.GuardScreens.showToast(mainActivity, message);
            V2.B_2 navigator = (V2.B_2) actionHolder.navigator;
            N.e0_2 refresher = (N.e0_2) actionHolder.refresher;
            app.guard.ui.GuardScreens.launchRefresh(navigator, appState, refresher);
            return x2.n_2.a;
        } else {
            String address = (String) this.addressState.getValue();
            ActionHolder actionHolder = this.holder;
            L2.k_2.e(address, "address");
            app.spam.ui.AppState appState = (app.spam.ui.AppState) actionHolder.settings;
            // The address leaves the block store before it is added to the allow store, whereas
            // the block branch touches only the block store.
            appState.settingsStore.unblock(address);
            appState.allowStore.add(address);
            String message = strings.StringOps.concat(
                    app.spam.ui.ScreeningTextKt.formatPhoneNumber(address),
                    " diizinkan");
            MainActivity mainActivity = (MainActivity) actionHolder.activity;
            app.guard.ui.GuardScreens.showToast(mainActivity, message);
            N.e0_2 refresher = (N.e0_2) actionHolder.refresher;
            // Both values are plain field reads, so reading refresher before navigator here, the
            // reverse of the block branch, does not change what launchRefresh receives.
            V2.B_2 navigator = (V2.B_2) actionHolder.navigator;
            app.guard.ui.GuardScreens.launchRefresh(navigator, appState, refresher);
            return x2.n_2.a;
        }
    }

}
