/*
 * Calls one of three screen-drawing functions, chosen by the stored kind. Each call receives the
 * captured state, the three captured values, the callback and the composer passed to i. The Object
 * fields are cast inside i to the types the chosen screen takes, so the constructor arguments must
 * match the kind.
 */
package app.spam.ui;

import java.io.Serializable;

import app.backup.ServiceActionHandler;
import app.state.StateHolder;
import app.ui.common.AppScreens;
import screens.ReportScreens;

public final class ContentLambda implements K2.e_2 {
    public final int kind;
    public final AppState state;
    public final Object third;
    public final Object first;
    public final Object second;
    public final K2.c_2 callback;

    /**
     * Always selects the block-list branch. The three K2.a_2 arguments reach blockListScreen in
     * the order they are passed here, because i reads third, first and second back in that order.
     */
    public ContentLambda(AppState state, K2.a_2 third, K2.a_2 first, K2.a_2 second, K2.c_2 callback, int changed) {
        this.kind = 1;
        this.state = state;
        this.third = third;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    /**
     * The caller must match the field types to kind. For 0, first is a z2.b_2, second a
     * StateHolder and third a K2.a_2. For any value other than 0 or 1, first and second are
     * Strings and third a ServiceActionHandler. Otherwise the cast in i throws ClassCastException.
     */
    public ContentLambda(AppState state, Serializable first, Object second, Object third, K2.c_2 callback, int changed,
                         int kind) {
        this.kind = kind;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                N.p_2 homeComposer = (N.p_2) composerArg;
                int homeFlags = N.c_2.w(1);
                ReportScreens.HomeScreen(this.state, (z2.b_2) this.first, (StateHolder) this.second, (K2.a_2) this.third, this.callback, homeComposer, homeFlags);
                return x2.n_2.a;
            case 1:
                N.p_2 blockListComposer = (N.p_2) composerArg;
                int blockListFlags = N.c_2.w(3457);
                AppScreens.blockListScreen(this.state, (K2.a_2) this.third, (K2.a_2) this.first, (K2.a_2) this.second, this.callback, blockListComposer, blockListFlags);
                return x2.n_2.a;
            default:
                N.p_2 mainComposer = (N.p_2) composerArg;
                int mainFlags = N.c_2.w(1);
                AppScreens.mainScreen(this.state, (String) this.first, (String) this.second, (ServiceActionHandler) this.third, this.callback, mainComposer, mainFlags);
                return x2.n_2.a;
        }
    }
}
