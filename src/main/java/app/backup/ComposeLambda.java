/*
 * Implements one three-argument composable body whose behavior is selected by `variant`, with
 * `captured` carrying the single value that body reads. Variant 0 lays out a tag label for each
 * entry of ComplaintLetter.authorities, variant 1 shows `captured` as a caption, variant 2 builds
 * two nested columns holding a clickable quarantine action and an explanatory title, and every
 * other variant shows an unread-count badge for a Conversation. Each branch first tests the
 * `$changed` bits and, when they match, calls only Q() on the composer and emits nothing. The type
 * `captured` must have is fixed by the variant, and a mismatch fails at its cast.
 */
package app.backup;

import app.sms.filter.Conversation;
import app.quarantine.QuarantineState;
import app.spam.ui.BadgeTone;
import app.spam.ui.ComplaintLetter;
import app.spam.ui.QuarantineAction;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class ComposeLambda implements Function3 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases and any other value reaches
     * the default Conversation branch.
     */
    public final int variant;
    /**
     * Cast per branch to N.e0_2, String, QuarantineState or Conversation; a value of the wrong
     * type throws ClassCastException when that branch runs.
     */
    public final Object captured;

    public ComposeLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * p0 is the receiver scope, p1 the composer and p2 a Number whose int value is the `$changed`
     * flag; every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // `empty` is the marker compared against the value from K() to tell that nothing has been
        // stored yet at that slot.
        N.U_2 empty = N.l_2.a;
        Z.m_2 modifier = Z.m_2.a;
        Unit unit = Unit.INSTANCE;

        switch (this.variant) {
            case 0: {
                z.H_2 $this$FlowRow = (z.H_2) p0;
                N.p_2 $composer = (N.p_2) p1;
                int $changed = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                // With bits 0x11 of $changed equal to exactly 16 and A() true, only Q() runs; for
                // example $changed 16 or 20 qualifies, while 17 or 0 always goes to the else
                // branch.
                if (($changed & 0x11) == 16 && $composer.A()) {
                    $composer.Q();
                } else {
                    Iterator it = ComplaintLetter.authorities.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object item = it.next();
                        // idx is taken before the increment, so the first authority gets 0; it can
                        // go negative only after the counter wraps past Integer.MAX_VALUE.
                        int idx = i;
                        i = i + 1;
                        if (idx < 0) {
                            y2.l_2.z();
                        }
                        String name = (String) ((x2.g_2) item).d;
                        // Worked case: if h() on the captured value returns 2, the third authority
                        // gets BadgeTone.Ink and all others get Outline.
                        BadgeTone tone = idx == ((N.e0_2) this.captured).h() ? BadgeTone.Ink : BadgeTone.Outline;
                        $composer.W(-1633490746);
                        boolean changed = $composer.d(idx);
                        Object rem = $composer.K();
                        // A new IndexCallback is built and handed to h0 only when d(idx) reports a
                        // change or K() returns the empty marker; otherwise the object from K() is
                        // used as the click callback.
                        if (changed || rem == empty) {
                            rem = new IndexCallback(idx, (N.e0_2) this.captured, 1);
                            $composer.h0(rem);
                        }
                        Function0 cb = (Function0) rem;
                        $composer.o(false);
                        // The callback goes into the modifier built by a_2.c, so tapping a label
                        // invokes the IndexCallback made for that label's index.
                        WidgetComponents.TagLabel(name, tone, androidx.compose.foundation.a_2.c(modifier, null, cb, 7), $composer, 0, 0);
                    }
                }
                return unit;
            }

            case 1: {
                B.c_2 $this$item = (B.c_2) p0;
                N.p_2 $composer2 = (N.p_2) p1;
                int $changed2 = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter($this$item, "$this$item");
                if (($changed2 & 0x11) == 16 && $composer2.A()) {
                    $composer2.Q();
                } else {
                    // captured must be a String here; it is passed unchanged as the caption text.
                    WidgetComponents.Caption((String) this.captured, $composer2, 0);
                }
                return unit;
            }

            case 2: {
                B.c_2 $this$item2 = (B.c_2) p0;
                N.p_2 $composer3 = (N.p_2) p1;
                int $changed2 = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                if (($changed2 & 0x11) == 16 && $composer3.A()) {
                    $composer3.Q();
                } else {
                    // Outer column
                    z.q_2 policy = z.p_2.a(z.i_2.b, Z.c_2.p, $composer3, 0);
                    // The key, locals and modifier are read before a0() and written into the new
                    // node afterwards through the w0.i_2 setters.
                    int key = $composer3.P;
                    N.k0 local = $composer3.l();
                    Z.p_2 mod = Z.a_2.c($composer3, modifier);
                    w0.h_2 ctor = w0.i_2.b;
                    $composer3.a0();
                    // O_3 chooses between k(ctor), which receives the node constructor, and k0();
                    // both paths then run the same setters.
                    if ($composer3.O_3) {
                        $composer3.k(ctor);
                    } else {
                        $composer3.k0();
                    }
                    w0.g_2 setPolicy = w0.i_2.f;
                    N.c_2.u(setPolicy, $composer3, policy);
                    w0.g_2 setLocals = w0.i_2.e;
                    N.c_2.u(setLocals, $composer3, local);
                    w0.g_2 setKey = w0.i_2.g;
                    // The key setter runs on the O_3 path or when the value from K() differs from
                    // the current key, so an unchanged key is not written again.
                    if ($composer3.O_3 || !Intrinsics.areEqual($composer3.K(), key)) {
                        s.a_2.i(key, $composer3, key, setKey);
                    }
                    w0.g_2 setMod = w0.i_2.d;
                    N.c_2.u(setMod, $composer3, mod);

                    // Inner padded column
                    Z.p_2 inner = androidx.compose.foundation.layout.a_2.g(modifier, 20, 12);
                    // The inner column reuses ctor and the setters fetched for the outer one; its
                    // modifier adds the values 20 and 12 through a_2.g.
                    z.q_2 inPolicy = z.p_2.a(z.i_2.b, Z.c_2.p, $composer3, 0);
                    int inKey = $composer3.P;
                    N.k0 inLocal = $composer3.l();
                    Z.p_2 inMod = Z.a_2.c($composer3, inner);
                    $composer3.a0();
                    if ($composer3.O_3) {
                        $composer3.k(ctor);
                    } else {
                        $composer3.k0();
                    }
                    N.c_2.u(setPolicy, $composer3, inPolicy);
                    N.c_2.u(setLocals, $composer3, inLocal);
                    if ($composer3.O_3 || !Intrinsics.areEqual($composer3.K(), inKey)) {
                        s.a_2.i(inKey, $composer3, inKey, setKey);
                    }
                    N.c_2.u(setMod, $composer3, inMod);

                    String quarTxt = Translations.translate("Kosongkan Karantina");
                    Typography typography = Typography.instance;
                    long color = Typography.getActionColor();
                    $composer3.W(5004770);
                    // h() on the captured QuarantineState decides whether a fresh QuarantineAction
                    // with variant 1 replaces the stored one, the same pattern as the label
                    // callbacks in case 0.
                    boolean changed1 = $composer3.h((QuarantineState) this.captured);
                    Object rem1 = $composer3.K();
                    if (changed1 || rem1 == empty) {
                        rem1 = new QuarantineAction((QuarantineState) this.captured, 1);
                        $composer3.h0(rem1);
                    }
                    Function0 cb1 = (Function0) rem1;
                    $composer3.o(false);
                    WidgetComponents.ClickableText(quarTxt, color, cb1, $composer3, 0, 0);
                    // This o(true) follows the inner column's content and the one after
                    // SectionTitle follows the outer's; new content must stay between the matching
                    // calls.
                    $composer3.o(true);

                    String infoTxt = Translations.translate(
                        "Karantina disimpan terenkripsi di HP ini dan tidak ikut backup." +
                        " \"Bukan spam\" juga mengizinkan pengirim dan menurunkan bobot kategori terkait."
                    );
                    WidgetComponents.SectionTitle(infoTxt, $composer3, 0);
                    $composer3.o(true);
                }
                return unit;
            }

            default: {
                z.r_2 $this$ListRow = (z.r_2) p0;
                N.p_2 $composer5 = (N.p_2) p1;
                int $changed2 = ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter($this$ListRow, "$this$ListRow");
                if (($changed2 & 0x11) == 16 && $composer5.A()) {
                    $composer5.Q();
                } else {
                    Conversation conv = (Conversation) this.captured;
                    // Nothing is emitted for zero or negative counts; for unread 3 the badge reads
                    // 3, a space, then the translated text.
                    if (conv.unread > 0) {
                        Z.m_2 outerMod = Z.m_2.a;
                        Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(outerMod, 0.0F, 6, 0.0F, 0.0F, 13);
                        z.V_2 rowPolicy = z.U_2.a(z.i_2.a, Z.c_2.m, $composer5, 0);
                        int rowKey = $composer5.P;
                        N.k0 rowLocal = $composer5.l();
                        Z.p_2 rowMod = Z.a_2.c($composer5, padded);
                        $composer5.a0();
                        if ($composer5.O_3) {
                            $composer5.k(w0.i_2.b);
                        } else {
                            $composer5.k0();
                        }
                        N.c_2.u(w0.i_2.f, $composer5, rowPolicy);
                        N.c_2.u(w0.i_2.e, $composer5, rowLocal);
                        w0.g_2 setKey3 = w0.i_2.g;
                        if ($composer5.O_3 || !Intrinsics.areEqual($composer5.K(), rowKey)) {
                            s.a_2.i(rowKey, $composer5, rowKey, setKey3);
                        }
                        N.c_2.u(w0.i_2.d, $composer5, rowMod);

                        String unreadTxt = Translations.translate("belum dibaca");
                        // The flags 48 and 4 are passed with a null modifier, and unlike the
                        // labels in case 0 no click callback is supplied.
                        WidgetComponents.TagLabel((conv.unread + " " + unreadTxt), BadgeTone.AccentSolid, null, $composer5, 48, 4);
                        // Matches the a0() of the row above and runs only when that row was
                        // opened.
                        $composer5.o(true);
                    }
                }
                return unit;
            }
        }
    }
}
