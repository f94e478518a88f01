/*
 * Draws the password dialog for a backup: mode "export" asks for a new password and its repeat,
 * and any other mode asks for the file's password before a restore. The save button is enabled
 * only when nothing is in progress, the password has at least six characters and, for export, both
 * entries match. Pressing it runs a SaveEntryAction that receives every state holder and the
 * scope. Cancel runs a DismissAction and is disabled while inProgress is true.
 */
package app.backup;

import app.prefs.PrefsHelper;
import app.spam.ui.AppState;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.common.AppScreens;
import K2.Function0;
import K2.Function1;
import K2.Function3;
import L2.Intrinsics;
import id.zalrolin.app.MainActivity;
import x2.Unit;

public final class PasswordDialog implements Function3 {
    public final String mode;
    public final MainActivity activity;
    public final c.h_2 handler;
    public final V2.B_2 store;
    public final AppState keys;
    public final N.Z_2 password;
    public final N.Z_2 confirm;
    public final N.Z_2 inProgress;
    public final N.Z_2 restoreFlag;
    public final N.Z_2 pendingFlag;
    public final N.Z_2 dismissState;
    public final N.e0_2 options;

    public PasswordDialog(String mode, MainActivity activity, c.h_2 handler, V2.B_2 store, AppState keys, N.Z_2 password, N.Z_2 confirm, N.Z_2 inProgress, N.Z_2 restoreFlag, N.Z_2 pendingFlag, N.Z_2 dismissState, N.e0_2 options) {
        this.mode = mode;
        this.activity = activity;
        this.handler = handler;
        this.store = store;
        this.keys = keys;
        this.password = password;
        this.confirm = confirm;
        this.inProgress = inProgress;
        this.restoreFlag = restoreFlag;
        this.pendingFlag = pendingFlag;
        this.dismissState = dismissState;
        this.options = options;
    }

    @Override
    public final Object h(Object receiver, Object composerArg, Object changedArg) {
        z.r_2 scope = (z.r_2)receiver;
        N.p_2 composer = (N.p_2)composerArg;
        int changed = ((Number)changedArg).intValue();
        Intrinsics.e(scope, "$this$FlatDialog");
        // When the 0x6 bits of changed are clear, 4 is ORed in if composer.f(scope) returns true
        // and 2 otherwise; scopeChanged below reads that bit.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // Drawing happens unless changed masked with 0x13 equals 18 and composer.A() returns true.
        if ((changed & 0x13) != 18 || !composer.A()) {
            String mode = this.mode;
            AppScreens.infoBlock(Strings.text("HP ini"), Strings.text(mode.equals("export") ? "Kata sandi cadangan" : "Kata sandi berkas"), composer, 0);
            K.g_2.a(Strings.text(mode.equals("export") ? "Berkas dienkripsi AES-256 dengan kata sandi ini. Tanpa kata sandi, cadangan tidak bisa dipulihkan. Minimal 6 karakter." : "Masukkan kata sandi yang dipakai saat membuat cadangan. Data di HP ini akan diganti."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.instance.getSmallStyle(), composer, 0, 65534);
            N.Z_2 password = this.password;
            String passwordValue = (String)password.getValue();
            composer.W(5004770);
            Object setPassword = composer.K();
            N.U_2 empty = N.l_2.a;
            if (setPassword == empty) {
                // KeyFunction with 15 and with 16 are the change handlers for the two text fields,
                // each built once and stored through h0.
                setPassword = new KeyFunction(password, 15);
                composer.h0(setPassword);
            }
            composer.o(false);
            AppScreens.inputField(passwordValue, (Function1)setPassword, Strings.text("Kata sandi"), false, 0, true, composer, 196656, 24);
            // This W call and the o(false) after the if stay paired whether or not the repeat
            // field is drawn.
            composer.W(-778036655);
            N.Z_2 confirm = this.confirm;
            if (mode.equals("export")) {
                String confirmValue = (String)confirm.getValue();
                composer.W(5004770);
                Object setConfirm = composer.K();
                if (setConfirm == empty) {
                    setConfirm = new KeyFunction(confirm, 16);
                    composer.h0(setConfirm);
                }
                composer.o(false);
                AppScreens.inputField(confirmValue, (Function1)setConfirm, Strings.text("Ulangi kata sandi"), false, 0, true, composer, 196656, 24);
            }
            composer.o(false);
            Z.m_2 modifier = Z.m_2.a;
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 18));
            String saveLabel = Strings.text(mode.equals("export") ? "Simpan cadangan" : "Pulihkan");
            // Example: in restore mode "abc12" leaves the button disabled (five characters) and
            // "abc123" enables it. In export mode "abc123" with a repeat of "abc124" stays
            // disabled until the two match. Only the length of the password itself is checked.
            boolean canSubmit = !(Boolean)this.inProgress.getValue() && ((String)password.getValue()).length() >= 6 && (!mode.equals("export") || Intrinsics.a((String)password.getValue(), (String)confirm.getValue()));
            composer.W(-1224400529);
            boolean scopeChanged = (changed & 0xE) == 4;
            // The save action is rebuilt whenever any of these checks returns true or nothing is
            // stored yet, while the field handlers and the cancel action are built only once.
            boolean invalid = composer.f(mode) | scopeChanged | composer.h(this.activity) | composer.h(this.handler) | composer.h(this.store) | composer.h(this.keys);
            Object saveAction = composer.K();
            if (invalid || saveAction == empty) {
                saveAction = new SaveEntryAction(this.inProgress, this.password, this.restoreFlag, this.pendingFlag, this.dismissState, this.options, this.store, this.handler, this.activity, mode, this.keys, scope);
                composer.h0(saveAction);
            }
            composer.o(false);
            WidgetComponents.BorderedButton(saveLabel, false, canSubmit, null, (Function0)saveAction, composer, 0, 10);
            String cancelLabel = PrefsHelper.spacedText(modifier, 10, composer, "Batal");
            // Cancel stays locked while inProgress holds true, so this button cannot close the
            // dialog mid-operation.
            boolean canCancel = !(Boolean)this.inProgress.getValue();
            composer.W(5004770);
            Object cancelAction = composer.K();
            if (cancelAction == empty) {
                cancelAction = new DismissAction(this.dismissState, 14);
                composer.h0(cancelAction);
            }
            composer.o(false);
            WidgetComponents.BorderedButton(cancelLabel, false, canCancel, null, (Function0)cancelAction, composer, 24624, 8);
        } else {
            composer.Q();
        }
        return Unit.a;
    }
}
