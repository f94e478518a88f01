/*
 * Performs one of three actions on a call group's number, chosen by kind: allow it, block it, or
 * copy it. Allow and block update the settings store of the host's AppState. They then show a
 * translated toast and start a refresh through the host's navigator and app state reference. Copy
 * puts the formatted number on the system clipboard and shows a short toast.
 */
package app.spam.ui;

import android.content.ClipData;
import android.content.ClipboardManager;

import id.zalrolin.app.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NumberActions implements Function0 {
    public final int kind;
    public final actions.ActionContext host;
    public final CallGroup item;

    public NumberActions(actions.ActionContext host, CallGroup item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Object[] args = new Object[1];
                    String number = item.number;
                    args[0] = number;
                    actions.ActionContext host = this.host;
                    host.getClass();
                    Intrinsics.checkNotNullParameter(number, "number");
                    AppState state = (AppState) host.state;
                    // The number is stored before the refresh starts, so the refresh sees it as
                    // allowed.
                    state.settingsStore.allowNumber(number);
                    // The number fills {0}, so the toast names the number that will now ring.
                    String message = app.backup.Translations.format("{0} diizinkan dan akan berdering", args);
                    app.guard.ui.GuardScreens.showToast((MainActivity) host.activity, message);
                    app.guard.ui.GuardScreens.launchRefresh((nav.Navigator) host.navigator, state, (runtime.AppStateRef) host.appStateRef);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String number = item.number;
                    actions.ActionContext host = this.host;
                    Intrinsics.checkNotNullParameter(number, "number");
                    AppState state = (AppState) host.state;
                    // The store takes a list, so the single number is wrapped in a one-element
                    // list.
                    state.settingsStore.blockNumbers(screens.ReportScreens.singletonListOf(number));
                    String message = app.backup.Translations.translate("Ditambahkan ke daftar blokir");
                    app.guard.ui.GuardScreens.showToast((MainActivity) host.activity, message);
                    app.guard.ui.GuardScreens.launchRefresh((nav.Navigator) host.navigator, state, (runtime.AppStateRef) host.appStateRef);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The copied text is the formatted number, not the raw stored value.
                    String text = ScreeningTextKt.formatPhoneNumber(item.number);
                    actions.ActionContext host = this.host;
                    Intrinsics.checkNotNullParameter(text, "text");
                    MainActivity activity = (MainActivity) host.activity;
                    // The clip is labelled "nomor" and replaces whatever was on the clipboard
                    // before.
                    activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("nomor", text));
                    app.guard.ui.GuardScreens.showToast(activity, "Disalin");
                    return Unit.INSTANCE;
                }
        }
    }
}
