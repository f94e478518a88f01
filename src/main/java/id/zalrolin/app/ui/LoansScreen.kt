/*
 * Renders a scrollable screen of personal loan records, each with a status chip derived from the
 * days left until its due date. Taps on add, mark paid or unpaid, and delete go to the LoanActions
 * callbacks. The screen keeps no state of its own beyond the scroll position, so each change must
 * come back through a new loans list to show up.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.Loan
import id.zalrolin.app.LoanStore
import id.zalrolin.app.tr
import id.zalrolin.app.trf

@Composable
fun LoansScreen(loans: List<Loan>, onBack: () -> Unit, actions: LoanActions) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Only unpaid loans count toward the header's active number; paid loans are still listed
        // below.
        val active = loans.count { !it.paid }
        Header(tr("Pinjaman saya"), trf("{0} aktif", active), onBack = onBack)
        Column(Modifier.padding(20.dp)) {
            ActionButton(tr("Catat pinjaman"), onClick = actions::add)
            Spacer(Modifier.height(10.dp))
            Text(tr("Catatan pribadi untuk pinjaman yang sah, agar jatuh tempo tidak terlewat dan Anda tahu mana penagihan yang benar. Tersimpan di HP ini saja."), style = Md.small)
        }
        Rule()
        if (loans.isEmpty()) {
            // With an empty list this message stands in, and the loop below draws no rows.
            Empty(tr("Belum ada pinjaman yang dicatat."))
        }
        loans.forEachIndexed { i, item ->
            // Whole days between the due date and the start of today, rounded down, so a due time
            // at any point before today counts as overdue.
            val days = Math.floorDiv(item.due - AppModel.startOfToday(), 86_400_000L).toInt()
            val who = item.lender

            // Paid status takes priority over any date; otherwise, for example, days = -2 gives
            // "Lewat 2 hari" with a solid accent, 0 means due today, 1 to 3 use the accent tone,
            // and 4 or more are outlined.
            val (status, tone) = when {
                item.paid -> tr("Lunas") to ChipTone.Ink
                days < 0 -> "Lewat ${-days} hari" to ChipTone.AccentSolid
                days == 0 -> tr("Jatuh tempo hari ini") to ChipTone.Accent
                days <= 3 -> trf("{0} hari lagi", days) to ChipTone.Accent
                else -> trf("{0} hari lagi", days) to ChipTone.Outline
            }
            val dueLine = trf("Jatuh tempo {0}", LoanStore.fmtDate(item.due)) +
                (if (item.note.isNotEmpty()) " · " + item.note else "")
            // A divider is drawn under every row except the last.
            ListRow(who, LoanStore.fmtAmount(item.amount), dueLine, showDivider = i < loans.lastIndex) {
                Row(modifier = Modifier.padding(top = 8.dp)) { Chip(status, tone) }
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    // Passes the inverse of the current flag, so the same link toggles both ways,
                    // and its label changes to match.
                    LinkText(tr(if (item.paid) "Tandai belum lunas" else "Tandai lunas")) { actions.setPaid(item.id, !item.paid) }
                    Spacer(Modifier.width(18.dp))
                    LinkText(tr("Hapus"), color = Md.n700) { actions.remove(item.id) }
                }
            }
        }
        FootNote(tr("Pengingat dikirim pukul 09.00 tiga hari sebelum dan pada hari jatuh tempo. Bayar hanya lewat aplikasi atau rekening resmi penyelenggara."))
    }
}
