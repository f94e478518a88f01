/*
 * Draws one of ten small composable pieces for the blocking screens, chosen by kind and read from
 * one shared AppState. Kinds 0 to 4 are list items with empty-state or notice text. Kinds 5 and 6
 * fill a stat grid with counts. Kinds 7, 8 and any other value put a tag at the end of a list row.
 * Each branch casts its three untyped arguments to a receiver scope, the Composer and the change
 * flags. It then either skips because nothing changed or draws text built from the state, and
 * every call returns Unit.
 */
package app.spam.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function3 class covers every piece. Because kind is fixed at construction, an instance
 * always draws the same piece on every call.
 */
public final class BlockScreenContent implements Function3 {
    /**
     * Selects the branch in invoke: 0 to 8 each pick a specific piece, and any other value falls
     * to the last branch, which draws the status tag.
     */
    public final int kind;
    /**
     * Holds every list, count and flag the branches read. It is read again on each invoke, so the
     * drawn text follows the current state.
     */
    public final AppState state;

    public BlockScreenContent(AppState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
        // Change bit used by the stat-grid branches when the composer reports the grid scope as
        // unchanged; 4 is used when it changed.
        int stableFlag = 2;
        Unit unit = Unit.INSTANCE;
        AppState state = this.state;
        switch (kind) {
            case 0:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    // Skip test: with flags 0x10 the masked value is 16, so if the composer also
                    // allows skipping, the earlier output is kept. With flags 0x11 the result is
                    // 17, and the title is drawn again.
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // An empty whitelist means there is no data at all, so the title says no
                        // calls have been rejected yet. Otherwise data exists but the visible
                        // results are empty, so the title says nothing matches.
                        app.ui.common.ComposeScreens.SectionTitle(state.getWhitelist().isEmpty() ? app.backup.Translations.translate("Belum ada panggilan yang ditolak.")
                                : app.backup.Translations.translate("Tidak ada yang cocok."), composer, 0);
                    }
                    return unit;
                }
            case 1:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The retention day count fills {0}. With 30, the text says history keeps
                        // calls from the last 30 days, at most 200, only on this phone, and can be
                        // changed in the settings.
                        WidgetComponents.SectionTitle(app.backup.Translations.format("Riwayat menyimpan panggilan {0} hari terakhir (maksimal 200) di HP ini. Ubah di Atur \u203a Simpan riwayat. Tidak ada salinan di server.",
                                state.getRetentionDays()), composer, 0);
                    }
                    return unit;
                }
            case 2:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same two-message choice as kind 0, but whether there is any data is
                        // decided by the held notifications list.
                        app.ui.common.ComposeScreens.SectionTitle(state.getPendingItems().isEmpty() ? app.backup.Translations.translate("Belum ada notifikasi yang ditahan.")
                                : app.backup.Translations.translate("Tidak ada yang cocok."), composer, 0);
                    }
                    return unit;
                }
            case 3:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The linked-device flag picks the text. When set, it is an
                        // empty-quarantine notice listing the message kinds that would land here;
                        // otherwise it says quarantine stays empty because the app is not the
                        // default SMS app.
                        app.ui.common.ComposeScreens.SectionTitle(app.backup.Translations.translate(state.getLinkedDevice()
                                ? "Karantina kosong. SMS penipuan, pinjol, dan judi akan masuk ke sini tanpa notifikasi."
                                : "Zalrolin bukan aplikasi SMS utama, Karantina tidak terisi."), composer, 0);
                    }
                    return unit;
                }
            case 4:
                {
                    lazy.LazyItemScope scope = (lazy.LazyItemScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Padded column holding the quarantine retention notice
                        ui.Modifier2 modifier = androidx.compose.foundation.layout.PaddingKt.padding(ui.Modifier.companion, 20, 12);
                        // Measure policy for a column with children stacked from the top and
                        // aligned to the start edge.
                        layout.MeasurePolicy policy = layout.BoxHelper.rememberColumnPolicy(layout.Arrangement.top, ui.Alignment.start, composer, 0);
                        // The key hash and the current scope are read before the node starts, so
                        // they describe the caller's position rather than the new node's.
                        int compoundKeyHash = composer.compoundKeyHash;
                        runtime.ComposerScope parentScope = composer.scope();
                        ui.Modifier2 composed = ui.ComposedModifier.materialize(composer, modifier);
                        node.ComposeNodeCompanion.instance.getClass();
                        node.ComposeNodeFactory constructor = node.ComposeNodeKeys.constructor;
                        // A node is created only while the composer is inserting. On later passes
                        // the existing node is reused, and the setters below update it in place.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.measurePolicy, composer, policy);
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.compositionScope, composer, parentScope);
                        node.NodeSetter setNode = node.ComposeNodeKeys.setBlock;
                        // The key hash is written to the node only on insertion or when the
                        // remembered value differs, so unchanged passes skip this update.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            helpers.PrefsHelper.updateNode(compoundKeyHash, composer, compoundKeyHash, setNode);
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.modifier, composer, composed);
                        // Retention days come from the state's retention holder, read as a Number
                        // and narrowed to an int. With 14, the notice says these messages are not
                        // in the inbox, can be restored if caught by mistake, and are deleted
                        // permanently after 14 days.
                        material.InfoText.show(app.backup.Translations.format("SMS di sini tidak ada di kotak masuk. Pulihkan bila salah tangkap; dihapus permanen setelah {0} hari.",
                                ((Number) state.retention.getValue()).intValue()), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                Typography.instance.getSmallStyle(), composer, 0, 65534);
                        // Closes the node opened by startNode. Every startNode here needs this
                        // matching call, or the composer's group nesting no longer lines up.
                        composer.endGroup(true);
                    }
                    return unit;
                }
            case 5:
                {
                    layout.StatGridScope gridScope = (layout.StatGridScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(gridScope, "$this$StatGrid");
                    // When the low flag bits (mask 6) are clear, the grid scope is compared:
                    // changed adds 4, unchanged adds 2. For example, flags 0x10 with an unchanged
                    // scope give 0x12, which masks with 0x13 to 18, so the grid is skipped. A
                    // changed scope gives 0x14, which masks to 16, so the grid is redrawn.
                    if ((((intValue & 6) == 0 ? intValue | (composer.changed(gridScope) ? 4 : stableFlag) : intValue) & 0x13) == 18 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else if (state.getStatus().active) {
                        // Each branch opens a replaceable group with its own key, so the composer
                        // treats the two layouts as different content when the active flag flips.
                        composer.startReplaceableGroup(815521374);
                        WidgetComponents.LabeledValue(String.valueOf(state.getStatus().deletedChats), app.backup.Translations.translate("chat dihapus"), gridScope.weight(1.0F), 0L, composer, 0, 8);
                        WidgetComponents.LabeledValue(String.valueOf(state.getStatus().rejectedCalls), app.backup.Translations.translate("panggilan WA ditolak"), gridScope.weight(1.0F), 0L, composer, 0, 8);
                        composer.endGroup(false);
                    } else {
                        // Inactive status still shows the trusted-number count, labelled as
                        // blocked numbers. Next to it is a dash cell in the border colour saying
                        // the messaging service is not active yet.
                        composer.startReplaceableGroup(815736824);
                        WidgetComponents.LabeledValue(String.valueOf(state.getTrustedNumbers().size()), app.backup.Translations.translate("nomor diblokir"), gridScope.weight(1.0F), 0L, composer, 0, 8);
                        composer.startReplaceableGroup(-1082060004);
                        String label = app.backup.Translations.translate("WhatsApp belum aktif");
                        ui.Modifier2 modifier = gridScope.weight(1.0F);
                        Typography typography = Typography.instance;
                        // The dash takes the place of a count that is not shown while the service
                        // is inactive.
                        WidgetComponents.LabeledValue("\u2014", label, modifier, Typography.getBorderColor(), composer, 6, 0);
                        composer.endGroup(false);
                        // Two endGroup calls close the nested group first and then the branch
                        // group, matching the order in which they were opened.
                        composer.endGroup(false);
                    }
                    return unit;
                }
            case 6:
                {
                    layout.StatGridScope gridScope = (layout.StatGridScope) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(gridScope, "$this$StatGrid");
                    if ((((intValue & 6) == 0 ? intValue | (composer.changed(gridScope) ? 4 : stableFlag) : intValue) & 0x13) == 18 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // When the state is ready, the first cell counts the held items; otherwise
                        // a dash says the notification filter is off.
                        if (state.isReady()) {
                            composer.startReplaceableGroup(144315713);
                            WidgetComponents.LabeledValue(String.valueOf(state.getImportantItems().size()), app.backup.Translations.translate("notifikasi ditahan"), gridScope.weight(1.0F), 0L, composer, 0, 8);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceableGroup(144318997);
                            String label = app.backup.Translations.translate("filter notifikasi mati");
                            ui.Modifier2 modifier = gridScope.weight(1.0F);
                            Typography typography = Typography.instance;
                            WidgetComponents.LabeledValue("\u2014", label, modifier, Typography.getBorderColor(), composer, 6, 0);
                            composer.endGroup(false);
                        }
                        // Drawn after either branch, so this cell always shows the pinned item
                        // count, labelled as warned APKs.
                        WidgetComponents.LabeledValue(String.valueOf(state.getPinnedItems().size()), app.backup.Translations.translate("APK diperingatkan"), gridScope.weight(1.0F), 0L, composer, 0, 8);
                    }
                    return unit;
                }
            case 7:
                {
                    layout.ArrangementSpacing rowScope = (layout.ArrangementSpacing) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$ListRow");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else if (!state.getCategoryCounts().isEmpty()) {
                        ui.Modifier2 modifier = androidx.compose.foundation.layout.PaddingKt.padding(ui.Modifier.companion, 0.0F, 6, 0.0F, 0.0F, 13);
                        layout.ColumnPolicy policy = layout.ColumnLayouts.rememberRowPolicy(layout.Arrangement.start, ui.Alignment.centerVertically, composer, 0);
                        int compoundKeyHash = composer.compoundKeyHash;
                        runtime.ComposerScope parentScope = composer.scope();
                        ui.Modifier2 composed = ui.ComposedModifier.materialize(composer, modifier);
                        node.ComposeNodeCompanion.instance.getClass();
                        node.ComposeNodeFactory constructor = node.ComposeNodeKeys.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.measurePolicy, composer, policy);
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.compositionScope, composer, parentScope);
                        node.NodeSetter setNode = node.ComposeNodeKeys.setBlock;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            helpers.PrefsHelper.updateNode(compoundKeyHash, composer, compoundKeyHash, setNode);
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.modifier, composer, composed);
                        // The tag text asks the user to tap to reset, in the outline tone.
                        WidgetComponents.TagLabel(app.backup.Translations.translate("Ketuk untuk setel ulang"), BadgeTone.Outline, null, composer, 48, 4);
                        composer.endGroup(true);
                    }
                    return unit;
                }
            case 8:
                {
                    layout.ArrangementSpacing rowScope = (layout.ArrangementSpacing) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$ListRow");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else if (!state.getContactList().isEmpty()) {
                        ui.Modifier2 modifier = androidx.compose.foundation.layout.PaddingKt.padding(ui.Modifier.companion, 0.0F, 6, 0.0F, 0.0F, 13);
                        layout.ColumnPolicy policy = layout.ColumnLayouts.rememberRowPolicy(layout.Arrangement.start, ui.Alignment.centerVertically, composer, 0);
                        int compoundKeyHash = composer.compoundKeyHash;
                        runtime.ComposerScope parentScope = composer.scope();
                        ui.Modifier2 composed = ui.ComposedModifier.materialize(composer, modifier);
                        node.ComposeNodeCompanion.instance.getClass();
                        node.ComposeNodeFactory constructor = node.ComposeNodeKeys.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.measurePolicy, composer, policy);
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.compositionScope, composer, parentScope);
                        node.NodeSetter setNode = node.ComposeNodeKeys.setBlock;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            helpers.PrefsHelper.updateNode(compoundKeyHash, composer, compoundKeyHash, setNode);
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.modifier, composer, composed);
                        WidgetComponents.TagLabel(state.getContactList().size() + " " + app.backup.Translations.translate("di Karantina"), BadgeTone.Outline, null, composer, 48, 4);
                        composer.endGroup(true);
                    }
                    return unit;
                }
            default:
                {
                    layout.ArrangementSpacing rowScope = (layout.ArrangementSpacing) scopeObj;
                    runtime.Composer composer = (runtime.Composer) composerObj;
                    int intValue = ((Number) flagsObj).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$ListRow");
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ui.Modifier2 modifier = androidx.compose.foundation.layout.PaddingKt.padding(ui.Modifier.companion, 0.0F, 6, 0.0F, 0.0F, 13);
                        layout.ColumnPolicy policy = layout.ColumnLayouts.rememberRowPolicy(layout.Arrangement.start, ui.Alignment.centerVertically, composer, 0);
                        int compoundKeyHash = composer.compoundKeyHash;
                        runtime.ComposerScope parentScope = composer.scope();
                        ui.Modifier2 composed = ui.ComposedModifier.materialize(composer, modifier);
                        node.ComposeNodeCompanion.instance.getClass();
                        node.ComposeNodeFactory constructor = node.ComposeNodeKeys.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.measurePolicy, composer, policy);
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.compositionScope, composer, parentScope);
                        node.NodeSetter setNode = node.ComposeNodeKeys.setBlock;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            helpers.PrefsHelper.updateNode(compoundKeyHash, composer, compoundKeyHash, setNode);
                        }
                        runtime.ComposeDefaults.set(node.ComposeNodeKeys.modifier, composer, composed);
                        // Ink tone is used only when the state is both linked and ready. Any other
                        // combination, such as linked but not ready, gets the accent tone. The tag
                        // text itself comes from the state's status label.
                        WidgetComponents.TagLabel(state.statusLabel(), state.getLinked() && state.isReady() ? BadgeTone.Ink : BadgeTone.Accent, null, composer, 0, 4);
                        composer.endGroup(true);
                    }
                    return unit;
                }
        }
    }
}
