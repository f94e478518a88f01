/*
 * Renders two text lines through a.a_2.e, both in the stored color: first the rejected count as a
 * plain number, then a translated caption that gains a formatted held-message suffix only when
 * held is above zero.
 */
package app.backup;

public final class CallBlockedRow implements K2.f_2 {
    public final int rejectedCount;
    public final long color;
    public final int held;

    /**
     * The arguments come in the order count, held, color, which differs from the order of the
     * fields.
     */
    public CallBlockedRow(int rejectedCount, int held, long color) {
        this.rejectedCount = rejectedCount;
        this.color = color;
        this.held = held;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        N.p_2 composer = (N.p_2) obj2;
        a.a_2.e(String.valueOf(this.rejectedCount), null, new M1.e_2(new N1.g_2(this.color), new T0.o_2(N2.a_2.I(34)), new M1.b_2(), 120), 0, composer, 0);
        a.a_2.d(new J1.r_2(new N1.b_2(8)), composer, 0);
        // With held 0 an empty string is appended; with held 3 the translated format string is
        // appended with {0} filled by 3.
        String concat = Translations.translate("panggilan ditolak hari ini").concat(this.held > 0 ? Translations.format(" \u00b7 {0} pesan ditahan", Integer.valueOf(this.held)) : "");
        a.a_2.e(concat, null, new M1.e_2(new N1.g_2(this.color), new T0.o_2(N2.a_2.I(12)), null, 124), 0, composer, 0);
        return x2.n_2.a;
    }
}
