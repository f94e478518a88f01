/*
 * Renders AppScreens.LinkSettingsPage from the title, guide, second string and callback captured
 * at construction.
 */
package app.spam.ui;

import app.ui.common.AppScreens;
import kotlin.Unit;

public final class GuideDialog implements K2.e_2 {
    public final Guide $uiBuilt;
    public final String prev;
    public final String title;
    public final K2.c_2 action;

    /**
     * The last int argument is discarded and not stored.
     */
    public GuideDialog(String str, Guide guide, String str2, K2.c_2 function1, int i) {
        this.title = str;
        this.$uiBuilt = guide;
        this.prev = str2;
        this.action = function1;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        N.p_2 $composer = (N.p_2) obj;
        ((Number) obj2).intValue();
        // The incoming Number is read and not used, and N.c_2.w(1) is passed on.
        int $changed = N.c_2.w(1);
        K2.c_2 terms = this.action;
        AppScreens.LinkSettingsPage(this.title, this.$uiBuilt, this.prev, terms, $composer, $changed);
        return Unit.INSTANCE;
    }
}
