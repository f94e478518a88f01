/*
 * Builds the body of one of two input dialogs, chosen by the constructor: a keyword form (text
 * plus weight) or a loan form (provider, amount, due date, note). Each text field reads a
 * MutableState and writes back through a StateSetter that the composer remembers, so the callback
 * is created once per group. The action button gets an AddTaskAction, which is also remembered but
 * rebuilt when the objects it captures change. Cancel gets a ResetAction on a dialog state. The
 * loan form parses the due date on every composition and uses it to enable Save.
 */
package app.backup;

import app.functions.ContentSlot;
import app.functions.Function0;
import app.functions.Function1;
import app.guard.ui.GuardScreens;
import app.guard.ui.RegexGroupList;
import app.guard.ui.RegexMatchResult;
import app.guard.ui.StringExtensions;
import app.guard.ui.TextUtils;
import app.layout.AlignmentDefaults;
import app.layout.ArrangementAlignment;
import app.layout.ArrangementSpacing;
import app.layout.ColumnLayout;
import app.layout.ColumnSpacing;
import app.model.Failure;
import app.model.UnitValue;
import app.nav.Navigator;
import app.runtime.AppStateRef;
import app.runtime.ComposableLambdaFactory;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.spam.ui.AppState;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.Modifier;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;
import app.ui.text.InfoText;
import id.zalrolin.app.MainActivity;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Dialog yang dipakai bersama layar pinjol dan kata.
public final class ThreatEntryDialog implements ContentSlot {
    // Varian 0: dialog kata kunci; varian 1: dialog pinjaman.
    public final int variant;
    /**
     * Read for the threshold in the keyword form and passed to both kinds of AddTaskAction.
     */
    public final AppState settings;
    public final MainActivity activity;
    public final Navigator navigator;
    /**
     * Keyword text in variant 0, provider name in variant 1.
     */
    public final MutableState textState;
    /**
     * Weight text in variant 0, instalment amount text in variant 1, kept as a string.
     */
    public final MutableState numberState;
    /**
     * Variant 0 passes it to AddTaskAction and resets it on Cancel; variant 1 stores the due-date
     * text in it.
     */
    public final MutableState auxState;
    /**
     * A List in variant 0, given to the flow row and to AddTaskAction; the note's MutableState in
     * variant 1.
     */
    public final Object extra;
    /**
     * Variant 1 resets it on Cancel and passes it to the save action; in variant 0 it holds an
     * AppStateRef that is cast back for AddTaskAction.
     */
    public final MutableState closingState;
    public final AppStateRef listRef;

    /**
     * Loan form: extra must be the note state, because variant 1 casts it to MutableState.
     */
    public ThreatEntryDialog(AppState settings, MainActivity activity, Navigator navigator, MutableState textState, MutableState numberState, MutableState auxState, MutableState extra, MutableState closingState, AppStateRef listRef) {
        variant = 1;
        this.settings = settings;
        this.activity = activity;
        this.navigator = navigator;
        this.textState = textState;
        this.numberState = numberState;
        this.auxState = auxState;
        this.extra = extra;
        this.closingState = closingState;
        this.listRef = listRef;
    }

    /**
     * Keyword form: extra must be a List and closingState an AppStateRef, matching the casts in
     * variant 0; listRef comes before auxState in this parameter list.
     */
    public ThreatEntryDialog(AppState settings, MainActivity activity, Navigator navigator, MutableState textState, MutableState numberState, List extra, AppStateRef listRef, MutableState auxState, AppStateRef closingState) {
        variant = 0;
        this.settings = settings;
        this.activity = activity;
        this.navigator = navigator;
        this.textState = textState;
        this.numberState = numberState;
        this.extra = extra;
        this.listRef = listRef;
        this.auxState = auxState;
        this.closingState = closingState;
    }

