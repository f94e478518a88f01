/*
 * Draws the app's screens and settings by calling the Composer directly. Each composable opens a
 * restart group under its own key and folds per-argument change checks into a dirty bit set. It
 * then either skips to the group end or emits layout nodes and child composables. Callbacks for
 * rows and buttons are cached in the composer's remembered slots and rebuilt only when the dirty
 * bits of the values they capture read changed; before returning, each composable hands the
 * restart scope, when there is one, an object holding its own arguments and the caller's changed
 * bits. settingsScreen wraps onOpen in numbered ActionRunner objects, settingsSectionScreen draws
 * one section per ordinal and hands section 4 to whatsAppSection, panelBox places panelContent
 * inside its box, and hidePanel swaps the item that panelContent reads. Plain helpers for range
 * checks, pairing-code grouping, lazy holders, attribute lookup and unsigned conversion close the
 * class.
 */
package app.ui.common;

import A.Preconditions;

import B.ScrollTarget;

import C.ActionCallback;
import C.StringOps;

import E2.EntryList;

import F.GatedContentLambda;
import F.GatedContentScope;
import F.OutlinedTextFieldFn;
import F.TextFieldOptions;

import H0.TextStyle;

import J.SupplierWrapper;

import K.InfoText;

import K2.Function0;
import K2.Function1;

import L2.EntryIterator;
import L2.FunctionReference;
import L2.Intrinsics;
import L2.LambdaBase;

import M0.NullVisualTransform;
import M0.PasswordVisualTransform;
import M0.VisualTransformation;

import N.ComposeDefaults;
import N.Composer;
import N.ComposerEmpty;
import N.CompositionLocalMap;
import N.EmptyMarker;
import N.MutableIntState;
import N.MutableState;
import N.RecomposeScope;

import N2.Values;

import S2.CallRecordHandler;

import T2.SavedStates;
import T2.UiUtils;

import V.ComposableLambda;
import V.ComposableLambdaFactory;

import V2.NoWhenBranch;

import Z.Alignment;
import Z.ComposedModifier;
import Z.EmptyModifier;
import Z.HorizontalAlignment;
import Z.Modifier;
import Z.VerticalAlignment;

import a.Scaffold;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.actions.ViewModelAction;

import g0.BorderStroke;
import g0.Color;

import id.zalrolin.app.wa.WaEngine;
import id.zalrolin.app.wa.WaLifecycleTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import l2.Payload;

import q0.PointerInput;

import s.PrefsHelper;

import app.backup.ContentSlot;
import app.backup.DispatchAction;
import app.backup.KeySelector;
import app.backup.ListStore;
import app.backup.Loan;
import app.backup.LoanBadge;
import app.backup.MainScreenContent;
import app.backup.ProtectionState;
import app.backup.ScaffoldContent;
import app.backup.ScreenState;
import app.backup.SheetBody;
import app.backup.ThreatCategories;
import app.backup.Translations;

import u0.MeasurePolicy;

import screens.ListRenderer;

import w0.NodeFactory;
import w0.NodeSetter;
import w0.NodeSetters;

import app.spam.ui.ActionRunner;
import app.spam.ui.ActionType;
import app.spam.ui.AppState;
import app.spam.ui.CallbackRestart;
import app.spam.ui.ComposeLambda;
import app.spam.ui.ConfirmDialog;
import app.spam.ui.ContentLambda;
import app.spam.ui.DetectionLevel;
import app.spam.ui.Guide;
import app.spam.ui.GuideDialog;
import app.spam.ui.InputFieldContent;
import app.spam.ui.MenuSpecs;
import app.spam.ui.OptionSelectHandler;
import app.spam.ui.QuietToggle;
import app.spam.ui.ScopedRestart;
import app.spam.ui.SectionRestart;
import app.spam.ui.SensitivityChangeHandler;
import app.spam.ui.SettingsSection;
import app.spam.ui.SortComparator;
import app.spam.ui.StoreAction;
import app.spam.ui.SyncAction;
import app.spam.ui.TextRowContent;
import app.spam.ui.ToggleActions;
import app.spam.ui.Typography;
import app.spam.ui.WaAction;
import app.spam.ui.WaStatus;
import app.spam.ui.WidgetComponents;

import x2.ColorPair;
import x2.LazyValue;
import x2.SyncLazyValue;
import x2.Uninitialized;
import x2.UnsafeLazyValue;

import y2.ArrayUtil;
import y2.CollectionSize;
import y2.CollectionUtil;
import y2.CollectionUtils;

import z.Arrangement;
import z.BoxLayouts;
import z.ColumnLayout;
import z.ColumnPolicy;
import z.Columns;
import z.HorizontalArrangement;
import z.RowPolicy;
import z.Rows;
import z.VerticalArrangement;

/**
 * Holds static composables and helpers plus two abstract handlers. A concrete subclass must supply
 * handleFailure and handle, and no method in this class calls either of them, so when and how
 * often they run is decided entirely outside these static members.
 */
public abstract class AppScreens {

    /**
     * Validates a range against a collection size where toIndex may equal size, so (0, size, size)
     * and an empty range such as (3, 3, 5) both pass. A bound outside 0..size raises
     * IndexOutOfBoundsException with all three numbers in the message; the order of the two tests
     * decides which exception a doubly bad pair gets.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        // Tested only after the bounds, so a pair that is both reversed and out of range, such as
        // (−1, −2, 5), reports IndexOutOfBoundsException. An in-range reversed pair such as (4, 2,
        // 5) passes the first test and reaches this branch, which raises IllegalArgumentException
        // instead.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(StringOps.rangeMessage(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Receives a Throwable from whatever drives the subclass; this class gives no default
     * behaviour and adds no rule about which failures arrive here.
     */
    public abstract void handleFailure(Throwable error);

    /**
     * Receives one Payload at a time; the subclass decides the handling, and nothing in this class
     * constrains when or how often it is called.
     */
    public abstract void handle(Payload payload);

