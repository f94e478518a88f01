/*
 * One three-argument function whose variant picks among five UI bodies: a row of selectable tags,
 * a protection-check dialog, the notes list header, and two text actions for list rows. The first
 * and second fields hold captured inputs that each branch casts to its own types. Every branch
 * reads obj2 as the composer and obj3 as an int of change flags, and returns Unit. Click handlers
 * share one pattern: read a slot with K(), build a new action only when an input changed or the
 * slot holds the empty marker, store it with h0, and close the group with o(false).
 */
package app.backup;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.guard.ui.LambdaActionRunner;
import app.spam.ui.AppState;
import app.spam.ui.AppTheme;
import app.spam.ui.BadgeTone;
import app.spam.ui.CallbackInvoker;
import app.spam.ui.QuarantineAction;
import app.spam.ui.UserKeyword;
import app.spam.ui.WidgetComponents;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ContentLambda implements Function3 {
    /**
     * Selects the branch in invoke. Values 0 to 3 have their own cases, and any other value falls
     * to the keyword-delete row.
     */
    public final int variant;
    /**
     * Captured input whose type depends on variant: the tag item list, the check list, the
     * AppState, a Function1 callback, or the ProtectionState.
     */
    public final Object first;
    /**
     * Second captured input: the selected-index holder, the value given to StateUpdateAction, the
     * H0.s_2 target, a String key, or the UserKeyword.
     */
    public final Object second;

    public ContentLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // These locals are shared by several branches. empty is the marker every cached-handler
        // check compares against, and unit is what each branch returns.
        BadgeTone ink = BadgeTone.Ink;
        Z.m_2 modifier = Z.m_2.a;
        Unit unit = Unit.INSTANCE;
        N.U_2 empty = N.l_2.a;
        switch (this.variant) {
            case 0: {
                // Selectable tags, the selected one drawn with the ink tone
                z.H_2 flowRowScope = (z.H_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                // The body is skipped only when the 0x11 bits equal exactly 16 and composer.A() is
                // true. For example, changed = 17 gives 17 & 0x11 = 17, so the tags are drawn.
                if ((changed & 0x11) == 16 && composer.A()) {
                    composer.Q();
                } else {
                    Iterator iterator = ((List) this.first).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index can only go negative after int overflow past Integer.MAX_VALUE
                        // items, and in that case the loop throws instead of wrapping around.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String label = (String) ((x2.g_2) item).e;
                        N.e0_2 selectedIndex = (N.e0_2) this.second;
                        // Only the tag at the selected position gets the ink tone, and all others
                        // get Outline. For example, with a selection of 2, only the third tag is
                        // ink.
                        BadgeTone tone = index == selectedIndex.h() ? ink : BadgeTone.Outline;
                        composer.W(-1633490746);
                        // The handler is rebuilt when composer.d(index) reports a change, so each
                        // tag's SelectIndexAction stays bound to its own position.
                        boolean indexChanged = composer.d(index);
                        Object remembered = composer.K();
                        if (indexChanged || remembered == empty) {
                            remembered = new SelectIndexAction(index, selectedIndex, 0);
                            composer.h0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.o(false);
                        WidgetComponents.TagLabel(label, tone, androidx.compose.foundation.a_2.c(modifier, null, onClick, 7),
                                composer, 0, 0);
                        index = nextIndex;
                    }
                }
                return unit;
            }
            case 1: {
                // Protection check dialog: one row per check, then a close button
                z.r_2 dialogScope = (z.r_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$FlatDialog");
                // This is the inverted skip test. The dialog is drawn unless the bits equal 16 and
                // A() holds; in that case control falls to Q() after the block.
                if ((changed & 0x11) != 16 || !composer.A()) {
                    v.b_2.e(Translations.translate("HP ini"), Translations.translate("Pemeriksaan perlindungan"), composer, 0);
                    composer.W(1999611307);
                    // Walks the check list from position 0. Each x2.l_2 item supplies the name
                    // from d, the pass flag from e and the reason from f.
                    ListIterator iterator = ((z2.b_2) this.first).listIterator(0);
                    int index = 0;
                    while (true) {
                        X.v_2 checkIterator = (X.v_2) iterator;
                        if (!checkIterator.hasNext()) {
                            break;
                        }
                        Object item = checkIterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        x2.l_2 check = (x2.l_2) item;
                        String name = (String) check.d;
                        // Unboxing e into a primitive boolean throws if that field is null, so
                        // every check needs a non-null pass value.
                        boolean pass = (Boolean) check.e;
                        String reason = (String) check.f;
                        composer.W(1999612588);
                        // A divider precedes every row except the first, so n checks produce n - 1
                        // dividers.
                        if (index > 0) {
                            AppTheme theme = AppTheme.INSTANCE;
                            WidgetComponents.Divider(1, AppTheme.getSecondaryTextColor(), composer, 6, 0);
                        }
                        composer.o(false);
                        // The value 10 goes into the row modifier and is reused below as the size
                        // of the spacer before the tag.
                        float padding = 10;
                        Z.p_2 rowModifier = androidx.compose.foundation.layout.a_2.h(modifier, 0.0F, padding, 1);
                        Z.g_2 verticalAlignment = Z.c_2.n;
                        z.V_2 rowPolicy = z.U_2.a(z.i_2.a, verticalAlignment, composer, 48);
                        // Each node follows the same order: capture the key hash and locals, call
                        // k(constructor) when O_3 is set or k0() otherwise, then apply the measure
                        // policy, locals, key hash and modifier. The key-hash setter runs only
                        // while O_3 is set or when the slot value differs.
                        int rowKeyHash = composer.P;
                        N.k0 rowLocals = composer.l();
                        Z.p_2 rowMaterialized = Z.a_2.c(composer, rowModifier);
                        w0.j_2.c.getClass();
                        w0.h_2 constructor = w0.i_2.b;
                        composer.a0();
                        if (composer.O_3) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        w0.g_2 setMeasurePolicy = w0.i_2.f;
                        N.c_2.u(setMeasurePolicy, composer, rowPolicy);
                        w0.g_2 setLocals = w0.i_2.e;
                        N.c_2.u(setLocals, composer, rowLocals);
                        w0.g_2 setKeyHash = w0.i_2.g;
                        if (composer.O_3 || !Intrinsics.areEqual(composer.K(), rowKeyHash)) {
                            s.a_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        w0.g_2 setModifier = w0.i_2.d;
                        N.c_2.u(setModifier, composer, rowMaterialized);
                        // The weight is the constant 1.0, so this check always passes. The weight
                        // element is then built with fill set to true.
                        if (!(1.0F > 0.0)) {
                            A.a_2.a("invalid weight; must be greater than zero");
                        }
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        // The weighted column stacks name over reason and takes the row's leftover
                        // width, which keeps the status tag at the row's end.
                        z.q_2 columnPolicy = z.p_2.a(z.i_2.b, Z.c_2.p, composer, 0);
                        int columnKeyHash = composer.P;
                        N.k0 columnLocals = composer.l();
                        Z.p_2 columnMaterialized = Z.a_2.c(composer, weight);
                        composer.a0();
                        if (composer.O_3) {
                            composer.k(constructor);
                        } else {
                            composer.k0();
                        }
                        N.c_2.u(setMeasurePolicy, composer, columnPolicy);
                        N.c_2.u(setLocals, composer, columnLocals);
                        if (composer.O_3 || !Intrinsics.areEqual(composer.K(), columnKeyHash)) {
                            s.a_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        N.c_2.u(setModifier, composer, columnMaterialized);
                        AppTheme theme = AppTheme.INSTANCE;
                        K.g_2.a(name, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, theme.getSubtitleStyle(), composer, 0, 65534);
                        K.g_2.a(reason, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, theme.getLabelStyle(), composer, 0, 65534);
                        // This o(true) closes the column. The one after the tag closes the row,
                        // matching the two opening sequences.
                        composer.o(true);
                        z.b_2.c(composer, androidx.compose.foundation.layout.a_2.p(padding));
                        // A passing check shows OK in ink, and a failing one shows Perlu in
                        // AccentSolid.
                        WidgetComponents.TagLabel(pass ? "OK" : "Perlu", pass ? ink : BadgeTone.AccentSolid, null, composer,
                                0, 4);
                        composer.o(true);
                        index = nextIndex;
                    }
                    // Closes the group opened with W(1999611307) before the loop.
                    composer.o(false);
                    z.b_2.c(composer, androidx.compose.foundation.layout.a_2.d(modifier, 14));
                    String closeLabel = Translations.translate("Tutup");
                    composer.W(5004770);
                    Object remembered = composer.K();
                    // The close handler is built only when the slot is empty. Its input, second,
                    // is never compared, so a later change to it does not rebuild the action.
                    if (remembered == empty) {
                        remembered = new StateUpdateAction((N.Z_2) this.second, 17);
                        composer.h0(remembered);
                    }
                    Function0 onClose = (Function0) remembered;
                    composer.o(false);
                    WidgetComponents.ActionButton(closeLabel, false, false, null, onClose, composer, 24624, 12);
                    return unit;
                }
                composer.Q();
                return unit;
            }
            case 2: {
                // Header of the notes list with the delete-all action and retention note
                B.c_2 itemScope = (B.c_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.A()) {
                    composer.Q();
                } else {
                    // Two nested columns share one arrangement and alignment. Only the inner one
                    // gets the 20 and 12 padding modifier.
                    z.c_2 verticalArrangement = z.i_2.b;
                    Z.f_2 horizontalAlignment = Z.c_2.p;
                    z.q_2 outerPolicy = z.p_2.a(verticalArrangement, horizontalAlignment, composer, 0);
                    int outerKeyHash = composer.P;
                    N.k0 outerLocals = composer.l();
                    Z.p_2 outerMaterialized = Z.a_2.c(composer, modifier);
                    w0.j_2.c.getClass();
                    w0.h_2 constructor = w0.i_2.b;
                    composer.a0();
                    if (composer.O_3) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    w0.g_2 setMeasurePolicy = w0.i_2.f;
                    N.c_2.u(setMeasurePolicy, composer, outerPolicy);
                    w0.g_2 setLocals = w0.i_2.e;
                    N.c_2.u(setLocals, composer, outerLocals);
                    w0.g_2 setKeyHash = w0.i_2.g;
                    if (composer.O_3 || !Intrinsics.areEqual(composer.K(), outerKeyHash)) {
                        s.a_2.i(outerKeyHash, composer, outerKeyHash, setKeyHash);
                    }
                    w0.g_2 setModifier = w0.i_2.d;
                    N.c_2.u(setModifier, composer, outerMaterialized);
                    Z.p_2 innerModifier = androidx.compose.foundation.layout.a_2.g(modifier, 20, 12);
                    z.q_2 innerPolicy = z.p_2.a(verticalArrangement, horizontalAlignment, composer, 0);
                    int innerKeyHash = composer.P;
                    N.k0 innerLocals = composer.l();
                    Z.p_2 innerMaterialized = Z.a_2.c(composer, innerModifier);
                    composer.a0();
                    if (composer.O_3) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    N.c_2.u(setMeasurePolicy, composer, innerPolicy);
                    N.c_2.u(setLocals, composer, innerLocals);
                    if (composer.O_3 || !Intrinsics.areEqual(composer.K(), innerKeyHash)) {
                        s.a_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash);
                    }
                    N.c_2.u(setModifier, composer, innerMaterialized);
                    String deleteAllLabel = Translations.translate("Hapus semua catatan");
                    AppTheme theme = AppTheme.INSTANCE;
                    long color = AppTheme.getBrandColor();
                    composer.W(5004770);
                    H0.s_2 target = (H0.s_2) this.second;
                    // The delete-all handler is rebuilt when composer.h reports a new target, or
                    // when the slot is empty.
                    boolean targetChanged = composer.h(target);
                    Object remembered = composer.K();
                    if (targetChanged || remembered == empty) {
                        remembered = new QuarantineAction(target, 0);
                        composer.h0(remembered);
                    }
                    Function0 onDeleteAll = (Function0) remembered;
                    composer.o(false);
                    WidgetComponents.ClickableText(deleteAllLabel, color, onDeleteAll, composer, 0, 0);
                    // Closes the inner column first, so the retention text sits in the outer
                    // column outside the inner padding.
                    composer.o(true);
                    // The retention days fill the {0} placeholder. For example, 30 produces
                    // "Catatan disimpan 30 hari di HP ini…".
                    WidgetComponents.SectionTitle(Translations.format("Catatan disimpan {0} hari di HP ini, termasuk cuplikan pesan, dan tidak ikut backup. Tidak ada salinan di server.",
                            ((AppState) this.first).getRetentionDays()), composer, 0);
                    // Closes the outer column opened at the start of this branch.
                    composer.o(true);
                }
                return unit;
            }
            case 3: {
                // List row action that removes the entry through the callback
                z.r_2 rowScope = (z.r_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$ListRow");
                if ((changed & 0x11) == 16 && composer.A()) {
                    composer.Q();
                } else {
                    // The row modifier starts from Z.m_2.a with 6 in the second value slot and
                    // mask 13, rather than from the shared modifier chain.
                    Z.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(Z.m_2.a, 0.0F, 6, 0.0F, 0.0F, 13);
                    z.V_2 rowPolicy = z.U_2.a(z.i_2.a, Z.c_2.m, composer, 0);
                    int keyHash = composer.P;
                    N.k0 locals = composer.l();
                    Z.p_2 materialized = Z.a_2.c(composer, paddedModifier);
                    w0.j_2.c.getClass();
                    w0.h_2 constructor = w0.i_2.b;
                    composer.a0();
                    if (composer.O_3) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    N.c_2.u(w0.i_2.f, composer, rowPolicy);
                    N.c_2.u(w0.i_2.e, composer, locals);
                    w0.g_2 setKeyHash = w0.i_2.g;
                    if (composer.O_3 || !Intrinsics.areEqual(composer.K(), keyHash)) {
                        s.a_2.i(keyHash, composer, keyHash, setKeyHash);
                    }
                    N.c_2.u(w0.i_2.d, composer, materialized);
                    String removeLabel = Translations.translate("Hapus dari daftar");
                    AppTheme theme = AppTheme.INSTANCE;
                    long color = AppTheme.getActionColor();
                    composer.W(-1633490746);
                    Function1 callback = (Function1) this.first;
                    boolean callbackChanged = composer.f(callback);
                    String key = (String) this.second;
                    // The non-short-circuit | makes composer.f run for both the callback and the
                    // key on every pass. The handler is rebuilt if either one changed.
                    boolean changedAny = callbackChanged | composer.f(key);
                    Object remembered = composer.K();
                    if (changedAny || remembered == empty) {
                        // Binds the callback and this row's key into one action, so the click acts
                        // on this row's key.
                        remembered = new CallbackInvoker(callback, key, 1);
                        composer.h0(remembered);
                    }
                    Function0 onRemove = (Function0) remembered;
                    composer.o(false);
                    WidgetComponents.ClickableText(removeLabel, color, onRemove, composer, 0, 0);
                    composer.o(true);
                }
                return unit;
            }
            // Reached for every variant other than 0 to 3.
            default: {
                // List row action that deletes a user keyword
                z.r_2 rowScope = (z.r_2) obj;
                N.p_2 composer = (N.p_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$ListRow");
                if ((changed & 0x11) == 16 && composer.A()) {
                    composer.Q();
                } else {
                    Z.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(Z.m_2.a, 0.0F, 6, 0.0F, 0.0F, 13);
                    z.V_2 rowPolicy = z.U_2.a(z.i_2.a, Z.c_2.m, composer, 0);
                    int keyHash = composer.P;
                    N.k0 locals = composer.l();
                    Z.p_2 materialized = Z.a_2.c(composer, paddedModifier);
                    w0.j_2.c.getClass();
                    w0.h_2 constructor = w0.i_2.b;
                    composer.a0();
                    if (composer.O_3) {
                        composer.k(constructor);
                    } else {
                        composer.k0();
                    }
                    N.c_2.u(w0.i_2.f, composer, rowPolicy);
                    N.c_2.u(w0.i_2.e, composer, locals);
                    w0.g_2 setKeyHash = w0.i_2.g;
                    if (composer.O_3 || !Intrinsics.areEqual(composer.K(), keyHash)) {
                        s.a_2.i(keyHash, composer, keyHash, setKeyHash);
                    }
                    N.c_2.u(w0.i_2.d, composer, materialized);
                    String deleteLabel = Translations.translate("Hapus");
                    AppTheme theme = AppTheme.INSTANCE;
                    long color = AppTheme.getActionColor();
                    composer.W(-1633490746);
                    ProtectionState state = (ProtectionState) this.first;
                    boolean stateChanged = composer.h(state);
                    UserKeyword keyword = (UserKeyword) this.second;
                    // As in the row above, | runs both checks, h on the state and f on the
                    // keyword. A change to either replaces the LambdaActionRunner.
                    boolean changedAny = stateChanged | composer.f(keyword);
                    Object remembered = composer.K();
                    if (changedAny || remembered == empty) {
                        // Runner code 8 receives the state and the keyword, so the click refers to
                        // this row's UserKeyword.
                        remembered = new LambdaActionRunner(8, state, keyword);
                        composer.h0(remembered);
                    }
                    Function0 onDelete = (Function0) remembered;
                    composer.o(false);
                    WidgetComponents.ClickableText(deleteLabel, color, onDelete, composer, 0, 0);
                    composer.o(true);
                }
                return unit;
            }
        }
    }
}
