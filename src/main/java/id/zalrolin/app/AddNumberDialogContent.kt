/*
 * Builds the content of the dialog for adding one phone number to the block list: a title, a phone
 * field bound to phoneInput, an add button and a cancel button. Add passes the input through
 * PhoneNumbers.normalize and accepts it only if the result has at least 9 characters. An
 * 8-character result shows a toast and leaves the dialog open. Cancel only closes the dialog.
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

object AddNumberDialogContent {
    /**
     * Returns a composable lambda rather than drawing directly, so the caller can place it inside
     * its own column-based dialog.
     */
    fun addNumberDialogContent(activity: MainActivity, model: AppModel, phoneInput: MutableState<String>, addDialogOpen: MutableState<Boolean>, tick: MutableIntState): @Composable ColumnScope.() -> Unit = {
        DialogTitle(tr("Daftar blokir"), tr("Tambah nomor"))
        FlatField(
            phoneInput.value,
            { phoneInput.value = it },
            tr("0812… atau 62855123*"),
            phone = true,
        )
        Spacer(Modifier.height(18.dp))
        ActionButton(
            tr("Tambah"),
            onClick = {
                val number = PhoneNumbers.normalize(phoneInput.value)
                if (number.length < 9) toast(activity, tr("Nomor tidak valid")) else {
                    // store.add takes a list, so the single number is wrapped in one.
                    model.store.add(listOf(number))
                    setAddDialogOpen(addDialogOpen, false)
                    // refresh runs last, after the store has been changed and the dialog closed.
                    refresh(model, tick)
                }
            },
        )
        Spacer(Modifier.height(10.dp))
        ActionButton(tr("Batal"), false, onClick = { setAddDialogOpen(addDialogOpen, false) })
    }
}
