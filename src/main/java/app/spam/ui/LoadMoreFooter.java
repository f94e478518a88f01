/*
 * Draws a footer row that shows how many entries are displayed out of a total, plus a clickable
 * label that runs the stored onLoadMore action. The counts and the action are fixed at
 * construction, and each call to h emits the row again through the composer it receives.
 */
package app.spam.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.backup.Translations;

public final class LoadMoreFooter implements K2.f_2 {
    public final int shown;
    public final int total;
    public final K2.a_2 onLoadMore;

    public LoadMoreFooter(int shown, int total, K2.a_2 onLoadMore) {
        this.shown = shown;
        this.total = total;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object h(Object scope, Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the changed flags masked with 17 equal 16 and composer.A() returns true, only
        // composer.Q() runs and no row content is emitted.
        if ((changed & 17) == 16 && composer.A()) {
            composer.Q();
        } else {
            Z.p_2 rowModifier = androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.a_2.c(Z.m_2.a, 1.0f), 20, 14);
            Z.g_2 alignment = Z.c_2.n;
            z.V_2 rowPolicy = z.U_2.a(z.i_2.a, alignment, composer, 48);
            int compositeHash = composer.P;
            N.k0 locals = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, rowModifier);
            w0.h_2 factory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            w0.g_2 setPolicy = w0.i_2.f;
            N.c_2.u(setPolicy, composer, rowPolicy);
            w0.g_2 setLocals = w0.i_2.e;
            N.c_2.u(setLocals, composer, locals);
            w0.g_2 setHash = w0.i_2.g;
            if (composer.O_3 || !L2.k_2.a(composer.K(), compositeHash)) {
                s.a_2.i(compositeHash, composer, compositeHash, setHash);
            }
            w0.g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            // The two counts fill placeholders {0} and {1} in that order. With shown 20 and total
            // 57, 20 goes in the first slot and 57 in the second.
            String summary = Translations.format("Menampilkan {0} dari {1}", this.shown, this.total);
            H0.N_2 labelStyle = Typography.instance.getLabelStyle();
            if (1.0f <= 0.0d) {
                A.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill set gives the summary the width left after the load-more label.
            // Because the label is emitted afterwards, it sits at the row's end.
            LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
            K.g_2.a(summary, weight, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65532);
            String muat = Translations.translate("Muat lebih banyak");
            K2.a_2 loadMore = this.onLoadMore;
            WidgetComponents.ClickableText(muat, 0L, loadMore, composer, 0, 2);
            composer.o(true);
        }
        return x2.n_2.a;
    }
}
