/*
 * Renders the body of one expandable list row in one of three forms, chosen by which constructor
 * built the row: a CallGroup (variant 0), a HeldItem (variant 1) or a SpamCallEvent (variant 2,
 * handled by the default branch). Each constructor stores its payload in the shared item field,
 * and h casts it back according to variant. Every branch emits a header holding the row's
 * TagLabel, then, only when expanded is true, a detail block followed by a row of clickable text
 * actions. Each action is a small callback object built from textStyle, the payload and an action
 * code, stored through the composer and rebuilt only when composer.h flags one of its inputs or
 * the stored value is the N.l_2.a marker.
 */
package app.spam.ui;

import app.backup.HeldItem;
import app.backup.LogEntry;
import app.backup.Translations;
import app.ui.common.ComposeScreens;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import screens.ReportScreens;

public final class SpamListRow implements K2.f_2 {
    /**
     * Set only by the constructors, so it always matches the runtime type of item, which each
     * branch of h casts without a check.
     */
    public final int variant;
    public final Object item;
    public final boolean expanded;
    public final String title;
    public final BadgeTone tone;
    /**
     * Handed to every action callback built in h, and one of the two inputs checked when deciding
     * whether a stored callback must be rebuilt.
     */
    public final H0.s_2 textStyle;

    public SpamListRow(HeldItem item, boolean expanded, String title, BadgeTone tone, H0.s_2 textStyle) {
        this.variant = 1;
        this.item = item;
        this.expanded = expanded;
        this.title = title;
        this.tone = tone;
        this.textStyle = textStyle;
    }

    public SpamListRow(boolean expanded, String title, BadgeTone tone, CallGroup item, H0.s_2 textStyle) {
        this.variant = 0;
        this.expanded = expanded;
        this.title = title;
        this.tone = tone;
        this.item = item;
        this.textStyle = textStyle;
    }

    public SpamListRow(boolean expanded, SpamCallEvent item, String title, BadgeTone tone, H0.s_2 textStyle) {
        this.variant = 2;
        this.expanded = expanded;
        this.item = item;
        this.title = title;
        this.tone = tone;
        this.textStyle = textStyle;
    }

