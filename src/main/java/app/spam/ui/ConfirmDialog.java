/*
 * Fills the body of a dialog inside its column scope. It shows an info block with the page key and
 * the title in the small style, then a confirm button and a second button separated by spacers.
 * The confirm button runs a LambdaActionRunner that wraps both stored actions. The second button
 * runs the fifth constructor argument directly.
 */
package app.spam.ui;

import app.backup.Translations;
import app.guard.ui.LambdaActionRunner;
import app.ui.common.AppScreens;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog implements K2.f_2 {
    public final K2.a_2 includePackages;
    public final K2.a_2 prev;
    public final String content;
    public final String excludePatterns;
    public final String includeRules;

    /**
     * Fields don't follow parameter names: title goes to content, content to includeRules, the
     * fourth argument to includePackages and the fifth to prev.
     */
    public ConfirmDialog(String pageKey, String title, String content, K2.a_2 prev, K2.a_2 includePackages) {
        this.excludePatterns = pageKey;
        this.content = title;
        this.includeRules = content;
        this.includePackages = prev;
        this.prev = includePackages;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        z.r_2 columnScope = (z.r_2) obj;
        N.p_2 with = (N.p_2) obj2;
        int changed = ((Number) obj3).intValue();
        // Throws if the column scope receiver is null.
        Intrinsics.checkNotNullParameter(columnScope, "$this$FlatDialog");
        // The whole body is skipped through with.Q() only when (changed & 17) equals 16 and
        // with.A() is true. For example changed 16 can skip, while changed 17 gives 17 and always
        // draws.
        if ((changed & 17) == 16 && with.A()) {
            with.Q();
        } else {
            AppScreens.infoBlock(null, this.excludePatterns, with, 6);
            H0.N_2 smallStyle = Typography.instance.getSmallStyle();
            K.g_2.a(this.content, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, smallStyle, with, 0, 65534);
            Z.m_2 modifier = Z.m_2.a;
            z.b_2.c(with, androidx.compose.foundation.layout.a_2.d(modifier, 18));
            with.W(-1633490746);
            K2.a_2 prev = this.includePackages;
            boolean changed2 = with.f(prev);
            K2.a_2 next = this.prev;
            boolean anyChanged = changed2 | with.f(next);
            Object rememberedValue = with.K();
            // The runner is rebuilt and stored with h0 on first use (K() returns N.l_2.a) or when
            // f reports that either action changed. Otherwise the stored one is reused.
            if (anyChanged || rememberedValue == N.l_2.a) {
                rememberedValue = new LambdaActionRunner(6, prev, next);
                with.h0(rememberedValue);
            }
            with.o(false);
            UiBuilders.BorderedButton(this.includeRules, false, false, null, (K2.a_2) rememberedValue, with, 0, 14);
            z.b_2.c(with, androidx.compose.foundation.layout.a_2.d(modifier, 10));
            UiBuilders.BorderedButton(Translations.translate("Batal"), false, false, null, next, with, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
