/*
 * Keeps every argument of AppScreens.choiceRow so the row can be drawn again later: invoke casts
 * the composer and calls choiceRow with the stored title, action, subtitle, checked state, index
 * and enabled flag.
 */
package app.spam.ui;

import app.ui.common.AppScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for {@link AppScreens#choiceRow}. */
public final class OptionRowContent implements Function2 {

    public final String title;
    public final Function1 action;
    public final String subtitle;
    public final boolean checked;
    public final int index;
    public final boolean enabled;
    public final int flags;
    public final int defaults;

    public OptionRowContent(String title, Function1 action, String subtitle, boolean checked,
                            int index, boolean enabled, int flags, int defaults) {
        this.title = title;
        this.action = action;
        this.subtitle = subtitle;
        this.checked = checked;
        this.index = index;
        this.enabled = enabled;
        this.flags = flags;
        this.defaults = defaults;
    }

    /**
     * The changed argument is not used; flags is ORed with 1 and passed through N.c_2.w, while
     * defaults goes through unchanged.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        N.p_2 c = (N.p_2) composer;
        AppScreens.choiceRow(title, action, subtitle, checked, index, enabled, c,
                N.c_2.w(flags | 1), defaults);
        return Unit.INSTANCE;
    }
}
