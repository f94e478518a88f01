/*
 * Renders one of four Compose bodies: an evidence-letter dialog with share and copy buttons, a
 * WhatsApp linking consent dialog, a loan row with toggle and delete links, or a blocklist header
 * item. Each body gets a receiver, a composer and an int of flags, and it either draws or calls
 * composer.Q() when the flag test passes and composer.A() is true. Click handlers are
 * ReportAction, ConsentAction, ResetAction or LoanUpdater objects that are read back through
 * composer.K(). A new handler is built and passed to h0 only when an input check reports true or
 * K() returns the sentinel.
 */
package app.backup;

import app.spam.ui.ActionType;
import app.spam.ui.AppState;
import app.spam.ui.BadgeTone;
import app.spam.ui.LoanUpdater;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;
import id.zalrolin.app.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import shared.PrefsHelper;

// Isi beberapa dialog dan baris daftar; kind memilih isi yang dirender.
public final class DialogContent implements Function3 {
    /**
     * Fixes how the four Object fields are cast. Kind 0 expects AppState, MainActivity, N.e0_2 and
     * N.Z_2 for model, state, option and target. Kind 1 expects AppState, ServiceActionHandler,
     * ActionType and N.Z_2. Kind 2 expects String, BadgeTone, Loan and ScreenState. Any other
     * value expects an AppState and three Function0. A wrong type fails with ClassCastException
     * only when invoke runs.
     */
    public final int kind;
    public final Object model;
    public final Object option;
    public final Object state;
    public final Object target;

