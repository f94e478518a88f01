/*
 * Renders the body of the loan entry dialog inside a column: four text fields write straight into
 * caller-owned states, and a save button stores the loan through model.loanStore only once the
 * lender is non-blank, the amount is positive and the due date parses. Saving closes the dialog
 * through loanDialogState, shows a toast and then calls zalrolinAppRefresh with the shared tick
 * state.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField

internal class ZalrolinAppLoanDialog(private val model: AppModel, private val activity: MainActivity, private val lenderState: MutableState<String>, private val amountState: MutableState<String>, private val dueState: MutableState<String>, private val noteState: MutableState<String>, private val loanDialogState: MutableState<Boolean>, private val tickState: MutableIntState) {
@Composable operator fun ColumnScope.invoke() {  DialogTitle(tr("Pinjaman saya"), tr("Catat pinjaman"))
                FlatField(lenderState.value, { lenderState.value = it }, tr("Nama penyelenggara, misalnya Kredivo"))
                // Keeps only digits, at most 12, so "1.500.000" becomes "1500000"; twelve digits
                // stay well below the Long limit for the later toLong.
                FlatField(amountState.value, { s: String ->
                    amountState.value = s.filter { it.isDigit() }.take(12)
                }, tr("Cicilan atau tagihan (Rp)"), phone = true)
                FlatField(dueState.value, { dueState.value = it }, tr("Jatuh tempo, contoh 25-10-2026"))
                FlatField(noteState.value, { noteState.value = it }, tr("Catatan (opsional)"))
                Spacer(Modifier.height(18.dp))
                // Parsed again on every recomposition; a null result disables the save button
                // below.
                val dueDate = LoanStore.parseDate(dueState.value)
                ActionButton(
                    tr("Simpan"),
                    enabled = lenderState.value.isNotBlank() && (amountState.value.toLongOrNull() ?: 0L) > 0L && dueDate != null,
                ) {
                    // The non-null assertion and toLong depend on the enabled check above, which
                    // requires a parsed date and a positive numeric amount.
                    model.loanStore.add(lenderState.value, amountState.value.toLong(), dueDate!!, noteState.value)
                    loanDialogState.value = false
                    zalrolinAppToast(activity, tr("Pengingat diatur H-3 dan hari-H pukul 09.00"))
                    zalrolinAppRefresh(model, tickState)
                }
                Spacer(Modifier.height(10.dp))
                // Neither button here clears the field states.
                ActionButton(tr("Batal"), filled = false) { loanDialogState.value = false }
}
 }
