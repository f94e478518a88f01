/*
 * Draws the contents of a flat dialog through h, in one of two layouts chosen by kind: 0 gives a
 * "Integritas bukti" block, and any other value gives a "Uji mesin" block labelled "WhatsApp".
 * Both show the stored message in a body style and end with a "Tutup" button whose DismissAction
 * receives dismissState.
 */
package app.backup;

import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.common.AppScreens;
import K2.Function0;
import K2.Function3;
import L2.Intrinsics;
import x2.Unit;

public final class IntegrityDialog implements Function3 {
    public final int kind;
    public final String message;
    public final N.Z_2 dismissState;

    public IntegrityDialog(String message, N.Z_2 dismissState, int kind) {
        this.kind = kind;
        this.message = message;
        this.dismissState = dismissState;
    }

    @Override
    public final Object h(Object receiver, Object composerArg, Object changedArg) {
        // Only kind 0 is special-cased; every other kind falls to the default layout.
        switch (this.kind) {
            case 0: {
                z.r_2 scope = (z.r_2)receiver;
                N.p_2 composer = (N.p_2)composerArg;
                int changed = ((Number)changedArg).intValue();
                Intrinsics.e(scope, "$this$FlatDialog");
                // The body is drawn when the changed bits masked with 0x11 differ from 16 or
                // composer.A() returns false; otherwise only composer.Q() is called and nothing is
                // drawn here.
                if ((changed & 0x11) != 16 || !composer.A()) {
                    AppScreens.infoBlock(Strings.text("HP ini"), Strings.text("Integritas bukti"), composer, 0);
                    // Built from 13.5, a line value of 20 and weight 400 here, against 14, 22 and
                    // weight 500 in the other layout.
                    H0.N_2 style = Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.H(13.5), 400, Typography.getTextColor(), 0L, N2.a_2.I(20), 8);
                    K.g_2.a(this.message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 65534);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(Z.m_2.a, 18));
                    String closeLabel = Strings.text("Tutup");
                    composer.W(5004770);
                    // The action is built only when K() hands back the N.l_2.a marker and is then
                    // stored with h0, so later calls reuse the same DismissAction.
                    Object closeAction = composer.K();
                    if (closeAction == N.l_2.a) {
                        closeAction = new DismissAction(this.dismissState, 15);
                        composer.h0(closeAction);
                    }
                    composer.o(false);
                    WidgetComponents.BorderedButton(closeLabel, false, false, null, (Function0)closeAction, composer, 24624, 12);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
            default: {
                z.r_2 scope = (z.r_2)receiver;
                N.p_2 composer = (N.p_2)composerArg;
                int changed = ((Number)changedArg).intValue();
                Intrinsics.e(scope, "$this$FlatDialog");
                if ((changed & 0x11) != 16 || !composer.A()) {
                    AppScreens.infoBlock("WhatsApp", Strings.text("Uji mesin"), composer, 6);
                    H0.N_2 style = Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(14), 500, Typography.getTextColor(), 0L, N2.a_2.I(22), 8);
                    K.g_2.a(this.message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 65534);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(Z.m_2.a, 18));
                    String closeLabel = Strings.text("Tutup");
                    composer.W(5004770);
                    Object closeAction = composer.K();
                    if (closeAction == N.l_2.a) {
                        // This layout passes 19 to DismissAction, where the other passes 15.
                        closeAction = new DismissAction(this.dismissState, 19);
                        composer.h0(closeAction);
                    }
                    composer.o(false);
                    WidgetComponents.BorderedButton(closeLabel, false, false, null, (Function0)closeAction, composer, 24624, 12);
                } else {
                    composer.Q();
                }
                return Unit.a;
            }
        }
    }
}