    public DialogContent(Object model, Object state, Object option, Object target, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
        this.option = option;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel compared with composer.K(); getting it back makes a branch create its handler
        // even when no input check reports true.
        N.U_2 emptyMarker = N.l_2.a;
        Z.m_2 modifier = Z.m_2.a;
        Unit unitValue = Unit.INSTANCE;
        final Object obj4 = this.target;
        Object obj5 = this.state;
        Object obj6 = this.model;
        Object obj7 = this.option;
        switch (this.kind) {
            case 0:
                z.r_2 flatDialog = (z.r_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.e(flatDialog, "$this$FlatDialog");
                // When neither 2 nor 4 is set, one of them is added from composer.f(flatDialog):
                // flags 16 become 20 if f returns true and 18 otherwise.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= composer.f(flatDialog) ? 4 : 2;
                }
                // Drawing is skipped only when the flags masked by 19 equal 18 and composer.A() is
                // true; flags 20 give 20 & 19 = 16, so they always draw.
                if ((iIntValue & 19) != 18 || !composer.A()) {
                    AppScreens.infoBlock(Translations.translate("Berkas bukti"), Translations.translate("Surat pengaduan"), composer, 0);
                    K.g_2.a(Translations.translate("Surat terisi dari catatan di HP: jumlah panggilan, nomor tersering, dan kutipan pesan yang ditahan. Lengkapi nama dan alamat sebelum dikirim."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.getSmallStyle(), composer, 0, 65534);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 12));
                    z.G_2 spacing = z.i_2.a;
                    // The content lambda is a SensitivityLevel in mode 0 wrapped around the N.e0_2
                    // option, passed through V.e_2.e under a fixed key.
                    z.b_2.a(null, new z.f_2(8), new z.f_2(8), null, 0, 0, V.e_2.e(-1203024527, new SensitivityLevel(0, (N.e0_2) obj7), composer), composer, 1573296);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String strTranslate = Translations.translate("Bagikan surat");
                    composer.W(-1224400529);
                    // The share handler is rebuilt when the dialog bits equal 4, the value added
                    // above when composer.f returned true, or when h reports true for the AppState
                    // or the MainActivity; the N.Z_2 target is never checked.
                    boolean z6 = (iIntValue & 14) == 4 | composer.h(obj6) | composer.h(obj5);
                    Object objK = composer.K();
                    if (z6 || objK == emptyMarker) {
                        // This five-argument overload also receives the dialog receiver; the copy
                        // handler below is built without it.
                        objK = new ReportAction((AppState) obj6, flatDialog, (N.e0_2) obj7, (MainActivity) obj5, (N.Z_2) obj4);
                        composer.h0(objK);
                    }
                    // Matches the W call above; every W in this method is paired with exactly one
                    // o(false) once its cached handler has been read.
                    composer.o(false);
                    WidgetComponents.BorderedButton(strTranslate, false, false, null, (Function0) objK, composer, 0, 14);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String strTranslate2 = Translations.translate("Salin");
                    composer.W(-1224400529);
                    // The dialog bits play no part here, so only the AppState and MainActivity
                    // checks or the sentinel produce a new copy handler.
                    boolean zH = composer.h(obj6) | composer.h(obj5);
                    Object objK2 = composer.K();
                    if (zH || objK2 == emptyMarker) {
                        objK2 = new ReportAction((AppState) obj6, (MainActivity) obj5, (N.e0_2) obj7, (N.Z_2) obj4);
                        composer.h0(objK2);
                    }
                    composer.o(false);
                    WidgetComponents.BorderedButton(strTranslate2, false, false, null, (Function0) objK2, composer, 48, 12);
                } else {
                    composer.Q();
                }
                return unitValue;
            case 1:
                z.r_2 flatDialog2 = (z.r_2) obj;
                N.p_2 composer5 = (N.p_2) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                Intrinsics.e(flatDialog2, "$this$FlatDialog");
                // This branch does not fold composer.f into the flags and tests them as passed: 16
                // & 17 = 16 skips when composer.A() is true, while 0 or 17 always draws.
                if ((iIntValue2 & 17) != 16 || !composer5.A()) {
                    AppScreens.infoBlock("WhatsApp", Translations.translate("Tautkan Zalrolin ke WhatsApp"), composer5, 6);
                    // The notice joins four paragraphs that are translated separately, so each
                    // paragraph is its own table key; if one paragraph is missing from the English
                    // table, only that paragraph stays Indonesian.
                    String strTranslate3 = Translations.translate("Zalrolin akan menjadi salah satu perangkat tertaut di WhatsApp Anda, seperti WhatsApp Web. Dengan begitu, chat penipu dan penagih bisa dihapus, pengirim diblokir, dan panggilan tak dikenal ditolak otomatis, walau layar mati.\n\n") + Translations.translate("• Perangkat tertaut pihak ketiga bukan fitur yang disediakan WhatsApp untuk aplikasi lain. WhatsApp dapat membatasi akun yang memakainya.\n• Kunci sesi disimpan di penyimpanan privat HP ini dan tidak dikirim ke server.\n• Anda tetap memakai aplikasi WhatsApp seperti biasa.\n• Untuk berhenti, tekan \"Putuskan\" di Zalrolin atau keluarkan perangkat dari menu Perangkat tertaut di WhatsApp.\n\n") + Translations.translate("Yang menaikkan risiko pembatasan:\n• Menautkan dan memutus berulang kali dalam waktu singkat.\n• Lebih dari satu perangkat tertaut pihak ketiga di akun yang sama.\n• Mengirim pesan massal. Mesin ini tidak pernah mengirim pesan ke orang lain, hanya ke nomor Anda sendiri.\nBila WhatsApp membatasi akun, mesin berhenti sendiri dan menampilkan pemberitahuan. Pemulihan lewat verifikasi ulang nomor di WhatsApp.\n\n") + Translations.translate("Zalrolin hanya menyediakan alat. Keputusan menautkan dan segala akibatnya pada akun WhatsApp Anda menjadi tanggung jawab Anda sendiri.");
                    K.g_2.a(strTranslate3, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.INSTANCE, N2.a_2.H(13.5d), 400, Typography.getTextColor(), 0L, N2.a_2.I(20), 8), composer5, 0, 65534);
                    z.b_2.c(composer5, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String strTranslate4 = Translations.translate("Saya mengerti dan bertanggung jawab, tautkan");
                    composer5.W(-1224400529);
                    // Besides the AppState and handler checks, d is given the ActionType ordinal
                    // rather than the enum object.
                    boolean zH2 = composer5.h(obj6) | composer5.f(obj5) | composer5.d(((ActionType) obj7).ordinal());
                    Object objK3 = composer5.K();
                    if (zH2 || objK3 == emptyMarker) {
                        // The confirm button runs ConsentAction kind 0: consent is stored, the
                        // shared holder is set to null, and then handleServiceAction receives this
                        // ActionType.
                        objK3 = new ConsentAction((AppState) obj6, (ServiceActionHandler) obj5, (ActionType) obj7, (N.Z_2) obj4);
                        composer5.h0(objK3);
                    }
                    composer5.o(false);
                    WidgetComponents.BorderedButton(strTranslate4, false, false, null, (Function0) objK3, composer5, 0, 14);
                    z.b_2.c(composer5, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String strTranslate5 = Translations.translate("Batal");
                    composer5.W(5004770);
                    Object objK4 = composer5.K();
                    // Cancel has no input checks, so a ResetAction over the same holder, with
                    // argument 16, is created only when composer.K() returns the sentinel.
                    if (objK4 == emptyMarker) {
                        objK4 = new ResetAction((N.Z_2) obj4, 16);
                        composer5.h0(objK4);
                    }
                    composer5.o(false);
                    WidgetComponents.BorderedButton(strTranslate5, false, false, null, (Function0) objK4, composer5, 24624, 12);
                } else {
                    composer5.Q();
                }
                return unitValue;
            case 2:
                z.r_2 listRow = (z.r_2) obj;
                N.p_2 composer7 = (N.p_2) obj2;
                int iIntValue3 = ((Number) obj3).intValue();
                Intrinsics.e(listRow, "$this$ListRow");
                // Flags 16 with composer.A() true skip the row; any other combination draws both
                // layouts.
                if ((iIntValue3 & 17) == 16 && composer7.A()) {
                    composer7.Q();
                } else {
                    // The second layout builds this modifier again from the same arguments below.
                    Z.p_2 rowModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, 8, 0.0f, 0.0f, 13);
                    z.G_2 arrangement = z.i_2.a;
                    Z.g_2 alignment = Z.c_2.m;
                    z.V_2 columnPolicyA = z.U_2.a(arrangement, alignment, composer7, 0);
                    // composer.P is read before the node is opened; updateCompositeKey runs when
                    // O_3 is set or when composer.K() no longer equals this Integer.
                    int i = composer7.P;
                    N.k0 composerScopeL = composer7.l();
                    Z.p_2 modifier2C = Z.a_2.c(composer7, rowModifier);
                    w0.h_2 composeNodeFactory = w0.i_2.b;
                    composer7.a0();
                    // O_3 chooses between k with the w0.i_2.b factory and k0; every layout opened
                    // in this method repeats the same choice.
                    if (composer7.O_3) {
                        composer7.k(composeNodeFactory);
                    } else {
                        composer7.k0();
                    }
                    // The policy, the scope from composer.l() and the modifier from Z.a_2.c go to
                    // three different w0.i_2 keys, and the modifier is sent last, after the key
                    // check.
                    N.c_2.u(w0.i_2.f, composer7, columnPolicyA);
                    N.c_2.u(w0.i_2.e, composer7, composerScopeL);
                    w0.g_2 nodeSetter = w0.i_2.g;
                    if (composer7.O_3 || !Intrinsics.a(composer7.K(), Integer.valueOf(i))) {
                        PrefsHelper.updateCompositeKey(i, composer7, i, nodeSetter);
                    }
                    N.c_2.u(w0.i_2.d, composer7, modifier2C);
                    // In this branch model is the label text and state its BadgeTone, so kind 2
                    // needs a String model rather than an AppState.
                    WidgetComponents.TagLabel((String) obj6, (BadgeTone) obj5, null, composer7, 0, 4);
                    // Closes the first layout before the second opens, so the tag and the two
                    // links sit in sibling layouts.
                    composer7.o(true);
                    Z.p_2 rowModifier2 = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, 8, 0.0f, 0.0f, 13);
                    z.V_2 columnPolicyA2 = z.U_2.a(arrangement, alignment, composer7, 0);
                    int i3 = composer7.P;
                    N.k0 composerScopeL2 = composer7.l();
                    Z.p_2 modifier2C2 = Z.a_2.c(composer7, rowModifier2);
                    composer7.a0();
                    if (composer7.O_3) {
                        composer7.k(composeNodeFactory);
                    } else {
                        composer7.k0();
                    }
                    N.c_2.u(w0.i_2.f, composer7, columnPolicyA2);
                    N.c_2.u(w0.i_2.e, composer7, composerScopeL2);
                    if (composer7.O_3 || !Intrinsics.a(composer7.K(), Integer.valueOf(i3))) {
                        PrefsHelper.updateCompositeKey(i3, composer7, i3, nodeSetter);
                    }
                    N.c_2.u(w0.i_2.d, composer7, modifier2C2);
                    Loan loan = (Loan) obj7;
                    // A paid loan shows "Tandai belum lunas" and an unpaid one "Tandai lunas",
                    // each passed through translate.
                    String strTranslate6 = Translations.translate(loan.paid ? "Tandai belum lunas" : "Tandai lunas");
                    composer7.W(-1633490746);
                    // Both link handlers use the same check, h on the ScreenState or f on the
                    // Loan, but each is read inside its own W/o(false) pair.
                    boolean zH3 = composer7.h(obj4) | composer7.f(loan);
                    Object objK5 = composer7.K();
                    if (zH3 || objK5 == emptyMarker) {
                        // Mode 0 goes to the toggle link and mode 1 below to the delete link, and
                        // both act on the same ScreenState and Loan.
                        objK5 = new LoanUpdater((ScreenState) obj4, loan, 0);
                        composer7.h0(objK5);
                    }
                    composer7.o(false);
                    WidgetComponents.ClickableText(strTranslate6, 0L, (Function0) objK5, composer7, 0, 2);
                    z.b_2.c(composer7, androidx.compose.foundation.layout.a_2.p(18));
                    String strTranslate7 = Translations.translate("Hapus");
                    Typography typography2 = Typography.INSTANCE;
                    long hintColor2 = Typography.getHintColor();
                    composer7.W(-1633490746);
                    boolean zH4 = composer7.h(obj4) | composer7.f(loan);
                    Object objK6 = composer7.K();
                    if (zH4 || objK6 == emptyMarker) {
                        objK6 = new LoanUpdater((ScreenState) obj4, loan, 1);
                        composer7.h0(objK6);
                    }
                    composer7.o(false);
                    // The delete link uses the hint color from Typography with a last argument of
                    // 0, while the toggle passes 0L with 2.
                    WidgetComponents.ClickableText(strTranslate7, hintColor2, (Function0) objK6, composer7, 0, 0);
                    // Closes the second layout; the first was already closed after TagLabel.
                    composer7.o(true);
                }
                return unitValue;
            default:
                B.c_2 itemScope = (B.c_2) obj;
                N.p_2 composer9 = (N.p_2) obj2;
                int iIntValue4 = ((Number) obj3).intValue();
                Intrinsics.e(itemScope, "$this$item");
                if ((iIntValue4 & 17) == 16 && composer9.A()) {
                    composer9.Q();
                } else {
                    z.c_2 verticalArrangement = z.i_2.b;
                    Z.f_2 horizontalAlignment = Z.c_2.p;
                    z.q_2 measurePolicyA = z.p_2.a(verticalArrangement, horizontalAlignment, composer9, 0);
                    int i4 = composer9.P;
                    N.k0 composerScopeL3 = composer9.l();
                    Z.p_2 modifier2C3 = Z.a_2.c(composer9, modifier);
                    w0.h_2 composeNodeFactory2 = w0.i_2.b;
                    composer9.a0();
                    if (composer9.O_3) {
                        composer9.k(composeNodeFactory2);
                    } else {
                        composer9.k0();
                    }
                    N.c_2.u(w0.i_2.f, composer9, measurePolicyA);
                    N.c_2.u(w0.i_2.e, composer9, composerScopeL3);
                    w0.g_2 nodeSetter2 = w0.i_2.g;
                    if (composer9.O_3 || !Intrinsics.a(composer9.K(), Integer.valueOf(i4))) {
                        PrefsHelper.updateCompositeKey(i4, composer9, i4, nodeSetter2);
                    }
                    N.c_2.u(w0.i_2.d, composer9, modifier2C3);
                    // The count is getTrustedNumbers().size() as text, so three entries show "3";
                    // state supplies the TopBar's action.
                    WidgetComponents.TopBar(Translations.translate("Daftar blokir"), String.valueOf(((AppState) obj6).getTrustedNumbers().size()), null, (Function0) obj5, composer9, 0, 4);
                    // The inner column gets a_2.f(modifier, 20), while the outer column used the
                    // plain modifier.
                    Z.p_2 modifierF = androidx.compose.foundation.layout.a_2.f(modifier, 20);
                    z.q_2 measurePolicyA2 = z.p_2.a(verticalArrangement, horizontalAlignment, composer9, 0);
                    int i5 = composer9.P;
                    N.k0 composerScopeL4 = composer9.l();
                    Z.p_2 modifier2C4 = Z.a_2.c(composer9, modifierF);
                    composer9.a0();
                    if (composer9.O_3) {
                        composer9.k(composeNodeFactory2);
                    } else {
                        composer9.k0();
                    }
                    N.c_2.u(w0.i_2.f, composer9, measurePolicyA2);
                    N.c_2.u(w0.i_2.e, composer9, composerScopeL4);
                    if (composer9.O_3 || !Intrinsics.a(composer9.K(), Integer.valueOf(i5))) {
                        PrefsHelper.updateCompositeKey(i5, composer9, i5, nodeSetter2);
                    }
                    N.c_2.u(w0.i_2.d, composer9, modifier2C4);
                    WidgetComponents.BorderedButton(Translations.translate("Tambah nomor"), false, false, null, (Function0) obj7, composer9, 0, 14);
                    z.b_2.c(composer9, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    // target supplies the import action, and option supplies the add action above.
                    WidgetComponents.BorderedButton(Translations.translate("Impor dari teks"), false, false, null, (Function0) obj4, composer9, 48, 12);
                    // Closes only the inner column, so the Divider and the empty notice belong to
                    // the outer column.
                    composer9.o(true);
                    WidgetComponents.Divider(0.0f, 0L, composer9, 0, 3);
                    composer9.W(-1808692362);
                    // An empty list shows "Daftar kosong." below the divider, and the TopBar above
                    // reads "0".
                    if (((AppState) obj6).getTrustedNumbers().isEmpty()) {
                        ComposeScreens.SectionTitle(Translations.translate("Daftar kosong."), composer9, 0);
                    }
                    composer9.o(false);
                    // Closes the outer column opened at the start of this branch.
                    composer9.o(true);
                }
                return unitValue;
        }
    }
}
