/*
 * Renders one of four Compose screen bodies, chosen by kind, from three untyped fields that each
 * branch casts to its own types. Kind 0 shows a pairing code with copy and close buttons. Kind 1
 * shows a keyword text tester with an input, an optional score line, a score button and a close
 * button. Kind 2 lists numbered guide steps when two strings match, and any other kind builds a
 * two-level column of keyword controls. Every callback handed to a button is cached in the
 * composer's remembered slots, so it survives recomposition instead of being rebuilt on each pass.
 */
package app.backup;

import app.actions.ViewModelAction;
import app.guard.ui.LambdaActionRunner;
import app.guard.ui.TextUtils;
import app.spam.ui.AppState;
import app.spam.ui.Guide;
import app.spam.ui.Typography;
import app.spam.ui.WidgetComponents;
import app.ui.common.AppScreens;
import app.ui.common.ComposeScreens;
import core.UnitValue;
import functions.ContentSlot;
import functions.Function0;
import functions.Function1;
import helpers.PrefsHelper;
import id.zalrolin.app.MainActivity;
import intrinsics.Intrinsics;
import layout.Arrangement;
import layout.ArrangementSpacing;
import layout.ArrangementTypes;
import layout.BoxHelper;
import layout.ColumnLayout;
import layout.MeasurePolicy;
import node.ComposeNodeKeys;
import node.NodeFactory;
import node.NodeSetter;
import runtime.ComposeDefaults;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerScope;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.State;
import styles.TextStyle;
import ui.Alignment;
import ui.ChainedModifier;
import ui.ComposedModifier;
import ui.HorizontalAlignment;
import ui.Modifier;
import units.CompareUtils;
import widgets.InfoText;

import java.util.Iterator;

/* Composable content for several screens; {@code kind} selects which body is rendered. */
public final class ScreenContent implements ContentSlot {

    /**
     * Branch selector read once per invoke: 0, 1 and 2 pick their own cases, and every other value
     * falls through to the default keyword layout.
     */
    public final int kind;

    /**
     * Meaning depends on kind: an activity in case 0, the sample text in case 1, a string compared
     * with payload in case 2, and the app state in the default branch.
     */
    public final Object subject;

    /**
     * Meaning depends on kind: the pairing code state in case 0, the visibility state in case 1,
     * the second compared string in case 2, and the top bar callback in the default branch.
     */
    public final Object payload;

    /**
     * Meaning depends on kind: the dismiss state in case 0, the score state in case 1, the guide
     * in case 2, and the keywords object in the default branch.
     */
    public final Object extra;

