/*
 * Draws a row's trailing label only while the observed value on equals onKey, putting a 10-unit
 * spacer before the body text of r in the palette's text colour.
 */
package app.spam.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** ListRow trailing content, drawn only while the selected value equals {@code onKey}. */
public final class SwitchRowContent implements Function3 {

    public final int kind;
    public final int onKey;
    public final RightItem r;
    public final N.Z_2 on;

    public SwitchRowContent(int onKey, RightItem r, N.Z_2 on, int kind) {
        this.kind = kind;
        this.onKey = onKey;
        this.r = r;
        this.on = on;
    }

    @Override
    public Object invoke(Object scope, Object c, Object mm) {
        int m = ((Number) mm).intValue();
        // When the mask test matches and A() returns true, the composer is skipped through Q();
        // e.g. m = 0x10 can skip, while m = 0x11 never does.
        if ((m & 0x11) == 0x10 && ((N.p_2) c).A()) {
            ((N.p_2) c).Q();
        } else if (((Number) on.getValue()).intValue() == onKey) {
            z.b_2.c((N.p_2) c, androidx.compose.foundation.layout.a_2.d(Z.m_2.a, 10));
            K.g_2.a(r.body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    H0.N_2.a(AppColors.palette.getText(),
                            0L, N2.a_2.H(13.5), null, 16777213),
                    (N.p_2) c, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
