/*
 * Renders the SMS cleanup dialog from a list of hits that has already been computed. An empty list
 * shows a nothing-found message and only the close button. Otherwise it shows a summary by sender
 * and by category group, plus a quarantine button. Writing null into cleanupHits is how both
 * buttons close the dialog.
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
import id.zalrolin.app.sms.SmsCleanup
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md

/**
 * Dialog body for sweeping the SMS inbox of scam, loan-shark and gambling
 * messages. Matches are moved to quarantine rather than being deleted.
 */
@Composable
internal fun ColumnScope.CleanupDialogContent(
    hits: List<SmsCleanup.Hit>,
    activity: MainActivity,
    model: AppModel,
    cleanupHits: MutableState<List<SmsCleanup.Hit>?>,
    tick: MutableIntState
) {
    DialogTitle("SMS", tr("Bersihkan SMS lama"))
    if (hits.isEmpty()) {
        Text(
            tr("Tidak ada SMS penipuan, pinjol, atau judi di kotak masuk."),
            style = Md.t(14.sp, 400, Md.text, lineHeight = 21.sp)
        )
    } else {
        // Each hit is bucketed under the group that CategoryGroups.of gives for its verdict's
        // categories. Each group becomes one bullet, and the raw group key is printed when LABELS
        // has no entry for it.
        val byGroup = hits.groupBy { CategoryGroups.of(it.verdict.categories) }
        // The sender count is the number of distinct addresses, so five hits from two addresses
        // read as 5 SMS from 2 senders.
        Text(
            "${hits.size} ${tr("SMS terdeteksi dari")} " +
                    "${hits.map { it.msg.address }.distinct().size} ${tr("pengirim")}:\n" +
                    byGroup.entries.joinToString("\n") { (group, list) ->
                        "• ${CategoryGroups.LABELS[group] ?: group}: ${list.size}"
                    } +
                    "\n\n" + tr(
                "Semua dipindahkan ke Karantina (bisa dipulihkan), " +
                        "bukan dihapus permanen. SMS dari kontak, berisi OTP, " +
                        "atau dari bank tidak ikut."
            ),
            style = Md.t(14.sp, 400, Md.text, lineHeight = 21.sp)
        )
    }
    Spacer(Modifier.height(18.dp))
    if (hits.isNotEmpty()) {
        ActionButton(tr("Pindahkan ke Karantina")) {
            // The dialog closes at once instead of waiting for the quarantine. The lambda still
            // holds hits, so the thread has the list it needs.
            cleanupHits.value = null
            // The quarantine runs off the main thread. The toast and the refresh go back through
            // runOnUiThread because they touch the UI.
            Thread {
                val count: Int = SmsCleanup.quarantine(activity, hits)
                activity.runOnUiThread {
                    activity.toast("$count SMS dipindahkan ke Karantina")
                    model.refresh(tick)
                }
            }.start()
        }
        Spacer(Modifier.height(10.dp))
    }
    ActionButton(tr("Tutup"), false) { cleanupHits.value = null }
}
