/*
 * Draws one quarantined message: a header row with a badge, the quoted body, and, when expanded,
 * its reasons and three action labels. The expanded flag, the item and the holder are fixed at
 * construction. The three labels carry QuarantineItemAction objects built from the holder and the
 * item with kinds 0, 1 and 2, in the order the labels appear.
 */
package app.spam.ui;

import app.sms.filter.QuarantinedSms;
import app.backup.Translations;
import app.state.StateHolder;
import app.ui.common.ComposeScreens;

public final class QuarantineRow implements K2.f_2 {
    public final boolean expanded;
    public final QuarantinedSms item;
    public final StateHolder holder;

    public QuarantineRow(boolean expanded, QuarantinedSms item, StateHolder holder) {
        this.expanded = expanded;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Object h(Object scope, Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the masked flags equal 16 and composer.A() returns true, only composer.Q() runs and
        // nothing else is emitted.
        if ((changed & 17) == 16 && composer.A()) {
            composer.Q();
        } else {
            Z.m_2 modifier = Z.m_2.a;
            float spacing = 8;
            Z.p_2 headerModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, spacing, 0.0f, 0.0f, 13);
            z.G_2 arrangement = z.i_2.a;
            Z.g_2 alignment = Z.c_2.m;
            z.V_2 rowPolicy = z.U_2.a(arrangement, alignment, composer, 0);
            int compositeHash = composer.P;
            N.k0 locals = composer.l();
            Z.p_2 materialized = Z.a_2.c(composer, headerModifier);
            w0.h_2 factory = w0.i_2.b;
            composer.a0();
            if (composer.O_3) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            w0.g_2 setPolicy = w0.i_2.f;
            N.c_2.u(setPolicy, composer, rowPolicy);
            w0.g_2 setLocals = w0.i_2.e;
            N.c_2.u(setLocals, composer, locals);
            w0.g_2 setHash = w0.i_2.g;
            if (composer.O_3 || !L2.k_2.a(composer.K(), compositeHash)) {
                s.a_2.i(compositeHash, composer, compositeHash, setHash);
            }
            w0.g_2 setModifier = w0.i_2.d;
            N.c_2.u(setModifier, composer, materialized);
            QuarantinedSms sms = this.item;
            // APK items get their own badge text and the AccentSolid tone; every other item gets
            // the Accent tone.
            String string = Translations.translate(sms.apk ? "APK berbahaya" : "Dikarantina");
            BadgeTone badgeTone2 = sms.apk ? BadgeTone.AccentSolid : BadgeTone.Accent;
            WidgetComponents.TagLabel(string, badgeTone2, null, composer, 0, 4);
            composer.o(true);
            z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, spacing));
            String body = sms.body;
            String suffixQuote = "\u201d";
            String prefix = "\u201c";
            boolean isExpanded = this.expanded;
            String shownBody;
            // The ellipsis is added only when the body is longer than 90 characters, so a
            // 90-character body gets none and a 91-character one gets one. It follows whatever
            // T2.j_2.s0(body, 90) returns. The result is then wrapped between the left and right
            // curly double quotes.
            if (!isExpanded) {
                // collapsed rows show at most 90 characters of the message
                String ellipsis = body.length() > 90 ? "\u2026" : "";
                shownBody = T2.j_2.s0(body, 90).concat(ellipsis);
            } else {
                shownBody = body;
            }
            String quoted = C.p_2.j(prefix, shownBody, suffixQuote);
            K.g_2.a(quoted, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    Typography.createTextStyleWithDefaults(Typography.instance, N2.a_2.I(13), 400, Typography.getDividerColor(), 0L, N2.a_2.I(18), 8),
                    composer, 0, 65534);
            // Only an expanded row emits the reasons list and the button row; a collapsed row ends
            // after the body text.
            if (isExpanded) {
                z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 10));
                ComposeScreens.NumberedList(sms.reasons, composer, 0);
                z.f_2 buttonSpacing = new z.f_2(18);
                Z.p_2 buttonsModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, 4, 0.0f, 0.0f, 13);
                // The button row repeats the header's node setup with its own policy, hash and
                // locals, reusing the same factory and setters.
                z.V_2 buttonsPolicy = z.U_2.a(buttonSpacing, alignment, composer, 6);
                int buttonsHash = composer.P;
                N.k0 buttonsLocals = composer.l();
                Z.p_2 buttonsMaterialized = Z.a_2.c(composer, buttonsModifier);
                composer.a0();
                if (composer.O_3) {
                    composer.k(factory);
                } else {
                    composer.k0();
                }
                N.c_2.u(setPolicy, composer, buttonsPolicy);
                N.c_2.u(setLocals, composer, buttonsLocals);
                if (composer.O_3 || !L2.k_2.a(composer.K(), buttonsHash)) {
                    s.a_2.i(buttonsHash, composer, buttonsHash, setHash);
                }
                N.c_2.u(setModifier, composer, buttonsMaterialized);
                String restoreLabel = Translations.translate("Pulihkan");
                composer.W(-1633490746);
                StateHolder actionHolder = this.holder;
                // Each action object is rebuilt only when composer.h returns true for the holder
                // or the item, or when composer.K() returns the N.l_2.a marker. A rebuilt object
                // is passed to composer.h0. Otherwise the object returned by composer.K() is used
                // as is.
                boolean restoreChanged = composer.h(actionHolder) | composer.h(sms);
                Object restoreAction = composer.K();
                N.U_2 emptyMarker = N.l_2.a;
                if (restoreChanged || restoreAction == emptyMarker) {
                    restoreAction = new QuarantineItemAction(actionHolder, sms, 0);
                    composer.h0(restoreAction);
                }
                K2.a_2 onRestore = (K2.a_2) restoreAction;
                composer.o(false);
                WidgetComponents.ClickableText(restoreLabel, 0L, onRestore, composer, 0, 2);
                String string2 = Translations.translate("Bukan spam");
                // The not-spam and delete labels pass Typography.getHintColor() as their color,
                // while the restore label passes 0L.
                long notSpamColor = Typography.getHintColor();
                composer.W(-1633490746);
                boolean notSpamChanged = composer.h(actionHolder) | composer.h(sms);
                Object notSpamAction = composer.K();
                if (notSpamChanged || notSpamAction == emptyMarker) {
                    notSpamAction = new QuarantineItemAction(actionHolder, sms, 1);
                    composer.h0(notSpamAction);
                }
                K2.a_2 onNotSpam = (K2.a_2) notSpamAction;
                composer.o(false);
                WidgetComponents.ClickableText(string2, notSpamColor, onNotSpam, composer, 0, 0);
                String string3 = Translations.translate("Hapus");
                long deleteColor = Typography.getHintColor();
                composer.W(-1633490746);
                boolean deleteChanged = composer.h(actionHolder) | composer.h(sms);
                Object deleteAction = composer.K();
                if (deleteChanged || deleteAction == emptyMarker) {
                    deleteAction = new QuarantineItemAction(actionHolder, sms, 2);
                    composer.h0(deleteAction);
                }
                K2.a_2 onDelete = (K2.a_2) deleteAction;
                composer.o(false);
                WidgetComponents.ClickableText(string3, deleteColor, onDelete, composer, 0, 0);
                composer.o(true);
            }
        }
        return x2.n_2.a;
    }
}
