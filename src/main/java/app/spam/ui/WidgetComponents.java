/*
 * Builds shared Compose widgets by emitting layout nodes directly through a Composer: buttons,
 * chips, headers, chip pickers, toggles, list rows, captions and dividers. Each method opens a
 * restart group and folds the change state of its parameters into one bit set. Most methods skip
 * their body when every tracked slot reads unchanged and the composer allows skipping; otherwise
 * they resolve omitted arguments and emit nested nodes. At the end each method hands its scope an
 * update object built from its arguments. Larger widgets reuse TagLabel, CapsText and Divider, and
 * all colours and text styles come from Typography. The groups and nodes a method opens must be
 * closed in reverse order before endRestartGroup.
 */
package app.spam.ui;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.FoundationModifiers;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeModifiers;

import app.backup.IndexCallback;
import app.backup.StartupCallback;
import app.backup.Translations;

import errors.Checks;
import text.TextStyle;
import widgets.InfoText;
import functions.ContentSlot;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import intrinsics.Intrinsics;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerScope;
import runtime.ComposeDefaults;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.RecomposeScope;
import units.CompareUtils;
import paragraph.TextIndentParams;
import lambdas.ComposableLambda;
import exceptions.NoWhenBranch;
import ui.Alignment;
import ui.ComposedModifier;
import ui.EmptyModifier;
import ui.Modifier;
import graphics.BorderStroke;
import graphics.Color;
import graphics.ColorUtils;
import helpers.PrefsHelper;
import layout.MeasurePolicy;
import node.ComposeNodeFactory;
import node.ComposeNodeKeys;
import node.NodeSetter;
import interaction.InteractionState;
import interaction.PressInteractionEffect;
import pairs.ColorPair;
import collections.CollectionUtils;
import layouts.Arrangement;
import layouts.BoxLayouts;
import layouts.ColumnLayout;
import layouts.ColumnMeasurePolicy;
import layouts.ColumnScopeInstance;
import layouts.ColumnSpacing;
import layouts.RowLayout;
import layouts.RowMeasurePolicy;
import layouts.RowScopeInstance;
import layouts.Spacers;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Shared Compose building blocks: buttons, chips, headers, list rows,
 * toggles and dividers.
 */
public abstract class WidgetComponents {

    static {
        // The result is not kept.
        SizeModifiers.paddingValues(20, 2);
    }

