/*
 * Renders the body of the prefix-burst confirmation dialog. It shows a title, a message listing
 * the numbers involved, and two buttons. Each button hands the prefix to Burst, writes false to
 * burstDialog to close the dialog, and calls model.refresh with tick so the screen redraws.
 * Blocking also shows a toast naming the prefix; ignoring does not.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md
import id.zalrolin.app.ui.prettyNumber

/**
 * Confirmation step for blocking a number prefix that contacted the user
 * in a burst. Shows the prefix and up to six of the numbers involved.
 */
@Composable
internal fun ColumnScope.BurstDialogContent(
    suggestion: PrefixSuggestion,
    activity: MainActivity,
    model: AppModel,
    burstDialog: MutableState<Boolean>,
    tick: MutableIntState
) {
    DialogTitle(
        tr("Serbuan terdeteksi"),
        trf("Blokir awalan {0}\u2026?", prettyNumber(suggestion.prefix))
    )
    // The list shows at most six numbers. For example, with nine numbers the header still says
    // nine, six lines are listed, and a final ellipsis line stands in for the other three.
    Text(
        trf(
            "{0} nomor dengan awalan ini menghubungi Anda dalam {1}:\n",
            suggestion.numbers.size,
            Burst.span(suggestion)
        ) +
                suggestion.numbers.take(6).joinToString("\n") { prettyNumber(it) } +
                (if (suggestion.numbers.size > 6) "\n…" else "") +
                tr(
                    "\n\nSemua nomor berawalan ini akan ditolak tanpa berdering, " +
                            "dan pesan WhatsApp dari awalan ini dinilai lebih ketat. " +
                            "Kontak tersimpan dan nomor yang Anda izinkan tetap masuk."
                ),
        style = Md.t(13.5.sp, 400, Md.text, lineHeight = 20.sp)
    )
    Spacer(Modifier.height(18.dp))
    ActionButton(tr("Blokir awalan")) {
        // The block is recorded through Burst.accept before the dialog closes and before the
        // refresh, so the refreshed model already sees the new block.
        Burst.accept(activity, suggestion.prefix)
        burstDialog.value = false
        activity.toast("Awalan ${prettyNumber(suggestion.prefix)}… diblokir")
        model.refresh(tick)
    }
    Spacer(Modifier.height(10.dp))
    ActionButton(tr("Abaikan"), false) {
        // Ignoring also passes the prefix to Burst rather than only closing the dialog, so the
        // decision is kept.
        Burst.dismiss(activity, suggestion.prefix)
        burstDialog.value = false
        model.refresh(tick)
    }
}
