/*
 * Draws the body of one of five FlatDialog prompts and connects its buttons to action objects: a
 * WhatsApp number entry for a pairing code, a start and end hour entry, an offer to become the
 * default SMS app, a summary of scam SMS found in the inbox, and an offer to block a number
 * prefix. h receives the dialog scope, a composer and an int of flags, then casts the four generic
 * fields to whatever its branch for variant expects. Each constructor's field layout must
 * therefore match the branches that use it. Input fields write back through kept StateSetter
 * objects, and buttons get kept PairingAction, ResetAction, RoleOrAnalyzeTask, ConsentAction or
 * PrefixBlockTask instances built from the captured activity, states, navigator and AppState.
 */
package app.backup;

import app.sms.filter.Hit;
import app.spam.ui.AppState;
import app.spam.ui.ScreeningTextKt;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.common.AppScreens;
import app.ui.helpers.PrefsHelper;
import app.ui.render.ListItemRenderer;
import id.zalrolin.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

// Content of several FlatDialog bodies; variant selects which one is drawn.
public final class DialogContentLambda implements K2.f_2 {
    /**
     * The first constructor always sets 2 and the others take it from their last argument; any
     * value other than 0 to 3 reaches the default prefix-block branch.
     */
    public final int variant;
    /**
     * first to fourth hold different objects depending on the constructor, and h casts them
     * without checks, so building a variant with a constructor whose layout its branch does not
     * expect ends in a ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds the text field's value in variants 0 and 1, goes to RoleOrAnalyzeTask and
     * ConsentAction in variant 2, and in variant 3 and the default branch is the state handed to
     * every button action.
     */
    public final N.Z_2 state;
    /**
     * Declared as N.Z_2, yet every branch except variant 0 casts it to N.e0_2, so for those
     * variants the value passed in must also be an N.e0_2.
     */
    public final N.Z_2 otherState;

