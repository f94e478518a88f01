/*
 * Holds two arguments and replays one of four settings composables when invoked with a composer;
 * kind picks the target, and the two Object fields are cast to that target's parameter types.
 */
package app.spam.ui;

import app.backup.ServiceActionHandler;
import app.ui.common.AppScreens;
import app.ui.pillars.PillarScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for a settings composable; kind selects which one. */
public final class ScreenContent implements Function2 {

    /** Which composable this delegates to. */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed on with its lowest bit set through N.c_2.w; the changed argument of invoke is
     * ignored.
     */
    public final int changedFlags;

    /**
     * Parameter order differs from field order: changedFlags comes first and kind second.
     */
    public ScreenContent(int changedFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        N.p_2 c = (N.p_2) composer;
        // Casts happen only here, so a wrong pairing of kind and arguments surfaces as a
        // ClassCastException at draw time rather than at construction. Any kind other than 0, 1 or
        // 2 goes to the default section.
        switch (kind) {
            case 0:
                AppScreens.modalSheet((Function0) first, (V.d_2) second, c,
                        N.c_2.w(changedFlags | 1));
                break;
            case 1:
                AppScreens.infoBlock((String) first, (String) second, c,
                        N.c_2.w(changedFlags | 1));
                break;
            case 2:
                PillarScreens.DailyPillarCounts((AppState) first,
                        (Function1) second, c, N.c_2.w(changedFlags | 1));
                break;
            default:
                AppScreens.whatsAppSection((AppState) first,
                        (ServiceActionHandler) second, c,
                        N.c_2.w(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
