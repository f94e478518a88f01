/*
 * Starts a backup export or restore from a click. It marks the screen busy and launches an
 * ImportExportTask on a new thread, passing the same states, navigator, launcher, settings and
 * list reference through unchanged.
 */
package app.backup;

import app.flow.MutableFlow;
import app.functions.Function0;
import app.layout.ArrangementSpacing;
import app.model.UnitValue;
import app.nav.Navigator;
import app.runtime.AppStateRef;
import app.runtime.MutableState;
import app.spam.ui.AppState;
import id.zalrolin.app.MainActivity;

public final class SaveEntryAction implements Function0 {
    public final MutableState busyState;
    public final ArrangementSpacing scope;
    public final MainActivity activity;
    public final String action;
    public final MutableState passphraseState;
    public final MutableState resultState;
    public final MutableState uriState;
    public final MutableFlow launcher;
    public final MutableState statusState;
    public final Navigator navigator;
    public final AppState settings;
    public final AppStateRef listRef;

    public SaveEntryAction(MutableState busyState, MutableState passphraseState, MutableState resultState, MutableState uriState, MutableState statusState, AppStateRef listRef, Navigator navigator, MutableFlow launcher, MainActivity activity, String action, AppState settings, ArrangementSpacing scope) {
        this.busyState = busyState;
        this.scope = scope;
        this.activity = activity;
        this.action = action;
        this.passphraseState = passphraseState;
        this.resultState = resultState;
        this.uriState = uriState;
        this.launcher = launcher;
        this.statusState = statusState;
        this.navigator = navigator;
        this.settings = settings;
        this.listRef = listRef;
    }

    /**
     * Each call sets busyState to true on the calling thread before starting a fresh thread, so
     * two calls start two separate tasks.
     */
    @Override // app.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        MutableState busyState = this.busyState;
        busyState.setValue(bool);
        // ImportExportTask takes passphraseState first and busyState fourth, unlike this class's
        // constructor, so the arguments are reordered here.
        ImportExportTask task = new ImportExportTask(this.passphraseState, this.resultState, this.uriState, busyState, this.statusState, this.listRef, this.navigator, this.launcher, this.activity, this.action, this.settings, this.scope);
        new Thread(task).start();
        // Returns the unit value because Function0 needs a result.
        return UnitValue.INSTANCE;
    }
}