    /**
     * Screen for the block list. The whole body is a MainScreenContent lambda handed to
     * Scaffold.screen, so the five arguments reach the visible content only through that cached
     * object, and which of them it was built with depends on the rebuild rule below.
     */
    public static final void blockListScreen(AppState state, Function0 onBack, Function0 onAdd, Function0 onImport,
            Function1 onRemove, Composer composer, int changed) {
        composer.startRestartGroup(1036922729);
        // Each argument owns a three-bit slot starting at bit 1: state at bits 1–3, onBack at 4–6,
        // onAdd at 7–9, onImport at 10–12, onRemove at 13–15. A check writes 2 << 3i for unchanged
        // or 4 << 3i for changed into slot i, e.g. onRemove changed gives 4 << 12 = 16384. onAdd
        // and onImport get no check here, so their slots hold only what the caller put in changed.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onRemove) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the lowest bit of all five slots (bits 1, 4, 7, 10, 13); 9362 is
        // exactly those five bits with bit 0 clear. The body is skipped only when every slot
        // carries the unchanged value and the composer reports skipping: 2 | 16 | 128 | 1024 |
        // 8192 = 9362, while any changed slot sets its middle bit instead and breaks the match.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The remembered content sits in its own replaceable group, so its slot is found at
            // the same position on every run of the else branch.
            composer.startReplaceableGroup(-1224400529);
            // Rebuilt when state is a different instance, onBack's slot reads changed (4 << 3 =
            // 32) or onRemove's reads changed (4 << 12 = 16384). A new onAdd or onImport alone
            // keeps the old MainScreenContent, which still holds the callbacks it was constructed
            // with.
            boolean invalid = composer.changedInstance(state) | (dirty & 0x70) == 32 | (dirty & 0xe000) == 16384;
            Object remembered = composer.rememberedValue();
            // EMPTY means the slot has never been written, so the first composition builds the
            // content even when no argument reads changed.
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                MainScreenContent screenContent = new MainScreenContent(state, onBack, onAdd, onImport, onRemove, 1);
                composer.updateRememberedValue(screenContent);
                remembered = screenContent;
            }
            Function1 content = (Function1) remembered;
            composer.endGroup(false);
            // Only the content argument varies; every other argument is a constant, identical to
            // the call in managedListScreen.
            Scaffold.screen(0, 511, null, content, composer, null, null, null, null, null, null, false);
        }
        // A null scope means the composer has nothing to restart here, and no restart object is
        // stored.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is given the caller's changed bits rather than the dirty value
            // computed above, together with the same five arguments.
            scope.block = new ContentLambda(state, onBack, onAdd, onImport, onRemove, changed);
        }
    }

    /**
     * Confirmation sheet: a ConfirmDialog holding all five arguments becomes a composable lambda,
     * and bottomSheet hosts it with onDismiss as its dismiss callback, so onDismiss is wired both
     * into the dialog body and into the sheet.
     */
    public static final void confirmDialog(String title, String body, String confirmLabel, Function0 onConfirm,
            Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-61295636);
        // title and body are always compared by value. confirmLabel is compared only when the
        // caller left its slot empty (0x180 covers the two low bits of bits 7–9); a nonzero value
        // there means the caller already classified it.
        int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changed(body) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(confirmLabel) ? 256 : 128;
        }
        // onDismiss is never checked here, yet 0x2493 tests bit 13, its slot's low bit; the body
        // is therefore skipped only if the caller marked onDismiss unchanged in changed.
        dirty |= composer.changedInstance(onConfirm) ? 2048 : 1024;
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // 54 is 0b110110, which puts the value 3 in both slot 0 and slot 1 rather than a 2/4
            // check result. bottomSheet then compares neither argument, and 54 & 0x13 = 18 matches
            // its skip pattern, so the sheet skips whenever the composer is skipping.
            bottomSheet(onDismiss, ComposableLambdaFactory.create(1186337963,
                    new ConfirmDialog(title, body, confirmLabel, onConfirm, onDismiss), composer), composer, 54);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextRowContent(title, body, confirmLabel, onConfirm, onDismiss, changed);
        }
    }

    /**
     * Panel body driven by state.item. A non-ActiveItem value ends the restart group at once and
     * draws nothing, while an ActiveItem becomes a cached Suspect shown through SuspectPanel.show
     * with onAnswer and scrollTarget.
     */
    public static final void panelContent(PanelState state, Function0 onAnswer, Modifier modifier,
            ScrollTarget scrollTarget, Composer composer, int changed) {
        composer.startRestartGroup(645832757);
        int dirty;
        // A nonzero slot 0 in changed means the caller has already classified state, so the
        // comparison is skipped and the caller's bits are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // modifier's slot is forced to 0x180 (value 3 in bits 7–9) without a check, because the
        // body overwrites modifier with EmptyModifier.INSTANCE and never reads the caller's value.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (composer.changedInstance(onAnswer) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty2 |= composer.changedInstance(scrollTarget) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low bits of slots 0–3; 1170 (0x492) is all four low bits set
        // with bit 0 clear. shouldExecute gets bit 0 and whether that pattern differs, and a false
        // result sends control to the skip branch.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x493) != 1170)) {
            modifier = EmptyModifier.INSTANCE;
            ItemKind item = (ItemKind) state.item.getValue();
            // An early return: the restart group is closed here with a GatedContentLambda, so on
            // this path the AlertEvent at the end is never stored and nothing is drawn for the
            // panel.
            if (!(item instanceof ActiveItem)) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new GatedContentLambda(state, onAnswer, scrollTarget, changed);
                    return;
                }
                return;
            }
            // The Suspect is rebuilt only when the composer reports the item itself changed;
            // recompositions that see the same item reuse the cached Suspect and its entry list.
            boolean itemChanged = composer.changed(item);
            Object remembered = composer.rememberedValue();
            if (itemChanged || remembered == ComposerEmpty.EMPTY) {
                remembered = new Suspect(Values.copyOf(((ActiveItem) item).entries));
                composer.updateRememberedValue(remembered);
            }
            // Slot 0 is masked off because the first argument is the cached Suspect, not state;
            // bits 4–12 are passed through as they are.
            SuspectPanel.show((Suspect) remembered, onAnswer, scrollTarget, composer, dirty2 & 0x1ff0);
        } else {
            composer.skipToGroupEnd();
        }
        // Holds EmptyModifier.INSTANCE when the body ran, or the caller's modifier when the group
        // was skipped, so the restart object gets whichever applied on this pass.
        Modifier usedModifier = modifier;
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AlertEvent(state, onAnswer, usedModifier, scrollTarget, changed);
        }
    }

    /**
     * Box holding caller content followed by panelContent. When tappable is true the box also
     * carries a pointer-input handler built from onTap and state; otherwise it is a plain box over
     * the same two children.
     */
    public static final void panelBox(PanelState state, Function0 onAnswer, ScrollTarget scrollTarget,
            EmptyModifier modifier, boolean tappable, Function0 onTap, ComposableLambda content, Composer composer,
            int changed) {
        composer.startRestartGroup(1969259374);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onAnswer is compared by instance into slot 1 (bits 4–6) only when the caller left that
        // slot empty.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onAnswer) ? 32 : 16;
        }
        // scrollTarget is compared by instance into slot 2 (bits 7–9). modifier's slot 3 is forced
        // to 0xc00 (value 3) because the body replaces it with EmptyModifier.INSTANCE and never
        // reads it.
        int dirty2 = ((changed & 0x180) == 0 ? dirty | (composer.changedInstance(scrollTarget) ? 256 : 128) : dirty)
                | 0xc00;
        if ((changed & 0x6000) == 0) {
            dirty2 |= composer.changed(tappable) ? 16384 : 8192;
        }
        // onTap sits in slot 5 (bits 16–18) and content in slot 6 (bits 19–21); each is compared
        // by instance only when the caller left its slot empty, following the same rule as the
        // earlier slots.
        if ((0x30000 & changed) == 0) {
            dirty2 |= composer.changedInstance(onTap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= composer.changedInstance(content) ? 1048576 : 524288;
        }
        EmptyModifier usedModifier;
        // 0x92493 keeps bit 0 and the low bit of all seven slots; 599186 (0x92492) is the
        // all-unchanged pattern with bit 0 clear.
        if (composer.shouldExecute(dirty2 & 1, (0x92493 & dirty2) != 599186)) {
            usedModifier = EmptyModifier.INSTANCE;
            Modifier boxModifier;
            if (tappable) {
                composer.startReplaceableGroup(1021907653);
                // The handler is rebuilt when state's slot reads changed (4) or onTap's reads
                // changed (4 << 15 = 131072); a change to any other argument keeps the cached
                // ActionCallback.
                int invalid = ((dirty2 & 0xe) == 4 ? 1 : 0) | ((0x70000 & dirty2) == 131072 ? 1 : 0);
                Object remembered = composer.rememberedValue();
                if (invalid != 0 || remembered == ComposerEmpty.EMPTY) {
                    remembered = new ActionCallback(24, onTap, state);
                    composer.updateRememberedValue(remembered);
                }
                Function1 onPress = (Function1) remembered;
                // The tappable box starts from PanelModifiers.BASE with the handler attached,
                // while the plain branch uses bare EmptyModifier.INSTANCE, so the two branches
                // differ in their base modifier as well as in tap handling.
                boxModifier = PointerInput.attach(PanelModifiers.BASE, new SupplierWrapper(1, onPress));
                composer.endGroup(false);
            } else {
                // The plain branch opens and closes an empty group under another key, keeping the
                // two branches' groups distinct so toggling tappable does not read the handler
                // slot from the other branch.
                composer.startReplaceableGroup(1022064513);
                composer.endGroup(false);
                boxModifier = usedModifier;
            }
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.TOP_START, true);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, boxModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            // Node emission by hand: createNode on first insertion, useNode when recomposing an
            // existing node, then measure policy, composition locals, key hash and modifier are
            // pushed through the shared setters. The key hash is written only when inserting or
            // when it differs from the stored value.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, boxPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, materialized);
            // content's own slot (bits 19–21) shifted right by 18 lands in bits 1–3, so the lambda
            // sees its change state as its first slot.
            content.invoke(composer, dirty2 >> 18 & 0xe);
            // dirty2 & 0x7e passes state and onAnswer through at slots 0 and 1, and dirty2 << 3 &
            // 0x1c00 moves scrollTarget from slot 2 (bits 7–9) to slot 3 (bits 10–12), matching
            // panelContent where modifier sits in slot 2 and is passed as null.
            panelContent(state, onAnswer, null, scrollTarget, composer, dirty2 << 3 & 0x1c00 | dirty2 & 0x7e);
            // Pairs with startReusableNode above and closes the box after both children have been
            // emitted.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            // On skip the caller's modifier is kept for the restart object.
            usedModifier = modifier;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new GatedContentScope(state, onAnswer, scrollTarget, usedModifier, tappable, onTap, content,
                    changed);
        }
    }

    /**
     * Optional title, then body in a heading style built from 21, weight 800 and line height 25,
     * with 12 units of space after it; the title block is drawn only for a non-null title.
     */
    public static final void titleBlock(String title, String body, Composer composer, int changed) {
        composer.startRestartGroup(-1434482819);
        // title is compared only when the caller left slot 0 empty; body in slot 1 (bits 4–6) is
        // always compared by value.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(title) ? 4 : 2) : changed)
                | (composer.changed(body) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of the two slots; 18 is both unchanged with bit 0
        // clear.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The title and its 8-unit spacer sit in their own group, so adding or removing the
            // title does not shift the slots of the body text that follows.
            composer.startReplaceableGroup(146515157);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            if (title != null) {
                // dirty & 0xe forwards title's slot unchanged as slot 0 of the title composable.
                WidgetComponents.title(title, null, 0L, composer, dirty & 0xe, 6);
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 8));
            }
            composer.endGroup(false);
            // dirty >> 3 & 0xe moves body's slot from bits 4–6 to bits 1–3, since body is
            // InfoText.text's first argument.
            InfoText.text(body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.style(Typography.INSTANCE, Values.sp(21), 800, Typography.headingFamily(), 0L,
                            Values.sp(25), 8), composer, dirty >> 3 & 0xe, 65534);
            ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 12));
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScopedRestart(changed, 1, title, body);
        }
    }

    /**
     * Modal sheet host: content is wrapped in a SheetBody lambda and passed with onDismiss to
     * UiUtils.modalSheet, which receives null for its second argument.
     */
    public static final void bottomSheet(Function0 onDismiss, ComposableLambda content, Composer composer,
            int changed) {
        composer.startRestartGroup(682485092);
        int dirty;
        // onDismiss is compared by instance only when the caller left slot 0 empty; confirmDialog
        // passes 54, so that check never runs from there.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirty & 0xe forwards onDismiss's slot; 0x180 gives slot 2, where the new lambda
            // goes, the fixed value 3 instead of a check.
            UiUtils.modalSheet(onDismiss, null,
                    ComposableLambdaFactory.create(1360338683, new SheetBody(2, content), composer), composer,
                    dirty & 0xe | 0x180);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ScopedRestart variant 0 here; titleBlock stores variant 1 and whatsAppSection
            // variant 3 of the same type.
            scope.block = new ScopedRestart(changed, 0, onDismiss, content);
        }
    }

    /**
     * Single text field in a column: a full-width box holds an optional placeholder and the text
     * field, and a divider follows the box. defaults marks omitted trailing arguments: 8 for
     * phone, 0x10 for maxLines and 0x20 for password.
     */
    public static final void inputField(String value, Function1 onChange, String placeholder, boolean phone,
            int maxLines, boolean password, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1828327586);
        // value is compared regardless of what the caller put in slot 0, unlike the other
        // arguments, which are compared only when their slot is empty.
        boolean valueChanged = composer.changed(value);
        int keyboardType = 4;
        int dirty = (valueChanged ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(placeholder) ? 256 : 128;
        }
        // An omitted argument gets its slot fixed at value 3 (0xc00 for phone in bits 10–12) and
        // no comparison; the actual default is applied inside the body.
        int phoneDefault = defaults & 8;
        if (phoneDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(phone) ? 2048 : 1024;
        }
        int maxLinesDefault = defaults & 0x10;
        if (maxLinesDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(maxLines) ? 16384 : 8192;
        }
        int passwordDefault = defaults & 0x20;
        if (passwordDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(password) ? 131072 : 65536;
        }
        // 0x12493 checks bit 0 and the low bits of all six slots; 74898 (0x12492) is the
        // all-unchanged pattern with bit 0 clear.
        if ((dirty & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are phone false, maxLines 1 and password false. They replace the passed
            // values before the restart object below captures them, but only on the path where the
            // body runs.
            if (phoneDefault != 0) {
                phone = false;
            }
            maxLines = maxLinesDefault != 0 ? 1 : maxLines;
            if (passwordDefault != 0) {
                password = false;
            }
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ColumnPolicy columnPolicy = Columns.policy(Arrangement.TOP, Alignment.START, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, modifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeDefaults.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            ComposeDefaults.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            ComposeDefaults.set(setModifier, composer, materialized);
            Modifier boxModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.a_2.c(modifier, 1.0F), 0.0F, 10, 1);
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(Alignment.TOP_START, false);
            int boxKeyHash = composer.compoundKeyHash;
            CompositionLocalMap boxLocalMap = composer.getCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifier.materialize(composer, boxModifier);
            // The box node reuses the column's factory and setters; only its policy, locals, key
            // hash and modifier are its own.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(setMeasurePolicy, composer, boxPolicy);
            ComposeDefaults.set(setLocalMap, composer, boxLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                PrefsHelper.updateNode(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ComposeDefaults.set(setModifier, composer, boxMaterialized);
            composer.startReplaceableGroup(1219009771);
            // The placeholder appears only while value is empty, in a group of its own so showing
            // or hiding it leaves the field's slots in place; dirty >> 6 & 0xe moves placeholder's
            // slot (bits 7–9) to slot 0.
            if (value.length() == 0) {
                InfoText.text(placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        Typography.style(Typography.INSTANCE, Values.sp(16), 400, Typography.bodyFamily(), 0L, 0L,
                                24), composer, dirty >> 6 & 0xe, 65534);
            }
            composer.endGroup(false);
            TextStyle textStyle = Typography.style(Typography.INSTANCE, Values.sp(16), 500, Typography.headingFamily(),
                    0L, 0L, 24);
            BorderStroke cursorBrush = new BorderStroke(Typography.inkColor);
            // keyboardType stays 4 for phone input and is otherwise 7 for a password and 1 for
            // plain text. phone wins, so phone true with password true keeps 4 while the password
            // transformation below still applies.
            if (!phone) {
                if (password) {
                    keyboardType = 7;
                } else {
                    keyboardType = 1;
                }
            }
            TextFieldOptions options = new TextFieldOptions(keyboardType, 123);
            // The visual transformation depends on password alone, independent of phone.
            VisualTransformation transformation = password ? new PasswordVisualTransform() : NullVisualTransform.INSTANCE;
            // dirty & 0xe and dirty & 0x70 pass value and onChange through at slots 0 and 1, and
            // 0x180 fixes slot 2 for the fill modifier created here.
            OutlinedTextFieldFn.textField(value, onChange, androidx.compose.foundation.layout.a_2.c(modifier, 1.0F),
                    false, textStyle, options, null, 0, maxLines, transformation, null, cursorBrush, null, composer,
                    dirty & 0xe | 0x180 | dirty & 0x70, dirty >> 12 & 0xe);
            // Closes the inner box; the divider is then emitted into the column, and the column
            // closes after it.
            composer.endGroup(true);
            WidgetComponents.divider(0.0F, 0L, composer, 0, 3);
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new InputFieldContent(value, onChange, placeholder, phone, maxLines, password, changed,
                    defaults);
        }
    }

    /**
     * Row for one guide: title and subtitle from guide, accent tint when selectedKey equals key
     * and Color.NONE otherwise, a remembered SyncAction built from onSelect and key as the click,
     * and a ContentSlot lambda built from selectedKey, key and guide as trailing content.
     */
    public static final void guideRow(String key, Guide guide, String selectedKey, Function1 onSelect,
            Composer composer, int changed) {
        composer.startRestartGroup(1056322265);
        // All four arguments are always compared: key and selectedKey by value, guide and onSelect
        // by instance. Slots are key 0, guide 1, selectedKey 2, onSelect 3.
        int dirty = changed | (composer.changed(key) ? 4 : 2) | (composer.changedInstance(guide) ? 32 : 16)
                | (composer.changed(selectedKey) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = guide.title;
            long tint;
            if (Intrinsics.areEqual(selectedKey, key)) {
                tint = Typography.accent();
            } else {
                tint = Color.NONE;
            }
            composer.startReplaceableGroup(-1633490746);
            // Rebuilt when onSelect's slot reads changed (4 << 9 = 2048) or key's reads changed
            // (4); a new selectedKey or guide keeps the cached SyncAction, which captures neither.
            int invalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0xe) != 4 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerEmpty.EMPTY) {
                remembered = new SyncAction(onSelect, key, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endGroup(false);
            ComposableLambda trailing = ComposableLambdaFactory.create(-1274142924,
                    new ContentSlot(selectedKey, key, guide, 2), composer);
            // 1572864 is 0x180000, the value 3 in slot 6 (bits 19–21), where the trailing lambda
            // goes.
            WidgetComponents.row(title, null, guide.subtitle, tint, false, onClick, trailing, composer, 1572864, 18);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new GuideDialog(key, guide, selectedKey, onSelect, changed);
        }
    }

    /**
     * Scrollable guide screen: top bar, intro text, one guideRow per phone brand, a section label,
     * one guideRow per messaging setting, then a footnote. One saveable expandedKey feeds both
     * lists as selectedKey, and each row's onSelect is a KeySelector around it, so both lists
     * share a single selection.
     */
    public static final void phoneGuideScreen(Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(1958991164);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // No inputs, so the saved value is never reset by an input change; it is tied only to
            // its position in the composition.
            Object[] inputs = new Object[0];
            composer.startReplaceableGroup(1849434622);
            // The initializer has no keys, so it is remembered once and then handed to
            // rememberSaveable for the expanded key.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                remembered = new WaLifecycleTask(9);
                composer.updateRememberedValue(remembered);
            }
            Function0 initialKey = (Function0) remembered;
            composer.endGroup(false);
            MutableState expandedKey = (MutableState) SavedStates.rememberSaveable(inputs, null, initialKey, composer,
                    3072, 6);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The scroll state is remembered, and the whole column scrolls vertically, both guide
            // lists included.
            Modifier scrollModifier = UiUtils.verticalScroll(modifier, UiUtils.rememberScroll(composer), true);
            ColumnPolicy columnPolicy = Columns.policy(Arrangement.TOP, Alignment.START, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, scrollModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, materialized);
            // dirty << 9 & 0x1c00 moves onBack's slot from bits 1–3 to bits 10–12, where topBar
            // takes onBack as its fourth argument; | 6 sets slot 0 to value 3 for the literal
            // title.
            WidgetComponents.topBar("Panduan HP", null, null, onBack, composer, dirty << 9 & 0x1c00 | 6, 6);
            WidgetComponents.sectionLabel(Translations.get("Agar tidak dimatikan sistem"), composer, 0);
            String intro = Translations.get("Banyak merek HP mematikan aplikasi di latar belakang untuk menghemat baterai. Ikuti langkah untuk merek HP Anda.");
            TextStyle bodyStyle = Typography.INSTANCE.body();
            InfoText.text(intro, androidx.compose.foundation.layout.a_2.h(modifier, 20, 0.0F, 2), 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, bodyStyle, composer, 48, 65532);
            ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 8));
            // The brand guides are plain data rebuilt on every composition inside this group; only
            // the per-row selectors are remembered.
            composer.startReplaceableGroup(790686495);
            Iterator brandGuides = ArrayUtil.asList(new Guide[]{new Guide("Samsung (One UI)",
                    Translations.get("Baterai tidak dibatasi dan aplikasi yang tidak pernah tidur"),
                    ArrayUtil.asList(new String[]{Translations.get("Pengaturan \u203a Aplikasi \u203a Zalrolin \u203a Baterai \u203a pilih Tidak dibatasi."),
                    Translations.get("Pengaturan \u203a Perawatan perangkat \u203a Baterai \u203a Batas penggunaan latar belakang \u203a Aplikasi yang tidak pernah tidur \u203a tambah Zalrolin."),
                    Translations.get("Pengaturan \u203a Perawatan perangkat \u203a Baterai \u203a matikan Optimasi aplikasi otomatis (adaptive battery) bila masih bermasalah.")})),
                    new Guide("Xiaomi, Redmi, POCO (HyperOS/MIUI)", Translations.get("Autostart dan tanpa batasan baterai"),
                    ArrayUtil.asList(new String[]{Translations.get("Pengaturan \u203a Aplikasi \u203a Kelola aplikasi \u203a Zalrolin \u203a hidupkan Mulai otomatis."),
                    Translations.get("Di halaman yang sama \u203a Penghemat baterai \u203a pilih Tanpa batasan."),
                    Translations.get("Tombol aplikasi terbaru \u203a tahan Zalrolin \u203a ketuk ikon gembok agar tidak dibersihkan.")})),
                    new Guide("Oppo, Realme (ColorOS)", Translations.get("Izinkan berjalan di latar belakang"),
                    ArrayUtil.asList(new String[]{Translations.get("Pengaturan \u203a Aplikasi \u203a Zalrolin \u203a Penggunaan baterai \u203a hidupkan Izinkan aktivitas latar belakang."),
                    Translations.get("Pengaturan \u203a Baterai \u203a Aplikasi latar belakang \u203a Zalrolin \u203a Izinkan."),
                    Translations.get("Manajer aplikasi \u203a Zalrolin \u203a hidupkan Mulai otomatis.")})),
                    new Guide("Vivo, iQOO (Funtouch/OriginOS)", Translations.get("Konsumsi daya tinggi di latar belakang"),
                    ArrayUtil.asList(new String[]{Translations.get("Pengaturan \u203a Baterai \u203a Konsumsi daya latar belakang \u203a Zalrolin \u203a Izinkan."),
                    Translations.get("i Manager \u203a Manajer aplikasi \u203a Autostart \u203a hidupkan Zalrolin.")})),
                    new Guide("Infinix, Tecno (XOS/HiOS)", Translations.get("Phone Master dan pengelola baterai"),
                    ArrayUtil.asList(new String[]{Translations.get("Phone Master \u203a Pengelola baterai \u203a Zalrolin \u203a jangan dibatasi."),
                    Translations.get("Pengaturan \u203a Aplikasi \u203a Zalrolin \u203a Baterai \u203a Tidak dibatasi."),
                    Translations.get("Matikan Pembersih otomatis untuk Zalrolin di Phone Master.")}))}).iterator();
            // brandIndex drives both the row key and the overflow guard. The guard fires only once
            // the index has wrapped past Integer.MAX_VALUE, which the five guides here never
            // approach.
            int brandIndex = 0;
            while (brandGuides.hasNext()) {
                Object next = brandGuides.next();
                int nextIndex = brandIndex + 1;
                if (brandIndex < 0) {
                    CollectionUtils.indexOverflow();
                    throw null;
                }
                Guide guide = (Guide) next;
                // Keys are built from the prefix "b" and the index; the second list uses the
                // prefix "w".
                String key = StringOps.withIndex("b", brandIndex);
                String selected = (String) expandedKey.getValue();
                // Key 5004770 is reused on every iteration and in the second list. The KeySelector
                // is rebuilt only when composer.changed reports a different expandedKey.
                composer.startReplaceableGroup(5004770);
                boolean stateChanged = composer.changed(expandedKey);
                Object rememberedSelect = composer.rememberedValue();
                if (stateChanged || rememberedSelect == empty) {
                    rememberedSelect = new KeySelector(expandedKey, 17);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1 onSelect = (Function1) rememberedSelect;
                composer.endGroup(false);
                // changed is 0, so guideRow compares all four arguments itself.
                guideRow(key, guide, selected, onSelect, composer, 0);
                brandIndex = nextIndex;
            }
            composer.endGroup(false);
            WidgetComponents.sectionLabel(Translations.get("Setelan WhatsApp yang disarankan"), composer, 0);
            composer.startReplaceableGroup(790691871);
            Iterator whatsAppGuides = ArrayUtil.asList(new Guide[]{new Guide(Translations.get("Bisukan penelepon tak dikenal"),
                    Translations.get("Panggilan WhatsApp dari nomor asing tidak berdering"),
                    ArrayUtil.asList(new String[]{Translations.get("WhatsApp \u203a titik tiga \u203a Setelan \u203a Privasi \u203a Panggilan \u203a hidupkan Bisukan penelepon tak dikenal."),
                    Translations.get("Panggilan tetap tercatat di tab Panggilan, jadi bisa dicek belakangan.")})),
                    new Guide(Translations.get("Privasi grup"), Translations.get("Cegah dimasukkan ke grup oleh orang asing"),
                    ArrayUtil.asList(new String[]{Translations.get("Setelan \u203a Privasi \u203a Grup \u203a pilih Kontak saya."),
                    Translations.get("Undangan dari bukan kontak masuk sebagai tautan yang bisa Anda abaikan.")})),
                    new Guide(Translations.get("Foto profil, info, dan status"),
                    Translations.get("Kurangi data yang bisa dipakai penagih"),
                    ArrayUtil.asList(new String[]{Translations.get("Setelan \u203a Privasi \u203a Foto profil, Info, Status \u203a pilih Kontak saya."),
                    Translations.get("Setelan \u203a Privasi \u203a Terakhir dilihat dan online \u203a pilih Tidak ada.")})),
                    new Guide(Translations.get("Blokir dan laporkan dari WhatsApp"), Translations.get("Saat pesan penagih lolos"),
                    ArrayUtil.asList(new String[]{Translations.get("Buka chat \u203a ketuk nama \u203a Blokir \u203a centang Laporkan kontak."),
                    Translations.get("Setelan \u203a Privasi \u203a Kontak yang diblokir menampilkan daftarnya.")}))})
                    .iterator();
            // Same loop as the brand list, with the "w" prefix and KeySelector variant 18 in place
            // of 17.
            int whatsAppIndex = 0;
            while (whatsAppGuides.hasNext()) {
                Object next = whatsAppGuides.next();
                int nextIndex = whatsAppIndex + 1;
                if (whatsAppIndex < 0) {
                    CollectionUtils.indexOverflow();
                    throw null;
                }
                Guide guide = (Guide) next;
                String key = StringOps.withIndex("w", whatsAppIndex);
                String selected = (String) expandedKey.getValue();
                composer.startReplaceableGroup(5004770);
                boolean stateChanged = composer.changed(expandedKey);
                Object rememberedSelect = composer.rememberedValue();
                if (stateChanged || rememberedSelect == empty) {
                    rememberedSelect = new KeySelector(expandedKey, 18);
                    composer.updateRememberedValue(rememberedSelect);
                }
                Function1 onSelect = (Function1) rememberedSelect;
                composer.endGroup(false);
                guideRow(key, guide, selected, onSelect, composer, 0);
                whatsAppIndex = nextIndex;
            }
            composer.endGroup(false);
            WidgetComponents.footnote(Translations.get("Nama menu bisa sedikit berbeda antar versi Android. Diperbarui 14 September 2026."), composer, 0);
            // Closes the scrolling column opened before the top bar.
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallbackRestart(changed, 2, onBack);
        }
    }

    /**
     * Scaffold host built like blockListScreen, but its content is a ScaffoldContent around state,
     * onBack and store.
     */
    public static final void managedListScreen(AppState state, Function0 onBack, ListStore store, Composer composer,
            int changed) {
        composer.startRestartGroup(314861305);
        // Slots: state 0 by instance, onBack 1 by instance, and store 2 by value through
        // composer.changed.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changed(store) ? 256 : 128);
        // 0x93 keeps bit 0 and the low bits of slots 0–2; 146 (0x92) is all three unchanged with
        // bit 0 clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-1746271574);
            // Rebuilt when state is a new instance or onBack (32) or store (4 << 6 = 256) reads
            // changed; every argument the content captures is covered.
            boolean invalid = composer.changedInstance(state) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ScaffoldContent(state, onBack, store, 1);
                composer.updateRememberedValue(remembered);
            }
            Function1 content = (Function1) remembered;
            composer.endGroup(false);
            Scaffold.screen(0, 511, null, content, composer, null, null, null, null, null, null, false);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new DispatchAction(state, onBack, store, changed, 3);
        }
    }

    /**
     * Loans list: a top bar counting unpaid loans, an add button with a note, a divider, an
     * empty-state text when there are no loans, one row per loan with a due badge, and a footnote.
     * store receives the add action and is passed into every row's badge lambda.
     */
    public static final void loansScreen(List loans, Function0 onBack, ScreenState store, Composer composer,
            int changed) {
        composer.startRestartGroup(-345693651);
        int dirty = changed | (composer.changedInstance(loans) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changed(store) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            System.currentTimeMillis();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier scrollModifier = UiUtils.verticalScroll(modifier, UiUtils.rememberScroll(composer), true);
            VerticalArrangement top = Arrangement.TOP;
            HorizontalAlignment start = Alignment.START;
            ColumnPolicy columnPolicy = Columns.policy(top, start, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, scrollModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, materialized);
            String title = Translations.get("Pinjaman saya");
            int activeCount;
            // Counts loans whose paid flag is false; e.g. three loans with paid false, true, false
            // give 2. The ++activeCount < 0 branch trips only after the count wraps past
            // Integer.MAX_VALUE.
            if (loans.isEmpty()) {
                activeCount = 0;
            } else {
                Iterator iterator = loans.iterator();
                activeCount = 0;
                while (iterator.hasNext()) {
                    if (!((Loan) iterator.next()).paid && ++activeCount < 0) {
                        CollectionUtils.countOverflow();
                        throw null;
                    }
                }
            }
            // dirty << 6 & 0x1c00 moves onBack's slot (bits 4–6) to bits 10–12, topBar's onBack
            // position.
            WidgetComponents.topBar(title, Translations.format("{0} aktif", activeCount), null, onBack, composer,
                    dirty << 6 & 0x1c00, 4);
            // Padded inner column for the add button and the note; it closes before the divider.
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, 20);
            ColumnPolicy innerPolicy = Columns.policy(Arrangement.TOP, start, composer, 0);
            int innerKeyHash = composer.compoundKeyHash;
            CompositionLocalMap innerLocalMap = composer.getCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifier.materialize(composer, paddedModifier);
            NodeFactory innerFactory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(innerFactory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, innerPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, innerLocalMap);
            NodeSetter innerSetKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                PrefsHelper.updateNode(innerKeyHash, composer, innerKeyHash, innerSetKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, innerMaterialized);
            String addLabel = Translations.get("Catat pinjaman");
            composer.startReplaceableGroup(5004770);
            // Only store's slot (bits 7–9) reading changed, 4 << 6 = 256, rebuilds the add
            // reference, since store is the one value it captures.
            int invalidAdd = (dirty & 0x380) != 256 ? 0 : 1;
            Object remembered = composer.rememberedValue();
            if (invalidAdd != 0 || remembered == ComposerEmpty.EMPTY) {
                // A function reference naming ScreenState's add method with signature add()V,
                // bound to store.
                remembered = new ViewModelAction(0, store, ScreenState.class, "add", "add()V", 0, 4);
                composer.updateRememberedValue(remembered);
            }
            FunctionReference onAdd = (FunctionReference) remembered;
            composer.endGroup(false);
            WidgetComponents.button(addLabel, false, false, null, (Function0) onAdd, composer, 0, 14);
            InfoText.text(PrefsHelper.spacerThen(modifier, 10, composer,
                    "Catatan pribadi untuk pinjaman yang sah, agar jatuh tempo tidak terlewat dan Anda tahu mana penagihan yang benar. Tersimpan di HP ini saja."),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, Typography.INSTANCE.small(), composer, 0, 65534);
            composer.endGroup(true);
            WidgetComponents.divider(0.0F, 0L, composer, 0, 3);
            composer.startReplaceableGroup(-309127739);
            // The empty-state text has a group of its own, so it can appear and disappear without
            // moving the loan rows' slots.
            if (loans.isEmpty()) {
                Placeholders.emptyText(Translations.get("Belum ada pinjaman yang dicatat."), composer, 0);
            }
            composer.endGroup(false);
            // All loan rows share one group; each pass through the loop emits exactly one row.
            composer.startReplaceableGroup(-309124061);
            Iterator iterator = loans.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.indexOverflow();
                    throw null;
                }
                Loan loan = (Loan) next;
                long dueAt = loan.dueAt;
                // Whole days from today's midnight until the due date.
                Calendar today = Calendar.getInstance();
                // 11, 12, 13 and 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                // today ends at 00:00:00.000 local time on the current day. A new Calendar is
                // built for every loan.
                today.set(11, 0);
                today.set(12, 0);
                today.set(13, 0);
                today.set(14, 0);
                // Floor division rounds toward negative infinity. Any due time before today's
                // midnight gives a negative count and is shown as overdue.
                int daysLeft = (int) Math.floorDiv(dueAt - today.getTimeInMillis(), 86400000L);
                // Worked example: a loan due at 10:00 three days ahead is 3 days plus 10 hours
                // away, floored to 3; a loan due at 18:00 yesterday is 6 hours before midnight,
                // floored to −1.
                ColorPair badge;
                // Paid is tested first, so a paid loan past its due date still shows the paid
                // badge in Ink. Otherwise overdue gets AccentSolid with the day count made
                // positive, today and 1–3 days get Accent, and anything later gets Outline.
                if (loan.paid) {
                    String badgeText = Translations.get("Lunas");
                    ActionType tone = ActionType.Ink;
                    badge = new ColorPair(badgeText, tone);
                } else if (daysLeft < 0) {
                    // −daysLeft turns −1 into 1 for the overdue text.
                    String badgeText = StringOps.around("Lewat ", -daysLeft, " hari");
                    ActionType tone = ActionType.AccentSolid;
                    badge = new ColorPair(badgeText, tone);
                } else {
                    ActionType tone = ActionType.Accent;
                    if (daysLeft == 0) {
                        String badgeText = Translations.get("Jatuh tempo hari ini");
                        badge = new ColorPair(badgeText, tone);
                    } else if (daysLeft <= 3) {
                        String badgeText = Translations.format("{0} hari lagi", daysLeft);
                        badge = new ColorPair(badgeText, tone);
                    } else {
                        String badgeText = Translations.format("{0} hari lagi", daysLeft);
                        ActionType outline = ActionType.Outline;
                        badge = new ColorPair(badgeText, outline);
                    }
                }
                String badgeText = (String) badge.first;
                ActionType badgeTone = (ActionType) badge.second;
                String amount = UiUtils.formatAmount(loan.amount);
                String dueText = Translations.format("Jatuh tempo {0}", UiUtils.formatDate(loan.dueAt));
                String note = loan.note;
                // A non-empty note follows the due text after a middle dot; an empty note adds
                // nothing, leaving the due text alone.
                String summary = StringOps.append(dueText, note.length() > 0 ? " \u00b7 ".concat(note) : "");
                // Every row except the last gets a divider: with three loans, indexes 0 and 1 are
                // below lastIndex 2 and index 2 is not.
                boolean showDivider = index < CollectionUtils.lastIndex(loans);
                ComposableLambda trailing = ComposableLambdaFactory.create(-324508507,
                        new LoanBadge(badgeText, badgeTone, loan, store, 2), composer);
                // 1572864 fixes the trailing lambda's slot 6 at value 3; the LoanBadge lambda
                // captures the badge text and tone, the loan and store.
                WidgetComponents.row(loan.lender, amount, summary, 0L, showDivider, null, trailing, composer, 1572864, 40);
                index = nextIndex;
            }
            composer.endGroup(false);
            WidgetComponents.footnote(Translations.get("Pengingat dikirim pukul 09.00 tiga hari sebelum dan pada hari jatuh tempo. Bayar hanya lewat aplikasi atau rekening resmi penyelenggara."),
                    composer, 0);
            // Closes the scrolling column opened before the top bar.
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // DispatchAction variant 2 holds loans; managedListScreen stores variant 3 of the same
            // type.
            scope.block = new DispatchAction(loans, onBack, store, changed, 2);
        }
    }

    /**
     * Lock screen: a padded full-width column with a fixed wordmark, a title, a large prompt, an
     * explanation, and an unlock button wired straight to onUnlock.
     */
    public static final void lockScreen(Function0 onUnlock, Composer composer, int changed) {
        composer.startRestartGroup(-452878898);
        int dirty = changed | (composer.changedInstance(onUnlock) ? 4 : 2);
        // 3 keeps bit 0 and onUnlock's low bit; 2 means unchanged with bit 0 clear.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.a_2.c(modifier, 1.0F), 20);
            ColumnPolicy columnPolicy = Columns.policy(Arrangement.TOP, Alignment.START, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, paddedModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, materialized);
            Typography typography = Typography.INSTANCE;
            InfoText.text("ZALROLIN", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.logo(), composer, 6, 65534);
            WidgetComponents.title(PrefsHelper.spacerThen(modifier, 48, composer, "Terkunci"), null, 0L, composer, 0, 6);
            InfoText.text(PrefsHelper.spacerThen(modifier, 10, composer, "Buka dengan sidik jari,\nwajah, atau PIN HP"), null,
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.style(typography, Values.sp(30), 800, Typography.headingFamily(), 0L, Values.sp(33), 8),
                    composer, 0, 65534);
            InfoText.text(PrefsHelper.spacerThen(modifier, 12, composer,
                    "Riwayat, catatan notifikasi, dan berkas bukti hanya terbuka untuk Anda. Perlindungan tetap berjalan saat terkunci."),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.body(), composer, 0, 65534);
            // dirty << 12 & 0xe000 moves onUnlock's slot from bits 1–3 to bits 13–15, the button's
            // fifth argument, where onUnlock is passed.
            WidgetComponents.button(PrefsHelper.spacerThen(modifier, 28, composer, "Buka"), false, false, null, onUnlock,
                    composer, dirty << 12 & 0xe000, 14);
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CallbackRestart(changed, 1, onUnlock);
        }
    }

    /**
     * Renders one settings section chosen by section.ordinal(): a top bar titled from
     * section.titleKey(), the rows for that section, then a 24-unit spacer. Every row callback is
     * remembered and rebuilt when actions reads changed, and many also when state is a new
     * instance; ordinals outside 0–9 throw NoWhenBranch.
     */
    public static final void settingsSectionScreen(SettingsSection section, AppState state, String versionName,
            String engineVersion, ProtectionState actions, Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(719900729);
        // Slots: section 0 compared by ordinal, state 1 by instance, versionName 2 and
        // engineVersion 3 by value, then actions 4 (bits 13–15) and onBack 5 (bits 16–18) in the
        // next statement.
        int dirty = changed | (composer.changed(section.ordinal()) ? 4 : 2) | (composer.changedInstance(state) ? 32 : 16)
                | (composer.changed(versionName) ? 256 : 128) | (composer.changed(engineVersion) ? 2048 : 1024);
        boolean actionsChanged = composer.changed(actions);
        int dirty2 = dirty | (actionsChanged ? 16384 : 8192) | (composer.changedInstance(onBack) ? 131072 : 65536);
        // 0x12493 keeps bit 0 and the low bits of slots 0–5; 74898 (0x12492) is the all-unchanged
        // pattern.
        if ((dirty2 & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // quietActive compares quietUntil with the clock at composition time; the deadline
            // passing does not change it until the screen composes again.
            boolean quietActive = state.quietUntil() > System.currentTimeMillis();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier scrollModifier = UiUtils.scrollable(modifier, UiUtils.rememberScroll(composer));
            ColumnPolicy columnPolicy = Columns.policy(Arrangement.TOP, Alignment.START, composer, 0);
            int keyHash = ComposeDefaults.currentKeyHash(composer);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, scrollModifier);
            NodeFactory factory = NodeSetters.factory();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.setMeasurePolicy(), composer, columnPolicy);
            ComposeDefaults.set(NodeSetters.setLocalMap(), composer, localMap);
            NodeSetter setKeyHash = NodeSetters.setKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.setModifier(), composer, materialized);
            // dirty2 >> 6 & 0x1c00 moves onBack's slot from bits 16–18 to bits 10–12, topBar's
            // onBack position.
            WidgetComponents.topBar(Translations.get(section.titleKey()), null, null, onBack, composer,
                    dirty2 >> 6 & 0x1c00, 6);
            int ordinal = section.ordinal();
            // Each remembered callback below compares its slot to this marker, so every one is
            // built on first composition.
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // Stays null unless section 3 finds feedback to reset, in which case the feedback row
            // gets a reset reference instead of a null click.
            FunctionReference onResetFeedback = null;
            // One case per ordinal 0–9, each opening its own replaceable group, so switching
            // sections never reads slots written by another section.
            switch (ordinal) {
                case 0:
                    {
                        composer.startReplaceableGroup(-577859355);
                        String screenTitle = Translations.get("Penyaring panggilan");
                        String screenSummary = Translations.get(state.canScreenCalls() ? "Android mengizinkan Zalrolin menolak panggilan"
                                : "Belum diizinkan. Ketuk untuk memberi izin.");
                        boolean screening = state.canScreenCalls();
                        String activeLabel = Translations.get("Aktif");
                        String grantLabel = Translations.get("Beri izin");
                        composer.startReplaceableGroup(-1633490746);
                        boolean stateChanged = composer.changedInstance(state);
                        // actionsBits is actions' slot, and 16384 is 4 << 12, actions reading
                        // changed. Every callback in this case is rebuilt on that and, when it
                        // captures state, also on a new state instance.
                        int actionsBits = dirty2 & 0xe000;
                        boolean invalidScreening = stateChanged | actionsBits == 16384;
                        Object rememberedScreening = composer.rememberedValue();
                        if (invalidScreening || rememberedScreening == empty) {
                            // ToggleActions serves every switch in this screen. The trailing
                            // number differs per switch, and the order of state and actions
                            // differs between variants.
                            rememberedScreening = new ToggleActions(state, actions, 13);
                            composer.updateRememberedValue(rememberedScreening);
                        }
                        Function0 onScreening = (Function0) rememberedScreening;
                        composer.endReplaceableGroup();
                        // The first switch passes both active and grant labels with 0 as its last
                        // argument; later switches pass null labels and 24.
                        WidgetComponents.switchRow(screenTitle, screenSummary, screening, activeLabel, grantLabel,
                                onScreening, composer, 0, 0);
                        String blockTitle = Translations.get("Blokir aktif");
                        String blockSummary = Translations.get("Jeda sementara tanpa menghapus daftar");
                        boolean blocking = state.blockingEnabled();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidBlock = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedBlock = composer.rememberedValue();
                        if (invalidBlock || rememberedBlock == empty) {
                            rememberedBlock = new ToggleActions(actions, state, 2);
                            composer.updateRememberedValue(rememberedBlock);
                        }
                        Function0 onBlock = (Function0) rememberedBlock;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(blockTitle, blockSummary, blocking, null, null, onBlock, composer, 0, 24);
                        String strangerTitle = Translations.get("Tolak nomor di luar kontak");
                        String strangerSummary = Translations.get(state.hasContactsPermission() ? "Kontak tersimpan dan nomor yang diizinkan tetap masuk"
                                : "Butuh izin Kontak");
                        // Reads on only when the stored preference is on and the contacts
                        // permission is granted, so a preference that is on without the permission
                        // still shows the switch off.
                        boolean rejectingStrangers = state.rejectStrangers() && state.hasContactsPermission();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidStranger = composer.changedInstance(state) | actionsBits == 16384;
                        Object rememberedStranger = composer.rememberedValue();
                        if (invalidStranger || rememberedStranger == empty) {
                            rememberedStranger = new ToggleActions(state, actions, 8);
                            composer.updateRememberedValue(rememberedStranger);
                        }
                        Function0 onStranger = (Function0) rememberedStranger;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(strangerTitle, strangerSummary, rejectingStrangers, null, null,
                                onStranger, composer, 0, 24);
                        // The action choice appears under the same condition as the switch reading
                        // on; its own group lets the block come and go without moving the schedule
                        // block or later rows.
                        composer.startReplaceableGroup(1505402108);
                        if (state.rejectStrangers() && state.hasContactsPermission()) {
                            List modes = CollectionUtils.listOf(new String[]{"reject", "silence", "label"});
                            String modeTitle = Translations.get("Aksi untuk nomor di luar kontak");
                            String modeSummary = Translations.get("Tolak: tidak berdering. Senyapkan: berdering tanpa suara, masih bisa diangkat. Label: berdering biasa, dengan notifikasi \"Mirip nomor penagih\" bila ada tandanya. Mode Tenang selalu menolak.");
                            List modeLabels = CollectionUtils.listOf(new String[]{Translations.get("Tolak"), Translations.get("Senyapkan"), "Label"});
                            // indexOf returns −1 for a stored action outside reject, silence and
                            // label, and that −1 is passed to choiceRow as is.
                            int modeIndex = modes.indexOf((String) state.strangerAction.getValue());
                            composer.startReplaceableGroup(-1633490746);
                            // The handler captures actions and the fixed modes list but not state,
                            // so only an actions change rebuilds it.
                            int invalidMode = actionsBits != 16384 ? 0 : 1;
                            Object rememberedMode = composer.rememberedValue();
                            if (invalidMode != 0 || rememberedMode == empty) {
                                rememberedMode = new OptionSelectHandler(actions, modes, 3);
                                composer.updateRememberedValue(rememberedMode);
                            }
                            Function1 onMode = (Function1) rememberedMode;
                            composer.endReplaceableGroup();
                            WidgetComponents.choiceRow(modeTitle, modeSummary, modeLabels, modeIndex, onMode, composer, 0);
                        }
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(1505420700);
                        if (state.rejectStrangers() && state.hasContactsPermission()) {
                            String scheduleTitle = Translations.get("Jadwal tolak nomor di luar kontak");
                            boolean scheduled = state.scheduleEnabled();
                            MutableIntState endHour = state.scheduleEnd;
                            MutableIntState startHour = state.scheduleStart;
                            // %02d pads each hour to two digits, so start 20 and end 8 read as
                            // 20.00–08.00. With the schedule off, a translated all-day text is
                            // used instead.
                            String scheduleSummary = scheduled
                                    ? "Berlaku pukul " + String.format("%02d",
                                    Arrays.copyOf(new Object[]{Integer.valueOf(((Number) startHour.getValue()).intValue())}, 1))
                                    + ".00\u2013" + String.format("%02d",
                                    Arrays.copyOf(new Object[]{Integer.valueOf(((Number) endHour.getValue()).intValue())}, 1))
                                    + ".00. Di luar jam itu nomor asing berdering biasa. Mode Tenang tetap berlaku kapan saja."
                                    : Translations.get("Sepanjang hari. Hidupkan untuk membatasi ke jam tertentu, misalnya malam saja.");
                            boolean scheduleOn = state.scheduleEnabled();
                            composer.startReplaceableGroup(-1633490746);
                            boolean actionsDirty = actionsBits == 16384;
                            boolean invalidSchedule = composer.changedInstance(state) | actionsDirty;
                            Object rememberedSchedule = composer.rememberedValue();
                            if (invalidSchedule || rememberedSchedule == empty) {
                                rememberedSchedule = new ToggleActions(actions, state, 9);
                                composer.updateRememberedValue(rememberedSchedule);
                            }
                            Function0 onSchedule = (Function0) rememberedSchedule;
                            composer.endReplaceableGroup();
                            WidgetComponents.switchRow(scheduleTitle, scheduleSummary, scheduleOn, null, null, onSchedule,
                                    composer, 0, 24);
                            // The hour presets appear only while the schedule is on, nested inside
                            // the stranger condition.
                            if (state.scheduleEnabled()) {
                                List ranges = CollectionUtils.listOf(new ColorPair[]{ListRenderer.pairOf(20, 8),
                                        ListRenderer.pairOf(8, 20), ListRenderer.pairOf(9, 17)});
                                String hoursTitle = Translations.get("Jam berlaku");
                                List rangeLabels = CollectionUtils.listOf(new String[]{Translations.get("Malam 20\u201308"),
                                        Translations.get("Siang 08\u201320"), Translations.get("Kerja 09\u201317"),
                                        Translations.get("Lainnya")});
                                // indexOf looks for the preset equal to the stored start and end
                                // pair; when none is equal, −1 becomes 3, the fourth label.
                                int rangeIndex = ranges.indexOf(ListRenderer.pairOf(((Number) startHour.getValue()).intValue(),
                                        ((Number) endHour.getValue()).intValue()));
                                int selectedRange = rangeIndex < 0 ? 3 : rangeIndex;
                                composer.startReplaceableGroup(-1633490746);
                                int invalidRange = actionsBits != 16384 ? 0 : 1;
                                Object rememberedRange = composer.rememberedValue();
                                if (invalidRange != 0 || rememberedRange == empty) {
                                    rememberedRange = new OptionSelectHandler(actions, ranges, 4);
                                    composer.updateRememberedValue(rememberedRange);
                                }
                                Function1 onRange = (Function1) rememberedRange;
                                composer.endReplaceableGroup();
                                WidgetComponents.choiceRow(hoursTitle, null, rangeLabels, selectedRange, onRange, composer, 48);
                            }
                        }
                        composer.endReplaceableGroup();
                        String hiddenTitle = Translations.get("Tolak nomor tersembunyi");
                        String hiddenSummary = Translations.get("Private number / tanpa ID penelepon");
                        boolean rejectHidden = (Boolean) state.rejectHidden.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidHidden = composer.changedInstance(state) | actionsBits == 16384;
                        Object rememberedHidden = composer.rememberedValue();
                        if (invalidHidden || rememberedHidden == empty) {
                            rememberedHidden = new ToggleActions(actions, state, 10);
                            composer.updateRememberedValue(rememberedHidden);
                        }
                        Function0 onHidden = (Function0) rememberedHidden;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(hiddenTitle, hiddenSummary, rejectHidden, null, null, onHidden, composer, 0, 24);
                        String repeatTitle = Translations.get("Loloskan panggilan berulang");
                        String repeatSummary = Translations.get("Nomor bukan kontak yang menelepon lagi dalam 3 menit dibiarkan berdering, misalnya kurir atau dokter. Penagih juga sering menelepon berulang, jadi bawaan mati. Tidak berlaku saat Mode Tenang.");
                        boolean allowRepeated = (Boolean) state.allowRepeated.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidRepeat = composer.changedInstance(state) | actionsBits == 16384;
                        Object rememberedRepeat = composer.rememberedValue();
                        if (invalidRepeat || rememberedRepeat == empty) {
                            rememberedRepeat = new ToggleActions(actions, state, 11);
                            composer.updateRememberedValue(rememberedRepeat);
                        }
                        Function0 onRepeat = (Function0) rememberedRepeat;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(repeatTitle, repeatSummary, allowRepeated, null, null, onRepeat, composer, 0, 24);
                        String floodTitle = Translations.get("Deteksi serbuan");
                        // 3 and 6 only fill the summary text; nothing in this method applies those
                        // limits.
                        String floodSummary = Translations.format("Sarankan blokir awalan bila {0} nomor mirip menghubungi dalam {1} jam",
                                3, 6L);
                        boolean floodDetection = (Boolean) state.floodDetection.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidFlood = composer.changedInstance(state) | actionsBits == 16384;
                        Object rememberedFlood = composer.rememberedValue();
                        if (invalidFlood || rememberedFlood == empty) {
                            rememberedFlood = new ToggleActions(actions, state, 12);
                            composer.updateRememberedValue(rememberedFlood);
                        }
                        Function0 onFlood = (Function0) rememberedFlood;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(floodTitle, floodSummary, floodDetection, null, null, onFlood, composer, 0, 24);
                        String listTitle = Translations.get("Daftar blokir");
                        // The count is the block list size followed by a translated unit, e.g. 12
                        // entries give "12 " plus the unit.
                        String listCount = state.blockList().size() + " " + Translations.get("nomor");
                        String listSummary = Translations.get("Tambah, impor, atau hapus nomor");
                        composer.startReplaceableGroup(5004770);
                        // The list row's reference captures only actions, so only actions' slot
                        // rebuilds it.
                        int invalidList = actionsBits == 16384 ? 1 : 0;
                        Object rememberedList = composer.rememberedValue();
                        if (invalidList != 0 || rememberedList == empty) {
                            rememberedList = new ViewModelAction(actions, 7);
                            composer.updateRememberedValue(rememberedList);
                        }
                        FunctionReference onList = (FunctionReference) rememberedList;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(listTitle, listCount, listSummary, 0L, false, (Function0) onList, null, composer, 0, 88);
                        // Informational row with no click and no trailing content. 24576 is
                        // 0x6000, the value 3 in slot 4 (bits 13–15), where the constant false
                        // divider flag goes.
                        WidgetComponents.row(Translations.get("Selalu lolos"), null,
                                Translations.get("Nomor darurat 110, 112, 113, 115, 118, 119, KPAI 129, OJK 157, nomor layanan pendek seperti 1500888 atau 188, kontak tersimpan, dan nomor yang Anda izinkan tidak pernah ditolak aturan apa pun."),
                                0L, false, null, null, composer, 24576, 106);
                        // A divider of thickness 1 in the line color closes the calls section.
                        WidgetComponents.divider(1, Typography.lineColor(), composer, 6, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 1:
                    {
                        composer.startReplaceableGroup(-574243050);
                        String quietTitle = Translations.get("Mode Tenang");
                        // While quiet mode is active the summary shows the formatted end time;
                        // otherwise it shows a translated description.
                        String quietSummary = quietActive
                                ? Translations.format("Berakhir {0}. Matikan dari sini, Beranda, notifikasi, atau tile.",
                                UiUtils.formatTime(state.quietUntil()))
                                : Translations.get("Satu ketukan: tahan panggilan dan notifikasi dari nomor di luar kontak, tolak panggilan WhatsApp tak dikenal. 24 jam; durasi lain di Beranda.");
                        composer.startReplaceableGroup(-1633490746);
                        int actionsBits = dirty2 & 0xe000;
                        // QuietToggle captures quietActive, so it is rebuilt when the active flag
                        // flips as well as on an actions change; it does not capture state.
                        boolean invalidQuiet = actionsBits == 16384 | composer.changed(quietActive);
                        Object rememberedQuiet = composer.rememberedValue();
                        if (invalidQuiet || rememberedQuiet == empty) {
                            rememberedQuiet = new QuietToggle(actions, quietActive);
                            composer.updateRememberedValue(rememberedQuiet);
                        }
                        Function0 onQuiet = (Function0) rememberedQuiet;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(quietTitle, quietSummary, quietActive, null, null, onQuiet, composer, 0, 24);
                        String tileTitle = Translations.get("Tile Mode Tenang");
                        String tileSummary = Translations.get("Tambahkan sakelar Mode Tenang ke panel Quick Settings");
                        // The tile, widget and share rows each hold a ViewModelAction bound to
                        // actions, numbered 8, 9 and 10.
                        composer.startReplaceableGroup(5004770);
                        int invalidTile = actionsBits != 16384 ? 0 : 1;
                        Object rememberedTile = composer.rememberedValue();
                        if (invalidTile != 0 || rememberedTile == empty) {
                            rememberedTile = new ViewModelAction(actions, 8);
                            composer.updateRememberedValue(rememberedTile);
                        }
                        FunctionReference onTile = (FunctionReference) rememberedTile;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(tileTitle, null, tileSummary, 0L, false, (Function0) onTile, null, composer, 0, 90);
                        String widgetTitle = Translations.get("Widget layar utama");
                        String widgetSummary = Translations.get("Panggilan ditolak hari ini dan sakelar Mode Tenang di layar utama");
                        composer.startReplaceableGroup(5004770);
                        int invalidWidget = actionsBits != 16384 ? 0 : 1;
                        Object rememberedWidget = composer.rememberedValue();
                        if (invalidWidget != 0 || rememberedWidget == empty) {
                            rememberedWidget = new ViewModelAction(actions, 9);
                            composer.updateRememberedValue(rememberedWidget);
                        }
                        FunctionReference onWidget = (FunctionReference) rememberedWidget;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(widgetTitle, null, widgetSummary, 0L, false, (Function0) onWidget, null, composer, 0, 90);
                        String shareTitle = Translations.get("Pesan untuk kontak");
                        String shareSummary = Translations.get("Bagikan pesan peringatan agar keluarga dan teman mengabaikan penagih yang menyebut nama Anda");
                        composer.startReplaceableGroup(5004770);
                        int invalidShare = actionsBits != 16384 ? 0 : 1;
                        Object rememberedShare = composer.rememberedValue();
                        if (invalidShare != 0 || rememberedShare == empty) {
                            rememberedShare = new ViewModelAction(actions, 10);
                            composer.updateRememberedValue(rememberedShare);
                        }
                        FunctionReference onShare = (FunctionReference) rememberedShare;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(shareTitle, null, shareSummary, 0L, false, (Function0) onShare, null, composer, 0, 90);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 2:
                    {
                        composer.startReplaceableGroup(-573108853);
                        String filterTitle = Translations.get("Filter notifikasi");
                        // Three summaries in priority order: no notification access first, then
                        // filter enabled, then paused. The switch itself reads
                        // notificationFilterActive, a separate getter.
                        String filterSummary = !state.hasNotificationAccess() ? Translations.get("Belum diizinkan. Ketuk untuk memberi akses notifikasi.")
                                : state.notificationFilterEnabled()
                                ? Translations.get("Notifikasi penipuan dan penagih dari SMS dan chat disembunyikan. Pesan aslinya tetap ada.")
                                : Translations.get("Dijeda. Notifikasi ditampilkan seperti biasa.");
                        boolean filterActive = state.notificationFilterActive();
                        String activeLabel = Translations.get("Aktif");
                        // The action label offers pausing when access exists and granting access
                        // otherwise.
                        String actionLabel = state.hasNotificationAccess() ? Translations.get("Jeda") : Translations.get("Beri izin");
                        composer.startReplaceableGroup(-1633490746);
                        boolean stateChanged = composer.changedInstance(state);
                        int actionsBits = dirty2 & 0xe000;
                        boolean invalidFilter = stateChanged | actionsBits == 16384;
                        Object rememberedFilter = composer.rememberedValue();
                        if (invalidFilter || rememberedFilter == empty) {
                            rememberedFilter = new ToggleActions(state, actions, 14);
                            composer.updateRememberedValue(rememberedFilter);
                        }
                        Function0 onFilter = (Function0) rememberedFilter;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(filterTitle, filterSummary, filterActive, activeLabel, actionLabel,
                                onFilter, composer, 0, 0);
                        String smsSummary = Translations.get("Samsung Messages dan Google Messages. SMS berisi kode OTP tidak pernah disembunyikan.");
                        // The SMS and WhatsApp switches pass literal titles, which is why their
                        // slot 0 is fixed at value 3 by the 6 argument.
                        boolean smsFilter = (Boolean) state.smsFilter.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidSms = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedSms = composer.rememberedValue();
                        if (invalidSms || rememberedSms == empty) {
                            rememberedSms = new ToggleActions(actions, state, 15);
                            composer.updateRememberedValue(rememberedSms);
                        }
                        Function0 onSms = (Function0) rememberedSms;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow("SMS", smsSummary, smsFilter, null, null, onSms, composer, 6, 24);
                        String whatsAppSummary = Translations.get("Cadangan saat mesin WhatsApp mati. Pesan dari kontak tersimpan tidak disentuh.");
                        boolean whatsAppFilter = (Boolean) state.whatsAppFilter.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidWhatsApp = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedWhatsApp = composer.rememberedValue();
                        if (invalidWhatsApp || rememberedWhatsApp == empty) {
                            rememberedWhatsApp = new ToggleActions(actions, state, 16);
                            composer.updateRememberedValue(rememberedWhatsApp);
                        }
                        Function0 onWhatsApp = (Function0) rememberedWhatsApp;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow("WhatsApp", whatsAppSummary, whatsAppFilter, null, null, onWhatsApp,
                                composer, 6, 24);
                        // An empty group between the app switches and the category choices keeps
                        // the group sequence at this point fixed.
                        composer.startReplaceableGroup(1505567902);
                        composer.endReplaceableGroup();
                        List categoryModes = CollectionUtils.listOf(new String[]{"hide", "label", "allow"});
                        composer.startReplaceableGroup(1505577377);
                        // One choice row per key in ThreatCategories.KEYS, in list order.
                        for (String category : (List<String>) ThreatCategories.KEYS) {
                            // A key with no label entry falls back to the raw key, which is still
                            // passed through Translations.get.
                            String labelKey = (String) ThreatCategories.labels().get(category);
                            if (labelKey == null) {
                                labelKey = category;
                            }
                            String categoryTitle = Translations.get(labelKey);
                            String categorySummary;
                            // Four named keys get their own summaries; every other key gets the
                            // default text.
                            switch (category) {
                                case "collection":
                                    categorySummary = Translations.get("Tagihan, ancaman, pelecehan, desakan. Sembunyikan disarankan.");
                                    break;
                                case "payment":
                                    categorySummary = Translations.get("Salah transfer, minta transfer, nomor rekening, QRIS, hadiah palsu, lowongan kerja palsu.");
                                    break;
                                case "link":
                                    categorySummary = Translations.get("Tautan verifikasi akun, kurir, hadiah, domain pinjol, tautan pendek.");
                                    break;
                                case "promo":
                                    categorySummary = Translations.get("Tawaran pinjaman, nama pinjol, dan promosi judi online. Label saja bila Anda ingin tetap melihat notifikasinya.");
                                    break;
                                default:
                                    categorySummary = Translations.get("Kiriman berkas atau tautan .apk. Selalu diperingatkan; pilihan ini hanya mengatur notifikasinya.");
                                    break;
                            }
                            List categoryLabels = CollectionUtils.listOf(new String[]{Translations.get("Sembunyikan"), "Label", Translations.get("Biarkan")});
                            // A category without a stored mode reads as "hide", index 0; a stored
                            // value outside hide, label and allow gives −1.
                            String currentMode = (String) ((Map) state.categoryActions.getValue()).get(category);
                            if (currentMode == null) {
                                currentMode = "hide";
                            }
                            int modeIndex = categoryModes.indexOf(currentMode);
                            composer.startReplaceableGroup(-1746271574);
                            // Rebuilt on an actions change or when the category string differs
                            // from the one stored at this position.
                            boolean invalidCategory = actionsBits == 16384 | composer.changed(category);
                            Object rememberedCategory = composer.rememberedValue();
                            if (invalidCategory || rememberedCategory == empty) {
                                // ScaffoldContent variant 2 captures actions, the category and the
                                // modes list; managedListScreen uses variant 1 of the same type.
                                rememberedCategory = new ScaffoldContent(actions, category, categoryModes, 2);
                                composer.updateRememberedValue(rememberedCategory);
                            }
                            Function1 onCategory = (Function1) rememberedCategory;
                            composer.endReplaceableGroup();
                            WidgetComponents.choiceRow(categoryTitle, categorySummary, categoryLabels, modeIndex, onCategory,
                                    composer, 0);
                        }
                        composer.endReplaceableGroup();
                        String apkTitle = Translations.get("Peringatan APK");
                        String apkSummary = Translations.get("Kiriman file .apk diperingatkan apa pun skornya. Aplikasi dari luar toko resmi yang minta izin Kontak/SMS diberi tombol Copot.");
                        boolean apkWarning = (Boolean) state.apkWarning.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidApk = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedApk = composer.rememberedValue();
                        if (invalidApk || rememberedApk == empty) {
                            rememberedApk = new ToggleActions(actions, state, 17);
                            composer.updateRememberedValue(rememberedApk);
                        }
                        Function0 onApk = (Function0) rememberedApk;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(apkTitle, apkSummary, apkWarning, null, null, onApk, composer, 0, 24);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 3:
                    {
                        composer.startReplaceableGroup(-570366221);
                        double threshold = state.threshold();
                        EntryList levels = DetectionLevel.ENTRIES;
                        EntryIterator levelIterator = new EntryIterator(1, levels);
                        Object match;
                        // Linear search for the level whose threshold equals state.threshold()
                        // exactly, compared as doubles; when the entries run out, match is set to
                        // null before the break.
                        do {
                            if (!levelIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = levelIterator.next();
                        } while (((DetectionLevel) match).threshold != threshold);
                        DetectionLevel level = (DetectionLevel) match;
                        String sensitivityTitle = Translations.get("Sensitivitas");
                        String feedbackDetail = "";
                        // With no matching level the summary starts with the threshold cast to
                        // int, which truncates, so 62.7 shows as 62; a matching level adds nothing
                        // in front.
                        String sensitivitySummary = (level == null
                                ? Translations.format("Ambang saat ini {0} (diatur lewat !threshold). ",
                                Integer.valueOf((int) state.threshold())) : "")
                                .concat(Translations.get("Seimbang bertindak pada skor 60. Rendah (75) lebih jarang bertindak. Ketat (50) menahan lebih banyak, tetapi pesan biasa tentang cicilan atau pinjol bisa ikut. Berlaku untuk WhatsApp dan filter notifikasi."));
                        // Labels come from each level's titleKey in entry order, so label i
                        // belongs to level i.
                        ArrayList levelLabels = new ArrayList<>(CollectionSize.sizeOrDefault(levels));
                        Iterator labelIterator = levels.iterator();
                        while (true) {
                            EntryIterator entries = (EntryIterator) labelIterator;
                            if (!entries.hasNext()) {
                                break;
                            }
                            levelLabels.add(Translations.get(((DetectionLevel) entries.next()).titleKey()));
                        }
                        // The selected index is level's position in the same entries that produced
                        // the labels.
                        int selectedLevel = CollectionUtil.indexOf(levels, level);
                        composer.startReplaceableGroup(5004770);
                        int actionsBits = dirty2 & 0xe000;
                        int invalidLevel = actionsBits != 16384 ? 0 : 1;
                        Object rememberedLevel = composer.rememberedValue();
                        if (invalidLevel != 0 || rememberedLevel == empty) {
                            rememberedLevel = new SensitivityChangeHandler(actions, 0);
                            composer.updateRememberedValue(rememberedLevel);
                        }
                        Function1 onLevel = (Function1) rememberedLevel;
                        composer.endReplaceableGroup();
                        WidgetComponents.choiceRow(sensitivityTitle, sensitivitySummary, levelLabels, selectedLevel, onLevel,
                                composer, 0);
                        String modelTitle = Translations.get("Model ML");
                        String modelSummary = Translations.get("Model kecil di HP ikut menilai pesan. Hanya menambah skor, maksimal +20, dan hanya bila aturan sudah menemukan sinyal. Dilatih dari contoh pesan pinjol Indonesia.");
                        boolean mlModel = (Boolean) state.mlModel.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidModel = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedModel = composer.rememberedValue();
                        if (invalidModel || rememberedModel == empty) {
                            rememberedModel = new ToggleActions(actions, state, 0);
                            composer.updateRememberedValue(rememberedModel);
                        }
                        Function0 onModel = (Function0) rememberedModel;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(modelTitle, modelSummary, mlModel, null, null, onModel, composer, 0, 24);
                        String keywordsTitle = Translations.get("Kata kunci saya");
                        String keywordsCount = state.keywords().size() + " " + Translations.get("kata");
                        String keywordsSummary = Translations.get("Tambah kata atau kalimat khas penagih Anda beserta bobotnya");
                        composer.startReplaceableGroup(5004770);
                        int invalidKeywords = actionsBits != 16384 ? 0 : 1;
                        Object rememberedKeywords = composer.rememberedValue();
                        if (invalidKeywords != 0 || rememberedKeywords == empty) {
                            rememberedKeywords = new ViewModelAction(actions, 11);
                            composer.updateRememberedValue(rememberedKeywords);
                        }
                        FunctionReference onKeywords = (FunctionReference) rememberedKeywords;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(keywordsTitle, keywordsCount, keywordsSummary, 0L, false, (Function0) onKeywords,
                                null, composer, 0, 88);
                        String feedbackTitle = Translations.get("Umpan balik");
                        // The count reads a translated "none" word for empty feedback and
                        // otherwise the number of entries with a fixed word after it.
                        String feedbackCount = state.feedback().isEmpty() ? Translations.get("belum ada") : state.feedback().size() + " kategori";
                        String feedbackSummary = Translations.get("\"Bukan spam\" dan \"Ini spam\" di Riwayat menggeser bobot kategori 10% per ketukan (50\u2013150%), hanya di HP ini.");
                        composer.startReplaceableGroup(1505664537);
                        if (!state.feedback().isEmpty()) {
                            // Feedback entries are sorted with SortComparator variant 5 and joined
                            // with middle dots through the remembered formatter.
                            List sortedFeedback = CollectionUtil.sorted((Iterable) state.feedback().entrySet(), new SortComparator(5));
                            // The formatter captures nothing, so it is remembered once with no
                            // rebuild condition.
                            composer.startReplaceableGroup(1849434622);
                            Object rememberedFormat = composer.rememberedValue();
                            if (rememberedFormat == empty) {
                                rememberedFormat = new CallRecordHandler(14);
                                composer.updateRememberedValue(rememberedFormat);
                            }
                            Function1 formatEntry = (Function1) rememberedFormat;
                            composer.endReplaceableGroup();
                            feedbackDetail = StringOps.prefix("\n", CollectionUtil.join(sortedFeedback, " \u00b7 ", null, null, formatEntry, 30));
                        }
                        composer.endReplaceableGroup();
                        String feedbackText = feedbackSummary + feedbackDetail;
                        composer.startReplaceableGroup(1505670631);
                        // A reset reference exists only when feedback is non-empty; otherwise
                        // onResetFeedback stays null and the row gets no click.
                        if (!state.feedback().isEmpty()) {
                            composer.startReplaceableGroup(5004770);
                            int invalidReset = actionsBits != 16384 ? 0 : 1;
                            Object rememberedReset = composer.rememberedValue();
                            if (invalidReset != 0 || rememberedReset == empty) {
                                rememberedReset = new ViewModelAction(actions, 12);
                                composer.updateRememberedValue(rememberedReset);
                            }
                            onResetFeedback = (FunctionReference) rememberedReset;
                            composer.endReplaceableGroup();
                        }
                        composer.endReplaceableGroup();
                        // The trailing lambda is a ComposeLambda variant 7 around state, and
                        // 1572864 fixes its slot at value 3.
                        WidgetComponents.row(feedbackTitle, feedbackCount, feedbackText, 0L, false, (Function0) onResetFeedback,
                                ComposableLambdaFactory.create(529654944, new ComposeLambda(state, 7), composer), composer,
                                1572864, 24);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 4:
                    composer.startReplaceableGroup(1505678502);
                    // dirty2 >> 3 & 0xe moves state's slot (bits 4–6) to slot 0, and dirty2 >> 9 &
                    // 0x70 moves actions' slot (bits 13–15) to slot 1, matching whatsAppSection's
                    // (state, actions) order.
                    whatsAppSection(state, actions, composer, dirty2 >> 3 & 0xe | dirty2 >> 9 & 0x70);
                    composer.endReplaceableGroup();
                    break;
                case 5:
                    composer.startReplaceableGroup(-568486009);
                    // Two variants under different group keys: the default-SMS controls when the
                    // app holds that role, and a single offer row otherwise.
                    if (state.isDefaultSmsApp()) {
                        composer.startReplaceableGroup(-568467316);
                        String defaultTitle = Translations.get("Zalrolin adalah aplikasi SMS utama");
                        String defaultSummary = Translations.get("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil. SMS berisi OTP dan dari bank selalu masuk. Ketuk untuk kembali ke aplikasi SMS lama.");
                        composer.startReplaceableGroup(5004770);
                        int actionsBits = dirty2 & 0xe000;
                        int invalidDefault = actionsBits != 16384 ? 0 : 1;
                        Object rememberedDefault = composer.rememberedValue();
                        if (invalidDefault != 0 || rememberedDefault == empty) {
                            rememberedDefault = new ViewModelAction(actions, 13);
                            composer.updateRememberedValue(rememberedDefault);
                        }
                        FunctionReference onDefault = (FunctionReference) rememberedDefault;
                        composer.endReplaceableGroup();
                        // The trailing content is the fixed MenuSpecs.SMS_TRAILING, so its slot is
                        // fixed at value 3 by 1572864.
                        WidgetComponents.row(defaultTitle, null, defaultSummary, 0L, false, (Function0) onDefault,
                                MenuSpecs.SMS_TRAILING, composer, 1572864, 26);
                        List dayOptions = CollectionUtils.listOf(new Integer[]{1, 7, 30});
                        String quarantineTitle = Translations.get("Karantina dihapus otomatis");
                        String quarantineSummary = Translations.get("SMS di Karantina dihapus permanen setelah jangka ini.");
                        // Labels are each day count followed by the translated unit, e.g. 7
                        // becomes "7 " plus the unit.
                        ArrayList dayLabels = new ArrayList<>(CollectionSize.sizeOrDefault(dayOptions));
                        Iterator dayIterator = dayOptions.iterator();
                        while (dayIterator.hasNext()) {
                            dayLabels.add(((Number) dayIterator.next()).intValue() + " " + Translations.get("hari"));
                        }
                        // A stored value outside 1, 7 and 30 gives −1 from indexOf before
                        // Scaffold.clampIndex receives it.
                        int selectedDays = Scaffold.clampIndex(dayOptions.indexOf(((Number) state.quarantineDays.getValue()).intValue()));
                        composer.startReplaceableGroup(-1633490746);
                        int invalidDays = actionsBits != 16384 ? 0 : 1;
                        Object rememberedDays = composer.rememberedValue();
                        if (invalidDays != 0 || rememberedDays == empty) {
                            // OptionSelectHandler variant 0 receives the day options list along
                            // with actions.
                            rememberedDays = new OptionSelectHandler(actions, dayOptions, 0);
                            composer.updateRememberedValue(rememberedDays);
                        }
                        Function1 onDays = (Function1) rememberedDays;
                        composer.endReplaceableGroup();
                        WidgetComponents.choiceRow(quarantineTitle, quarantineSummary, dayLabels, selectedDays, onDays, composer, 0);
                        String apkTitle = Translations.get("Hapus langsung kiriman APK");
                        String apkSummary = Translations.get("SMS berisi tautan berkas APK dihapus tanpa masuk Karantina. Catatannya tetap ada di Riwayat.");
                        boolean deleteApk = (Boolean) state.deleteApkSms.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidApk = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedApk = composer.rememberedValue();
                        if (invalidApk || rememberedApk == empty) {
                            rememberedApk = new ToggleActions(actions, state, 1);
                            composer.updateRememberedValue(rememberedApk);
                        }
                        Function0 onApk = (Function0) rememberedApk;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(apkTitle, apkSummary, deleteApk, null, null, onApk, composer, 0, 24);
                        String systemTitle = Translations.get("Blokir tingkat sistem");
                        String systemSummary = Translations.get("Nomor lengkap di daftar blokir disalin ke daftar blokir Android, berlaku juga di aplikasi Telepon bawaan. Awalan tidak ikut.");
                        boolean systemBlock = (Boolean) state.systemBlock.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidSystem = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedSystem = composer.rememberedValue();
                        if (invalidSystem || rememberedSystem == empty) {
                            rememberedSystem = new ToggleActions(actions, state, 3);
                            composer.updateRememberedValue(rememberedSystem);
                        }
                        Function0 onSystem = (Function0) rememberedSystem;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(systemTitle, systemSummary, systemBlock, null, null, onSystem, composer, 0, 24);
                        String cleanTitle = Translations.get("Bersihkan SMS lama");
                        String cleanSummary = Translations.get("Pindai kotak masuk, tampilkan hasil per kelompok, lalu pindahkan ke Karantina setelah konfirmasi.");
                        composer.startReplaceableGroup(5004770);
                        int invalidClean = actionsBits != 16384 ? 0 : 1;
                        Object rememberedClean = composer.rememberedValue();
                        if (invalidClean != 0 || rememberedClean == empty) {
                            rememberedClean = new ViewModelAction(actions, 14);
                            composer.updateRememberedValue(rememberedClean);
                        }
                        FunctionReference onClean = (FunctionReference) rememberedClean;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(cleanTitle, null, cleanSummary, 0L, false, (Function0) onClean, null, composer, 0, 90);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-567117018);
                        String makeDefaultTitle = Translations.get("Jadikan aplikasi SMS utama");
                        String makeDefaultSummary = Translations.get("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil, bukan sekadar notifikasinya disembunyikan. Chat RCS tidak tersedia selama aktif.");
                        composer.startReplaceableGroup(5004770);
                        // Same rebuild rule as the other rows, with actions' slot computed inline
                        // because actionsBits is declared only in the other branch.
                        int invalidMakeDefault = (dirty2 & 0xe000) != 16384 ? 0 : 1;
                        Object rememberedMakeDefault = composer.rememberedValue();
                        if (invalidMakeDefault != 0 || rememberedMakeDefault == empty) {
                            rememberedMakeDefault = new ViewModelAction(actions, 15);
                            composer.updateRememberedValue(rememberedMakeDefault);
                        }
                        FunctionReference onMakeDefault = (FunctionReference) rememberedMakeDefault;
                        composer.endReplaceableGroup();
                        // The offer row's trailing content is a ComposeLambda variant 8 around
                        // state.
                        WidgetComponents.row(makeDefaultTitle, null, makeDefaultSummary, 0L, false, (Function0) onMakeDefault,
                                ComposableLambdaFactory.create(-59608949, new ComposeLambda(state, 8), composer), composer,
                                1572864, 26);
                        composer.endReplaceableGroup();
                    }
                    composer.endReplaceableGroup();
                    break;
                case 6:
                    {
                        composer.startReplaceableGroup(-566547548);
                        String notificationTitle = Translations.get("Notifikasi");
                        String notificationSummary = Translations.get("Status perlindungan dan kode pairing");
                        boolean notificationsAllowed = state.notificationsAllowed();
                        String activeLabel = Translations.get("Aktif");
                        String grantLabel = Translations.get("Beri izin");
                        composer.startReplaceableGroup(-1633490746);
                        boolean stateChanged = composer.changedInstance(state);
                        int actionsBits = dirty2 & 0xe000;
                        boolean invalidNotification = stateChanged | actionsBits == 16384;
                        Object rememberedNotification = composer.rememberedValue();
                        if (invalidNotification || rememberedNotification == empty) {
                            rememberedNotification = new ToggleActions(state, actions, 4);
                            composer.updateRememberedValue(rememberedNotification);
                        }
                        Function0 onNotification = (Function0) rememberedNotification;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(notificationTitle, notificationSummary, notificationsAllowed, activeLabel,
                                grantLabel, onNotification, composer, 0, 0);
                        String batteryTitle = Translations.get("Baterai tidak dibatasi");
                        // The battery summary wording changes with batteryUnrestricted, and the
                        // switch reads the same getter.
                        String batterySummary = state.batteryUnrestricted()
                                ? Translations.get("Ketuk untuk membuka info aplikasi \u203a Baterai \u203a Tidak dibatasi")
                                : Translations.get("Ketuk agar Android tidak mematikan Zalrolin di latar belakang");
                        boolean batteryUnrestricted = state.batteryUnrestricted();
                        String batteryActive = Translations.get("Aktif");
                        String batteryAction = Translations.get("Atur");
                        composer.startReplaceableGroup(5004770);
                        int invalidBattery = actionsBits != 16384 ? 0 : 1;
                        Object rememberedBattery = composer.rememberedValue();
                        if (invalidBattery != 0 || rememberedBattery == empty) {
                            // The battery switch's callback is StoreAction variant 0, bound to
                            // actions only, so only actions' slot rebuilds it.
                            rememberedBattery = new StoreAction(actions, 0);
                            composer.updateRememberedValue(rememberedBattery);
                        }
                        Function0 onBattery = (Function0) rememberedBattery;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(batteryTitle, batterySummary, batteryUnrestricted, batteryActive,
                                batteryAction, onBattery, composer, 0, 0);
                        String checkTitle = Translations.get("Pemeriksaan perlindungan");
                        String checkSummary = Translations.get("Cek semua izin dan layanan dalam satu daftar");
                        composer.startReplaceableGroup(5004770);
                        int invalidCheck = actionsBits != 16384 ? 0 : 1;
                        Object rememberedCheck = composer.rememberedValue();
                        if (invalidCheck != 0 || rememberedCheck == empty) {
                            rememberedCheck = new ViewModelAction(actions, 16);
                            composer.updateRememberedValue(rememberedCheck);
                        }
                        FunctionReference onCheck = (FunctionReference) rememberedCheck;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(checkTitle, null, checkSummary, 0L, false, (Function0) onCheck, null, composer, 0, 90);
                        String reportTitle = Translations.get("Laporan mingguan");
                        String reportSummary = Translations.get("Notifikasi diam tiap Senin 08.00: jumlah panggilan disaring, tren, jam tersibuk, nomor tersering");
                        boolean weeklyReport = (Boolean) state.weeklyReport.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidReport = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedReport = composer.rememberedValue();
                        if (invalidReport || rememberedReport == empty) {
                            rememberedReport = new ToggleActions(actions, state, 5);
                            composer.updateRememberedValue(rememberedReport);
                        }
                        Function0 onReport = (Function0) rememberedReport;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(reportTitle, reportSummary, weeklyReport, null, null, onReport, composer, 0, 24);
                        String sendTitle = Translations.get("Kirim laporan minggu ini sekarang");
                        String sendSummary = Translations.get("Lihat contoh laporannya");
                        composer.startReplaceableGroup(5004770);
                        int invalidSend = actionsBits != 16384 ? 0 : 1;
                        Object rememberedSend = composer.rememberedValue();
                        if (invalidSend != 0 || rememberedSend == empty) {
                            rememberedSend = new ViewModelAction(actions, 17);
                            composer.updateRememberedValue(rememberedSend);
                        }
                        FunctionReference onSend = (FunctionReference) rememberedSend;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(sendTitle, null, sendSummary, 0L, false, (Function0) onSend, null, composer, 0, 90);
                        String historyTitle = Translations.get("Simpan riwayat");
                        String historySummary = Translations.get("Riwayat panggilan dan catatan notifikasi lebih lama dari ini dihapus otomatis. Berkas bukti PDF yang sudah dibuat tidak terpengaruh.");
                        List historyLabels = CollectionUtils.listOf(new String[]{Translations.get("30 hari"), Translations.get("90 hari"),
                                Translations.get("365 hari")});
                        // indexOf yields 0, 1 or 2 for 30, 90 or 365 and −1 for any other stored
                        // value.
                        int historyIndex = CollectionUtils.listOf(new Integer[]{30, 90, 365}).indexOf(state.historyDays());
                        composer.startReplaceableGroup(5004770);
                        int invalidHistory = actionsBits != 16384 ? 0 : 1;
                        Object rememberedHistory = composer.rememberedValue();
                        if (invalidHistory != 0 || rememberedHistory == empty) {
                            // SensitivityChangeHandler variant 1 here; variant 0 serves the
                            // sensitivity choice in section 3.
                            rememberedHistory = new SensitivityChangeHandler(actions, 1);
                            composer.updateRememberedValue(rememberedHistory);
                        }
                        Function1 onHistory = (Function1) rememberedHistory;
                        composer.endReplaceableGroup();
                        WidgetComponents.choiceRow(historyTitle, historySummary, historyLabels, historyIndex, onHistory, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 7:
                    {
                        composer.startReplaceableGroup(-565020581);
                        // The stored codes and their labels share an order, so index i in one
                        // matches index i in the other.
                        List languages = CollectionUtils.listOf(new String[]{"id", "en", "system"});
                        String languageTitle = Translations.get("Bahasa");
                        String languageSummary = Translations.get("Teks antarmuka, panduan, dan FAQ. Surat pengaduan dan berkas PDF tetap berbahasa Indonesia karena ditujukan ke instansi di Indonesia.");
                        List languageLabels = CollectionUtils.listOf(new String[]{"Indonesia", "English", Translations.get("Sistem")});
                        // An unknown stored language gives −1; the theme choice below follows the
                        // same rule.
                        int languageIndex = languages.indexOf((String) state.language.getValue());
                        composer.startReplaceableGroup(-1633490746);
                        int actionsBits = dirty2 & 0xe000;
                        int invalidLanguage = actionsBits != 16384 ? 0 : 1;
                        Object rememberedLanguage = composer.rememberedValue();
                        if (invalidLanguage != 0 || rememberedLanguage == empty) {
                            rememberedLanguage = new OptionSelectHandler(actions, languages, 1);
                            composer.updateRememberedValue(rememberedLanguage);
                        }
                        Function1 onLanguage = (Function1) rememberedLanguage;
                        composer.endReplaceableGroup();
                        WidgetComponents.choiceRow(languageTitle, languageSummary, languageLabels, languageIndex, onLanguage,
                                composer, 0);
                        List themes = CollectionUtils.listOf(new String[]{"system", "light", "dark"});
                        String themeTitle = Translations.get("Tema");
                        String themeSummary = Translations.get("Gelap memakai latar tinta dengan aksen merah yang sama. Berkas PDF tetap terang.");
                        List themeLabels = CollectionUtils.listOf(new String[]{Translations.get("Sistem"), Translations.get("Terang"), Translations.get("Gelap")});
                        int themeIndex = themes.indexOf((String) state.theme.getValue());
                        composer.startReplaceableGroup(-1633490746);
                        int invalidTheme = actionsBits != 16384 ? 0 : 1;
                        Object rememberedTheme = composer.rememberedValue();
                        if (invalidTheme != 0 || rememberedTheme == empty) {
                            rememberedTheme = new OptionSelectHandler(actions, themes, 2);
                            composer.updateRememberedValue(rememberedTheme);
                        }
                        Function1 onTheme = (Function1) rememberedTheme;
                        composer.endReplaceableGroup();
                        WidgetComponents.choiceRow(themeTitle, themeSummary, themeLabels, themeIndex, onTheme, composer, 0);
                        String disguiseTitle = Translations.get("Ikon samaran");
                        String disguiseSummary = Translations.get("Ikon dan nama di launcher menjadi \"Catatan\" agar aplikasi tidak dikenali. Notifikasi dan widget tetap bernama Zalrolin. Ikon lama hilang sebentar dari layar utama.");
                        boolean disguiseIcon = (Boolean) state.disguiseIcon.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        boolean invalidDisguise = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedDisguise = composer.rememberedValue();
                        if (invalidDisguise || rememberedDisguise == empty) {
                            rememberedDisguise = new ToggleActions(actions, state, 6);
                            composer.updateRememberedValue(rememberedDisguise);
                        }
                        Function0 onDisguise = (Function0) rememberedDisguise;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(disguiseTitle, disguiseSummary, disguiseIcon, null, null, onDisguise, composer, 0, 24);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 8:
                    {
                        composer.startReplaceableGroup(-564067238);
                        String lockTitle = Translations.get("Kunci aplikasi");
                        String lockSummary = Translations.get("Buka dengan sidik jari, wajah, atau PIN HP setiap kali aplikasi dibuka. Perlindungan tetap berjalan saat terkunci.");
                        boolean appLock = (Boolean) state.appLock.getValue();
                        composer.startReplaceableGroup(-1633490746);
                        int actionsBits = dirty2 & 0xe000;
                        boolean invalidLock = actionsBits == 16384 | composer.changedInstance(state);
                        Object rememberedLock = composer.rememberedValue();
                        if (invalidLock || rememberedLock == empty) {
                            rememberedLock = new ToggleActions(actions, state, 7);
                            composer.updateRememberedValue(rememberedLock);
                        }
                        Function0 onLock = (Function0) rememberedLock;
                        composer.endReplaceableGroup();
                        WidgetComponents.switchRow(lockTitle, lockSummary, appLock, null, null, onLock, composer, 0, 24);
                        String backupTitle = Translations.get("Cadangkan ke berkas");
                        String backupSummary = Translations.get("Daftar blokir, izin, kata kunci, pengaturan, dan catatan bukti. Dienkripsi dengan kata sandi Anda. Sesi WhatsApp tidak ikut.");
                        composer.startReplaceableGroup(5004770);
                        int invalidBackup = actionsBits != 16384 ? 0 : 1;
                        Object rememberedBackup = composer.rememberedValue();
                        if (invalidBackup != 0 || rememberedBackup == empty) {
                            rememberedBackup = new ViewModelAction(actions, 18);
                            composer.updateRememberedValue(rememberedBackup);
                        }
                        FunctionReference onBackup = (FunctionReference) rememberedBackup;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(backupTitle, null, backupSummary, 0L, false, (Function0) onBackup, null, composer, 0, 90);
                        String restoreTitle = Translations.get("Pulihkan dari berkas");
                        String restoreSummary = Translations.get("Mengganti data di HP ini dengan isi cadangan");
                        composer.startReplaceableGroup(5004770);
                        int invalidRestore = actionsBits != 16384 ? 0 : 1;
                        Object rememberedRestore = composer.rememberedValue();
                        if (invalidRestore != 0 || rememberedRestore == empty) {
                            rememberedRestore = new ViewModelAction(actions, 19);
                            composer.updateRememberedValue(rememberedRestore);
                        }
                        FunctionReference onRestore = (FunctionReference) rememberedRestore;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(restoreTitle, null, restoreSummary, 0L, false, (Function0) onRestore, null, composer, 0, 90);
                        String verifyTitle = Translations.get("Verifikasi integritas bukti");
                        String verifySummary = Translations.get("Cek rantai hash riwayat panggilan dan catatan notifikasi");
                        composer.startReplaceableGroup(5004770);
                        int invalidVerify = actionsBits != 16384 ? 0 : 1;
                        Object rememberedVerify = composer.rememberedValue();
                        if (invalidVerify != 0 || rememberedVerify == empty) {
                            rememberedVerify = new ViewModelAction(actions, 20);
                            composer.updateRememberedValue(rememberedVerify);
                        }
                        FunctionReference onVerify = (FunctionReference) rememberedVerify;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(verifyTitle, null, verifySummary, 0L, false, (Function0) onVerify, null, composer, 0, 90);
                        String wipeTitle = Translations.get("Hapus semua data");
                        String wipeSummary = Translations.get("Lepas WhatsApp, hapus daftar blokir, riwayat, catatan, dan kata kunci. Aplikasi kembali seperti baru dipasang.");
                        composer.startReplaceableGroup(5004770);
                        int invalidWipe = actionsBits != 16384 ? 0 : 1;
                        Object rememberedWipe = composer.rememberedValue();
                        if (invalidWipe != 0 || rememberedWipe == empty) {
                            rememberedWipe = new ViewModelAction(actions, 21);
                            composer.updateRememberedValue(rememberedWipe);
                        }
                        FunctionReference onWipe = (FunctionReference) rememberedWipe;
                        composer.endReplaceableGroup();
                        // The wipe row's trailing content is the fixed MenuSpecs.WIPE_TRAILING,
                        // with its slot fixed by 1572864.
                        WidgetComponents.row(wipeTitle, null, wipeSummary, 0L, false, (Function0) onWipe, MenuSpecs.WIPE_TRAILING,
                                composer, 1572864, 26);
                        composer.endReplaceableGroup();
                        break;
                    }
                case 9:
                    {
                        composer.startReplaceableGroup(-562994111);
                        String permissionTitle = Translations.get("Panduan izin");
                        String permissionSummary = Translations.get("Ulangi langkah pengaturan awal");
                        composer.startReplaceableGroup(5004770);
                        int actionsBits = dirty2 & 0xe000;
                        int invalidPermission = actionsBits != 16384 ? 0 : 1;
                        Object rememberedPermission = composer.rememberedValue();
                        if (invalidPermission != 0 || rememberedPermission == empty) {
                            rememberedPermission = new ViewModelAction(actions, 22);
                            composer.updateRememberedValue(rememberedPermission);
                        }
                        FunctionReference onPermission = (FunctionReference) rememberedPermission;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(permissionTitle, null, permissionSummary, 0L, false, (Function0) onPermission, null,
                                composer, 0, 90);
                        String phoneTitle = Translations.get("Panduan HP");
                        String phoneSummary = Translations.get("Agar tidak dimatikan sistem per merek HP, dan setelan WhatsApp yang disarankan");
                        composer.startReplaceableGroup(5004770);
                        int invalidPhone = actionsBits != 16384 ? 0 : 1;
                        Object rememberedPhone = composer.rememberedValue();
                        if (invalidPhone != 0 || rememberedPhone == empty) {
                            rememberedPhone = new ViewModelAction(actions, 23);
                            composer.updateRememberedValue(rememberedPhone);
                        }
                        FunctionReference onPhone = (FunctionReference) rememberedPhone;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(phoneTitle, null, phoneSummary, 0L, false, (Function0) onPhone, null, composer, 0, 90);
                        String rightsTitle = Translations.get("Hak Anda");
                        String rightsSummary = Translations.get("Batas penagihan dan jalur pengaduan");
                        composer.startReplaceableGroup(5004770);
                        int invalidRights = actionsBits != 16384 ? 0 : 1;
                        Object rememberedRights = composer.rememberedValue();
                        if (invalidRights != 0 || rememberedRights == empty) {
                            rememberedRights = new ViewModelAction(actions, 24);
                            composer.updateRememberedValue(rememberedRights);
                        }
                        FunctionReference onRights = (FunctionReference) rememberedRights;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(rightsTitle, null, rightsSummary, 0L, false, (Function0) onRights, null, composer, 0, 90);
                        String lenderTitle = Translations.get("Cek pinjol");
                        String lenderSummary = Translations.get("Cocokkan nama aplikasi atau perusahaan dengan daftar berizin OJK, dan periksa tautan dari pesan");
                        composer.startReplaceableGroup(5004770);
                        int invalidLender = actionsBits != 16384 ? 0 : 1;
                        Object rememberedLender = composer.rememberedValue();
                        if (invalidLender != 0 || rememberedLender == empty) {
                            rememberedLender = new ViewModelAction(actions, 25);
                            composer.updateRememberedValue(rememberedLender);
                        }
                        FunctionReference onLender = (FunctionReference) rememberedLender;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(lenderTitle, null, lenderSummary, 0L, false, (Function0) onLender, null, composer, 0, 90);
                        String loansTitle = Translations.get("Pinjaman saya");
                        // Counts unpaid loans through isPaid(), the same rule loansScreen applies
                        // with the paid field.
                        List loans = (List) state.loans.getValue();
                        int activeCount;
                        if (loans != null && loans.isEmpty()) {
                            activeCount = 0;
                        } else {
                            Iterator iterator = loans.iterator();
                            activeCount = 0;
                            while (iterator.hasNext()) {
                                if (!((Loan) iterator.next()).isPaid() && ++activeCount < 0) {
                                    CollectionUtils.countOverflow();
                                    throw null;
                                }
                            }
                        }
                        String loansCount = Translations.format("{0} aktif", activeCount);
                        String loansSummary = Translations.get("Catat pinjaman yang sah dan dapat pengingat jatuh tempo");
                        composer.startReplaceableGroup(5004770);
                        int invalidLoans = actionsBits != 16384 ? 0 : 1;
                        Object rememberedLoans = composer.rememberedValue();
                        if (invalidLoans != 0 || rememberedLoans == empty) {
                            rememberedLoans = new ViewModelAction(actions, 26);
                            composer.updateRememberedValue(rememberedLoans);
                        }
                        FunctionReference onLoans = (FunctionReference) rememberedLoans;
                        composer.endReplaceableGroup();
                        WidgetComponents.row(loansTitle, loansCount, loansSummary, 0L, false, (Function0) onLoans, null, composer, 0, 88);
                        // About row: "v" plus versionName and a detail line built around
                        // engineVersion; 24576 fixes slot 4, the constant false divider flag.
                        WidgetComponents.row(Translations.get("Tentang"), "v".concat(versionName),
                                StringOps.joinAround("Edisi Full \u00b7 build 20260915-1015 \u00b7 Zalrolin Engine ", engineVersion,
                                " \u00b7 Font Archivo (SIL OFL 1.1)"), 0L, false, null, null, composer, 24576, 104);
                        composer.endReplaceableGroup();
                        break;
                    }
                // Any ordinal outside 0–9 opens and closes an empty group and then throws
                // NoWhenBranch.
                default:
                    composer.startReplaceableGroup(1505391029);
                    composer.endReplaceableGroup();
                    throw new NoWhenBranch(4);
            }
            // Every case that breaks reaches this spacer; endNode then closes the column opened
            // before the top bar.
            ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 24));
            composer.endNode();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // This composable hands its restart object through updateScope, where the others
            // assign block directly.
            scope.updateScope(new SectionRestart(section, state, versionName, engineVersion, actions, onBack, changed));
        }
    }

    /**
     * Settings hub: a top bar, a protection-check row, then one summary row per section, each
     * opening its section through onOpen, and a footnote with the version strings. Every summary
     * is rebuilt from state each time the body runs.
     */
    public static final void settingsScreen(AppState state, String versionName, String engineVersion,
            ProtectionState actions, Function1 onOpen, Composer composer, int changed) {
        composer.startRestartGroup(-747388513);
        // Slots: state 0 by instance, versionName 1 and engineVersion 2 by value, actions 3 (bits
        // 10–12) by value, onOpen 4 (bits 13–15) by instance.
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(versionName) ? 32 : 16)
                | (composer.changed(engineVersion) ? 256 : 128) | (composer.changed(actions) ? 2048 : 1024)
                | (composer.changedInstance(onOpen) ? 16384 : 8192);
        // The skip test inverted: the body runs unless all five slots read unchanged with bit 0
        // clear and the composer is skipping.
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            // quietActive is held as 1 or 0 and compared with 0 further down.
            int quietActive = state.quietUntil() > System.currentTimeMillis() ? 1 : 0;
            String on = Translations.get("hidup");
            String off = Translations.get("mati");
            Modifier scrollModifier = UiUtils.verticalScroll(EmptyModifier.INSTANCE, UiUtils.rememberScroll(composer), true);
            ColumnPolicy columnPolicy = Columns.policy(Arrangement.TOP, Alignment.START, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, scrollModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(NodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
            ComposeDefaults.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeDefaults.set(NodeSetters.SET_MODIFIER, composer, materialized);
            WidgetComponents.topBar(Translations.get("Atur"), null, null, null, composer, 0, 14);
            String checkTitle = Translations.get("Pemeriksaan perlindungan");
            String checkSummary = Translations.get("Cek semua izin dan layanan dalam satu daftar");
            composer.startReplaceableGroup(5004770);
            // Rebuilt only when actions' slot reads changed, 4 << 9 = 2048.
            int invalidCheck = (dirty & 0x1c00) != 2048 ? 0 : 1;
            Object rememberedCheck = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (invalidCheck != 0 || rememberedCheck == empty) {
                // A reference to ProtectionState.checkProtection bound to actions.
                rememberedCheck = new ViewModelAction(0, actions, ProtectionState.class, "checkProtection", "checkProtection()V", 0, 27);
                composer.updateRememberedValue(rememberedCheck);
            }
            FunctionReference onCheck = (FunctionReference) rememberedCheck;
            composer.endGroup(false);
            WidgetComponents.row(checkTitle, null, checkSummary, 0L, false, (Function0) onCheck,
                    ComposableLambdaFactory.create(-1091091984, new ComposeLambda(state, 9), composer), composer, 1572864, 26);
            // The same thickness is used for the divider after the check row and the one before
            // the footnote.
            float dividerThickness = 1;
            WidgetComponents.divider(dividerThickness, Typography.lineColor(), composer, 6, 0);
            WidgetComponents.sectionLabel(Translations.get("Pengaturan"), composer, 0);
            String callsTitle = Translations.get("Panggilan");
            // Three parts joined with middle dots: screening status, stranger policy (which needs
            // both the preference and the contacts permission) and the block list count.
            String callsSummary = CollectionUtil.join(ArrayUtil.asList(new String[]{Translations.get(state.canScreenCalls() ? "Penyaring aktif" : "Penyaring belum diizinkan"),
                    Translations.get(state.rejectStrangers() && state.hasContactsPermission() ? "tolak nomor di luar kontak" : "hanya daftar blokir"),
                    state.blockList().size() + " " + Translations.get("nomor diblokir")}), " \u00b7 ", null, null, null, 62);
            composer.startReplaceableGroup(5004770);
            // openBits is onOpen's slot, and 16384 = 4 << 12 is onOpen reading changed. Every hub
            // row's ActionRunner below, numbered 0 to 9, captures only onOpen and is rebuilt on
            // that alone.
            int openBits = dirty & 0xe000;
            int invalidCalls = openBits == 16384 ? 1 : 0;
            Object rememberedCalls = composer.rememberedValue();
            if (invalidCalls != 0 || rememberedCalls == empty) {
                rememberedCalls = new ActionRunner(0, onOpen);
                composer.updateRememberedValue(rememberedCalls);
            }
            Function0 onCalls = (Function0) rememberedCalls;
            composer.endGroup(false);
            WidgetComponents.row(callsTitle, null, callsSummary, 0L, false, onCalls, null, composer, 0, 90);
            String quietTitle = Translations.get("Mode Tenang");
            String quietSummary = quietActive != 0 ? Translations.get("Hidup") + " \u00b7 " + Translations.get("berakhir") + " " + UiUtils.formatTime(state.quietUntil())
                    : StringOps.join3(Translations.get("Mati"), " \u00b7 ", Translations.get("tile, widget, pesan untuk kontak"));
            composer.startReplaceableGroup(5004770);
            int invalidQuiet = openBits == 16384 ? 1 : 0;
            Object rememberedQuiet = composer.rememberedValue();
            if (invalidQuiet != 0 || rememberedQuiet == empty) {
                rememberedQuiet = new ActionRunner(1, onOpen);
                composer.updateRememberedValue(rememberedQuiet);
            }
            Function0 onQuiet = (Function0) rememberedQuiet;
            composer.endGroup(false);
            WidgetComponents.row(quietTitle, null, quietSummary, 0L, false, onQuiet, null, composer, 0, 90);
            String messagesTitle = Translations.get("Pesan dan notifikasi");
            boolean hasAccess = state.hasNotificationAccess();
            // match is declared here for the level search further down.
            Object match = null;
            String messageKey;
            String messagesSummary;
            // Without access, the missing-access text wins regardless of the filter switch. With
            // the filter on, the enabled apps among SMS, WhatsApp and Telegram follow the active
            // label with nulls dropped, so SMS and Telegram on gives "SMS, Telegram".
            if (!hasAccess) {
                messageKey = "Filter belum diizinkan";
                messagesSummary = Translations.get(messageKey);
            } else if (state.notificationFilterEnabled()) {
                messagesSummary = StringOps.join3(Translations.get("Filter aktif"), " \u00b7 ",
                        CollectionUtil.join(ArrayUtil.asListNotNull(new String[]{((Boolean) state.smsFilter.getValue()).booleanValue() ? "SMS" : null,
                        ((Boolean) state.whatsAppFilter.getValue()).booleanValue() ? "WhatsApp" : null,
                        ((Boolean) state.telegramFilter.getValue()).booleanValue() ? "Telegram" : null}), ", ", null, null, null, 62));
            } else {
                messageKey = "Filter dijeda";
                messagesSummary = Translations.get(messageKey);
            }
            composer.startReplaceableGroup(5004770);
            int invalidMessages = openBits == 16384 ? 1 : 0;
            Object rememberedMessages = composer.rememberedValue();
            if (invalidMessages != 0 || rememberedMessages == empty) {
                rememberedMessages = new ActionRunner(2, onOpen);
                composer.updateRememberedValue(rememberedMessages);
            }
            Function0 onMessages = (Function0) rememberedMessages;
            composer.endGroup(false);
            WidgetComponents.row(messagesTitle, null, messagesSummary, 0L, false, onMessages, null, composer, 0, 90);
            String detectionTitle = Translations.get("Deteksi");
            double threshold = state.threshold();
            EntryList levels = DetectionLevel.ENTRIES;
            EntryIterator levelIterator = new EntryIterator(1, levels);
            // Same exact-match search as in section 3; with no matching level, the threshold
            // truncated to int follows a translated prefix.
            while (levelIterator.hasNext()) {
                Object next = levelIterator.next();
                if (((DetectionLevel) next).threshold == threshold) {
                    match = next;
                    break;
                }
            }
            DetectionLevel level = (DetectionLevel) match;
            String detectionSummary = (level != null ? Translations.get(level.label) : Translations.get("Ambang") + " " + (int) state.threshold()) + " \u00b7 "
                    + Translations.get("Model ML") + " " + (((Boolean) state.mlModel.getValue()).booleanValue() ? on : off) + " \u00b7 "
                    + state.keywords().size() + " " + Translations.get("kata kunci");
            composer.startReplaceableGroup(5004770);
            int invalidDetection = openBits == 16384 ? 1 : 0;
            Object rememberedDetection = composer.rememberedValue();
            if (invalidDetection != 0 || rememberedDetection == empty) {
                rememberedDetection = new ActionRunner(3, onOpen);
                composer.updateRememberedValue(rememberedDetection);
            }
            Function0 onDetection = (Function0) rememberedDetection;
            composer.endGroup(false);
            WidgetComponents.row(detectionTitle, null, detectionSummary, 0L, false, onDetection, null, composer, 0, 90);
            // The WhatsApp row sits in a group of its own, as does the SMS row after it.
            composer.startReplaceableGroup(1662267047);
            String whatsAppTitle = Translations.get("WhatsApp");
            // Off when the engine is not running; while running, linked and connected reads as
            // linked, linked alone as connecting, and unlinked as not yet linked.
            String whatsAppSummary = !state.waStatus().running ? Translations.get("Mati")
                    : Translations.get(state.waStatus().linked && state.waStatus().connected ? "Aktif, tertaut"
                    : state.waStatus().linked ? "Aktif, menyambung" : "Aktif, belum ditautkan");
            composer.startReplaceableGroup(5004770);
            int invalidWhatsApp = openBits == 16384 ? 1 : 0;
            Object rememberedWhatsApp = composer.rememberedValue();
            if (invalidWhatsApp != 0 || rememberedWhatsApp == empty) {
                rememberedWhatsApp = new ActionRunner(4, onOpen);
                composer.updateRememberedValue(rememberedWhatsApp);
            }
            Function0 onWhatsApp = (Function0) rememberedWhatsApp;
            composer.endGroup(false);
            WidgetComponents.row(whatsAppTitle, null, whatsAppSummary, 0L, false, onWhatsApp, null, composer, 0, 90);
            composer.endGroup(false);
            composer.startReplaceableGroup(1662280190);
            String smsTitle = Translations.get("Aplikasi SMS utama");
            // When the app is the default SMS app, the summary shows the quarantine size after the
            // active label.
            String smsSummary = state.isDefaultSmsApp() ? Translations.get("Aktif") + " \u00b7 " + Translations.get("Karantina") + " " + state.quarantine().size()
                    : StringOps.join3(Translations.get("Belum aktif"), " \u00b7 ",
                    Translations.get("SMS penipuan masuk Karantina sebelum tampil"));
            composer.startReplaceableGroup(5004770);
            int invalidSms = openBits == 16384 ? 1 : 0;
            Object rememberedSms = composer.rememberedValue();
            if (invalidSms != 0 || rememberedSms == empty) {
                rememberedSms = new ActionRunner(5, onOpen);
                composer.updateRememberedValue(rememberedSms);
            }
            Function0 onSms = (Function0) rememberedSms;
            composer.endGroup(false);
            WidgetComponents.row(smsTitle, null, smsSummary, 0L, false, onSms, null, composer, 0, 90);
            composer.endGroup(false);
            String deviceTitle = Translations.get("HP ini");
            // Three on/off fragments joined by middle dots, using the on and off words translated
            // once at the top.
            String deviceSummary = Translations.get("Notifikasi") + " " + (state.notificationsAllowed() ? on : off) + " \u00b7 " + Translations.get("baterai") + " "
                    + Translations.get(state.batteryUnrestricted() ? "tidak dibatasi" : "dibatasi") + " \u00b7 " + Translations.get("laporan mingguan") + " "
                    + (((Boolean) state.weeklyReport.getValue()).booleanValue() ? on : off);
            composer.startReplaceableGroup(5004770);
            int invalidDevice = openBits == 16384 ? 1 : 0;
            Object rememberedDevice = composer.rememberedValue();
            if (invalidDevice != 0 || rememberedDevice == empty) {
                rememberedDevice = new ActionRunner(6, onOpen);
                composer.updateRememberedValue(rememberedDevice);
            }
            Function0 onDevice = (Function0) rememberedDevice;
            composer.endGroup(false);
            WidgetComponents.row(deviceTitle, null, deviceSummary, 0L, false, onDevice, null, composer, 0, 90);
            String appearanceTitle = Translations.get("Tampilan dan bahasa");
            String themeLabel = Translations.get("Tema");
            String theme = (String) state.theme.getValue();
            // "light" and "dark" map to their own names and any other value reads as system.
            // Language works the same way, with "en" and "system" named and anything else shown as
            // Indonesian.
            String themeName = Translations.get(Intrinsics.areEqual(theme, "light") ? "terang" : Intrinsics.areEqual(theme, "dark") ? "gelap" : "sistem");
            String language = (String) state.language.getValue();
            String appearanceSummary = themeLabel + " " + themeName + " \u00b7 " + (Intrinsics.areEqual(language, "en") ? "English"
                    : Intrinsics.areEqual(language, "system") ? Translations.get("bahasa sistem") : "Indonesia") + " \u00b7 "
                    + Translations.get("ikon samaran") + " " + (((Boolean) state.disguiseIcon.getValue()).booleanValue() ? on : off);
            composer.startReplaceableGroup(5004770);
            int invalidAppearance = openBits == 16384 ? 1 : 0;
            Object rememberedAppearance = composer.rememberedValue();
            if (invalidAppearance != 0 || rememberedAppearance == empty) {
                rememberedAppearance = new ActionRunner(7, onOpen);
                composer.updateRememberedValue(rememberedAppearance);
            }
            Function0 onAppearance = (Function0) rememberedAppearance;
            composer.endGroup(false);
            WidgetComponents.row(appearanceTitle, null, appearanceSummary, 0L, false, onAppearance, null, composer, 0, 90);
            String securityTitle = Translations.get("Keamanan dan data");
            // History days appear as a number followed by the translated day unit.
            String securitySummary = Translations.get("Kunci aplikasi") + " " + (((Boolean) state.appLock.getValue()).booleanValue() ? on : off)
                    + " \u00b7 " + Translations.get("riwayat") + " " + state.historyDays() + " " + Translations.get("hari") + " \u00b7 "
                    + Translations.get("cadangan, integritas, hapus data");
            composer.startReplaceableGroup(5004770);
            int invalidSecurity = openBits == 16384 ? 1 : 0;
            Object rememberedSecurity = composer.rememberedValue();
            if (invalidSecurity != 0 || rememberedSecurity == empty) {
                rememberedSecurity = new ActionRunner(8, onOpen);
                composer.updateRememberedValue(rememberedSecurity);
            }
            Function0 onSecurity = (Function0) rememberedSecurity;
            composer.endGroup(false);
            WidgetComponents.row(securityTitle, null, securitySummary, 0L, false, onSecurity, null, composer, 0, 90);
            String helpTitle = Translations.get("Bantuan");
            String helpSummary = Translations.get("Hak Anda, Cek pinjol, Pinjaman saya, Panduan HP, Tentang");
            composer.startReplaceableGroup(5004770);
            int invalidHelp = openBits == 16384 ? 1 : 0;
            Object rememberedHelp = composer.rememberedValue();
            if (invalidHelp != 0 || rememberedHelp == empty) {
                rememberedHelp = new ActionRunner(9, onOpen);
                composer.updateRememberedValue(rememberedHelp);
            }
            Function0 onHelp = (Function0) rememberedHelp;
            composer.endGroup(false);
            // 24576 fixes slot 4 at value 3, the constant false divider flag, as on the other
            // informational rows.
            WidgetComponents.row(helpTitle, null, helpSummary, 0L, false, onHelp, null, composer, 24576, 74);
            WidgetComponents.divider(dividerThickness, Typography.lineColor(), composer, 6, 0);
            // The footnote appends the version and engine strings directly, without translation.
            WidgetComponents.footnote(Translations.get("Aplikasi memblokir teror penagihan, bukan menghapus kewajiban pinjaman yang sah.")
                    + " Zalrolin v" + versionName + " \u00b7 Zalrolin Engine " + engineVersion, composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentLambda(state, versionName, engineVersion, actions, onOpen, changed, 2);
        }
    }

    /**
     * Card for the WhatsApp engine: derives a headline and detail from the engine status and a
     * stored fatal reason, and shows counters and mode when linked. It then offers enable or link,
     * stop and unlink buttons as the status allows, a choice for detected messages from saved
     * contacts, and text buttons for a self test and a diagnostic export.
     */
    public static final void whatsAppSection(AppState state, ProtectionState actions, Composer composer, int changed) {
        composer.startRestartGroup(1644293250);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // actions sits in slot 1, and bit 6, the top bit of that slot, selects how it is compared:
        // by equality when clear, by instance when set. The same bit decides below whether a
        // remembered callback also asks changedInstance.
        int dirty2 = (changed & 0x30) == 0
                ? dirty | (((changed & 0x40) == 0 ? composer.changed(actions) : composer.changedInstance(actions)) ? 32 : 16)
                : dirty;
        // 0x13 keeps bit 0 and the low bits of both slots; 18 is both unchanged.
        if ((dirty2 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WaStatus status = state.waStatus();
            WaEngine engine = state.waEngine;
            // The stored fatal reason defaults to empty and is treated as empty when null, so the
            // equals checks below never see null.
            String fatal = engine.prefs.getString("fatal", "");
            if (fatal == null) {
                fatal = "";
            }
            boolean running = status.running;
            boolean connected = status.connected;
            boolean linked = status.linked;
            ColorPair headline;
            // Checked in order: while not running, logged_out, stream_replaced and temporary_ban
            // each have their own title and detail and take precedence over a starting engine. A
            // starting engine with none of them shows a starting title with empty detail, and
            // otherwise the card reads as off with a feature description.
            if (!running && fatal.equals("logged_out")) {
                String title = Translations.get("Dilepas dari WhatsApp");
                String detail = Translations.get("Tautkan ulang untuk melanjutkan.");
                headline = new ColorPair(title, detail);
            } else if (!running && fatal.equals("stream_replaced")) {
                String title = Translations.get("Sesi dipakai perangkat lain");
                String detail = Translations.get("Matikan bot lain, lalu nyalakan lagi.");
                headline = new ColorPair(title, detail);
            } else if (!running && fatal.equals("temporary_ban")) {
                String title = Translations.get("Akun dibatasi sementara");
                String detail = Translations.get("Mesin dihentikan untuk melindungi akun.");
                headline = new ColorPair(title, detail);
            } else if (!running && engine.isStarting()) {
                String title = Translations.get("Menyalakan mesin\u2026");
                headline = new ColorPair(title, "");
            } else if (!running) {
                String title = Translations.get("Mati");
                String detail = Translations.get("Hapus chat penipu dan penagih, blokir pengirim, dan tolak panggilan WhatsApp dari nomor tak dikenal.");
                headline = new ColorPair(title, detail);
            } else {
                String phone = status.phone;
                if (connected) {
                    String detail = "+".concat(phone);
                    headline = new ColorPair("Terhubung", detail);
                } else if (status.state.equals("pairing")) {
                    String title = Translations.get("Menunggu kode dimasukkan");
                    // An eight-character code is split into two groups of four by
                    // formatPairingCode.
                    String detail = formatPairingCode(status.pairingCode);
                    headline = new ColorPair(title, detail);
                } else if (!linked) {
                    String detail = Translations.get("Tautkan dengan kode pairing dari WhatsApp.");
                    headline = new ColorPair("Belum ditautkan", detail);
                } else {
                    String title = Translations.get("Menyambung ulang\u2026");
                    String detail = "+".concat(phone);
                    headline = new ColorPair(title, detail);
                }
            }
            String headlineTitle = (String) headline.first;
            String headlineDetail = (String) headline.second;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // These paddings serve again later: 14 as the gap before the buttons and 20 as the gap
            // between the two text buttons.
            float horizontalPadding = 20;
            float verticalPadding = 14;
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.g(modifier, horizontalPadding, verticalPadding);
            VerticalArrangement top = Arrangement.TOP;
            HorizontalAlignment start = Alignment.START;
            ColumnPolicy columnPolicy = Columns.policy(top, start, composer, 0);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.getCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, paddedModifier);
            NodeFactory factory = NodeSetters.FACTORY;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setters are held in locals and reused for the row, text column and tools row
            // nodes below.
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeDefaults.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            ComposeDefaults.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                PrefsHelper.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            ComposeDefaults.set(setModifier, composer, materialized);
            HorizontalArrangement rowStart = Arrangement.START;
            VerticalAlignment centerVertically = Alignment.CENTER_VERTICALLY;
            // Headline row: the weighted text column takes the free width and the badge, when
            // shown, sits after it.
            RowPolicy rowPolicy = Rows.policy(rowStart, centerVertically, composer, 0);
            int rowKeyHash = composer.compoundKeyHash;
            CompositionLocalMap rowLocalMap = composer.getCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(setMeasurePolicy, composer, rowPolicy);
            ComposeDefaults.set(setLocalMap, composer, rowLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                PrefsHelper.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ComposeDefaults.set(setModifier, composer, rowMaterialized);
            // The weight is the constant 1.0, so this guard always passes; fill = true lets the
            // column take its whole share of the row.
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            ColumnPolicy textPolicy = Columns.policy(top, start, composer, 0);
            int textKeyHash = composer.compoundKeyHash;
            CompositionLocalMap textLocalMap = composer.getCompositionLocalMap();
            Modifier textMaterialized = ComposedModifier.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(setMeasurePolicy, composer, textPolicy);
            ComposeDefaults.set(setLocalMap, composer, textLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), textKeyHash)) {
                PrefsHelper.updateNode(textKeyHash, composer, textKeyHash, setKeyHash);
            }
            ComposeDefaults.set(setModifier, composer, textMaterialized);
            Typography typography = Typography.INSTANCE;
            InfoText.text(headlineTitle, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.style(typography, Values.sp(20), 800, Typography.headingFamily(), Values.em(-0.02), 0L, 16),
                    composer, 0, 65534);
            composer.startReplaceableGroup(-351360421);
            // The detail line and its 4-unit spacer show only for non-empty detail, so the
            // starting headline has none.
            if (headlineDetail.length() > 0) {
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 4));
                InfoText.text(headlineDetail, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, typography.body(), composer, 0, 65534);
            }
            composer.endGroup(false);
            // Closes the text column; the badge that follows belongs to the row.
            composer.endGroup(true);
            composer.startReplaceableGroup(-857879613);
            // The badge appears only while connected, after a 12-unit horizontal spacer.
            if (connected) {
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.p(12));
                WidgetComponents.badge("Hidup", ActionType.Ink, null, composer, 54, 4);
            }
            composer.endGroup(false);
            // Closes the headline row.
            composer.endGroup(true);
            composer.startReplaceableGroup(-576157321);
            // Counters and the current mode, scope and call settings appear only when linked.
            if (linked) {
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 12));
                InfoText.text(Translations.format("Diperiksa {0} \u00b7 dihapus {1} \u00b7 diblokir {2} \u00b7 panggilan ditolak {3}",
                        status.checked, status.deleted, status.blocked, status.callsRejected), null, 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, typography.small(), composer, 0, 65534);
                InfoText.text(Translations.format("Mode {0} \u00b7 cakupan {1} \u00b7 panggilan {2}. Ubah lewat perintah !mode, !scope, !calls di chat ke nomor sendiri.",
                        status.mode, status.scope, status.calls), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        typography.small(), composer, 0, 65534);
            }
            composer.endGroup(false);
            ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, verticalPadding));
            // Primary action: Enable while not running, Link while running but unlinked, and none
            // once linked and running.
            WaAction action;
            if (!running) {
                action = WaAction.Enable;
            } else if (!linked) {
                action = WaAction.Link;
            } else {
                action = null;
            }
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (action == WaAction.Enable) {
                composer.startReplaceableGroup(-576135175);
                // A starting engine counts as not running, so it lands here with the restart
                // label.
                String enableLabel = Translations.get(engine.isStarting() ? "Nyalakan ulang mesin" : "Nyalakan perlindungan WhatsApp");
                composer.startReplaceableGroup(5004770);
                // Rebuilt when actions' slot reads changed (4 << 3 = 32), or when its top bit is
                // set and changedInstance reports a new instance; each button callback below uses
                // the same rule.
                int invalidEnable = (dirty2 & 0x70) != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
                Object rememberedEnable = composer.rememberedValue();
                if (invalidEnable != 0 || rememberedEnable == empty) {
                    rememberedEnable = new StoreAction(actions, 1);
                    composer.updateRememberedValue(rememberedEnable);
                }
                Function0 onEnable = (Function0) rememberedEnable;
                composer.endGroup(false);
                WidgetComponents.button(enableLabel, false, false, null, onEnable, composer, 0, 14);
                composer.endGroup(false);
            } else if (action == WaAction.Link) {
                composer.startReplaceableGroup(-576129778);
                String linkLabel = Translations.get("Tautkan WhatsApp");
                composer.startReplaceableGroup(5004770);
                int invalidLink = (dirty2 & 0x70) != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
                Object rememberedLink = composer.rememberedValue();
                if (invalidLink != 0 || rememberedLink == empty) {
                    rememberedLink = new StoreAction(actions, 2);
                    composer.updateRememberedValue(rememberedLink);
                }
                Function0 onLink = (Function0) rememberedLink;
                composer.endGroup(false);
                WidgetComponents.button(linkLabel, false, false, null, onLink, composer, 0, 14);
                composer.endGroup(false);
            } else {
                // No primary action: an empty group under its own key keeps the three branches
                // apart.
                composer.startReplaceableGroup(-680069612);
                composer.endGroup(false);
            }
            composer.startReplaceableGroup(-576126163);
            // The stop button shows while running or starting, so a starting engine shows both the
            // restart and stop buttons, 10 units apart.
            if (running || engine.isStarting()) {
                composer.startReplaceableGroup(-576124577);
                // The 10-unit gap is added only when a primary button was drawn above.
                if (action != null) {
                    ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                }
                composer.endGroup(false);
                String stopLabel = Translations.get("Matikan perlindungan WhatsApp");
                composer.startReplaceableGroup(5004770);
                int invalidStop = (dirty2 & 0x70) != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
                Object rememberedStop = composer.rememberedValue();
                if (invalidStop != 0 || rememberedStop == empty) {
                    rememberedStop = new StoreAction(actions, 3);
                    composer.updateRememberedValue(rememberedStop);
                }
                Function0 onStop = (Function0) rememberedStop;
                composer.endGroup(false);
                WidgetComponents.button(stopLabel, false, false, null, onStop, composer, 48, 12);
            }
            composer.endGroup(false);
            composer.startReplaceableGroup(-576118727);
            // The unlink button shows whenever linked, whether or not the engine is running.
            if (linked) {
                ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                String unlinkLabel = Translations.get("Putuskan dari WhatsApp");
                composer.startReplaceableGroup(5004770);
                int invalidUnlink = (dirty2 & 0x70) != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
                Object rememberedUnlink = composer.rememberedValue();
                if (invalidUnlink != 0 || rememberedUnlink == empty) {
                    rememberedUnlink = new StoreAction(actions, 4);
                    composer.updateRememberedValue(rememberedUnlink);
                }
                Function0 onUnlink = (Function0) rememberedUnlink;
                composer.endGroup(false);
                WidgetComponents.button(unlinkLabel, false, false, null, onUnlink, composer, 48, 12);
            }
            composer.endGroup(false);
            // A stored action outside message, label and allow becomes index 0, the first option.
            List contactModes = ArrayUtil.asList(new String[]{"message", "label", "allow"});
            String contactTitle = Translations.get("Pesan terdeteksi dari kontak");
            String contactSummary = Translations.get("Akun teman bisa dibajak untuk mengirim undangan APK atau minta transfer. Untuk kontak tersimpan: hapus pesannya saja tanpa memblokir dan tanpa menghapus chat, label saja, atau biarkan.");
            List contactLabels = ArrayUtil.asList(new String[]{Translations.get("Hapus pesan saja"), "Label", Translations.get("Biarkan")});
            int contactIndex = contactModes.indexOf((String) state.contactMessageAction.getValue());
            if (contactIndex < 0) {
                contactIndex = 0;
            }
            composer.startReplaceableGroup(-1633490746);
            // Here actions is slot 1, so its bits are 0x70 and the changed value is 32, not the
            // 0xe000 and 16384 used in settingsSectionScreen.
            int actionsBits = dirty2 & 0x70;
            int invalidContact = actionsBits != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
            Object rememberedContact = composer.rememberedValue();
            if (invalidContact != 0 || rememberedContact == empty) {
                rememberedContact = new OptionSelectHandler(actions, contactModes, 5);
                composer.updateRememberedValue(rememberedContact);
            }
            Function1 onContact = (Function1) rememberedContact;
            composer.endGroup(false);
            WidgetComponents.choiceRow(contactTitle, contactSummary, contactLabels, contactIndex, onContact, composer, 0);
            // Tools row with two text buttons, the self test in the primary text color and the
            // export in the secondary one, separated by the 20-unit spacer.
            Modifier toolsModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, 8, 0.0F, 0.0F, 13);
            RowPolicy toolsPolicy = Rows.policy(rowStart, centerVertically, composer, 0);
            int toolsKeyHash = composer.compoundKeyHash;
            CompositionLocalMap toolsLocalMap = composer.getCompositionLocalMap();
            Modifier toolsMaterialized = ComposedModifier.materialize(composer, toolsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(setMeasurePolicy, composer, toolsPolicy);
            ComposeDefaults.set(setLocalMap, composer, toolsLocalMap);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), toolsKeyHash)) {
                PrefsHelper.updateNode(toolsKeyHash, composer, toolsKeyHash, setKeyHash);
            }
            ComposeDefaults.set(setModifier, composer, toolsMaterialized);
            String selfTestLabel = Translations.get("Uji mesin");
            long selfTestColor = Typography.primaryText();
            composer.startReplaceableGroup(5004770);
            int invalidSelfTest = actionsBits != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
            Object rememberedSelfTest = composer.rememberedValue();
            if (invalidSelfTest != 0 || rememberedSelfTest == empty) {
                // References to ProtectionState.waSelfTest and, below, waExport, both bound to
                // actions.
                ViewModelAction selfTest = new ViewModelAction(0, actions, ProtectionState.class, "waSelfTest", "waSelfTest()V", 0, 28);
                composer.updateRememberedValue(selfTest);
                rememberedSelfTest = selfTest;
            }
            FunctionReference onSelfTest = (FunctionReference) rememberedSelfTest;
            composer.endGroup(false);
            WidgetComponents.textButton(selfTestLabel, selfTestColor, (Function0) onSelfTest, composer, 0, 0);
            ColumnLayout.spacer(composer, androidx.compose.foundation.layout.a_2.p(horizontalPadding));
            String exportLabel = Translations.get("Ekspor diagnostik");
            long exportColor = Typography.secondaryText();
            composer.startReplaceableGroup(5004770);
            int invalidExport = actionsBits != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(actions)) ? 0 : 1;
            Object rememberedExport = composer.rememberedValue();
            if (invalidExport != 0 || rememberedExport == empty) {
                ViewModelAction export = new ViewModelAction(0, actions, ProtectionState.class, "waExport", "waExport()V", 0, 29);
                composer.updateRememberedValue(export);
                rememberedExport = export;
            }
            FunctionReference onExport = (FunctionReference) rememberedExport;
            composer.endGroup(false);
            WidgetComponents.textButton(exportLabel, exportColor, (Function0) onExport, composer, 0, 0);
            // Closes the tools row and then the card column; the divider is drawn after the card.
            composer.endGroup(true);
            composer.endGroup(true);
            WidgetComponents.divider(1, Typography.lineColor(), composer, 6, 0);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ScopedRestart variant 3 holds state and actions.
            scope.block = new ScopedRestart(changed, 3, state, actions);
        }
    }

    /**
     * Writes HiddenContent.INSTANCE into state.item; panelContent draws SuspectPanel only for
     * ActiveItem values.
     */
    public static final void hidePanel(PanelState state) {
        HiddenContent hidden = HiddenContent.INSTANCE;
        state.item.setValue(hidden);
    }

    /**
     * For example "ABCD1234" becomes "ABCD-1234". Codes of any other length come back unchanged,
     * and a null code throws NullPointerException on length().
     */
    public static final String formatPairingCode(String code) {
        // Eight-character codes are shown as two groups of four.
        if (code.length() == 8) {
            String head = code.substring(0, 4);
            String tail = code.substring(4);
            code = StringOps.join3(head, "-", tail);
        }
        return code;
    }

    /**
     * Builds an UnsafeLazyValue field by field. The initializer is stored after a cast to
     * LambdaBase, which throws ClassCastException for any other Function0, and value starts at the
     * Uninitialized marker.
     */
    public static LazyValue unsafeLazy(Function0 initializer) {
        Uninitialized marker = Uninitialized.INSTANCE;
        UnsafeLazyValue lazy = new UnsafeLazyValue();
        lazy.initializer = (LambdaBase) initializer;
        lazy.value = marker;
        return lazy;
    }

    /**
     * Hands the initializer to SyncLazyValue's constructor instead of setting fields the way
     * unsafeLazy does.
     */
    public static SyncLazyValue syncLazy(Function0 initializer) {
        return new SyncLazyValue(initializer);
    }

    /**
     * Reads one attribute from the Animation_Activity style through obtainStyledAttributes. The
     * result is the resource id stored there, or −1 when the attribute holds none, and the
     * TypedArray is recycled only after getResourceId has read it.
     */
    public static int resolveResourceId(Context context, int attribute) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attribute});
        int resourceId = array.getResourceId(0, -1);
        array.recycle();
        return resourceId;
    }

    // Converts the value to double as if it were unsigned.
    public static final double unsignedToDouble(long value) {
        // value >>> 11 keeps the top 53 bits as a non-negative long, which converts to double
        // exactly, and × 2048 restores their place; the low 11 bits are added after. Example: −1L
        // gives (2^53 − 1) × 2048 + 2047 = 2^64 − 1, which rounds to 1.8446744073709552E19.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }
}
