/*
 * Applies a choice made from an options list: invoke gets the picked index, looks it up in options
 * and, depending on kind, stores it as a preference or passes it to the engine. Kinds 0 to 4 have
 * their own branch, and any other kind sets the contact action. Most branches end by calling
 * GuardScreens.launchRefresh with the handler's navigator, screen state and refresher; kind 0
 * instead hands these to a background task, and the custom-schedule choice only reveals a form.
 */
package app.spam.ui;

import app.backup.AppLanguage;
import app.backup.QuarantineNotifyTask;
import app.backup.ServiceActionHandler;
import app.backup.Translations;
import app.guard.ui.GuardScreens;
import id.zalrolin.app.MainActivity;
import id.zalrolin.app.wa.PrefsStore;
import id.zalrolin.engine.mobile.Mobile;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.Strings;

/** Option selection handlers: retention, language, theme, unknown-caller action, schedule and contact action. */
public final class OptionSelectHandler implements Function1 {

    public final int kind;
    public final ServiceActionHandler context;
    /**
     * Element type depends on kind: Number for 0, String for 1, 2, 3 and the default, and a Pair
     * of numbers for 4; a mismatched list fails at the cast inside invoke.
     */
    public final List options;

    public OptionSelectHandler(ServiceActionHandler context, List options, int kind) {
        this.kind = kind;
        this.context = context;
        this.options = options;
    }

    @Override
    public Object invoke(Object var) {
        // The index is not range-checked here, so it must lie within options or get throws before
        // anything is written.
        int i = ((Number) var).intValue();
        switch (kind) {
            // Retention is written to callStore, not settingsStore, and the edit is applied before
            // the QuarantineNotifyTask thread starts; this branch does not call launchRefresh
            // itself.
            case 0: {
                int days = ((Number) options.get(i)).intValue();
                ServiceActionHandler handler = context;
                handler.screenState.callStore.prefs.edit().putInt("retention", days).apply();
                MainActivity activity = handler.activity;
                AppState state = handler.screenState;
                V2.B_2 navigator = handler.navigator;
                N.e0_2 refresher = handler.refresher;
                new Thread(new QuarantineNotifyTask(state,
                        days, activity, navigator, refresher)).start();
                return Unit.INSTANCE;
            }
            case 1: {
                String newValue = (String) options.get(i);
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsStore store = state.settingsStore;
                store.prefs.edit().putString("lang", newValue).apply();
                // The language holder is updated in memory as well as in prefs, and both happen
                // before the refresh rebuilds the screen.
                AppLanguage.current.setValue(newValue);
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 2: {
                String newValue = (String) options.get(i);
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsStore store = state.settingsStore;
                store.prefs.edit().putString("theme", newValue).apply();
                // applyTheme runs after the write and before the refresh.
                handler.activity.applyTheme();
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 3: {
                String newValue = (String) options.get(i);
                ServiceActionHandler handler = context;
                AppState state = handler.screenState;
                PrefsStore store = state.settingsStore;
                store.prefs.edit().putString("unknownAction", newValue).apply();
                GuardScreens.launchRefresh(handler.navigator, state, handler.refresher);
                return Unit.INSTANCE;
            }
            case 4: {
                ServiceActionHandler handler = context;
                // The first three options are preset start/end pairs; index 3 or above makes the
                // custom schedule form visible instead of writing anything or refreshing. Example:
                // i = 1 stores the first and second values of options[1] as scheduleStart and
                // scheduleEnd.
                if (i < 3) {
                    int start = ((Number) ((Pair) options.get(i)).getFirst()).intValue();
                    int end = ((Number) ((Pair) options.get(i)).getSecond()).intValue();
                    AppState sd = handler.screenState;
                    sd.settingsStore.prefs.edit().putInt("scheduleStart", start).apply();
                    sd.settingsStore.prefs.edit().putInt("scheduleEnd", end).apply();
                    GuardScreens.launchRefresh(handler.navigator, sd, handler.refresher);
                } else {
                    Boolean shown = Boolean.TRUE;
                    handler.customScheduleVisible.setValue(shown);
                }
                return Unit.INSTANCE;
            }
            // The engine call's outcome picks the toast: on success a saved message, and on a
            // throw the failure prefix plus the exception message. The refresh runs either way.
            default: {
                Unit unit = Unit.INSTANCE;
                String newValue = (String) options.get(i);
                ServiceActionHandler handler = context;
                Object result;
                try {
                    Mobile.setContactAction(newValue);
                    result = unit;
                } catch (Throwable t) {
                    result = v.f_2.z(t);
                }
                String message;
                if (!(result instanceof x2.i_2)) {
                    message = Translations.translate("Aksi untuk kontak disimpan");
                } else {
                    Throwable error = x2.j_2.a(result);
                    message = Strings.concat("Gagal: ", error != null ? error.getMessage() : null);
                }
                GuardScreens.showToast(handler.activity, message);
                AppState state = handler.screenState;
                N.e0_2 refresher = handler.refresher;
                GuardScreens.launchRefresh(handler.navigator, state, refresher);
                return unit;
            }
        }
    }
}
