/*
 * Renders one line of text through a.a_2.e, showing a translated turn-off label when quietOn is
 * true and a fixed turn-on label otherwise.
 */
package app.backup;

public final class QuietModeRow implements K2.f_2 {
    public final boolean quietOn;

    public QuietModeRow(boolean z) {
        this.quietOn = z;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        N.p_2 composer = (N.p_2) obj2;
        // Only the quietOn branch goes through Translations; the other string is used exactly as
        // written.
        String text = this.quietOn ? Translations.translate("Mode Tenang hidup \u00b7 matikan") : "Hidupkan Mode Tenang 24 jam";
        a.a_2.e(text, null, new M1.e_2(new N1.g_2(g0.y_2.d(4294505716L)), new T0.o_2(N2.a_2.I(12)), new M1.b_2(), 120), 0, composer, 0);
        return x2.n_2.a;
    }
}
