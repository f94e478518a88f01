/*
 * Coroutine-style block that, when resumed, shows the device biometric prompt with the title "Buka
 * Zalrolin" and a translated subtitle. It passes a DismissAction built on onUnlock and a
 * ListItemRenderer as the prompt's two callbacks.
 */
package app.backup;

import id.zalrolin.app.MainActivity;

import app.guard.ui.BiometricCallbackBase;
import app.ui.lists.ListItemRenderer;

public final class UnlockPromptAction extends D2.i_2 implements K2.e_2 {
    public final MainActivity activity; public final N.Z_2 onUnlock;
    public UnlockPromptAction(MainActivity a, N.Z_2 l, B2.d_2 c) { super(2, c); activity = a; onUnlock = l; }
    /**
     * Each launch creates a fresh instance bound to the given completion, so the captured activity
     * and onUnlock are shared while the continuation is not.
     */
    @Override public final B2.d_2 b(B2.d_2 completion, Object value) { return new UnlockPromptAction(activity, onUnlock, completion); }
    /**
     * The first argument is the coroutine scope and the second is the completion; the new instance
     * is resumed at once with the unit value.
     */
    @Override public final Object i(Object p1, Object p2) { return ((UnlockPromptAction) b((B2.d_2) p2, (V2.B_2) p1)).f(x2.n_2.a); }
    @Override public final Object f(Object result) {
        v.f_2.I(result);
        BiometricCallbackBase.showBiometricPrompt(activity, "Buka Zalrolin", Translations.translate("Sidik jari, wajah, atau PIN HP"),
                new DismissAction(onUnlock, 4), new ListItemRenderer(6));
        return x2.n_2.a;
    }
}