    public ScreenContent(Object subject, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object receiver, Object rawComposer, Object rawChanged) {
        int kind = this.kind;
        Object extraArg = this.extra;
        Object payloadArg = this.payload;
        Object subjectArg = this.subject;
        switch (kind) {
            case 0:
                Composer composer = (Composer) rawComposer;
                int intValue = ((Number) rawChanged).intValue();
                // Skips only when bit 16 is set, bit 1 is clear and the composer allows skipping:
                // changed=16 gives 16&17=16 and skips, while changed=17 gives 17 and recomposes.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
                AppScreens.infoBlock("WhatsApp", Translations.translate("Masukkan kode ini di WhatsApp"), composer, 6);
                State codeState = (MutableState) payloadArg;
                String code = (String) codeState.getValue();
                // An empty code means it is still being generated, so a placeholder is shown
                // instead of formatting an empty string.
                String codeText = ((String) codeState.getValue()).length() == 0 ? Translations.translate("Membuat kode…") : AppScreens.formatPairingCode(code);
                Typography typography = Typography.instance;
                // The same emptiness test picks the font size: 18sp for the placeholder and 40sp
                // once a real code exists.
                TextStyle codeStyle = Typography.createTextStyleWithDefaults(typography, CompareUtils.spOf(((String) codeState.getValue()).length() == 0 ? 18 : 40), 900, Typography.primaryColor, CompareUtils.emOf(0.06d), 0L, 16);
                Modifier modifier = Modifier.INSTANCE;
                InfoText.render(codeText, androidx.compose.foundation.layout.a_2.h(modifier, 0.0f, 8, 1), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, codeStyle, composer, 48, 65532);
                WidgetComponents.Divider(1, Typography.getSecondaryTextColor(), composer, 6, 0);
                String instructions = Translations.translate("1. Buka WhatsApp › titik tiga › Perangkat tertaut\n2. Tautkan perangkat\n3. Pilih \"Tautkan dengan nomor telepon saja\"\n4. Masukkan kode di atas\n\nKode kedaluwarsa dalam beberapa menit.");
                InfoText.render(instructions, androidx.compose.foundation.layout.a_2.h(modifier, 0.0f, 12, 1), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(typography, CompareUtils.spOfDecimal(13.5d), 400, Typography.getTextColor(), 0L, CompareUtils.spOf(21), 8), composer, 48, 65532);
                boolean hasCode = ((String) codeState.getValue()).length() > 0;
                // The replace group keeps the remembered copy action in its own slot, so other
                // branches of the tree cannot disturb it.
                composer.startReplaceGroup(-1633490746);
                boolean activityChanged = composer.changedInstance((MainActivity) subjectArg);
                Object copyAction = composer.rememberedValue();
                EmptyMarker empty = ComposerEmpty.EMPTY;
                // Rebuilt when the activity instance changes or on first composition; otherwise
                // the cached runner, with the code state it captured, is reused.
                if (activityChanged || copyAction == empty) {
                    copyAction = new LambdaActionRunner(3, (MainActivity) subjectArg, codeState);
                    composer.updateRememberedValue(copyAction);
                }
                Function0 onCopy = (Function0) copyAction;
                composer.end(false);
                // Enabled only when the code is non-empty, so the copy action never runs on the
                // placeholder.
                WidgetComponents.BorderedButton("Salin kode", false, hasCode, null, onCopy, composer, 6, 10);
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                String closeLabel = Translations.translate("Tutup");
                composer.startReplaceGroup(5004770);
                Object closeAction = composer.rememberedValue();
                // Created once and never rebuilt, so it keeps the dismiss state object seen on
                // first composition.
                if (closeAction == empty) {
                    closeAction = new DismissAction((MutableState) extraArg, 9);
                    composer.updateRememberedValue(closeAction);
                }
                Function0 onClose = (Function0) closeAction;
                composer.end(false);
                WidgetComponents.BorderedButton(closeLabel, false, false, null, onClose, composer, 24624, 12);
                return UnitValue.INSTANCE;
            case 1:
                ArrangementSpacing scope = (ArrangementSpacing) receiver;
                Composer composer2 = (Composer) rawComposer;
                int intValue2 = ((Number) rawChanged).intValue();
                // If the caller left the receiver's change bits unset, the composer is asked
                // directly: 4 marks the scope as changed, 2 as unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(scope) ? 4 : 2;
                }
                // 19 masks bits 1, 2 and 16: a caller value of 16 with an unchanged scope becomes
                // 18, 18&19=18, and the body is skipped.
                if ((intValue2 & 19) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
                AppScreens.infoBlock(Translations.translate("Kata kunci saya"), Translations.translate("Uji teks"), composer2, 0);
                composer2.startReplaceGroup(-1633490746);
                Object inputCallback = composer2.rememberedValue();
                MutableState visibleState = (MutableState) payloadArg;
                EmptyMarker empty2 = ComposerEmpty.EMPTY;
                MutableState scoreState = (MutableState) extraArg;
                // The input handler is cached once and captures both the visibility state and the
                // score state.
                if (inputCallback == empty2) {
                    inputCallback = new InputHandler(visibleState, scoreState, 1);
                    composer2.updateRememberedValue(inputCallback);
                }
                Function1 onInput = (Function1) inputCallback;
                composer2.end(false);
                String hint = Translations.translate("Tempel pesan yang ingin diuji");
                String sample = (String) subjectArg;
                AppScreens.inputField(sample, onInput, hint, false, 3, false, composer2, 24624, 40);
                String scoreText = (String) scoreState.getValue();
                // The group wraps the conditional score text, so adding or removing it does not
                // shift the slots of the calls after it.
                composer2.startReplaceGroup(849908750);
                Modifier modifier2 = Modifier.INSTANCE;
                // A null score means nothing has been computed yet, so neither the spacer nor the
                // text is emitted.
                if (scoreText != null) {
                    ColumnLayout.spacer(composer2, androidx.compose.foundation.layout.a_2.d(modifier2, 12));
                    InfoText.render(scoreText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.createTextStyleWithDefaults(Typography.instance, CompareUtils.spOf(13), 500, Typography.getTextColor(), 0L, CompareUtils.spOf(20), 8), composer2, 0, 65534);
                }
                composer2.end(false);
                String scoreLabel = PrefsHelper.spacedLabel(modifier2, 18, composer2, "Hitung skor");
                // Scoring is disabled for blank input, for example text made only of spaces.
                boolean canScore = !TextUtils.isBlank(sample);
                composer2.startReplaceGroup(-1746271574);
                // (intValue2 & 14) == 4 means the scope was reported changed; either that or a new
                // sample rebuilds the runner, so it never scores stale text.
                boolean scoreInputsChanged = ((intValue2 & 14) == 4) | composer2.changed(sample);
                Object scoreAction = composer2.rememberedValue();
                if (scoreInputsChanged || scoreAction == empty2) {
                    scoreAction = new LambdaActionRunner(scope, sample, scoreState);
                    composer2.updateRememberedValue(scoreAction);
                }
                Function0 onScore = (Function0) scoreAction;
                composer2.end(false);
                WidgetComponents.BorderedButton(scoreLabel, false, canScore, null, onScore, composer2, 0, 10);
                ColumnLayout.spacer(composer2, androidx.compose.foundation.layout.a_2.d(modifier2, 10));
                String closeLabel2 = Translations.translate("Tutup");
                composer2.startReplaceGroup(5004770);
                Object closeAction2 = composer2.rememberedValue();
                if (closeAction2 == empty2) {
                    closeAction2 = new DismissAction(visibleState, 11);
                    composer2.updateRememberedValue(closeAction2);
                }
                Function0 onClose2 = (Function0) closeAction2;
                composer2.end(false);
                WidgetComponents.BorderedButton(closeLabel2, false, false, null, onClose2, composer2, 24624, 12);
                return UnitValue.INSTANCE;
            case 2:
                Composer composer3 = (Composer) rawComposer;
                int intValue3 = ((Number) rawChanged).intValue();
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
                // Steps are emitted only when both strings are equal; otherwise this branch draws
                // nothing.
                if (Intrinsics.areEqual((String) subjectArg, (String) payloadArg)) {
                    Modifier modifier3 = Modifier.INSTANCE;
                    ColumnLayout.spacer(composer3, androidx.compose.foundation.layout.a_2.d(modifier3, 10));
                    Iterator it = ((Guide) extraArg).steps.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        String step = (String) it.next();
                        // Numbering is one-based: the first step, at index 0, renders as "1.
                        // step".
                        int number = index + 1;
                        index = number;
                        InfoText.render(number + ". " + step, androidx.compose.foundation.layout.a_2.j(modifier3, 0.0f, 0.0f, 0.0f, 6, 7), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyle.copy(Typography.instance.getCaptionStyle(), 0L, CompareUtils.spOfDecimal(13.5d), null, 16777213), composer3, 48, 65532);
                    }
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer4 = (Composer) rawComposer;
                int intValue4 = ((Number) rawChanged).intValue();
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return UnitValue.INSTANCE;
                }
                Modifier companion = Modifier.INSTANCE;
                ArrangementTypes arrangementTypes = Arrangement.top;
                HorizontalAlignment horizontalAlignment = Alignment.startHorizontal;
                // Outer column node
                MeasurePolicy outerPolicy = BoxHelper.columnMeasurePolicy(arrangementTypes, horizontalAlignment, composer4, 0);
                int outerKeyHash = composer4.compoundKeyHash;
                ComposerScope outerLocals = composer4.currentLocalMap();
                ChainedModifier outerModifier = ComposedModifier.materialize(composer4, companion);
                NodeFactory nodeFactory = ComposeNodeKeys.nodeFactory;
                // Each reusable node needs a matching end(true); a new node is created while
                // inserting and the existing one is reused during recomposition.
                composer4.startReusableNode();
                if (composer4.inserting) {
                    composer4.createNode(nodeFactory);
                } else {
                    composer4.useNode();
                }
                NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
                ComposeDefaults.applySetter(setMeasurePolicy, composer4, outerPolicy);
                NodeSetter setLocals = ComposeNodeKeys.setLocals;
                ComposeDefaults.applySetter(setLocals, composer4, outerLocals);
                NodeSetter setKeyHash = ComposeNodeKeys.setKeyHash;
                // The key hash setter runs only on insertion or when the remembered hash differs,
                // which avoids rewriting an unchanged value.
                if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(outerKeyHash))) {
                    PrefsHelper.updateKeyHash(outerKeyHash, composer4, outerKeyHash, setKeyHash);
                }
                NodeSetter setModifier = ComposeNodeKeys.setModifier;
                ComposeDefaults.applySetter(setModifier, composer4, outerModifier);
                String keywordsTitle = Translations.translate("Kata kunci saya");
                AppState appState = (AppState) subjectArg;
                // The top bar's second text is the number of recent activity entries, and the
                // payload callback is passed straight through.
                WidgetComponents.TopBar(keywordsTitle, String.valueOf(appState.getRecentActivity().size()), null, (Function0) payloadArg, composer4, 0, 4);
                // Padded inner column node
                ChainedModifier paddedContent = androidx.compose.foundation.layout.a_2.f(companion, 20);
                MeasurePolicy innerPolicy = BoxHelper.columnMeasurePolicy(arrangementTypes, horizontalAlignment, composer4, 0);
                int innerKeyHash = composer4.compoundKeyHash;
                ComposerScope innerLocals = composer4.currentLocalMap();
                ChainedModifier innerModifier = ComposedModifier.materialize(composer4, paddedContent);
                composer4.startReusableNode();
                if (composer4.inserting) {
                    composer4.createNode(nodeFactory);
                } else {
                    composer4.useNode();
                }
                ComposeDefaults.applySetter(setMeasurePolicy, composer4, innerPolicy);
                ComposeDefaults.applySetter(setLocals, composer4, innerLocals);
                if (composer4.inserting || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(innerKeyHash))) {
                    PrefsHelper.updateKeyHash(innerKeyHash, composer4, innerKeyHash, setKeyHash);
                }
                ComposeDefaults.applySetter(setModifier, composer4, innerModifier);
                String addLabel = Translations.translate("Tambah kata");
                composer4.startReplaceGroup(5004770);
                Keywords keywords = (Keywords) extraArg;
                boolean keywordsChanged = composer4.changedInstance(keywords);
                Object addAction = composer4.rememberedValue();
                EmptyMarker empty4 = ComposerEmpty.EMPTY;
                // Keyed on the keywords instance, so a new instance gets a fresh bound add action
                // instead of one tied to the old object.
                if (keywordsChanged || addAction == empty4) {
                    addAction = new ViewModelAction(0, keywords, Keywords.class, "add", "add()V", 0, 5);
                    composer4.updateRememberedValue(addAction);
                }
                Function0 onAdd = (Function0) addAction;
                composer4.end(false);
                WidgetComponents.BorderedButton(addLabel, false, false, null, onAdd, composer4, 0, 14);
                ColumnLayout.spacer(composer4, androidx.compose.foundation.layout.a_2.d(companion, 10));
                String testLabel = Translations.translate("Uji teks");
                composer4.startReplaceGroup(5004770);
                boolean keywordsChanged2 = composer4.changedInstance(keywords);
                Object testAction = composer4.rememberedValue();
                if (keywordsChanged2 || testAction == empty4) {
                    // Same caching rule as the add action, bound to the test method instead.
                    testAction = new ViewModelAction(0, keywords, Keywords.class, "test", "test()V", 0, 6);
                    composer4.updateRememberedValue(testAction);
                }
                Function0 onTest = (Function0) testAction;
                composer4.end(false);
                WidgetComponents.BorderedButton(testLabel, false, false, null, onTest, composer4, 48, 12);
                ColumnLayout.spacer(composer4, androidx.compose.foundation.layout.a_2.d(companion, 10));
                // The threshold is cast to int before it goes into the message, so any fractional
                // part is dropped and 2.9 would show as 2.
                InfoText.render(Translations.format("Bobot ditambahkan ke skor pesan bila kata muncul. Tindakan diambil saat skor mencapai ambang ({0}). ", (int) appState.getThreshold()).concat(Translations.translate("Kata bawaan mesin tidak ditampilkan di sini.")), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.instance.getLabelStyle(), composer4, 0, 65534);
                // Closes the padded inner node; it must come before the divider, which belongs to
                // the outer column.
                composer4.end(true);
                WidgetComponents.Divider(0.0f, 0L, composer4, 0, 3);
                composer4.startReplaceGroup(1388845009);
                // The empty-state title shows only when the recent activity list has no entries.
                if (appState.getRecentActivity().isEmpty()) {
                    ComposeScreens.SectionTitle(Translations.translate("Belum ada kata tambahan."), composer4, 0);
                }
                composer4.end(false);
                // Closes the outer column node opened at the top of this branch.
                composer4.end(true);
                return UnitValue.INSTANCE;
        }
    }
}