    @Override
    public final Object h(Object receiver, Object composerArg, Object changedArg) {
        x2.n_2 unitResult = x2.n_2.a;
        H0.s_2 textStyle = this.textStyle;
        // Compared by identity with values read from composer.K() to decide whether a callback has
        // to be created rather than reused.
        N.U_2 emptyMarker = N.l_2.a;
        Object item = this.item;
        boolean expanded = this.expanded;
        switch (this.variant) {
            case 0:
                {
                    z.r_2 rowScope = (z.r_2) receiver;
                    N.p_2 composer = (N.p_2) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    L2.k_2.e(rowScope, "$this$ListRow");
                    // When the 0x11 bits of changedArg equal 16 and composer.A() is true, only
                    // composer.Q() runs and nothing is emitted for the row; for example 16 or 48
                    // pass the first test, while 17 gives 17 and does not.
                    if ((intValue & 0x11) == 16 && composer.A()) {
                        composer.Q();
                    } else {
                        // Header row
                        Z.g_2 columnAlignment = Z.c_2.n;
                        Z.m_2 modifier = Z.m_2.a;
                        float bottom = 7;
                        Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, bottom, 0.0F, 0.0F, 13);
                        z.V_2 policy = z.U_2.a(z.i_2.a, columnAlignment, composer, 48);
                        int compositeKey = composer.P;
                        N.k0 composerScope = composer.l();
                        Z.p_2 composed = Z.a_2.c(composer, padded);
                        w0.j_2.c.getClass();
                        w0.h_2 factory = w0.i_2.b;
                        // a0() opens a layout node that the composer.o(true) after the summary
                        // text closes; the node is created with factory when composer.O_3 is set,
                        // otherwise k0() is called instead.
                        composer.a0();
                        if (composer.O_3) {
                            composer.k(factory);
                        } else {
                            composer.k0();
                        }
                        N.c_2.u(w0.i_2.f, composer, policy);
                        N.c_2.u(w0.i_2.e, composer, composerScope);
                        w0.g_2 setter = w0.i_2.g;
                        // The composite key is written only when O_3 is set or the value returned
                        // by composer.K() differs from it.
                        if (composer.O_3 || !L2.k_2.a(composer.K(), compositeKey)) {
                            s.a_2.i(compositeKey, composer, compositeKey, setter);
                        }
                        N.c_2.u(w0.i_2.d, composer, composed);

                        WidgetComponents.TagLabel(this.title, this.tone, null, composer, 0, 4);

                        CallGroup group = (CallGroup) item;
                        // The action of the entry chosen by y2.k_2.G decides the extra chip:
                        // "silence" and "label" each get an outline chip with their own translated
                        // text, and any other action gets no chip.
                        String latestAction = ((LogEntry) y2.k_2.G(group.entries)).action;
                        Object reasonLabels = ScreeningTextKt.reasonLabels;
                        L2.k_2.e(latestAction, "action");
                        x2.g_2 actionChip;
                        if (latestAction.equals("silence")) {
                            String text = Translations.translate("Disenyapkan");
                            actionChip = new x2.g_2(text, BadgeTone.Outline);
                        } else if (latestAction.equals("label")) {
                            String text = Translations.translate("Dilabeli");
                            actionChip = new x2.g_2(text, BadgeTone.Outline);
                        } else {
                            actionChip = null;
                        }
                        // Every composer.W(key) group in this method is closed by a
                        // composer.o(false) after its conditional content, whether or not that
                        // content ran, so the two calls must be kept in pairs when editing.
                        composer.W(890406134);
                        if (actionChip != null) {
                            String text = (String) actionChip.d;
                            BadgeTone chipTone = (BadgeTone) actionChip.e;
                            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.p(6));
                            WidgetComponents.TagLabel(text, chipTone, null, composer, 0, 4);
                        }
                        composer.o(false);

                        composer.W(890408650);
                        List entries = group.entries;
                        label1: {
                            // Shows the out-of-hours tag at most once: the scan stops at the first
                            // night-time entry through break label1, so later night entries add
                            // nothing, and an empty list adds no tag.
                            if (!entries.isEmpty()) {
                                Iterator iterator = entries.iterator();
                                while (iterator.hasNext()) {
                                    if (((LogEntry) iterator.next()).isNightTime()) {
                                        z.b_2.c(composer, androidx.compose.foundation.layout.a_2.p(6));
                                        WidgetComponents.TagLabel(Translations.translate("Di luar jam"), BadgeTone.Outline, null, composer, 48, 4);
                                        break label1;
                                    }
                                }
                            }
                        }
                        composer.o(false);

                        z.b_2.c(composer, androidx.compose.foundation.layout.a_2.p(9));
                        // For a group of three entries this is "3 " followed by the translated
                        // word for calls.
                        String summary = entries.size() + " " + Translations.translate("panggilan");
                        K.g_2.a(summary, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.H(12.5), 400, Typography.getHintColor(), 0L, 0L, 24),
                                composer, 0, 65534);

                        composer.o(true);

                        // Expanded detail
                        if (expanded) {
                            // The detail block sits outside the header node, with a 10 spacer
                            // above it, and is only emitted for expanded rows.
                            float top = 10;
                            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, top));

