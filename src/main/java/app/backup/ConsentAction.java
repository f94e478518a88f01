/*
 * Runs the confirm action of two dialogs, and the constructor decides the branch: the overload
 * taking the AppState first sets kind 0, the one taking the N.Z_2 first sets kind 1. Each branch
 * stores a boolean preference flag, updates the shared N.Z_2 holder through setValue and then
 * hands control to another handler.
 */
package app.backup;

import app.spam.ui.ActionType;
import app.spam.ui.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import shared.PrefsHelper;

public final class ConsentAction implements Function0 {
    public final int kind;
    public final AppState model;
    /**
     * Holder shared with the dialog that built this action; branch 0 sets it to null, branch 1 to
     * Boolean.FALSE.
     */
    public final N.Z_2 state;
    public final Object target;
    public final Object option;

    public ConsentAction(AppState model, ServiceActionHandler target, ActionType option, N.Z_2 state) {
        this.kind = 0;
        this.model = model;
        this.target = target;
        this.option = option;
        this.state = state;
    }

    public ConsentAction(N.Z_2 state, N.e0_2 option, V2.B_2 target, AppState model) {
        this.kind = 1;
        this.model = model;
        this.state = state;
        this.target = target;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Catat persetujuan, tutup dialog, lalu jalankan aksi yang dipilih.
                AppState appState = this.model;
                appState.mainStore.prefs.edit().putBoolean("consent", true).apply();
                this.state.setValue(null);
                ((ServiceActionHandler) this.target).handleServiceAction((ActionType) this.option);
                return Unit.INSTANCE;
            default:
                // Unlike branch 0, the holder is updated before the flag is written, and the flag
                // goes through PrefsHelper into callStore prefs under "offered".
                this.state.setValue(Boolean.FALSE);
                AppState appState2 = this.model;
                PrefsHelper.putBoolean(appState2.callStore.prefs, "offered", true);
                T2.i_2.J((V2.B_2) this.target, appState2, (N.e0_2) this.option);
                return Unit.INSTANCE;
        }
    }
}
