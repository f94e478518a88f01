/*
 * Handles index picks for two settings: kind 0 applies a sensitivity level to the engine and
 * reports the outcome in a toast, and any other kind stores a retention period. Both branches
 * finish with a screen refresh through the handler's navigator, state and refresher.
 */
package app.spam.ui;

import app.backup.ServiceActionHandler;
import app.backup.Translations;
import app.guard.ui.GuardScreens;
import id.zalrolin.engine.mobile.Mobile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sensitivity-level and retention-days pickers. */
public final class SensitivityChangeHandler implements Function1 {

    public final int kind;
    public final ServiceActionHandler context;

    public SensitivityChangeHandler(ServiceActionHandler context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object var) {
        int i = ((Number) var).intValue();
        switch (kind) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // The index selects from SensitivityLevel.levels; an index outside that list
                // throws before the engine is called.
                SensitivityLevel level = (SensitivityLevel) SensitivityLevel.levels.get(i);
                ServiceActionHandler handler = context;
                double threshold = level.threshold;
                Object result;
                try {
                    Mobile.setThreshold(threshold);
                    result = unit;
                } catch (Throwable t) {
                    result = v.f_2.z(t);
                }
                String text;
                if (!(result instanceof x2.i_2)) {
                    // The threshold is cast to int for display, which drops the fraction: 72.9
                    // shows as 72.
                    text = Translations.format("Sensitivitas {0}, ambang {1}",
                            Translations.translate(level.label), (int) threshold);
                } else {
                    Throwable error = x2.j_2.a(result);
                    String message;
                    // A missing error or missing message becomes an empty string, so the toast
                    // then shows only the failure prefix.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "";
                    }
                    text = Translations.format("Gagal: {0}", message);
                }
                GuardScreens.showToast(handler.activity, text);
                AppState state = handler.screenState;
                N.e0_2 refresher = handler.refresher;
                GuardScreens.launchRefresh(handler.navigator, state, refresher);
                return unit;
            }
            default: {
                // The index maps to 30, 90 or 365 days (i = 1 gives 90); any other index throws
                // and nothing is stored.
                int days = ((Number) y2.l_2.w(
                        new Integer[]{30, 90, 365}).get(i)).intValue();
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                // Stored under retentionDays in settingsStore, after which the screen is
                // refreshed.
                state.settingsStore.prefs.edit().putInt("retentionDays", days).apply();
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
        }
    }
}
