/*
 * Stores the arguments for one of two composable screens and passes them on when it is called with
 * a composer. The constructor taking an H0.s_2 sets kind 0, which leads to
 * ComposeScreens.HistoryScreen. The constructor taking a PageController sets kind 1, which leads
 * to AppScreens.settingsPage. Both shapes share untyped fields, so i casts holder, action and
 * extra back to the types that the matching constructor stored.
 */
package app.spam.ui;

import app.backup.ServiceActionHandler;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;

public final class ComposeLambda implements K2.e_2 {

    public final int kind;
    /**
     * Holds an H0.s_2 for kind 0 or a PageController for kind 1, and must only be cast to the type
     * that matches kind.
     */
    public final Object holder;
    public final app.spam.ui.AppState viewModel;
    public final String title;
    /**
     * For kind 0 this holds a K2.c_2, and for kind 1 a ServiceActionHandler.
     */
    public final Object action;
    public final String subtitle;
    public final x2.c_2 extra;

    public ComposeLambda(
            app.spam.ui.AppState viewModel,
            H0.s_2 holder,
            String title,
            K2.c_2 action,
            String subtitle,
            K2.c_2 extra,
            int flags) {
        super();
        this.kind = 0;
        this.viewModel = viewModel;
        this.holder = holder;
        this.title = title;
        this.action = action;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    public ComposeLambda(
            PageController controller,
            app.spam.ui.AppState viewModel,
            String title,
            String subtitle,
            ServiceActionHandler handler,
            K2.a_2 extra,
            int flags) {
        super();
        this.kind = 1;
        this.holder = controller;
        this.viewModel = viewModel;
        this.title = title;
        this.subtitle = subtitle;
        this.action = handler;
        this.extra = extra;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Only the two constructors set kind, to 0 or 1, so every nonzero kind comes from the
        // PageController constructor.
        if (this.kind != 0) {
            N.p_2 composer = (N.p_2) obj;
            // The changed mask handed to the screen is built from the constant 1, not from obj2.
            int changed = N.c_2.w(1);
            AppScreens.settingsPage(
                    (PageController) this.holder,
                    this.viewModel,
                    this.title,
                    this.subtitle,
                    (ServiceActionHandler) this.action,
                    (K2.a_2) this.extra,
                    composer,
                    changed);
            return x2.n_2.a;
        } else {
            N.p_2 composer = (N.p_2) obj;
            // Same mask as the other branch, passed through to HistoryScreen together with the
            // composer.
            int changed = N.c_2.w(1);
            ComposeScreens.HistoryScreen(
                    this.viewModel,
                    (H0.s_2) this.holder,
                    this.title,
                    (K2.c_2) this.action,
                    this.subtitle,
                    (K2.c_2) this.extra,
                    composer,
                    changed);
            return x2.n_2.a;
        }
    }

}