    /**
     * A full-width button. Filled buttons use the accent colour; unfilled
     * ones are transparent with a 1.5dp outline. Disabled buttons are drawn
     * at 45% alpha and ignore clicks.
     *
     * @param label    button text
     * @param filled   true for the accent fill, false for the outlined style
     * @param enabled  false dims the button and disables clicks
     * @param onClick  fires on tap
     */
    public static final void BorderedButton(final String label,
                                      final boolean filled,
                                      final boolean enabled,
                                      final Modifier modifier,
                                      final Function0 onClick,
                                      final Composer composer,
                                      final int changed,
                                      final int defaultFlags) {
        // bits starts from the caller's changed mask. Parameter i owns three bits starting at bit
        // 1+3i, and bit 0 is left as the caller set it. A slot the caller left at 0 is filled by
        // asking the composer. Slot 0 (label, bits 1-3) gets 4 when the value differs from the
        // stored one and 2 when it matches. The later slots use the same values shifted left by
        // 3i.
        int bits = changed;
        composer.startRestartGroup(579064079);
        if ((changed & 6) == 0) {
            bits |= composer.changed(label) ? 4 : 2;
        }
        // Bit 1<<i of defaultFlags marks parameter i as omitted. For filled (i = 1) the slot is
        // written as 3<<4 = 0x30. That value includes the 0x10 bit the skip test looks for, so an
        // omitted argument never forces the body to run.
        if ((defaultFlags & 2) != 0) {
            bits |= 0x30;
        } else if ((changed & 0x30) == 0) {
            bits |= composer.changed(filled) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            bits |= 0x180;
        } else if ((changed & 0x180) == 0) {
            bits |= composer.changed(enabled) ? 256 : 128;
        }
        Modifier merged = modifier;
        if ((defaultFlags & 8) != 0) {
            bits |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            bits |= composer.changed(merged) ? 2048 : 1024;
        }
        // onClick sits in slot 4, bits 13-15, so the two outcomes are 4<<12 = 16384 and 2<<12 =
        // 8192. It is checked with changedInstance rather than changed.
        if ((changed & 0x6000) == 0) {
            bits |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        boolean effFilled = filled;
        boolean effEnabled = enabled;
        Modifier effMod = merged;
        // Mask 0x2493 keeps bit 0 and bits 1, 4, 7, 10 and 13, the low bit of each of the five
        // slots. 9362 is 0x2492, so all five low bits must be set and bit 0 clear. Example: label
        // unchanged (0x2), filled omitted (0x30), enabled unchanged (0x80), modifier unchanged
        // (0x400) and the same onClick (0x2000) sum to 0x24B2. Masked, that is 0x2492, so the body
        // is skipped if composer.skipping() is also true.
        if ((bits & 0x2493) == 9362 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // Omitted arguments are resolved only when the body runs: filled and enabled become
            // true and the modifier becomes EmptyModifier. The resolved values, not the raw ones,
            // are handed to the update object at the end.
            if ((defaultFlags & 2) != 0) {
                effFilled = true;
            }
            if ((defaultFlags & 4) != 0) {
                effEnabled = true;
            }
            // border starts as EmptyModifier, so chain.then(border) below adds nothing for filled
            // buttons. The same object also serves as the default modifier.
            Modifier border = EmptyModifier.instance;
            if ((defaultFlags & 8) != 0) {
                effMod = border;
            }
            // The interaction source lives in its own replaceable group, so one instance survives
            // recompositions. The clickable modifier and the press effect both receive this same
            // object.
            composer.startReplaceableGroup(1849434622);
            // rememberedValue returns the ComposerEmpty sentinel until something has been stored
            // in that position; only then is a new object created and stored. The reads are
            // positional, so the three remember blocks in this method must keep their order on
            // every pass.
            Object interactionSource = composer.rememberedValue();
            EmptyMarker sentinel = ComposerEmpty.instance;
            if (interactionSource == sentinel) {
                interactionSource = new InteractionState();
                composer.updateRememberedValue(interactionSource);
            }
            final InteractionState intSrc = (InteractionState) interactionSource;
            composer.endReplaceableGroup(false);
            // isPressed starts as false and is read twice while choosing surfaceColor. It is also
            // handed to the press effect together with the interaction source.
            Object pressedState = composer.rememberedValue();
            if (pressedState == sentinel) {
                pressedState = ComposeDefaults.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(pressedState);
            }
            final MutableState isPressed = (MutableState) pressedState;
            // The effect object is built once from intSrc and isPressed. ComposeDefaults.effect is
            // keyed on intSrc, and intSrc is remembered above, so the key stays the same across
            // passes.
            Object pressEffectBlock = composer.rememberedValue();
            if (pressEffectBlock == sentinel) {
                pressEffectBlock =
                        new PressInteractionEffect(intSrc, isPressed, null);
                composer.updateRememberedValue(pressEffectBlock);
            }
            ComposeDefaults.effect(
                    (Function2) pressEffectBlock, composer, intSrc);
            // The surface colour is chosen in this order. Unfilled and pressed uses one of two
            // fixed tints, picked by Typography.isDark(). Unfilled and not pressed is transparent.
            // Filled and pressed uses accentPressedColor, and filled otherwise uses accentColor.
            // The pressed check has to come first, or an outlined button would never show a press
            // tint.
            final long surfaceColor;
            if (!effFilled && ((Boolean) isPressed.getValue()).booleanValue()) {
                surfaceColor = ColorUtils.colorOf(
                        Typography.isDark() ? 4280952871L : 4293584871L);
            } else if (!effFilled) {
                surfaceColor = Color.Transparent;
            } else if (((Boolean) isPressed.getValue()).booleanValue()) {
                surfaceColor = Typography.accentPressedColor;
            } else {
                surfaceColor = Typography.accentColor;
            }
            float fullAlpha = 1.0F;
            // Build the layered modifier chain inline (Compose's modifier
            // API is fluent — we compose them left-to-right).
            Modifier chain = SizeModifiers.fillMaxWidth(effMod,
                    1.0F);
            // Disabling multiplies the colour's own alpha instead of replacing it. A transparent
            // surface stays transparent, while an opaque accent at alpha 1.0 drops to 0.45.
            float alpha = Color.alphaOf(surfaceColor);
            chain = FoundationModifiers.background(
                    Color.withAlpha(surfaceColor,
                            !effEnabled ? alpha * 0.45F : alpha),
                    chain);
            // Only outlined buttons get the 1.5dp border in outlineColor. Filled buttons keep the
            // EmptyModifier assigned above.
            if (!effFilled) {
                border = new BorderModifierNodeElement(
                        (float) 1.5,
                        new BorderStroke(Typography.outlineColor()));
            }
            // effEnabled goes into clickable, which is how a disabled button ignores taps. The
            // chain order is full width, background, border, clickable, then padding of 18 and 15.
            chain = SizeModifiers.padding(FoundationModifiers.clickable(
                    chain.then(border), intSrc, null,
                    effEnabled, null, onClick), 18, 15);
            // The same node pattern is used throughout the file. It captures the composite key
            // hash and the current local scope, materializes the modifier against the composer,
            // and calls startNode. It then either creates a node from the factory while inserting
            // or reuses the existing node. Measure policy, locals, key hash and modifier are
            // written in that order, and endReplaceableGroup(true) later closes the node.
            MeasurePolicy bmp = BoxLayouts.boxMeasurePolicy(
                    Alignment.Center, false);
            int key = composer.compositeKeyHash;
            ComposerScope scope = composer.currentCompositionLocalScope();
            Modifier labelMod = ComposedModifier.materialize(composer, chain);
            ComposeNodeFactory nodeFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeDefaults.set(ComposeNodeKeys.SetMeasurePolicy, composer, bmp);
            ComposeDefaults.set(ComposeNodeKeys.SetCompositionLocalMap, composer, scope);
            NodeSetter setter = ComposeNodeKeys.SetCompositeKeyHash;
            // The key hash is pushed to the node only when inserting or when the remembered value
            // no longer equals the current hash. An unchanged node is left alone.
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key)) {
                PrefsHelper.reconcile(key, composer, key, setter);
            }
            ComposeDefaults.set(ComposeNodeKeys.SetModifier, composer, labelMod);
            // The label is drawn at 15sp, weight 700 and 0.01em letter spacing. Its colour is
            // replaced by onAccentColor for filled buttons or inkColor otherwise, at 45% alpha
            // when disabled. bits & 0xE passes only the label's slot on as Text's first slot.
            InfoText.Text(label, null, 0L, 0L, 0L,
                    new TextIndentParams(5), 0L, 0, false, 0, 0,
                    TextStyle.merge(Typography.createTextStyleWithDefaults(
                            Typography.instance,
                            CompareUtils.sp(15), 700,
                            Typography.inkColor(),
                            CompareUtils.em(0.01), 0L, 16),
                            Color.withAlpha(
                                    effFilled ? Typography.onAccentColor
                                               : Typography.inkColor(),
                                    !effEnabled ? 0.45F
                                                : fullAlpha),
                            0L, null, 16777214),
                    composer, bits & 0xE, 65022);
            // Closes the centred box node opened above. Without it the following groups would nest
            // inside the button.
            composer.endReplaceableGroup(true);
        }
        // endRestartGroup returns null when there is no scope to restart. Otherwise the update
        // object gets the resolved values plus the original changed and defaultFlags, so the same
        // arguments count as omitted again on the next run.
        RecomposeScope scope2 = composer.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope =
                    new BorderedButtonUpdate(
                            label, effFilled, effEnabled, effMod,
                            onClick, changed, defaultFlags);
        }
    }

    /**
     * App header: the brand name on the left, the section tag as caps text
     * on the right, followed by a divider.
     */
    public static final void AppHeader(final String sectionTag,
                                 final Composer composer,
                                 final int changed) {
        composer.startRestartGroup(232700944);
        // sectionTag is always compared. Only bits 0 and 1 decide the skip: (bits & 3) == 2 means
        // bit 0 is clear and slot 0 carries its unchanged bit.
        int bits = changed | (composer.changed(sectionTag) ? 4 : 2);
        if ((bits & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // An outer column with no modifier holds the header row and the divider beneath it.
            EmptyModifier base = EmptyModifier.instance;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope1 = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, base);
            ComposeNodeFactory nf = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            NodeSetter layoutSetter = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(layoutSetter, composer, columnPolicy);
            NodeSetter localsSetter = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(localsSetter, composer, scope1);
            NodeSetter keySetter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, keySetter);
            }
            NodeSetter modifierSetter = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(modifierSetter, composer, mod1);

            // Tile content: 14dp vertical padding, 20dp horizontal.
            Modifier tile = SizeModifiers.padding(
                    SizeModifiers.fillMaxWidth(base,
                            1.0F),
                    20, 14);
            // The row centres its children vertically. The brand text below takes weight 1, so it
            // fills the width the section tag leaves.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.CenterVertically,
                    composer, 48);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, tile);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, rowPolicy);
            ComposeDefaults.set(localsSetter, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod2);

            TextStyle brandStyle = Typography.instance.brandStyle();
            if (!(1.0F > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // changed 6 sets both low bits of slot 0 for this constant literal, so Text is not
            // asked to compare it.
            InfoText.Text("ZALROLIN", new LayoutWeightElement(1.0F, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, brandStyle, composer, 6, 65532);
            // defaultFlags 2 makes CapsText replace the null modifier with EmptyModifier. bits &
            // 0xE passes on the state of sectionTag.
            CapsText(sectionTag, null, Typography.mutedColor(),
                    composer, bits & 0xE, 2);
            // Closes the row, so the divider below spans the outer column under the whole row. The
            // next endReplaceableGroup closes that column.
            composer.endReplaceableGroup(true);
            // changed 6 marks the height slot as set, so Divider skips its own stored-value
            // comparison for the constant 1. The result is a 1dp rule in dividerColor.
            Divider(1, Typography.dividerColor(),
                    composer, 6, 0);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope3 = composer.endRestartGroup();
        if (scope3 != null) {
            scope3.updateScope = new SimpleTextUpdate(sectionTag, changed, 1);
        }
    }

    /**
     * A small chip with an uppercase label. The tone picks the background
     * and text colours; the Outline tone also draws a 1dp border.
     *
     * @param text       the chip label (rendered uppercase)
     * @param tone       colour scheme of the chip
     * @param changed    mask bits for re-render
     */
    public static final void TagLabel(final String text, final BadgeTone tone,
                                final Modifier modifier,
                                final Composer composer,
                                final int changed,
                                final int defaultFlags) {
        // TagLabel has three slots: text in bits 1-3, tone in bits 4-6 and modifier in bits 7-9.
        int bits = changed;
        composer.startRestartGroup(-1623137429);
        if ((changed & 6) == 0) {
            bits |= composer.changed(text) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            // tone is compared by its ordinal, and a null tone compares as -1.
            bits |= composer.changed(tone == null ? -1 : tone.ordinal())
                            ? 32 : 16;
        }
        Modifier merged = modifier;
        // An omitted modifier (defaultFlags bit 4) writes 0x180, which is 3<<7. Otherwise the
        // modifier is always compared, even if the caller filled that slot.
        if ((defaultFlags & 4) != 0) {
            bits |= 0x180;
        } else {
            bits |= composer.changed(merged) ? 256 : 128;
        }
        Modifier effMod = merged;
        // 0x93 keeps bit 0 and bits 1, 4 and 7, and 146 is 0x92. All three slots must read
        // unchanged and bit 0 must be clear for a skip.
        if ((bits & 0x93) == 146 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier border = EmptyModifier.instance;
            if ((defaultFlags & 4) != 0) {
                effMod = border;
            }
            // Pick background and text colours from the tone.
            ColorPair pair;
            // tone must be non-null here, because its ordinal picks the colour pair; an ordinal
            // outside 0-4 throws NoWhenBranch. Each case yields a background and text ColorPair.
            // Cases 0, 2 and 4 choose between two fixed colours by Typography.isDark(). Case 1
            // uses the accent pair, and case 3 uses a transparent background with muted text.
            switch (tone.ordinal()) {
                case 0:
                    pair = new ColorPair(
                            new Color(ColorUtils.colorOf(
                                    Typography.isDark() ? 4283046418L
                                                    : 4294959321L)),
                            new Color(ColorUtils.colorOf(
                                    Typography.isDark() ? 4294947747L
                                                    : 4286321669L)));
                    break;
                case 1:
                    pair = new ColorPair(
                            new Color(Typography.accentColor),
                            new Color(Typography.onAccentColor));
                    break;
                case 2:
                    pair = new ColorPair(
                            new Color(ColorUtils.colorOf(
                                    Typography.isDark() ? 4280952871L
                                                    : 4293584871L)),
                            new Color(Typography.errorColor()));
                    break;
                case 3:
                    pair = new ColorPair(
                            new Color(Color.Transparent),
                            new Color(Typography.mutedColor()));
                    break;
                case 4:
                    pair = new ColorPair(
                            new Color(Typography.inkColor()),
                            new Color(ColorUtils.colorOf(
                                    Typography.isDark() ? 4279703061L
                                                    : 4294177522L)));
                    break;
                default:
                    throw new NoWhenBranch();
            }
            // pair.first becomes the chip background. pair.second is merged into the label's text
            // style below.
            long bg = ((Color) pair.first).value;
            long fg = ((Color) pair.second).value;
            Modifier chipMod = FoundationModifiers.background(bg, effMod);
            // Only BadgeTone.Outline adds the 1dp outline border. It is chained after the
            // background, and the 8 and 4 padding comes last.
            if (tone == BadgeTone.Outline) {
                border = new BorderModifierNodeElement(1,
                        new BorderStroke(Typography.outlineColor()));
            }
            chipMod = SizeModifiers.padding(chipMod.then(border), 8, 4);
            MeasurePolicy bmp = BoxLayouts.boxMeasurePolicy(
                    Alignment.Center, false);
            int key = composer.compositeKeyHash;
            ComposerScope scope = composer.currentCompositionLocalScope();
            Modifier fullMod = ComposedModifier.materialize(composer, chipMod);
            ComposeNodeFactory nodeFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nodeFactory);
            else composer.useNode();
            ComposeDefaults.set(ComposeNodeKeys.SetMeasurePolicy, composer, bmp);
            ComposeDefaults.set(ComposeNodeKeys.SetCompositionLocalMap, composer, scope);
            NodeSetter setter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key)) {
                PrefsHelper.reconcile(key, composer, key, setter);
            }
            ComposeDefaults.set(ComposeNodeKeys.SetModifier, composer, fullMod);
            // Locale.ROOT makes the upper-casing independent of the device locale, so a lowercase
            // i always becomes I.
            String labelUp = text.toUpperCase(Locale.ROOT);
            // The chip label uses 10.5sp, weight 700 and 0.08em letter spacing, with fg from the
            // tone merged in as its colour.
            TextStyle chipStyle = TextStyle.merge(
                    Typography.createTextStyleWithDefaults(
                            Typography.instance,
                            CompareUtils.sp(10.5),
                            700, Typography.inkColor(),
                            CompareUtils.em(0.08), 0L, 16),
                    fg,
                    0L, null, 16777214);
            // changed 0 leaves every slot undecided, because labelUp is derived from text rather
            // than passed in.
            InfoText.Text(labelUp, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, chipStyle, composer, 0, 65534);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // effMod is EmptyModifier when the caller omitted the modifier, so a restart sees the
            // same value again.
            scope.updateScope = new TagLabelUpdate(
                    text, tone, effMod, changed, defaultFlags);
        }
    }

    /**
     * A titled row of selectable chips with an optional subtitle. The
     * selected chip uses the Ink tone, the others the Outline tone.
     */
    public static final void SelectionList(final String title,
                                     final String subtitle,
                                     final List options,
                                     final int selected,
                                     final Function1 onSelect,
                                     final Composer composer,
                                     final int changed) {
        composer.startRestartGroup(-1028160936);
        // title, options, selected and onSelect are always compared, and only subtitle honours a
        // slot set by the caller. options and onSelect go through changedInstance; selected goes
        // through changed.
        int bits = changed | (composer.changed(title) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            bits |= composer.changed(subtitle) ? 32 : 16;
        }
        bits |= composer.changedInstance(options) ? 256 : 128;
        bits |= composer.changed(selected) ? 2048 : 1024;
        bits |= composer.changedInstance(onSelect) ? 16384 : 8192;
        // Five slots are tracked, so bits 1, 4, 7, 10 and 13 must be set and bit 0 clear (0x2492)
        // for a skip.
        if ((bits & 0x2493) == 9362 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.instance;
            // A full-width column with padding of 20 and 14 holds the title, the subtitle and the
            // chip row. The divider is emitted after this column closes.
            Modifier pmod = SizeModifiers.padding(
                    SizeModifiers.fillMaxWidth(base, 1.0F),
                    20, 14);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope1 = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, pmod);
            ComposeNodeFactory nFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nFactory);
            else composer.useNode();
            NodeSetter setLayout = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(setLayout, composer, columnPolicy);
            NodeSetter setDensity = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(setDensity, composer, scope1);
            NodeSetter setCache = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, setCache);
            }
            NodeSetter setModifier = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(setModifier, composer, mod1);
            // Title line + optional subtitle line.
            Typography typography = Typography.instance;
            InfoText.Text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    typography.labelStyle(), composer,
                    bits & 0xE, 65534);
            // The subtitle group opens whether or not the subtitle shows, so the slots that follow
            // line up on both paths. An empty string counts as absent.
            composer.startReplaceableGroup(881940099);
            if (subtitle != null && subtitle.length() != 0) {
                Spacers.spacer(composer,
                        SizeModifiers.height(base, 4));
                // (bits >> 3) & 0xE moves the subtitle's slot (bits 4-6) down to slot 0 for Text.
                // Example: an unchanged subtitle sets bit 4 (16), and 16 >> 3 = 2, which is Text's
                // unchanged value for its first slot.
                InfoText.Text(subtitle, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        typography.captionStyle(), composer,
                        (bits >> 3) & 0xE, 65534);
            }
            composer.endReplaceableGroup(false);
            Modifier checkSpacer = SizeModifiers.paddingEdgesDefault(
                    base,
                    0.0F, 10, 0.0F, 0.0F, 13);
            // The chips sit in a top-aligned row with a spacing of 8 between neighbours.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    new ColumnSpacing(8),
                    Alignment.Top,
                    composer, 6);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, checkSpacer);
            composer.startNode();
            if (composer.inserting) composer.createNode(nFactory);
            else composer.useNode();
            ComposeDefaults.set(setLayout, composer, rowPolicy);
            ComposeDefaults.set(setDensity, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, setCache);
            }
            ComposeDefaults.set(setModifier, composer, mod2);
            composer.startReplaceableGroup(872851731);
            // Indices count from 0 in iteration order. The negative check catches the counter
            // wrapping past Integer.MAX_VALUE. A selected value outside 0 to size-1 leaves every
            // chip in the Outline tone.
            Iterator iter = options.iterator();
            int optIndex = 0;
            while (iter.hasNext()) {
                Object item = iter.next();
                int idx = optIndex++;
                if (idx < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                // Each option is cast to String, so options must hold strings.
                final String label = (String) item;
                final BadgeTone tone = idx == selected
                                ? BadgeTone.Ink : BadgeTone.Outline;
                // Each chip's callback is remembered in its own group. It is rebuilt on first
                // composition, when onSelect's slot holds exactly the changed value 16384, or when
                // idx differs from the stored index. The non-short-circuit | makes
                // composer.changed(idx) run every time, so each group reads the same number of
                // slots.
                composer.startReplaceableGroup(-1633490746);
                boolean changedIdx = (bits & 0xE000) == 16384
                                | composer.changed(idx);
                Object lambdaSlot = composer.rememberedValue();
                if (changedIdx || lambdaSlot == ComposerEmpty.instance) {
                    lambdaSlot = new IndexCallback(idx, onSelect);
                    composer.updateRememberedValue(lambdaSlot);
                }
                final Function0 click = (Function0) lambdaSlot;
                composer.endReplaceableGroup(false);
                // The chip becomes clickable through its modifier. changed 0 and defaultFlags 0
                // make TagLabel compare text, tone and modifier itself.
                TagLabel(label, tone,
                        FoundationModifiers.clickableOf(base, null, click, 7),
                        composer, 0, 0);
            }
            // Closes the loop group, then the chip row node, then the padded column, in reverse
            // order of opening.
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
            composer.endReplaceableGroup(true);
            Divider(1, Typography.dividerColor(), composer, 6, 0);
        }
        RecomposeScope scope3 = composer.endRestartGroup();
        if (scope3 != null) {
            // SelectionList has no omitted arguments, so the update object gets the raw arguments.
            scope3.updateScope =
                    new SelectionListUpdate(
                            title, subtitle, options,
                            selected, onSelect, changed);
        }
    }

    /**
     * A divider followed by a padded headline-style title.
     */
    public static final void SectionTitle(final String title,
                                    final Composer composer,
                                    final int changed) {
        composer.startRestartGroup(-359626056);
        int bits = changed | (composer.changed(title) ? 4 : 2);
        if ((bits & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.instance;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key = composer.compositeKeyHash;
            ComposerScope scope = composer.currentCompositionLocalScope();
            Modifier fullMod = ComposedModifier.materialize(composer, base);
            ComposeNodeFactory nodeFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nodeFactory);
            else composer.useNode();
            ComposeDefaults.set(ComposeNodeKeys.SetMeasurePolicy, composer, columnPolicy);
            ComposeDefaults.set(ComposeNodeKeys.SetCompositionLocalMap, composer, scope);
            NodeSetter setter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key)) {
                PrefsHelper.reconcile(key, composer, key, setter);
            }
            ComposeDefaults.set(ComposeNodeKeys.SetModifier, composer, fullMod);
            // defaultFlags 3 makes both Divider arguments default, giving a 2dp rule in
            // outlineColor above the title; the 0.0 and 0L passed are ignored.
            Divider(0.0F, 0L, composer, 0, 3);
            TextStyle screenTitle = Typography.instance.headlineStyle();
            float padding = 20;
            Modifier titleMod = SizeModifiers.padding(base, padding, padding);
            // Text receives the title's slot from bits & 0xE, plus 0x30, which sets both low bits
            // of slot 1 for the titleMod modifier.
            InfoText.Text(title, titleMod, 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, screenTitle, composer,
                    bits & 0xE | 0x30, 65532);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope2 = composer.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope = new SimpleTextUpdate(title, changed, 3);
        }
    }

    /**
     * Top bar for screens: an optional back arrow, the title and an
     * optional caps-text subtitle, followed by a divider.
     *
     * @param title     primary label
     * @param subtitle  optional caps line on the right
     * @param onBack    makes the subtitle clickable when non-null
     * @param onAction  shows the back arrow and fires on its tap when non-null
     */
    public static final void TopBar(final String title,
                              final String subtitle,
                              final Function0 onBack,
                              final Function0 onAction,
                              final Composer composer,
                              final int changed,
                              final int defaultFlags) {
        // TopBar tracks four slots: title, subtitle, onBack and onAction. The last three can be
        // omitted through defaultFlags bits 2, 4 and 8, and each then defaults to null.
        int bits = changed;
        composer.startRestartGroup(-1194547028);
        if ((changed & 6) == 0) {
            bits |= composer.changed(title) ? 4 : 2;
        }
        if ((defaultFlags & 2) != 0) {
            bits |= 0x30;
        } else if ((changed & 0x30) == 0) {
            bits |= composer.changed(subtitle) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            bits |= 0x180;
        } else if ((changed & 0x180) == 0) {
            bits |= composer.changedInstance(onBack) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            bits |= 0xC00;
        } else if ((changed & 0xC00) == 0) {
            bits |= composer.changedInstance(onAction) ? 2048 : 1024;
        }
        String eSubtitle = subtitle;
        Function0 eBack = onBack;
        Function0 eAction = onAction;
        // 0x493 keeps bit 0 and bits 1, 4, 7 and 10. 1170 is 0x492, so all four slots must read
        // unchanged for a skip.
        if ((bits & 0x493) == 1170 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are resolved inside the body so a skipped pass keeps the incoming values.
            // The update object later gets these resolved values.
            if ((defaultFlags & 2) != 0) {
                eSubtitle = null;
            }
            if ((defaultFlags & 4) != 0) {
                eBack = null;
            }
            if ((defaultFlags & 8) != 0) {
                eAction = null;
            }
            EmptyModifier base = EmptyModifier.instance;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, base);
            ComposeNodeFactory nFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nFactory);
            else composer.useNode();
            NodeSetter layoutSetter = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(layoutSetter, composer, columnPolicy);
            NodeSetter localsSetter = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(localsSetter, composer, scope);
            NodeSetter keySetter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, keySetter);
            }
            NodeSetter modifierSetter = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(modifierSetter, composer, mod1);
            Modifier stripMod = SizeModifiers.fillMaxWidth(
                    base,
                    1.0F);
            float gap = 14;
            stripMod = SizeModifiers.padding(stripMod,
                    20, gap);
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.CenterVertically, composer, 48);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, stripMod);
            composer.startNode();
            if (composer.inserting) composer.createNode(nFactory);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, rowPolicy);
            ComposeDefaults.set(localsSetter, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod2);
            // Back arrow.
            composer.startReplaceableGroup(1711675355);
            // The arrow appears only when onAction is non-null, and tapping it calls onAction. gap
            // (14) is reused as one of its edge paddings to set it apart from the title.
            if (eAction != null) {
                TextStyle chevronStyle = Typography.createTextStyleWithDefaults(
                        Typography.instance,
                        CompareUtils.sp(19),
                        800, Typography.inkColor(),
                        CompareUtils.em(-0.01),
                        0L, 16);
                Modifier chevronMod = SizeModifiers.paddingEdgesDefault(
                        FoundationModifiers.clickableOf(
                                base, null, eAction, 7),
                        0.0F, 0.0F, gap, 0.0F, 11);
                InfoText.Text("←", chevronMod, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, chevronStyle, composer,
                        6, 65532);
            }
            composer.endReplaceableGroup(false);
            // The title uses the same 19sp, weight 800 and -0.01em style as the arrow. Its weight
            // of 1 pushes the subtitle to the far end of the row.
            TextStyle brandStyle = Typography.createTextStyleWithDefaults(
                    Typography.instance,
                    CompareUtils.sp(19),
                    800, Typography.inkColor(),
                    CompareUtils.em(-0.01), 0L, 16);
            if (!(1.0F > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            InfoText.Text(title, new LayoutWeightElement(1.0F, true),
                    0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    brandStyle, composer, bits & 0xE, 65532);
            // Optional subtitle (uppercase).
            composer.startReplaceableGroup(1711682933);
            // The subtitle is clickable only when onBack is non-null; otherwise it gets the plain
            // EmptyModifier. (bits >> 3) & 0xE passes the subtitle's slot down to CapsText's first
            // slot.
            if (eSubtitle != null) {
                Modifier subMod = eBack != null
                        ? FoundationModifiers.clickableOf(
                        base, null, eBack, 7)
                        : (Modifier) base;
                CapsText(eSubtitle, subMod, Typography.mutedColor(),
                        composer, (bits >> 3) & 0xE, 0);
            }
            composer.endReplaceableGroup(false);
            // Closes the row. The default 2dp divider then lands in the outer column, and the last
            // group call closes that column.
            composer.endReplaceableGroup(true);
            Divider(0.0F, 0L, composer, 0, 3); // bottom rule
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new SelectionListUpdate(
                    title, eSubtitle, eBack, eAction,
                    changed, defaultFlags);
        }
    }

    /**
     * A small uppercase, letter-spaced label.
     */
    public static final void CapsText(final String text,
                                final Modifier modifier,
                                final long textColor,
                                final Composer composer,
                                final int changed,
                                final int defaultFlags) {
        // CapsText has three slots: text in bits 1-3, modifier in bits 4-6 and textColor in bits
        // 7-9.
        int bits = changed;
        composer.startRestartGroup(-1505704991);
        if ((changed & 6) == 0) {
            bits |= composer.changed(text) ? 4 : 2;
        }
        Modifier merged = modifier;
        if ((defaultFlags & 2) != 0) {
            bits |= 0x30;
        } else if ((changed & 0x30) == 0) {
            bits |= composer.changed(merged) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // When the colour is omitted (defaultFlags bit 4), composer.changed is not called and
            // 128, the unchanged value of slot 2, is used.
            bits |= ((defaultFlags & 4) == 0 && composer.changed(textColor))
                            ? 256 : 128;
        }
        long effColor = textColor;
        Modifier effMod = merged;
        if ((bits & 0x93) == 146 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // Omitted values are resolved in a defaults group. If bit 0 of changed is set and the
            // composer reports the defaults still valid, the group is skipped and the earlier
            // defaults stand. Otherwise EmptyModifier and subtleColor fill the omitted values.
            // Either way an omitted colour clears slot 2 with ~0x380 (bits 7-9), because the
            // caller's value for that slot does not apply.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    bits &= ~0x380;
                }
            } else {
                if ((defaultFlags & 2) != 0) {
                    effMod = EmptyModifier.instance;
                }
                if ((defaultFlags & 4) != 0) {
                    effColor = Typography.subtleColor();
                    bits &= ~0x380;
                }
            }
            composer.endDefaults();
            // The text is upper-cased with Locale.ROOT before styling. The base style is 11sp,
            // weight 700 and 0.16em letter spacing, with effColor merged in.
            String upper = text.toUpperCase(Locale.ROOT);
            TextStyle capsStyle = TextStyle.merge(
                    Typography.createTextStyleWithDefaults(
                            Typography.instance,
                            CompareUtils.sp(11), 700,
                            Typography.subtleColor(),
                            CompareUtils.em(0.16), 0L, 16),
                    effColor, 0L, null, 16777214);
            // bits & 0x70 keeps only the modifier slot. Text's first slot stays undecided because
            // upper is derived from text.
            InfoText.Text(upper, effMod, 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, capsStyle, composer,
                    bits & 0x70, 65532);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope =
                    new CapsTextUpdate(
                            text, effMod, effColor, changed, defaultFlags);
        }
    }

    /**
     * A clickable text line for inline actions.
     */
    public static final void ClickableText(final String text,
                                     final long textColor,
                                     final Function0 onClick,
                                     final Composer composer,
                                     final int changed,
                                     final int defaultFlags) {
        int bits = changed;
        composer.startRestartGroup(2027570044);
        if ((changed & 6) == 0) {
            bits |= composer.changed(text) ? 4 : 2;
        }
        // textColor is compared only when it was passed. An omitted colour (defaultFlags bit 2) is
        // reported as 16, the unchanged value for slot 1.
        if ((changed & 0x30) == 0) {
            bits |= ((defaultFlags & 2) == 0 && composer.changed(textColor))
                            ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            bits |= composer.changedInstance(onClick) ? 256 : 128;
        }
        long eColor = textColor;
        if ((bits & 0x93) == 146 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 2) != 0) {
                    bits &= ~0x70;
                }
            } else if ((defaultFlags & 2) != 0) {
                // linkColor replaces an omitted colour, and ~0x70 clears slot 1 (bits 4-6) because
                // the caller's value for that slot does not apply.
                eColor = Typography.linkColor();
                bits &= ~0x70;
            }
            composer.endDefaults();
            TextStyle linkStyle = Typography.createTextStyleWithDefaults(
                    Typography.instance,
                    CompareUtils.sp(13), 600, eColor, 0L, 0L, 24);
            // The whole text is clickable, with 4 padding added after the clickable modifier.
            Modifier linkMod = FoundationModifiers.clickableOf(
                    EmptyModifier.instance,
                    null, onClick, 7);
            linkMod = SizeModifiers.paddingDefault(linkMod,
                    0.0F, 4, 1);
            InfoText.Text(text, linkMod, 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, linkStyle, composer,
                    bits & 0xE, 65532);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope =
                    new CapsTextUpdate(
                            text, eColor, onClick, changed, defaultFlags);
        }
    }

    /**
     * A full-width list row on a background colour: the name (weighted)
     * with an optional subtitle beside it, an optional second line below,
     * trailing content, and an optional divider. The whole row is
     * clickable when onClick is non-null.
     */
    public static final void ListRow(final String name,
                               final String subtitle,
                               final String value,
                               final long valueColor,
                               final boolean showDivider,
                               final Function0 onClick,
                               final ContentSlot trailing,
                               final Composer composer,
                               final int changed,
                               final int defaultFlags) {
        // ListRow tracks seven slots in bits 1-21. name is always compared. subtitle, value,
        // valueColor and onClick are compared unless omitted. showDivider and trailing also honour
        // a slot the caller set.
        int bits = changed;
        composer.startRestartGroup(-1848478407);
        bits |= composer.changed(name) ? 4 : 2;
        if ((defaultFlags & 2) != 0) {
            bits |= 0x30;
        } else {
            bits |= composer.changed(subtitle) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            bits |= 0x180;
        } else {
            bits |= composer.changed(value) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            bits |= 0xC00;
        } else {
            bits |= composer.changed(valueColor) ? 2048 : 1024;
        }
        if ((defaultFlags & 0x10) != 0) {
            bits |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            bits |= composer.changed(showDivider) ? 16384 : 8192;
        }
        if ((defaultFlags & 0x20) != 0) {
            bits |= 0x30000;
        } else {
            bits |= composer.changedInstance(onClick) ? 131072 : 65536;
        }
        if ((defaultFlags & 0x40) != 0) {
            bits |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            bits |= composer.changedInstance(trailing) ? 1048576 : 524288;
        }
        String eSubtitle = subtitle;
        String eValue = value;
        long eValueColor = valueColor;
        boolean showRule = showDivider;
        Function0 eClick = onClick;
        ContentSlot eTrailing = trailing;
        // 0x92493 keeps bit 0 and bits 1, 4, 7, 10, 13, 16 and 19. 599186 is 0x92492, so all seven
        // slots must read unchanged for a skip.
        if ((bits & 0x92493) == 599186 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // Omitted arguments resolve as follows: subtitle and value become null, valueColor
            // becomes transparent, the divider is shown, there is no click handler, and trailing
            // becomes WidgetExtras.instance.
            if ((defaultFlags & 2) != 0) {
                eSubtitle = null;
            }
            if ((defaultFlags & 4) != 0) {
                eValue = null;
            }
            if ((defaultFlags & 8) != 0) {
                eValueColor = Color.Transparent;
            }
            if ((defaultFlags & 0x10) != 0) {
                showRule = true;
            }
            if ((defaultFlags & 0x20) != 0) {
                eClick = null;
            }
            eTrailing = (defaultFlags & 0x40) != 0
                            ? WidgetExtras.instance : eTrailing;
            // valueColor is the row's background rather than a text colour. The row is clickable
            // as a whole only when eClick is non-null; otherwise EmptyModifier is chained.
            EmptyModifier base = EmptyModifier.instance;
            // Whole-row tile.
            Modifier rowMod = FoundationModifiers.background(
                    eValueColor, SizeModifiers.fillMaxWidth(base, 1.0F))
                    .then(eClick != null
                            ? FoundationModifiers.clickableOf(
                            base, null, eClick, 7)
                            : (Modifier) base);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope1 = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, rowMod);
            ComposeNodeFactory nf = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            NodeSetter layoutSetter = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(layoutSetter, composer, columnPolicy);
            NodeSetter localsSetter = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(localsSetter, composer, scope1);
            NodeSetter keySetter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, keySetter);
            }
            NodeSetter modifierSetter = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(modifierSetter, composer, mod1);
            // Row content column (20dp / 14dp padding).
            Modifier contentMod = SizeModifiers.padding(
                    base, 20, 14);
            ColumnMeasurePolicy innerPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, contentMod);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, innerPolicy);
            ComposeDefaults.set(localsSetter, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod2);
            // Name line: name and optional subtitle side by side.
            ColumnScopeInstance columnScope = ColumnScopeInstance.instance;
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.Top, composer, 48);
            int key3 = composer.compositeKeyHash;
            ComposerScope scope3 = composer.currentCompositionLocalScope();
            Modifier mod3 = ComposedModifier.materialize(composer, base);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, rowPolicy);
            ComposeDefaults.set(localsSetter, composer, scope3);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key3)) {
                PrefsHelper.reconcile(key3, composer, key3, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod3);
            Typography r = Typography.instance;
            TextStyle nameStyle = r.labelStyle();
            if (!(1.0F > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // The name takes the remaining width of the line.
            InfoText.Text(name, new LayoutWeightElement(1.0F, true), 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, nameStyle, composer,
                    bits & 0xE, 65532);
            // Subtitle (optional, smaller + muted).
            composer.startReplaceableGroup(1927868312);
            // The subtitle sits beside the name after a spacer of width 10. It uses 12.5sp at
            // weight 400 in subtleColor.
            if (eSubtitle != null) {
                Spacers.spacer(composer,
                        SizeModifiers.width(10));
                TextStyle subStyle = Typography.createTextStyleWithDefaults(
                        r, CompareUtils.sp(12.5), 400,
                        Typography.subtleColor(), 0L, 0L, 24);
                InfoText.Text(eSubtitle, null, 0L, 0L, 0L, null,
                        0L, 0, false, 0, 0, subStyle, composer,
                        (bits >> 3) & 0xE, 65534);
            }
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
            // Optional second line below the name.
            composer.startReplaceableGroup(587589382);
            // The second line is hidden when value is null or empty. (bits >> 6) & 0xE moves
            // value's slot (bits 7-9) to slot 0. Example: an unchanged value sets 0x80, and 0x80
            // >> 6 = 2.
            if (eValue != null && eValue.length() != 0) {
                Spacers.spacer(composer,
                        SizeModifiers.height(base, 4));
                InfoText.Text(eValue, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, r.captionStyle(), composer, (bits >> 6) & 0xE, 65534);
            }
            composer.endReplaceableGroup(false);
            // The trailing content renders inside the padded column, below the second line. 6 sets
            // both low bits of slot 0 for the scope. (bits >> 15) & 0x70 moves trailing's slot
            // from bits 19-21 to slot 1 in bits 4-6. Example: an unchanged trailing sets 0x80000,
            // and 0x80000 >> 15 = 0x10.
            eTrailing.invoke(
                    columnScope,
                    composer,
                    6 | ((bits >> 15) & 0x70));
            // Closes the padded content column. The divider therefore sits in the outer full-width
            // column, outside the 20 padding.
            composer.endReplaceableGroup(true);
            // Optional bottom divider.
            composer.startReplaceableGroup(788824655);
            // showRule is true unless the caller passed false, since an omitted showDivider
            // defaults to true.
            if (showRule) {
                Divider(1, Typography.dividerColor(), composer, 6, 0);
            }
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope =
                    new ListRowUpdate(
                            name, eSubtitle, eValue, eValueColor, showRule,
                            eClick, eTrailing, changed, defaultFlags);
        }
    }

    /**
     * Full-width horizontal rule; 2dp in the outline colour by default.
     */
    public static final void Divider(final float heightDp,
                               final long color,
                               final Composer composer,
                               final int changed,
                               final int defaultFlags) {
        composer.startRestartGroup(2053714530);
        int bits;
        // Divider uses bit 1<<i for parameter i, so bit 1 here is the height. An omitted height
        // forces slot 0 to 6. A slot set by the caller is kept. Otherwise the height is compared
        // against the value stored in the next slot: a matching Float gives 2, and anything else
        // stores the new height and gives 4. Example: Divider(1.5F, …) on two passes reads back
        // 1.5 the second time, giving 2.
        if ((defaultFlags & 1) != 0) {
            bits = changed | 6;
        } else if ((changed & 6) == 0) {
            Object prev = composer.nextSlot();
            int heightBits;
            if (prev instanceof Float
                    && heightDp == ((Number) prev).floatValue()) {
                heightBits = 2;
            } else {
                composer.updateValue(heightDp);
                heightBits = 4;
            }
            bits = heightBits | changed;
        } else {
            bits = changed;
        }
        float eHeight = heightDp;
        long eColor = color;
        // The colour slot is computed inline: an omitted colour gives 16, otherwise changed(color)
        // gives 32 or 16. Masking with 0x13 and comparing to 18 (0x12) requires bit 0 clear and
        // the unchanged bits of both slots set.
        if (((bits | ((defaultFlags & 2) == 0 && composer.changed(color)
                ? 32 : 16)) & 0x13) == 18 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // An omitted height becomes 2 and an omitted colour becomes outlineColor. The 0.0
                // and 0L that callers pass with defaultFlags 3 are discarded here.
                if ((defaultFlags & 1) != 0) {
                    eHeight = 2;
                }
                if ((defaultFlags & 2) != 0) {
                    eColor = Typography.outlineColor();
                }
            }
            composer.endDefaults();
            // The rule is a full-width box eHeight tall, filled with eColor.
            BoxLayouts.box(FoundationModifiers.background(eColor,
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(EmptyModifier.instance, 1.0F),
                            eHeight)), composer, 0);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The update object stores the resolved height and colour together with the original
            // flags.
            scope.updateScope =
                    new DividerUpdate(
                            eHeight, eColor, changed, defaultFlags);
        }
    }

    /**
     * Caps text with 20dp padding on the start, top and end and 8dp below.
     */
    public static final void Caption(final String text,
                                final Composer composer,
                                final int changed) {
        composer.startRestartGroup(1399123847);
        int bits = (composer.changed(text) ? 4 : 2) | changed;
        if ((bits & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            float padding = 20;
            // paddingEdges is given 20 on three edges and 8 on the last, matching the Javadoc's 20
            // on start, top and end and 8 below.
            Modifier captionMod = SizeModifiers.paddingEdges(
                    EmptyModifier.instance, padding, padding, padding, 8);
            // defaultFlags 4 makes CapsText ignore the 0L colour and use subtleColor. bits & 0xE
            // forwards the text's slot.
            CapsText(text, captionMod, 0L, composer,
                    bits & 0xE, 4);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new SimpleTextUpdate(text, changed, 2);
        }
    }

    /**
     * A large value above a small label, on a padded surface-coloured tile.
     */
    public static final void LabeledValue(final String value,
                                    final String label,
                                    final Modifier modifier,
                                    final long valueColor,
                                    final Composer composer,
                                    final int changed,
                                    final int defaultFlags) {
        int bits = changed;
        composer.startRestartGroup(1513526449);
        if ((changed & 6) == 0) {
            bits |= composer.changed(value) ? 4 : 2;
        }
        // label and modifier are always compared. valueColor is compared only when passed;
        // otherwise it reports 1024, the unchanged value for slot 3.
        bits |= composer.changed(label) ? 32 : 16;
        bits |= composer.changed(modifier) ? 256 : 128;
        bits |= ((defaultFlags & 8) == 0 && composer.changed(valueColor))
                ? 2048 : 1024;
        long effColor = valueColor;
        // 0x493 and 1170 (0x492) check bit 0 plus the four slots at bits 1, 4, 7 and 10.
        if ((bits & 0x493) == 1170 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // An omitted valueColor becomes inkColor, and ~0x1C00 clears slot 3 (bits 10-12)
            // because the caller's value for that slot does not apply.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 8) != 0) {
                    bits &= ~0x1C00;
                }
            } else if ((defaultFlags & 8) != 0) {
                effColor = Typography.inkColor();
                bits &= ~0x1C00;
            }
            composer.endDefaults();
            Typography rr = Typography.instance;
            // The caller's modifier gets surfaceColor as its background, then padding of 20 and
            // 16.
            Modifier outer = SizeModifiers.padding(
                    FoundationModifiers.background(
                            Typography.surfaceColor(), modifier), 20, 16);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int keyA = composer.compositeKeyHash;
            ComposerScope scopeA = composer.currentCompositionLocalScope();
            Modifier fullA = ComposedModifier.materialize(composer, outer);
            ComposeNodeFactory nodeFactory = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nodeFactory);
            else composer.useNode();
            ComposeDefaults.set(ComposeNodeKeys.SetMeasurePolicy, composer, columnPolicy);
            ComposeDefaults.set(ComposeNodeKeys.SetCompositionLocalMap, composer, scopeA);
            NodeSetter sa = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), keyA)) {
                PrefsHelper.reconcile(keyA, composer, keyA, sa);
            }
            ComposeDefaults.set(ComposeNodeKeys.SetModifier, composer, fullA);
            TextStyle bigStyle = Typography.createTextStyle(
                    CompareUtils.sp(26),
                    800, effColor,
                    CompareUtils.em(-0.03),
                    CompareUtils.sp(26));
            // The value is drawn at 26sp and weight 800 in effColor. A 5 spacer and the 12sp muted
            // label follow it.
            InfoText.Text(value, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bigStyle, composer, bits & 0xE, 65534);
            Spacers.spacer(composer,
                    SizeModifiers.height(EmptyModifier.instance, 5));
            TextStyle capsLine = Typography.createTextStyleWithDefaults(
                    rr, CompareUtils.sp(12), 400, Typography.mutedColor(), 0L, 0L, 24);
            InfoText.Text(label, null, 0L, 0L, 0L, null,
                    0L, 0, false, 0, 0, capsLine, composer,
                    (bits >> 3) & 0xE, 65534);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The update object receives the caller's modifier and the resolved colour.
            scope.updateScope =
                    new LabeledValueUpdate(
                            value, label, modifier, effColor,
                            changed, defaultFlags);
        }
    }

    /**
     * A full-width row on the divider colour whose children are spaced
     * 1dp apart, so the gaps show as hairlines; a rule follows it.
     */
    public static final void ContentBox(final ComposableLambda content,
                                  final Composer composer,
                                  final int changed) {
        composer.startRestartGroup(-485073769);
        // content is never compared here. The body is skipped only when the caller marks slot 0
        // unchanged and leaves bit 0 clear.
        if ((changed & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            EmptyModifier base = EmptyModifier.instance;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope1 = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, base);
            ComposeNodeFactory nf = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            NodeSetter layoutSetter = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(layoutSetter, composer, columnPolicy);
            NodeSetter localsSetter = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(localsSetter, composer, scope1);
            NodeSetter keySetter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, keySetter);
            }
            NodeSetter modifierSetter = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(modifierSetter, composer, mod1);
            Modifier contentMod = SizeModifiers.fillMaxWidth(
                    base,
                    1.0F);
            contentMod = FoundationModifiers.background(
                    Typography.dividerColor(), contentMod);
            // The row has a dividerColor background and a spacing of 1 between children. The gaps
            // between children therefore show that colour.
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    new ColumnSpacing(1),
                    Alignment.Top, composer, 6);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, contentMod);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, rowPolicy);
            ComposeDefaults.set(localsSetter, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod2);
            // 54 is 0x36, which sets both low bits of slot 0 (the row scope) and of slot 1.
            content.invoke(
                    RowScopeInstance.instance,
                    composer,
                    54);
            // Closes the row. The default 2dp divider follows in the outer column, which the next
            // call closes.
            composer.endReplaceableGroup(true);
            Divider(0.0F, 0L, composer, 0, 3);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new StartupCallback(changed, 1, content);
        }
    }

    /**
     * A clickable row with a title, optional subtitle and a chip showing
     * the on or off label.
     */
    public static final void ToggleOption(final String title,
                                     final String subtitle,
                                     final boolean isOn,
                                     final String onLabel,
                                     final String offLabel,
                                     final Function0 onToggle,
                                     final Composer composer,
                                     final int changed,
                                     final int defaultFlags) {
        int bits = changed;
        composer.startRestartGroup(-1422851745);
        if ((changed & 6) == 0) {
            bits |= composer.changed(title) ? 4 : 2;
        }
        // subtitle, isOn and onToggle are always compared.
        bits |= composer.changed(subtitle) ? 32 : 16;
        bits |= composer.changed(isOn) ? 256 : 128;
        // An omitted onLabel or offLabel is not compared and reports its unchanged value, 1024 for
        // slot 3 or 8192 for slot 4.
        if ((defaultFlags & 8) == 0) {
            bits |= composer.changed(onLabel) ? 2048 : 1024;
        } else {
            bits |= 1024;
        }
        if ((defaultFlags & 0x10) == 0) {
            bits |= composer.changed(offLabel) ? 16384 : 8192;
        } else {
            bits |= 8192;
        }
        bits |= composer.changedInstance(onToggle) ? 131072 : 65536;
        String eOn = onLabel;
        String eOff = offLabel;
        // 0x12493 keeps bit 0 and the low bits of six slots. 74898 is 0x12492, so all six must
        // read unchanged for a skip.
        if ((0x12493 & bits) == 74898 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultFlags & 8) != 0) {
                    bits &= ~0x1C00;
                }
                if ((defaultFlags & 0x10) != 0) {
                    bits &= ~0xE000;
                }
            } else {
                // Omitted labels pass through Translations.translate. ~0x1C00 clears slot 3 (bits
                // 10-12) and ~0xE000 clears slot 4 (bits 13-15), because the caller's values for
                // those slots do not apply.
                if ((defaultFlags & 8) != 0) {
                    eOn = Translations.translate("Hidup");
                    bits &= ~0x1C00;
                }
                if ((defaultFlags & 0x10) != 0) {
                    eOff = Translations.translate("Mati");
                    bits &= ~0xE000;
                }
            }
            composer.endDefaults();
            EmptyModifier base = EmptyModifier.instance;
            Modifier toggleMod = SizeModifiers.fillMaxWidth(
                    base, 1.0F);
            // The whole full-width column is clickable and calls onToggle, so taps on the text or
            // the chip both toggle.
            toggleMod = FoundationModifiers.clickableOf(
                    toggleMod, null, onToggle, 7);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key1 = composer.compositeKeyHash;
            ComposerScope scope1 = composer.currentCompositionLocalScope();
            Modifier mod1 = ComposedModifier.materialize(composer, toggleMod);
            ComposeNodeFactory nf = ComposeNodeKeys.Constructor;
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            NodeSetter layoutSetter = ComposeNodeKeys.SetMeasurePolicy;
            ComposeDefaults.set(layoutSetter, composer, columnPolicy);
            NodeSetter localsSetter = ComposeNodeKeys.SetCompositionLocalMap;
            ComposeDefaults.set(localsSetter, composer, scope1);
            NodeSetter keySetter = ComposeNodeKeys.SetCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key1)) {
                PrefsHelper.reconcile(key1, composer, key1, keySetter);
            }
            NodeSetter modifierSetter = ComposeNodeKeys.SetModifier;
            ComposeDefaults.set(modifierSetter, composer, mod1);
            Modifier rowMod = SizeModifiers.padding(
                    base, 20, 14);
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.Start, Alignment.CenterVertically, composer, 48);
            int key2 = composer.compositeKeyHash;
            ComposerScope scope2 = composer.currentCompositionLocalScope();
            Modifier mod2 = ComposedModifier.materialize(composer, rowMod);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, rowPolicy);
            ComposeDefaults.set(localsSetter, composer, scope2);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key2)) {
                PrefsHelper.reconcile(key2, composer, key2, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod2);
            // The text column gets weight(1f) so the chip can never
            // squish it.
            if (!(1.0F > 0.0)) {
                Checks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            // A column inside the weighted element holds the title and the optional subtitle. An
            // empty subtitle is hidden, as in SelectionList.
            ColumnMeasurePolicy textPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer, 0);
            int key3 = composer.compositeKeyHash;
            ComposerScope scope3 = composer.currentCompositionLocalScope();
            Modifier mod3 = ComposedModifier.materialize(composer, element);
            composer.startNode();
            if (composer.inserting) composer.createNode(nf);
            else composer.useNode();
            ComposeDefaults.set(layoutSetter, composer, textPolicy);
            ComposeDefaults.set(localsSetter, composer, scope3);
            if (composer.inserting || !Intrinsics.areEqual(
                    composer.rememberedValue(), key3)) {
                PrefsHelper.reconcile(key3, composer, key3, keySetter);
            }
            ComposeDefaults.set(modifierSetter, composer, mod3);
            Typography tt = Typography.instance;
            TextStyle tStyle = tt.labelStyle();
            InfoText.Text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, tStyle, composer, (bits & 0xE), 65534);
            composer.startReplaceableGroup(-1459736548);
            if (subtitle != null && subtitle.length() != 0) {
                Spacers.spacer(composer,
                        SizeModifiers.height(base, 4));
                InfoText.Text(subtitle, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, tt.captionStyle(), composer, (bits >> 3) & 0xE, 65534);
            }
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
            Spacers.spacer(composer,
                    SizeModifiers.width(12));
            // The chip shows eOn in the Ink tone when on, and eOff in the Outline tone otherwise.
            // Its null modifier becomes EmptyModifier because defaultFlags is 4.
            String stateText = isOn ? eOn : eOff;
            TagLabel(stateText,
                    isOn ? BadgeTone.Ink : BadgeTone.Outline,
                    null, composer, 0, 4);
            // Closes the row, then adds a 1dp divider in dividerColor inside the clickable column
            // before closing that column.
            composer.endReplaceableGroup(true);
            Divider(1, Typography.dividerColor(), composer, 6, 0);
            composer.endReplaceableGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The update object gets the resolved labels, so a restart does not translate them
            // again.
            scope.updateScope =
                    new ToggleOptionUpdate(
                            title, subtitle, isOn, eOn, eOff,
                            onToggle, changed, defaultFlags);
        }
    }
}
