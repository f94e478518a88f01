/*
 * Handles loan-record actions: add only opens the dialog through loanDialog, while setPaid and
 * remove change loanStore by record id and then call refresh(model, tick).
 */
package id.zalrolin.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.LoanActions

/** Catatan pinjaman: tambah catatan, lunasi, hapus. */
class ZalrolinLoanActions(
    private val loanDialog: MutableState<Boolean>,
    private val model: AppModel,
    private val tick: MutableIntState,
) : LoanActions {
    override fun add() {
        loanDialog.value = true
    }

    override fun setPaid(id: Long, paid: Boolean) {
        model.loanStore.setPaid(id, paid)
        refresh(model, tick)
    }

    override fun remove(id: Long) {
        model.loanStore.remove(id)
        refresh(model, tick)
    }
}
