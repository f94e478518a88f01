/*
 * Draws one row of a lazy list for an index, chosen by category. 0 shows a trusted number, and any
 * other value shows a keyword from recent activity. Rows whose index is below smsDefaultAsked pass
 * true as ListRow's fifth argument. Each row gets trailing content from a ContentLambda around the
 * stored object. That object must be a K2.c_2 for category 0 and a ProtectionState otherwise.
 */
package app.spam.ui;

import app.backup.ContentLambda;
import app.backup.ProtectionState;
import app.backup.Translations;
import app.guard.ui.StringExtensions;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemRenderer implements K2.g_2 {
    public final AppState callKeyword;
    public final int category;
    public final Object mailPackages;
    public final int smsDefaultAsked;

    public ListItemRenderer(AppState appState, int i, Object obj, int i2) {
        this.category = i2;
        this.callKeyword = appState;
        this.smsDefaultAsked = i;
        this.mailPackages = obj;
    }

    @Override
    public final Object g(Object obj, Comparable comparable, Object obj2, Object obj3) {
        switch (this.category) {
            case 0:
                B.c_2 items = (B.c_2) obj;
                int index = ((Number) comparable).intValue();
                N.p_2 $this$items = (N.p_2) obj2;
                int $changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(items, "$this$items");
                // If neither of the bits in 48 is set, 32 or 16 is merged in depending on
                // d(index). The row is skipped through Q() only when the result masked with 145
                // equals 144 and A() is true. For example, changed 0 with d true gives 32, and 32
                // & 145 is 0, so the row draws.
                if (((($changed & 48) == 0 ? $changed | ($this$items.d(index) ? 32 : 16) : $changed) & 145) != 144 || !$this$items.A()) {
                    // The unformatted num goes to the ContentLambda, so the callback receives the
                    // stored entry, including any trailing *.
                    String num = (String) this.callKeyword.getTrustedNumbers().get(index);
                    // An entry ending in "*" stands for a whole number prefix
                    UiBuilders.ListRow(StringExtensions.endsWith(num, "*") ? C.p_2.i(PhoneFormat.formatPhoneNumber(num), "…") : PhoneFormat.formatPhoneNumber(num), null, StringExtensions.endsWith(num, "*") ? Translations.translate("Semua nomor dengan awalan ini") : null, 0L, index < this.smsDefaultAsked, null, V.e_2.e(-2051118640, new ContentLambda(3, (K2.c_2) this.mailPackages, num), $this$items), $this$items, 1572864, 42);
                } else {
                    $this$items.Q();
                }
                return Unit.INSTANCE;
            default:
                B.c_2 items2 = (B.c_2) obj;
                int index2 = ((Number) comparable).intValue();
                N.p_2 $this$items2 = (N.p_2) obj2;
                int $changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(items2, "$this$items");
                if (((($changed2 & 48) == 0 ? $changed2 | ($this$items2.d(index2) ? 32 : 16) : $changed2) & 145) != 144 || !$this$items2.A()) {
                    UserKeyword k = (UserKeyword) this.callKeyword.getRecentActivity().get(index2);
                    String str = k.term;
                    // The weight is cast to int, dropping any fraction, before it is passed to
                    // C.p_2.g together with "+".
                    String weightText = C.p_2.g("+", (int) k.weight);
                    String label = k.label;
                    // An empty label falls back to the keyword's category as the row's third
                    // ListRow argument.
                    if (label.length() == 0) {
                        label = k.category;
                    }
                    UiBuilders.ListRow(str, weightText, label, 0L, index2 < this.smsDefaultAsked, null, V.e_2.e(-1557377184, new ContentLambda(4, (ProtectionState) this.mailPackages, k), $this$items2), $this$items2, 1572864, 40);
                } else {
                    $this$items2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
