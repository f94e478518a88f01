/*
 * Bundles up to three captured values with a kind code. On each i call it casts the first argument
 * to N.p_2 and hands the captured values to one screen function chosen by kind. The five-argument
 * constructor takes kind from its last parameter, while the four-argument one fixes kind 4. Kinds
 * 0 to 4 each pick their own screen, and any other value falls to the default branch.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;

import app.guard.ui.GuardScreens;
import app.phone.PhoneFormatter;
import screens.ReportScreens;
import app.spam.ui.AppState;
import app.spam.ui.SmsThread;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;

public final class DispatchAction implements K2.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Only the last int parameter sets kind, and kind alone picks the branch taken in i.
     */
    public DispatchAction(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The formatter goes into second and the callback into third, which matches the casts made in
     * case 4.
     */
    public DispatchAction(SmsThread smsThread, K2.c_2 function1, PhoneFormatter phoneFormatter, int i) {
        this.kind = 4;
        this.first = smsThread;
        this.third = function1;
        this.second = phoneFormatter;
    }

    // Each kind renders a different screen with the captured arguments.
    @Override
    public final Object i(Object obj, Object obj2) {
        N.p_2 composer = (N.p_2) obj;
        switch (this.kind) {
            case 0:
                GuardScreens.tabRow((HomeTab) this.first, (ArrayList) this.second, (K2.c_2) this.third, composer, N.c_2.w(1));
                return x2.n_2.a;
            case 1:
                ReportScreens.ReportScreen((AppState) this.first, (K2.a_2) this.second, (K2.a_2) this.third, composer, N.c_2.w(385));
                return x2.n_2.a;
            case 2:
                AppScreens.loansScreen((List) this.first, (K2.a_2) this.second, (ScreenState) this.third, composer, N.c_2.w(1));
                return x2.n_2.a;
            case 3:
                AppScreens.featureScreen((AppState) this.first, (K2.a_2) this.second, (ProtectionState) this.third, composer, N.c_2.w(1));
                return x2.n_2.a;
            case 4:
                SmsThread smsThread = (SmsThread) this.first;
                K2.c_2 function1 = (K2.c_2) this.third;
                ComposeScreens.ContactSection(smsThread, function1, (PhoneFormatter) this.second, composer, N.c_2.w(49));
                return x2.n_2.a;
            default:
                // This branch reads the same slots with other types than case 4: second is cast to
                // K2.a_2 and third to PhoneFormatter. A caller must therefore use the
                // five-argument constructor and put the values in this order, or the casts fail.
                ComposeScreens.ConversationDetail((SmsThread) this.first, (K2.a_2) this.second, (PhoneFormatter) this.third, composer, N.c_2.w(1));
                return x2.n_2.a;
        }
    }
}
