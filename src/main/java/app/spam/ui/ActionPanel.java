/*
 * Renders one of two composables from the values captured at construction, chosen by category.
 * With 0 it calls ComposeScreens.TabItem, using uiBuilt as the String label and $currentKeywordId
 * as a K2.a_2. With any other value it calls ReportScreens.QuietModeSection, using uiBuilt as
 * AppState and $currentKeywordId as H0.s_2.
 */
package app.spam.ui;

import screens.ReportScreens;
import app.ui.common.ComposeScreens;
import kotlin.Unit;

public final class ActionPanel implements K2.e_2 {
    public final Object $currentKeywordId;
    public final boolean $isRefreshing;
    public final int $propagating;
    public final int category;
    public final Object uiBuilt;

    /**
     * The two Object fields hold different types for each category. If the arguments don't match
     * the category, the ClassCastException only appears when i runs.
     */
    public ActionPanel(Object obj, boolean z, Object obj2, int i, int i2) {
        this.category = i2;
        this.uiBuilt = obj;
        this.$isRefreshing = z;
        this.$currentKeywordId = obj2;
        this.$propagating = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.category) {
            case 0:
                N.p_2 $composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                // $propagating is ORed with 1 before it goes to N.c_2.w, so 4 becomes 5 and 5
                // stays 5.
                int $changed = N.c_2.w(this.$propagating | 1);
                ComposeScreens.TabItem((String) this.uiBuilt, this.$isRefreshing, (K2.a_2) this.$currentKeywordId, $composer, $changed);
                return Unit.INSTANCE;
            default:
                N.p_2 $composer2 = (N.p_2) obj;
                ((Number) obj2).intValue();
                int $changed2 = N.c_2.w(this.$propagating | 1);
                ReportScreens.QuietModeSection((AppState) this.uiBuilt, this.$isRefreshing, (H0.s_2) this.$currentKeywordId, $composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
