/*
 * Draws one row of the conversation list for a given index. It takes the pair at that index from
 * itemsState and formats the date and a preview line. It remembers a click runner tied to onClick
 * and the conversation, then passes everything to WidgetComponents.ListRow.
 */
package app.spam.ui;

import app.backup.DataContent;
import app.backup.Translations;
import app.guard.ui.LambdaActionRunner;
import app.guard.ui.TextUtils;
import app.sms.filter.Conversation;
import app.ui.common.ComposeScreens;

import java.util.List;

public final class SmsItemRenderer implements K2.g_2 {

    public final K2.c_2 onClick;
    public final N.Z_2 itemsState;

    public SmsItemRenderer(K2.c_2 onClick, N.Z_2 itemsState) {
        super();
        this.onClick = onClick;
        this.itemsState = itemsState;
    }

    @Override
    public final Object g(Object obj, Comparable indexValue, Object obj3, Object obj4) {
        B.c_2 itemScope = (B.c_2) obj;
        int index = ((Number) indexValue).intValue();
        N.p_2 composer = (N.p_2) obj3;
        int changed = ((Number) obj4).intValue();
        L2.k_2.e(itemScope, "$this$items");
        // When the index bits of changed are clear, they are filled from composer.d(index). If the
        // mask then ANDed with 0x91 equals 144 and composer.A() is true, only composer.Q() runs
        // and no row is built.
        if ((((changed & 0x30) == 0 ? changed | (composer.d(index) ? 32 : 16) : changed) & 0x91) == 144
                && composer.A()) {
            composer.Q();
        } else {
            // index must lie within the current list. The casts show that the pair holds the
            // Conversation first and the display name second.
            x2.g_2 pair = (x2.g_2) ((List) this.itemsState.getValue()).get(index);
            Conversation conversation = (Conversation) pair.d;
            String name = (String) pair.e;
            String date = ComposeScreens.formatChatDate(conversation.date);
            // A translated prefix marks a conversation whose last message is outgoing. The snippet
            // then goes through ellipsize with a limit of 80.
            String preview = (conversation.lastOutgoing ? Translations.translate("Anda: ") : "")
                    + TextUtils.ellipsize(conversation.snippet, 80);
            composer.W(-1633490746);
            K2.c_2 onClick = this.onClick;
            // The runner is rebuilt only when onClick or conversation has changed, or when nothing
            // has been stored yet (N.l_2.a). Otherwise the stored instance is reused.
            boolean inputsChanged = composer.f(onClick) | composer.f(conversation);
            Object remembered = composer.K();
            if (inputsChanged || remembered == N.l_2.a) {
                remembered = new LambdaActionRunner(9, onClick, conversation);
                composer.h0(remembered);
            }
            K2.a_2 clickAction = (K2.a_2) remembered;
            composer.o(false);
            app.spam.ui.WidgetComponents.ListRow(name, date, preview, 0L, false, clickAction,
                    V.e_2.e(135278296, new DataContent(3, conversation), composer), composer, 0x180000, 24);
        }
        return x2.n_2.a;
    }

}
