/*
 * Draws one text element from the stored string, with the element picked by the selector fixed at
 * construction. 0 passes the string to ComposeScreens.SectionTitle, 1 to UiBuilders.AppHeader, 2
 * to UiBuilders.Caption, and any other value to UiBuilders.SectionTitle.
 */
package app.spam.ui;

import app.ui.common.ComposeScreens;
import kotlin.Unit;

public final class ActionButton implements K2.e_2 {
    public final String uiBuilt;
    public final int value;

    /**
     * The middle int argument is not kept. A selector outside 0 to 2 still renders, as a
     * UiBuilders section title.
     */
    public ActionButton(String str, int i, int i2) {
        this.value = i2;
        this.uiBuilt = str;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // The first argument must be an N.p_2 and the second a Number, whose value is read and
        // then not used. Every branch passes N.c_2.w(1) to its builder.
        switch (this.value) {
            case 0:
                N.p_2 $composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                int $changed = N.c_2.w(1);
                ComposeScreens.SectionTitle(this.uiBuilt, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                N.p_2 $composer2 = (N.p_2) obj;
                ((Number) obj2).intValue();
                int $changed2 = N.c_2.w(1);
                UiBuilders.AppHeader(this.uiBuilt, $composer2, $changed2);
                return Unit.INSTANCE;
            case 2:
                N.p_2 $composer3 = (N.p_2) obj;
                ((Number) obj2).intValue();
                int $changed3 = N.c_2.w(1);
                UiBuilders.Caption(this.uiBuilt, $composer3, $changed3);
                return Unit.INSTANCE;
            default:
                N.p_2 $composer4 = (N.p_2) obj;
                ((Number) obj2).intValue();
                int $changed4 = N.c_2.w(1);
                UiBuilders.SectionTitle(this.uiBuilt, $composer4, $changed4);
                return Unit.INSTANCE;
        }
    }
}