                            // Builds one styled paragraph: the action label, the translated
                            // "because" word, the reason explanation, a styled call count, the
                            // lower-cased day, the time of the chosen entry, and a night-time
                            // sentence when any entry is at night.
                            H0.d_2 builder = new H0.d_2();
                            builder.b(ScreeningTextKt.actionLabel(((LogEntry) y2.k_2.G(entries)).action) + " " + Translations.translate("karena") + " ");
                            String reason = group.reason;
                            builder.b(ScreeningTextKt.matchExplanation(reason));
                            builder.b(". ");
                            // The span pushed here, built with a 700 value, is popped in the
                            // finally block, so the style covers only the call count text even if
                            // appending throws.
                            int spanIndex = builder.d(new H0.E_2(0L, 0L, new L0.u_2(700), null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
                            try {
                                builder.b(entries.size() + " " + Translations.translate("panggilan"));
                            } finally {
                                builder.c(spanIndex);
                            }
                            Locale locale = Locale.ROOT;
                            // Locale.ROOT keeps the lower-casing of the day independent of the
                            // device locale.
                            String lowerDay = group.day.toLowerCase(locale);
                            L2.k_2.d(lowerDay, "toLowerCase(...)");
                            builder.b(" " + lowerDay + ", " + Translations.translate("terakhir") + " " + ScreeningTextKt.formatTime(((LogEntry) y2.k_2.G(entries)).timestamp) + ".");
                            // Counts every night-time entry, not just the first; with five entries
                            // of which two are at night, nightCount is 2 and the sentence is
                            // appended with 2 in place of {0}, while zero appends nothing.
                            int nightCount = 0;
                            if (!entries.isEmpty()) {
                                Iterator iterator = entries.iterator();
                                nightCount = 0;
                                while (iterator.hasNext()) {
                                    if (((LogEntry) iterator.next()).isNightTime()) {
                                        nightCount++;
                                        if (nightCount < 0) {
                                            y2.l_2.y();
                                            throw null;
                                        }
                                    }
                                }
                            }
                            if (nightCount > 0) {
                                builder.b(Translations.format(" {0} di antaranya di luar jam penagihan 08.00\u201320.00.", nightCount));
                            }
                            K.g_2.b(builder.e(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                                    H0.N_2.a(Typography.instance.getCaptionStyle(), 0L, N2.a_2.H(13.5), null, 16777213),
                                    composer, 0);

                            // Quick actions
                            z.f_2 spacing = new z.f_2(18);
                            // Second node for the quick actions, spaced 18 apart with the same top
                            // value of 10 as the spacer above the paragraph.
                            Z.p_2 innerPadded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, top, 0.0F, 0.0F, 13);
                            Z.g_2 m = Z.c_2.m;
                            z.V_2 innerPolicy = z.U_2.a(spacing, m, composer, 6);
                            int innerKey = composer.P;
                            N.k0 innerScope = composer.l();
                            Z.p_2 innerComposed = Z.a_2.c(composer, innerPadded);
                            w0.j_2.c.getClass();
                            w0.h_2 innerFactory = w0.i_2.b;
                            composer.a0();
                            if (composer.O_3) {
                                composer.k(innerFactory);
                            } else {
                                composer.k0();
                            }
                            N.c_2.u(w0.i_2.f, composer, innerPolicy);
                            N.c_2.u(w0.i_2.e, composer, innerScope);
                            w0.g_2 innerSetter = w0.i_2.g;
                            if (composer.O_3 || !L2.k_2.a(composer.K(), innerKey)) {
                                s.a_2.i(innerKey, composer, innerKey, innerSetter);
                            }
                            N.c_2.u(w0.i_2.d, composer, innerComposed);

                            composer.W(1170581041);
                            // All group actions, the copy action included, are emitted only when
                            // T2.r_2.a0 is false for the number and "("; otherwise the action row
                            // stays empty but its node and group are still opened and closed.
                            if (!T2.r_2.a0(group.number, "(")) {
                                String text = Translations.translate("Izinkan");
                                composer.W(-1633490746);
                                boolean textStyleChanged = composer.h(textStyle);
                                boolean groupChanged = composer.h(group);
                                Object callback = composer.K();
                                // A new CallGroupAction is built only when composer.h flags
                                // textStyle or group, or the stored value is the marker; otherwise
                                // the stored one is reused. Code 0 goes with the Izinkan text, 1
                                // with Blokir and 2 with Salin nomor.
                                if (textStyleChanged || groupChanged || callback == emptyMarker) {
                                    callback = new CallGroupAction(textStyle, group, 0);
                                    composer.h0(callback);
                                }
                                K2.a_2 onAllow = (K2.a_2) callback;
                                composer.o(false);
                                WidgetComponents.ClickableText(text, 0L, onAllow, composer, 0, 2);

                                composer.W(1170585226);
                                // The Blokir action is offered only when the group reason is
                                // exactly "bukan kontak" or "mode tenang"; other reasons show only
                                // Izinkan and the copy action.
                                if (reason.equals("bukan kontak") || reason.equals("mode tenang")) {
                                    String blockText = Translations.translate("Blokir");
                                    composer.W(-1633490746);
                                    boolean blockStyleChanged = composer.h(textStyle);
                                    boolean blockGroupChanged = composer.h(group);
                                    Object callback2 = composer.K();
                                    if (blockStyleChanged || blockGroupChanged || callback2 == emptyMarker) {
                                        callback2 = new CallGroupAction(textStyle, group, 1);
                                        composer.h0(callback2);
                                    }
                                    K2.a_2 onBlock = (K2.a_2) callback2;
                                    composer.o(false);
                                    WidgetComponents.ClickableText(blockText, 0L, onBlock, composer, 0, 2);
                                }
                                composer.o(false);

                                String copyText = Translations.translate("Salin nomor");
                                long hintColor = Typography.getHintColor();
                                composer.W(-1633490746);
                                boolean copyStyleChanged = composer.h(textStyle);
                                boolean copyGroupChanged = composer.h(group);
                                Object callback3 = composer.K();
                                if (copyStyleChanged || copyGroupChanged || callback3 == emptyMarker) {
                                    callback3 = new CallGroupAction(textStyle, group, 2);
                                    composer.h0(callback3);
                                }
                                K2.a_2 onCopy = (K2.a_2) callback3;
                                composer.o(false);
                                WidgetComponents.ClickableText(copyText, hintColor, onCopy, composer, 0, 0);
                            }
                            composer.o(false);
                            // The o(false) closes the W(1170581041) group, and o(true) then closes
                            // the quick-action node opened with a0().
                            composer.o(true);
                        }
                    }
                    return unitResult;
                }
            case 1:
                {
                    z.r_2 rowScope = (z.r_2) receiver;
                    N.p_2 composer = (N.p_2) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    L2.k_2.e(rowScope, "$this$ListRow");
                    // Same skip check as variant 0: with those flags set and composer.A() true,
                    // nothing is emitted.
                    if ((intValue & 0x11) == 16 && composer.A()) {
                        composer.Q();
                    } else {
                        // Header row
                        Z.m_2 modifier = Z.m_2.a;
                        float spacing = 8;
                        // The same value of 8 is used as the header's top padding and as the gap
                        // above the snippet.
                        Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, spacing, 0.0F, 0.0F, 13);
                        z.G_2 arrangement = z.i_2.a;
                        Z.g_2 columnAlignment = Z.c_2.m;
                        z.V_2 policy = z.U_2.a(arrangement, columnAlignment, composer, 0);
                        int compositeKey = composer.P;
                        N.k0 composerScope = composer.l();
                        Z.p_2 composed = Z.a_2.c(composer, padded);
                        w0.j_2.c.getClass();
                        w0.h_2 factory = w0.i_2.b;
                        composer.a0();
                        if (composer.O_3) {
                            composer.k(factory);
                        } else {
                            composer.k0();
                        }
                        w0.g_2 setter = w0.i_2.f;
                        N.c_2.u(setter, composer, policy);
                        w0.g_2 scopeSetter = w0.i_2.e;
                        N.c_2.u(scopeSetter, composer, composerScope);
                        w0.g_2 keySetter = w0.i_2.g;
                        if (composer.O_3 || !L2.k_2.a(composer.K(), compositeKey)) {
                            s.a_2.i(compositeKey, composer, compositeKey, keySetter);
                        }
                        w0.g_2 composedSetter = w0.i_2.d;
                        N.c_2.u(composedSetter, composer, composed);

                        WidgetComponents.TagLabel(this.title, this.tone, null, composer, 0, 4);
                        // Unlike variant 0, the header node is closed right after the tag, so the
                        // snippet and the details are emitted below it rather than inside it.
                        composer.o(true);

                        HeldItem held = (HeldItem) item;
                        composer.W(-1501726691);
                        // An empty snippet emits neither the spacer nor the quoted text, though
                        // the W(-1501726691) group is still opened and closed.
                        if (held.snippet.length() > 0) {
                            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, spacing));
                            String snippet = held.snippet;
                            if (!expanded) {
                                // Collapsed rows pass the snippet through T2.j_2.s0 with 90 and
                                // add an ellipsis only when the original is longer than 90
                                // characters: a 120-character snippet gets the ellipsis, a
                                // 90-character one does not. Expanded rows keep the full text.
                                snippet = T2.j_2.s0(snippet, 90).concat(snippet.length() > 90 ? "\u2026" : "");
                            }
                            // The snippet is wrapped in curly double quotes, whether or not it was
                            // shortened.
                            K.g_2.a(C.p_2.j("\u201c", snippet, "\u201d"), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                    Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8),
                                    composer, 0, 65534);
                        }
                        composer.o(false);

                        if (expanded) {
                            float gap = 10;
                            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, gap));
                            // The held item's reasons appear as a numbered list between the
                            // snippet and the actions.
                            ComposeScreens.NumberedList(held.reasons, composer, 0);

                            // Action row
                            z.f_2 spacing2 = new z.f_2(18);
                            Z.p_2 actionPadded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, 4, 0.0F, 0.0F, 13);
                            // The action node reuses the header's factory, setters and column
                            // alignment, with spacing of 18 and a top padding of 4.
                            z.V_2 actionPolicy = z.U_2.a(spacing2, columnAlignment, composer, 6);
                            int actionKey = composer.P;
                            N.k0 actionScope = composer.l();
                            Z.p_2 actionComposed = Z.a_2.c(composer, actionPadded);
                            composer.a0();
                            if (composer.O_3) {
                                composer.k(factory);
                            } else {
                                composer.k0();
                            }
                            N.c_2.u(setter, composer, actionPolicy);
                            N.c_2.u(scopeSetter, composer, actionScope);
                            if (composer.O_3 || !L2.k_2.a(composer.K(), actionKey)) {
                                s.a_2.i(actionKey, composer, actionKey, keySetter);
                            }
                            N.c_2.u(composedSetter, composer, actionComposed);

                            composer.W(296489929);
                            // Install items get no Bukan spam action. HeldItemAction codes are 0
                            // for Bukan spam, 1 for Ini spam, 2 for the open action and 3 for
                            // Hapus catatan.
                            if (!held.isInstall()) {
                                String text = Translations.translate("Bukan spam");
                                composer.W(-1633490746);
                                boolean styleChanged = composer.h(textStyle);
                                boolean itemChanged = composer.h(held);
                                Object callback = composer.K();
                                if (styleChanged || itemChanged || callback == emptyMarker) {
                                    callback = new HeldItemAction(textStyle, held, 0);
                                    composer.h0(callback);
                                }
                                K2.a_2 onClick = (K2.a_2) callback;
                                composer.o(false);
                                WidgetComponents.ClickableText(text, 0L, onClick, composer, 0, 2);
                            }
                            composer.o(false);

                            composer.W(296492883);
                            // Ini spam needs both a non-install item and hidden set to false, so a
                            // hidden item offers only Bukan spam among the two.
                            if (!held.isInstall() && !held.hidden) {
                                String text = Translations.translate("Ini spam");
                                composer.W(-1633490746);
                                boolean styleChanged2 = composer.h(textStyle);
                                boolean itemChanged2 = composer.h(held);
                                Object callback2 = composer.K();
                                if (styleChanged2 || itemChanged2 || callback2 == emptyMarker) {
                                    callback2 = new HeldItemAction(textStyle, held, 1);
                                    composer.h0(callback2);
                                }
                                K2.a_2 onClick2 = (K2.a_2) callback2;
                                composer.o(false);
                                WidgetComponents.ClickableText(text, 0L, onClick2, composer, 0, 2);
                            }
                            composer.o(false);

                            // Install items label the open action with the translated app-info
                            // text; all other items fill {0} in "Buka {0}" with held.app.
                            String openText = held.isInstall() ? Translations.translate("Info aplikasi") : Translations.format("Buka {0}", held.app);
                            Typography typography = Typography.instance;
                            long hintColor = Typography.getHintColor();
                            composer.W(-1633490746);
                            boolean openStyleChanged = composer.h(textStyle);
                            boolean openItemChanged = composer.h(held);
                            Object callback3 = composer.K();
                            if (openStyleChanged || openItemChanged || callback3 == emptyMarker) {
                                callback3 = new HeldItemAction(textStyle, held, 2);
                                composer.h0(callback3);
                            }
                            K2.a_2 onOpen = (K2.a_2) callback3;
                            composer.o(false);
                            WidgetComponents.ClickableText(openText, hintColor, onOpen, composer, 0, 0);

                            // Hapus catatan is offered on every expanded held item, install or
                            // not, and is drawn in the hint colour like the open action.
                            String clearText = Translations.translate("Hapus catatan");
                            long hintColor2 = Typography.getHintColor();
                            composer.W(-1633490746);
                            boolean clearStyleChanged = composer.h(textStyle);
                            boolean clearItemChanged = composer.h(held);
                            Object callback4 = composer.K();
                            if (clearStyleChanged || clearItemChanged || callback4 == emptyMarker) {
                                callback4 = new HeldItemAction(textStyle, held, 3);
                                composer.h0(callback4);
                            }
                            K2.a_2 onClear = (K2.a_2) callback4;
                            composer.o(false);
                            WidgetComponents.ClickableText(clearText, hintColor2, onClear, composer, 0, 0);
                            composer.o(true);
                        }
                    }
                    return unitResult;
                }
            // Reached for variant 2, the only other value the constructors set, where item is
            // always a SpamCallEvent.
            default:
                {
                    z.r_2 rowScope = (z.r_2) receiver;
                    N.p_2 composer = (N.p_2) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    L2.k_2.e(rowScope, "$this$ListRow");
                    if ((intValue & 0x11) == 16 && composer.A()) {
                        composer.Q();
                    } else {
                        // Header row
                        Z.m_2 modifier = Z.m_2.a;
                        // Same header layout as variant 1, with a top padding of 8 and no spacing
                        // between children.
                        Z.p_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, 8, 0.0F, 0.0F, 13);
                        z.G_2 arrangement = z.i_2.a;
                        Z.g_2 columnAlignment = Z.c_2.m;
                        z.V_2 policy = z.U_2.a(arrangement, columnAlignment, composer, 0);
                        int compositeKey = composer.P;
                        N.k0 composerScope = composer.l();
                        Z.p_2 composed = Z.a_2.c(composer, padded);
                        w0.j_2.c.getClass();
                        w0.h_2 factory = w0.i_2.b;
                        composer.a0();
                        if (composer.O_3) {
                            composer.k(factory);
                        } else {
                            composer.k0();
                        }
                        w0.g_2 setter = w0.i_2.f;
                        N.c_2.u(setter, composer, policy);
                        w0.g_2 scopeSetter = w0.i_2.e;
                        N.c_2.u(scopeSetter, composer, composerScope);
                        w0.g_2 keySetter = w0.i_2.g;
                        if (composer.O_3 || !L2.k_2.a(composer.K(), compositeKey)) {
                            s.a_2.i(compositeKey, composer, compositeKey, keySetter);
                        }
                        w0.g_2 composedSetter = w0.i_2.d;
                        N.c_2.u(composedSetter, composer, composed);

                        WidgetComponents.TagLabel(this.title, this.tone, null, composer, 0, 4);

                        // The header node closes right after the tag, so the reasons and actions
                        // are emitted below it.
                        composer.o(true);

                        if (expanded) {
                            // Reason list + actions
                            float gap = 10;
                            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, gap));
                            SpamCallEvent event = (SpamCallEvent) item;
                            // A call contributes a single reason, a list built from event.reason
                            // by ReportScreens.singletonListOf; a message uses its own reasons,
                            // cast back from Object.
                            List reasons = event.isCall
                                    ? ReportScreens.singletonListOf(event.reason)
                                    : (List) event.reasons;
                            ComposeScreens.NumberedList(reasons, composer, 0);

                            // Actions
                            z.f_2 actionSpacing = new z.f_2(18);
                            Z.p_2 actionPadded = androidx.compose.foundation.layout.a_2.j(modifier, 0.0F, 4, 0.0F, 0.0F, 13);
                            z.V_2 actionPolicy = z.U_2.a(actionSpacing, columnAlignment, composer, 6);
                            int actionKey = composer.P;
                            N.k0 actionScope = composer.l();
                            Z.p_2 actionComposed = Z.a_2.c(composer, actionPadded);
                            composer.a0();
                            if (composer.O_3) {
                                composer.k(factory);
                            } else {
                                composer.k0();
                            }
                            N.c_2.u(setter, composer, actionPolicy);
                            N.c_2.u(scopeSetter, composer, actionScope);
                            if (composer.O_3 || !L2.k_2.a(composer.K(), actionKey)) {
                                s.a_2.i(actionKey, composer, actionKey, keySetter);
                            }
                            N.c_2.u(composedSetter, composer, actionComposed);

                            composer.W(756411672);
                            // Izinkan nomor is left out when T2.j_2.d0 is true for the sender and
                            // "@". SpamEventAction codes are 0 for Izinkan nomor, 1 for Bukan
                            // spam, 2 for Ini spam and 3 for Salin nomor.
                            if (!T2.j_2.d0(event.sender, "@")) {
                                String text = Translations.translate("Izinkan nomor");
                                composer.W(-1633490746);
                                boolean styleChanged = composer.h(textStyle);
                                boolean itemChanged = composer.h(event);
                                Object callback = composer.K();
                                if (styleChanged || itemChanged || callback == emptyMarker) {
                                    callback = new SpamEventAction(textStyle, event, 0);
                                    composer.h0(callback);
                                }
                                K2.a_2 onClick = (K2.a_2) callback;
                                composer.o(false);
                                WidgetComponents.ClickableText(text, 0L, onClick, composer, 0, 2);
                            }
                            composer.o(false);

                            composer.W(756415508);
                            // The Bukan spam and Ini spam pair needs a non-call event with at
                            // least one category; categories is cast to Collection here, so a
                            // message event must carry one.
                            if (!event.isCall && !((Collection) event.categories).isEmpty()) {
                                String text = Translations.translate("Bukan spam");
                                Typography typography = Typography.instance;
                                long hintColor = Typography.getHintColor();
                                composer.W(-1633490746);
                                boolean styleChanged2 = composer.h(textStyle);
                                boolean itemChanged2 = composer.h(event);
                                Object callback2 = composer.K();
                                if (styleChanged2 || itemChanged2 || callback2 == emptyMarker) {
                                    callback2 = new SpamEventAction(textStyle, event, 1);
                                    composer.h0(callback2);
                                }
                                K2.a_2 onClick2 = (K2.a_2) callback2;
                                composer.o(false);
                                WidgetComponents.ClickableText(text, hintColor, onClick2, composer, 0, 0);

                                String spamText = Translations.translate("Ini spam");
                                long hintColor2 = Typography.getHintColor();
                                composer.W(-1633490746);
                                boolean styleChanged3 = composer.h(textStyle);
                                boolean itemChanged3 = composer.h(event);
                                Object callback3 = composer.K();
                                if (styleChanged3 || itemChanged3 || callback3 == emptyMarker) {
                                    callback3 = new SpamEventAction(textStyle, event, 2);
                                    composer.h0(callback3);
                                }
                                K2.a_2 onClick3 = (K2.a_2) callback3;
                                composer.o(false);
                                WidgetComponents.ClickableText(spamText, hintColor2, onClick3, composer, 0, 0);
                            }
                            composer.o(false);

                            // Salin nomor is offered on every expanded event, call or message, and
                            // is drawn in the hint colour.
                            String copyText = Translations.translate("Salin nomor");
                            Typography typography = Typography.instance;
                            long hintColor = Typography.getHintColor();
                            composer.W(-1633490746);
                            boolean styleChanged4 = composer.h(textStyle);
                            boolean itemChanged4 = composer.h(event);
                            Object callback4 = composer.K();
                            if (styleChanged4 || itemChanged4 || callback4 == emptyMarker) {
                                callback4 = new SpamEventAction(textStyle, event, 3);
                                composer.h0(callback4);
                            }
                            K2.a_2 onCopy = (K2.a_2) callback4;
                            composer.o(false);
                            WidgetComponents.ClickableText(copyText, hintColor, onCopy, composer, 0, 0);
                            // Closes the action node opened with a0() for the event actions.
                            composer.o(true);
                        }
                    }
                    return unitResult;
                }
        }
    }
}
