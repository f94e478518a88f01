/*
 * Captures the title, subtitle, hint, confirm action and cancel callback for
 * AppScreens.confirmDialog and calls it again with the same values each time it is invoked with a
 * composer.
 */
package app.spam.ui;

import app.ui.common.AppScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for {@link AppScreens#confirmDialog}. */
public final class TextRowContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final String hint;
    public final Function0 action;
    public final Function0 onCancel;
    public final int flags;

    public TextRowContent(String title, String subtitle, String hint, Function0 action,
                          Function0 onCancel, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.action = action;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    /**
     * The changed argument is ignored; the stored flags go through with their lowest bit set.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        N.p_2 c = (N.p_2) composer;
        AppScreens.confirmDialog(title, subtitle, hint, action, onCancel, c,
                N.c_2.w(flags | 1));
        return Unit.INSTANCE;
    }
}