    /**
     * Builds variant 2: first is the activity and second the c.h_2 launcher, both captured by
     * RoleOrAnalyzeTask, while third is the AppState and fourth the navigator used by
     * ConsentAction.
     */
    public DialogContentLambda(MainActivity mainActivity, c.h_2 mutableFlow, AppState appState, V2.B_2 navigator, N.Z_2 mutableState, N.e0_2 mutableState2) {
        this.variant = 2;
        this.first = mainActivity;
        this.second = mutableFlow;
        this.third = appState;
        this.fourth = navigator;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    /**
     * Used by variant 3, where second is the list of Hit, and by the default branch, where it is a
     * PrefixSuggestion; third and fourth hold navigator and AppState here, the reverse of the
     * variant-2 constructor.
     */
    public DialogContentLambda(Object obj, MainActivity mainActivity, V2.B_2 navigator, AppState appState, N.Z_2 mutableState, N.e0_2 mutableState2, int i) {
        this.variant = i;
        this.second = obj;
        this.first = mainActivity;
        this.third = navigator;
        this.fourth = appState;
        this.state = mutableState;
        this.otherState = mutableState2;
    }

    /**
     * Used by variants 0 and 1: third and fourth carry two more N.Z_2 states, fourth being the one
     * the Batal ResetAction receives; variant 0 needs first as a MainActivity and second as a
     * c.h_2, variant 1 needs an AppState and a V2.B_2.
     */
    public DialogContentLambda(Object obj, Object obj2, N.Z_2 mutableState, N.Z_2 mutableState2, N.Z_2 mutableState3, N.Z_2 mutableState4, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.state = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
        this.otherState = mutableState4;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3) {
        N.Z_2 mutableState = this.state;
        x2.n_2 unit = x2.n_2.a;
        Z.m_2 modifier = Z.m_2.a;
        // When composer.K() returns this marker, the branch builds a new object and passes it to
        // composer.h0; any other value is reused as it is.
        N.U_2 emptyMarker = N.l_2.a;
        switch (this.variant) {
            case 0: {
                L2.k_2.e((z.r_2) obj, "$this$FlatDialog");
                N.p_2 composer = (N.p_2) obj2;
                // The body is drawn unless the flags masked with 17 equal 16 and composer.A()
                // returns true, in which case composer.Q() runs instead; flags 16 with A() true
                // skip drawing, while flags 17 or 0 always draw. Every branch uses the same test.
                if ((((Number) obj3).intValue() & 17) != 16 || !composer.A()) {
                    AppScreens.infoBlock("WhatsApp", Strings.get("Nomor WhatsApp Anda"), composer, 6);
                    K.g_2.a(Strings.get("Nomor akun WhatsApp di HP ini. Kode pairing dibuat untuk nomor ini."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.instance.getSmallStyle(), composer, 0, 65534);
                    String str = (String) mutableState.getValue();
                    composer.W(5004770);
                    Object rememberedValue = composer.K();
                    if (rememberedValue == emptyMarker) {
                        rememberedValue = new StateSetter(mutableState, 6);
                        composer.h0(rememberedValue);
                    }
                    composer.o(false);
                    AppScreens.inputField(str, (K2.c_2) rememberedValue, Strings.get("0812… atau 62812…"), true, 0, false, composer, 3120, 48);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String str2 = Strings.get("Buat kode pairing");
                    composer.W(-1224400529);
                    MainActivity mainActivity = (MainActivity) this.first;
                    // The pairing action is rebuilt only when composer.h reports a change in the
                    // activity or the launcher, or when nothing was kept yet; the three states it
                    // also captures are not part of this check.
                    boolean changed = composer.h(mainActivity) | composer.h((c.h_2) this.second);
                    Object rememberedValue2 = composer.K();
                    // The same fourth state goes to the pairing action and to the Batal
                    // ResetAction, so both act on one state.
                    N.Z_2 dismissState = (N.Z_2) this.fourth;
                    if (changed || rememberedValue2 == emptyMarker) {
                        rememberedValue2 = new PairingAction(mainActivity, this.state, (c.h_2) this.second, (N.Z_2) this.third, dismissState, this.otherState);
                        composer.h0(rememberedValue2);
                    }
                    composer.o(false);
                    WidgetComponents.flatButton(str2, false, false, null, (K2.a_2) rememberedValue2, composer, 0, 14);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String str3 = Strings.get("Batal");
                    composer.W(5004770);
                    Object rememberedValue3 = composer.K();
                    if (rememberedValue3 == emptyMarker) {
                        // Built once and then kept, because only the empty marker triggers a
                        // rebuild; it keeps using the dismissState it was first given.
                        rememberedValue3 = new ResetAction(dismissState, 8);
                        composer.h0(rememberedValue3);
                    }
                    composer.o(false);
                    WidgetComponents.flatButton(str3, false, false, null, (K2.a_2) rememberedValue3, composer, 24624, 12);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                L2.k_2.e((z.r_2) obj, "$this$FlatDialog");
                N.p_2 composer2 = (N.p_2) obj2;
                if ((((Number) obj3).intValue() & 17) != 16 || !composer2.A()) {
                    AppScreens.infoBlock(Strings.get("Panggilan seluler"), Strings.get("Jam berlaku"), composer2, 0);
                    K.g_2.a(Strings.get("Jam mulai dan jam selesai (0–23). Boleh melewati tengah malam, misalnya 22 sampai 6."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.instance.getSmallStyle(), composer2, 0, 65534);
                    String str4 = (String) mutableState.getValue();
                    composer2.W(5004770);
                    Object rememberedValue4 = composer2.K();
                    if (rememberedValue4 == emptyMarker) {
                        rememberedValue4 = new StateSetter(mutableState, 9);
                        composer2.h0(rememberedValue4);
                    }
                    composer2.o(false);
                    AppScreens.inputField(str4, (K2.c_2) rememberedValue4, "Mulai (jam)", true, 0, false, composer2, 3504, 48);
                    N.Z_2 mutableState2 = (N.Z_2) this.third;
                    String str5 = (String) mutableState2.getValue();
                    composer2.W(5004770);
                    Object rememberedValue5 = composer2.K();
                    if (rememberedValue5 == emptyMarker) {
                        rememberedValue5 = new StateSetter(mutableState2, 10);
                        composer2.h0(rememberedValue5);
                    }
                    composer2.o(false);
                    AppScreens.inputField(str5, (K2.c_2) rememberedValue5, Strings.get("Selesai (jam)"), true, 0, false, composer2, 3120, 48);
                    String str6 = PrefsHelper.label(modifier, 18, composer2, "Simpan");
                    // Both hours must parse and lie within 0..23
                    boolean hoursValid = false;
                    Integer num = T2.r_2.b0((String) mutableState.getValue());
                    // A null result from T2.r_2.b0 becomes 99, outside 0..23, which keeps
                    // hoursValid false; 22 and 6 both pass because start and end are never
                    // compared, allowing ranges past midnight, while 24 fails.
                    int intValue = num != null ? num.intValue() : 99;
                    if (intValue >= 0 && intValue < 24) {
                        // The end field is parsed only after the start value has passed the range
                        // test.
                        Integer num2 = T2.r_2.b0((String) mutableState2.getValue());
                        int intValue2 = num2 != null ? num2.intValue() : 99;
                        if (intValue2 >= 0 && intValue2 < 24) {
                            hoursValid = true;
                        }
                    }
                    composer2.W(-1224400529);
                    AppState appState = (AppState) this.first;
                    // Rebuild keys are only the AppState and the navigator; the two hour states
                    // and the dismiss state are captured but not checked.
                    boolean changed2 = composer2.h(appState) | composer2.h((V2.B_2) this.second);
                    Object rememberedValue6 = composer2.K();
                    N.Z_2 dismissState2 = (N.Z_2) this.fourth;
                    if (changed2 || rememberedValue6 == emptyMarker) {
                        // This PairingAction gets the AppState, both hour states, the dismiss
                        // state, the navigator and otherState, a different argument set from the
                        // ones in variants 0 and 3.
                        rememberedValue6 = new PairingAction(appState, this.state, (N.Z_2) this.third, dismissState2, (V2.B_2) this.second, (N.e0_2) this.otherState);
                        composer2.h0(rememberedValue6);
                    }
                    composer2.o(false);
                    // hoursValid is recomputed on every drawing of this branch, so the Simpan
                    // button's third argument always follows the current text of both fields.
                    WidgetComponents.flatButton(str6, false, hoursValid, null, (K2.a_2) rememberedValue6, composer2, 0, 10);
                    z.b_2.c(composer2, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String str7 = Strings.get("Batal");
                    composer2.W(5004770);
                    Object rememberedValue7 = composer2.K();
                    if (rememberedValue7 == emptyMarker) {
                        rememberedValue7 = new ResetAction(dismissState2, 12);
                        composer2.h0(rememberedValue7);
                    }
                    composer2.o(false);
                    WidgetComponents.flatButton(str7, false, false, null, (K2.a_2) rememberedValue7, composer2, 24624, 12);
                } else {
                    composer2.Q();
                }
                return unit;
            }
            case 2: {
                L2.k_2.e((z.r_2) obj, "$this$FlatDialog");
                N.p_2 composer3 = (N.p_2) obj2;
                if ((((Number) obj3).intValue() & 17) != 16 || !composer3.A()) {
                    AppScreens.infoBlock("SMS", Strings.get("Jadikan Zalrolin aplikasi SMS utama?"), composer3, 6);
                    // Each sentence goes through Strings.get on its own, while the bullet
                    // separators are concatenated outside it and never looked up.
                    String str8 = Strings.get("Dengan menjadi aplikasi SMS utama, Zalrolin bisa memindahkan SMS penipuan, pinjol, dan judi online ke Karantina lalu menghapusnya otomatis.")
                            + "\n\n• " + Strings.get("SMS dianalisis di HP ini dan tidak dikirim ke server.")
                            + "\n• " + Strings.get("SMS berisi kode OTP dan SMS dari bank tidak pernah dihapus otomatis.")
                            + "\n• " + Strings.get("Fitur chat RCS dari aplikasi pesan bawaan tidak tersedia selama Zalrolin menjadi aplikasi SMS utama. MMS (gambar, grup) belum ditampilkan di versi ini.")
                            + "\n• " + Strings.get("Anda bisa kembali ke aplikasi SMS lama kapan saja lewat Atur.");
                    K.g_2.a(str8, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(14), 400, Typography.getTextColor(), 0L, N2.a_2.I(21), 8), composer3, 0, 65534);
                    z.b_2.c(composer3, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String str9 = Strings.get("Jadikan aplikasi SMS utama");
                    composer3.W(-1746271574);
                    MainActivity mainActivity = (MainActivity) this.first;
                    boolean changedActivity = composer3.h(mainActivity);
                    c.h_2 launcher = (c.h_2) this.second;
                    boolean changed3 = changedActivity | composer3.h(launcher);
                    Object rememberedValue8 = composer3.K();
                    // Rebuilt only for a new activity or launcher; mutableState is captured but
                    // not part of the check.
                    if (changed3 || rememberedValue8 == emptyMarker) {
                        rememberedValue8 = new RoleOrAnalyzeTask(mutableState, mainActivity, launcher);
                        composer3.h0(rememberedValue8);
                    }
                    composer3.o(false);
                    WidgetComponents.flatButton(str9, false, false, null, (K2.a_2) rememberedValue8, composer3, 0, 14);
                    z.b_2.c(composer3, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String str10 = Strings.get("Tidak, cukup filter notifikasi");
                    composer3.W(-1224400529);
                    AppState appState = (AppState) this.third;
                    boolean changedState = composer3.h(appState);
                    V2.B_2 navigator = (V2.B_2) this.fourth;
                    boolean changed4 = changedState | composer3.h(navigator);
                    Object rememberedValue9 = composer3.K();
                    // ConsentAction is keyed on the AppState and the navigator, not on the two
                    // states it also captures.
                    if (changed4 || rememberedValue9 == emptyMarker) {
                        rememberedValue9 = new ConsentAction(mutableState, (N.e0_2) this.otherState, navigator, appState);
                        composer3.h0(rememberedValue9);
                    }
                    composer3.o(false);
                    WidgetComponents.flatButton(str10, false, false, null, (K2.a_2) rememberedValue9, composer3, 48, 12);
                } else {
                    composer3.Q();
                }
                return unit;
            }
            case 3: {
                L2.k_2.e((z.r_2) obj, "$this$FlatDialog");
                N.p_2 composer4 = (N.p_2) obj2;
                if ((((Number) obj3).intValue() & 17) != 16 || !composer4.A()) {
                    AppScreens.infoBlock("SMS", Strings.get("Bersihkan SMS lama"), composer4, 6);
                    // Both the message and the move button depend on whether this list is empty;
                    // an empty list shows only the short notice and the Tutup button.
                    List list = (List) this.second;
                    if (list.isEmpty()) {
                        composer4.W(-372443807);
                        K.g_2.a(Strings.get("Tidak ada SMS penipuan, pinjol, atau judi di kotak masuk."), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(14), 400, Typography.getTextColor(), 0L, N2.a_2.I(21), 8), composer4, 0, 65534);
                        composer4.o(false);
                    } else {
                        composer4.W(1339305476);
                        // Hits grouped by threat category
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            Hit hit = (Hit) next;
                            hit.getClass();
                            // ThreatCategories.categoryOf reduces each hit's category list to one
                            // key, and LinkedHashMap keeps keys in first-seen order, so hits in
                            // categories A, B, A produce group A with two hits, then group B.
                            String categoryOf = ThreatCategories.categoryOf((List) hit.verdict.categories);
                            Object obj4 = linkedHashMap.get(categoryOf);
                            if (obj4 == null) {
                                obj4 = new ArrayList();
                                linkedHashMap.put(categoryOf, obj4);
                            }
                            List list2 = (List) obj4;
                            list2.add(next);
                        }
                        int size = list.size();
                        String detectedFrom = Strings.get("SMS terdeteksi dari");
                        ArrayList senders = new ArrayList(y2.m_2.A(list));
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            senders.add(((Hit) it2.next()).message.sender);
                        }
                        // senderCount is the size of what y2.k_2.F returns for all senders, not
                        // the hit count; 5 hits whose senders F reduces to 3 make the text begin
                        // with 5 SMS terdeteksi dari 3 pengirim.
                        int senderCount = y2.k_2.F(senders).size();
                        String senderWord = Strings.get("pengirim");
                        Iterable entries = (Iterable) linkedHashMap.entrySet();
                        composer4.W(1849434622);
                        Object rememberedRenderer = composer4.K();
                        if (rememberedRenderer == emptyMarker) {
                            // Kept once and passed to y2.k_2.M together with the category entries
                            // and a newline separator to build the per-category lines.
                            rememberedRenderer = new ListItemRenderer(7);
                            composer4.h0(rememberedRenderer);
                        }
                        composer4.o(false);
                        String str11 = size + " " + detectedFrom + " " + senderCount + " " + senderWord + ":\n" + y2.k_2.M(entries, "\n", null, null, (K2.c_2) rememberedRenderer, 30) + "\n\n" + Strings.get("Semua dipindahkan ke Karantina (bisa dipulihkan), bukan dihapus permanen. SMS dari kontak, berisi OTP, atau dari bank tidak ikut.");
                        K.g_2.a(str11, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(14), 400, Typography.getTextColor(), 0L, N2.a_2.I(21), 8), composer4, 0, 65534);
                        composer4.o(false);
                    }
                    z.b_2.c(composer4, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    // Every composer.W call in this branch is matched by a composer.o(false) on
                    // the same path, including when the list is empty and the move button is
                    // skipped; edits must keep these pairs balanced.
                    composer4.W(-372415522);
                    boolean listEmpty = list.isEmpty();
                    N.Z_2 dialogState = this.state;
                    if (!listEmpty) {
                        String str12 = Strings.get("Pindahkan ke Karantina");
                        composer4.W(-1224400529);
                        MainActivity mainActivity = (MainActivity) this.first;
                        // The list is one of the rebuild keys, so a new hit list yields a new
                        // action rather than one that still holds the old list.
                        boolean changed5 = composer4.h(mainActivity) | composer4.h(list) | composer4.h((V2.B_2) this.third);
                        AppState appState = (AppState) this.fourth;
                        boolean changed6 = changed5 | composer4.h(appState);
                        Object rememberedValue10 = composer4.K();
                        if (changed6 || rememberedValue10 == emptyMarker) {
                            // Here the dialog state comes first, followed by the activity, the hit
                            // list, the navigator, the AppState and otherState.
                            rememberedValue10 = new PairingAction(dialogState, mainActivity, list, (V2.B_2) this.third, appState, (N.e0_2) this.otherState);
                            composer4.h0(rememberedValue10);
                        }
                        composer4.o(false);
                        WidgetComponents.flatButton(str12, false, false, null, (K2.a_2) rememberedValue10, composer4, 0, 14);
                        z.b_2.c(composer4, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    }
                    composer4.o(false);
                    String str13 = Strings.get("Tutup");
                    composer4.W(5004770);
                    Object rememberedValue11 = composer4.K();
                    if (rememberedValue11 == emptyMarker) {
                        // Tutup resets the same dialog state that the move action captures.
                        rememberedValue11 = new ResetAction(dialogState, 18);
                        composer4.h0(rememberedValue11);
                    }
                    composer4.o(false);
                    WidgetComponents.flatButton(str13, false, false, null, (K2.a_2) rememberedValue11, composer4, 24624, 12);
                } else {
                    composer4.Q();
                }
                return unit;
            }
            default: {
                L2.k_2.e((z.r_2) obj, "$this$FlatDialog");
                N.p_2 composer5 = (N.p_2) obj2;
                if ((((Number) obj3).intValue() & 17) != 16 || !composer5.A()) {
                    String title = Strings.get("Serbuan terdeteksi");
                    Object[] formatArgs = new Object[2];
                    Object[] titleArgs = new Object[1];
                    PrefixSuggestion prefixSuggestion = (PrefixSuggestion) this.second;
                    // The prefix is formatted with ScreeningTextKt.formatPhoneNumber before it
                    // fills the {0} slot of the title.
                    titleArgs[0] = ScreeningTextKt.formatPhoneNumber(prefixSuggestion.prefix);
                    AppScreens.infoBlock(title, Strings.format("Blokir awalan {0}…?", titleArgs), composer5, 0);
                    List numbers = prefixSuggestion.numbers;
                    // {0} receives the full count of numbers, not just the listed ones, and {1}
                    // the elapsed text BurstGuard.formatElapsed derives from the whole suggestion.
                    formatArgs[0] = numbers.size();
                    formatArgs[1] = BurstGuard.formatElapsed(prefixSuggestion);
                    String str14 = Strings.format("{0} nomor dengan awalan ini menghubungi Anda dalam {1}:\n", formatArgs);
                    // The list drawn comes from y2.k_2.V with a limit of 6, and when numbers has
                    // more than 6 entries a final … line is added; with 9 numbers the header still
                    // says 9.
                    List shownNumbers = y2.k_2.V(numbers, 6);
                    composer5.W(1849434622);
                    Object rememberedRenderer = composer5.K();
                    if (rememberedRenderer == emptyMarker) {
                        rememberedRenderer = new ListItemRenderer(8);
                        composer5.h0(rememberedRenderer);
                    }
                    composer5.o(false);
                    // The closing note is looked up with its leading blank line inside the
                    // Strings.get key, unlike variant 2, where separators stay outside it.
                    String format = str14 + y2.k_2.M(shownNumbers, "\n", null, null, (K2.c_2) rememberedRenderer, 30) + (numbers.size() > 6 ? "\n…" : "") + Strings.get("\n\nSemua nomor berawalan ini akan ditolak tanpa berdering, dan pesan WhatsApp dari awalan ini dinilai lebih ketat. Kontak tersimpan dan nomor yang Anda izinkan tetap masuk.");
                    K.g_2.a(format, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.H(13.5), 400, Typography.getTextColor(), 0L, N2.a_2.I(20), 8), composer5, 0, 65534);
                    z.b_2.c(composer5, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String str15 = Strings.get("Blokir awalan");
                    composer5.W(-1224400529);
                    MainActivity mainActivity = (MainActivity) this.first;
                    // Rebuild keys are the activity, the suggestion, the navigator and the
                    // AppState.
                    boolean changedActivity = composer5.h(mainActivity) | composer5.h(prefixSuggestion);
                    V2.B_2 navigator = (V2.B_2) this.third;
                    boolean changedNavigator = changedActivity | composer5.h(navigator);
                    AppState appState = (AppState) this.fourth;
                    boolean changed9 = changedNavigator | composer5.h(appState);
                    Object rememberedValue12 = composer5.K();
                    N.Z_2 dialogState = this.state;
                    if (changed9 || rememberedValue12 == emptyMarker) {
                        // Both buttons build PrefixBlockTask with the same captures; only the last
                        // argument differs, 0 for Blokir awalan and 1 for Abaikan.
                        rememberedValue12 = new PrefixBlockTask(mainActivity, prefixSuggestion, dialogState, (V2.B_2) this.third, appState, (N.e0_2) this.otherState, 0);
                        composer5.h0(rememberedValue12);
                    }
                    composer5.o(false);
                    WidgetComponents.flatButton(str15, false, false, null, (K2.a_2) rememberedValue12, composer5, 0, 14);
                    z.b_2.c(composer5, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String str16 = Strings.get("Abaikan");
                    composer5.W(-1224400529);
                    // The same four inputs are checked again for this slot, so the Abaikan task is
                    // rebuilt on exactly the changes that rebuild the block task.
                    boolean changed10 = composer5.h(mainActivity) | composer5.h(prefixSuggestion) | composer5.h(navigator) | composer5.h(appState);
                    Object rememberedValue13 = composer5.K();
                    if (changed10 || rememberedValue13 == emptyMarker) {
                        rememberedValue13 = new PrefixBlockTask(mainActivity, prefixSuggestion, dialogState, (V2.B_2) this.third, appState, (N.e0_2) this.otherState, 1);
                        composer5.h0(rememberedValue13);
                    }
                    composer5.o(false);
                    WidgetComponents.flatButton(str16, false, false, null, (K2.a_2) rememberedValue13, composer5, 48, 12);
                } else {
                    composer5.Q();
                }
                return unit;
            }
        }
    }
}