    /**
     * obj is the layout scope, obj2 the Composer and obj3 the change-flag int; the return value is
     * always the unit value.
     */
    @Override // app.functions.ContentSlot
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unitValue = UnitValue.INSTANCE;
        Navigator navigator = this.navigator;
        Modifier modifier = Modifier.INSTANCE;
        MutableState numberState = this.numberState;
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        MutableState textState = this.textState;
        Object extra = this.extra;
        switch (this.variant) {
            case 0: {
                ArrangementSpacing arrangementSpacing = (ArrangementSpacing) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // When the caller left the scope's flag bits (mask 6) empty, they are filled in
                // here: 4 if the composer reports the scope changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(arrangementSpacing) ? 4 : 2;
                }
                // Skips only when the masked flags equal 18 (scope bit 2 and bit 16 set, bit 0
                // clear) and the composer is skipping. Flags of 0 become 2 above, and 2 & 19 is 2,
                // so that call still composes.
                if ((intValue & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppScreens.infoBlock(Translations.translate("Kata kunci saya"), Translations.translate("Tambah kata"), composer, 0);
                    String hint = Translations.translate("Kata atau kalimat yang sering dipakai penagih Anda, misalnya \"bayar hari ini juga\".");
                    Typography typography = Typography.instance;
                    InfoText.show(hint, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getSmallStyle(), composer, 0, 65534);
                    String keyword = (String) textState.getValue();
                    // rememberedValue returns the EMPTY marker only before a value is stored in
                    // this group, so the StateSetter is created on first composition and reused
                    // after that.
                    composer.startReplaceGroup(5004770);
                    Object onKeywordChange = composer.rememberedValue();
                    if (onKeywordChange == emptyMarker) {
                        onKeywordChange = new StateSetter(textState, 7);
                        composer.updateRememberedValue(onKeywordChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(keyword, (Function1) onKeywordChange, Translations.translate("Kata atau kalimat"), false, 0, false, composer, 48, 56);
                    float gap = 8;
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, gap));
                    AppState settings = this.settings;
                    // The threshold is cast to int before formatting, so any fraction is dropped
                    // from the shown number.
                    InfoText.show(Translations.format("Bobot 5\u2013100. Bobot yang mencapai ambang ({0}) memicu tindakan walau kata itu sendirian.", new Object[]{(int) settings.getThreshold()}), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.getLabelStyle(), composer, 0, 65534);
                    String weight = (String) numberState.getValue();
                    composer.startReplaceGroup(5004770);
                    Object onWeightChange = composer.rememberedValue();
                    if (onWeightChange == emptyMarker) {
                        onWeightChange = new StateSetter(numberState, 8);
                        composer.updateRememberedValue(onWeightChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(weight, (Function1) onWeightChange, "Bobot", true, 0, false, composer, 3504, 48);
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 12));
                    ArrangementAlignment arrangementAlignment = AlignmentDefaults.DEFAULT;
                    ColumnSpacing columnSpacing = new ColumnSpacing(gap);
                    ColumnSpacing columnSpacing2 = new ColumnSpacing(gap);
                    List list = (List) extra;
                    AppStateRef listRef = this.listRef;
                    // The row's content is a composable lambda with a fixed key that receives the
                    // list and listRef.
                    ColumnLayout.flowRow(null, columnSpacing, columnSpacing2, null, 0, 0, ComposableLambdaFactory.create(1443423828, new ContentLambda(0, list, listRef), composer), composer, 1573296);
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    String addLabel = Translations.translate("Tambah");
                    composer.startReplaceGroup(-1224400529);
                    // Flag bits under mask 14 equal to 4 mean the scope was marked changed at the
                    // top of this call.
                    boolean scopeChanged = (intValue & 14) == 4;
                    MainActivity activity = this.activity;
                    boolean activityChanged = scopeChanged | composer.changedInstance(activity);
                    boolean invalid = composer.changedInstance(navigator) | activityChanged | composer.changedInstance(settings);
                    Object onAdd = composer.rememberedValue();
                    MutableState auxState = this.auxState;
                    // The add action is rebuilt when the scope, activity, navigator or settings
                    // changed, so it does not keep stale references; the MutableStates and the
                    // list are not part of this check.
                    if (invalid || onAdd == emptyMarker) {
                        onAdd = new AddTaskAction(arrangementSpacing, numberState, list, textState, listRef, auxState, activity, navigator, settings, (AppStateRef) this.closingState);
                        composer.updateRememberedValue(onAdd);
                    }
                    composer.endGroup(false);
                    // Unlike Save, this button gets a literal false as its third argument and mask
                    // 14 rather than 10.
                    WidgetComponents.button(addLabel, false, false, null, (Function0) onAdd, composer, 0, 14);
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String cancelLabel = Translations.translate("Batal");
                    composer.startReplaceGroup(5004770);
                    Object onCancel = composer.rememberedValue();
                    if (onCancel == emptyMarker) {
                        // Cancel in the keyword form resets auxState, while the loan form resets
                        // closingState.
                        onCancel = new ResetAction(auxState, 10);
                        composer.updateRememberedValue(onCancel);
                    }
                    composer.endGroup(false);
                    WidgetComponents.button(cancelLabel, false, false, null, (Function0) onCancel, composer, 24624, 12);
                }
                return unitValue;
            }
            default: {
                ArrangementSpacing arrangementSpacing = (ArrangementSpacing) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // This variant never asks whether the scope changed, so only bit 0 and bit 16 of
                // the flags decide skipping.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppScreens.infoBlock(Translations.translate("Pinjaman saya"), Translations.translate("Catat pinjaman"), composer, 0);
                    String provider = (String) textState.getValue();
                    composer.startReplaceGroup(5004770);
                    Object onProviderChange = composer.rememberedValue();
                    if (onProviderChange == emptyMarker) {
                        onProviderChange = new StateSetter(textState, 11);
                        composer.updateRememberedValue(onProviderChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(provider, (Function1) onProviderChange, Translations.translate("Nama penyelenggara, misalnya Kredivo"), false, 0, false, composer, 48, 56);
                    String amount = (String) numberState.getValue();
                    composer.startReplaceGroup(5004770);
                    Object onAmountChange = composer.rememberedValue();
                    if (onAmountChange == emptyMarker) {
                        onAmountChange = new StateSetter(numberState, 12);
                        composer.updateRememberedValue(onAmountChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(amount, (Function1) onAmountChange, Translations.translate("Cicilan atau tagihan (Rp)"), true, 0, false, composer, 3120, 48);
                    // auxState holds the due-date text in this variant; it is read again below for
                    // parsing.
                    MutableState dueState = this.auxState;
                    String due = (String) dueState.getValue();
                    composer.startReplaceGroup(5004770);
                    Object onDueChange = composer.rememberedValue();
                    if (onDueChange == emptyMarker) {
                        onDueChange = new StateSetter(dueState, 13);
                        composer.updateRememberedValue(onDueChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(due, (Function1) onDueChange, Translations.translate("Jatuh tempo, contoh 25-10-2026"), false, 0, false, composer, 48, 56);
                    MutableState noteState = (MutableState) extra;
                    String note = (String) noteState.getValue();
                    composer.startReplaceGroup(5004770);
                    Object onNoteChange = composer.rememberedValue();
                    if (onNoteChange == emptyMarker) {
                        onNoteChange = new StateSetter(noteState, 14);
                        composer.updateRememberedValue(onNoteChange);
                    }
                    composer.endGroup(false);
                    AppScreens.inputField(note, (Function1) onNoteChange, Translations.translate("Catatan (opsional)"), false, 0, false, composer, 48, 56);
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 18));
                    // Jatuh tempo dibaca sebagai hari-bulan-tahun; tanggal yang tidak terbaca membuat tombol Simpan nonaktif.
                    String dueText = (String) dueState.getValue();
                    // Accepts a one- or two-digit day and month and a four-digit year, split by
                    // '-', '/' or '.', so "5/3/2026" and "25.10.2026" both match; the input is
                    // trimmed first and the pattern has no anchors.
                    Pattern compile = Pattern.compile("(\\d{1,2})[-/.](\\d{1,2})[-/.](\\d{4})");
                    String input = TextUtils.trim(dueText).toString();
                    Matcher matcher = compile.matcher(input);
                    RegexMatchResult findMatch = GuardScreens.findMatch(matcher, 0, input);
                    Long dueMillis;
                    boolean canSave = true;
                    if (findMatch == null) {
                        dueMillis = null;
                    } else {
                        // Group 1 is the day, group 2 the month and group 3 the year, matching the
                        // day-month-year order in the field hint.
                        String day = (String) ((RegexGroupList) findMatch.getGroupValues()).get(1);
                        String month = (String) ((RegexGroupList) findMatch.getGroupValues()).get(2);
                        String year = (String) ((RegexGroupList) findMatch.getGroupValues()).get(3);
                        Object result;
                        try {
                            Calendar calendar = Calendar.getInstance();
                            // clear() resets every field, including milliseconds, so the result is
                            // local midnight in the default time zone.
                            calendar.clear();
                            // Calendar months start at 0, hence month - 1. The default Calendar is
                            // lenient, so an out-of-range date rolls over instead of failing:
                            // 31-02-2026 becomes 3 March 2026.
                            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 0, 0, 0);
                            result = calendar.getTimeInMillis();
                        } catch (Throwable th) {
                            result = ComposeScreens.toFailure(th);
                        }
                        // Any exception while building the date leaves dueMillis null, which
                        // disables Save.
                        dueMillis = (Long) (result instanceof Failure ? null : result);
                    }
                    String saveLabel = Translations.translate("Simpan");
                    // Save is enabled only when the provider name is not blank, the amount parses
                    // as a whole number above 0 and a due date was parsed; an amount of "1.000" or
                    // "-5" leaves it disabled.
                    if (!TextUtils.isBlank((String) textState.getValue())) {
                        Long amountValue = StringExtensions.toLongOrNull((String) numberState.getValue());
                        if ((amountValue != null ? amountValue.longValue() : 0L) <= 0L || dueMillis == null) {
                            canSave = false;
                        }
                    } else {
                        canSave = false;
                    }
                    composer.startReplaceGroup(-1224400529);
                    AppState settings = this.settings;
                    // dueMillis is captured by value in the save action, so a changed date
                    // rebuilds the action, as do changes to settings, activity or navigator.
                    boolean settingsChanged = composer.changedInstance(settings) | composer.changed(dueMillis);
                    MainActivity activity = this.activity;
                    boolean activityChanged = settingsChanged | composer.changedInstance(activity);
                    boolean invalid = composer.changedInstance(navigator) | activityChanged;
                    Object onSave = composer.rememberedValue();
                    MutableState closingState = this.closingState;
                    if (invalid || onSave == emptyMarker) {
                        // This AddTaskAction constructor takes the parsed due time, the three form
                        // states and closingState.
                        onSave = new AddTaskAction(settings, dueMillis, textState, numberState, noteState, closingState, activity, navigator, this.listRef);
                        composer.updateRememberedValue(onSave);
                    }
                    composer.endGroup(false);
                    // canSave is recomputed on every composition and passed as the button's third
                    // argument.
                    WidgetComponents.button(saveLabel, false, canSave, null, (Function0) onSave, composer, 0, 10);
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                    String cancelLabel = Translations.translate("Batal");
                    composer.startReplaceGroup(5004770);
                    Object onCancel = composer.rememberedValue();
                    if (onCancel == emptyMarker) {
                        // Cancel resets closingState through ResetAction; the field states are not
                        // touched here.
                        onCancel = new ResetAction(closingState, 13);
                        composer.updateRememberedValue(onCancel);
                    }
                    composer.endGroup(false);
                    WidgetComponents.button(cancelLabel, false, false, null, (Function0) onCancel, composer, 24624, 12);
                }
                return unitValue;
            }
        }
    }
}
