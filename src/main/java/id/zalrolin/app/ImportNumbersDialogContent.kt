/*
 * Builds the content of a dialog that imports every phone number found in pasted free text into
 * the block list. Import pulls the numbers out with PhoneNumbers.extractAll and adds them to
 * model.store. It then shows a toast, closes the dialog and calls refresh. Cancel only closes the
 * dialog.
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
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField
import id.zalrolin.app.ui.Md

object ImportNumbersDialogContent {
    /**
     * The toast fills {0} with what store.add returns and {1} with how many numbers were
     * extracted. Text with no numbers still goes through store.add with an empty list and closes
     * the dialog.
     */
    fun importNumbersDialogContent(model: AppModel, activity: MainActivity, pastedText: MutableState<String>, importDialogOpen: MutableState<Boolean>, tick: MutableIntState): @Composable ColumnScope.() -> Unit = {
        DialogTitle(tr("Daftar blokir"), tr("Impor dari teks"))
        Text(
            tr("Tempel teks apa saja yang berisi nomor, misalnya balasan !blocked. Semua nomor 08xx/62xx diambil."),
            style = Md.sub,
        )
        FlatField(
            pastedText.value,
            { pastedText.value = it },
            tr("Tempel di sini"),
            lines = 4,
        )
        Spacer(Modifier.height(18.dp))
        ActionButton(
            tr("Impor"),
            onClick = {
                val found = PhoneNumbers.extractAll(pastedText.value)
                val added = model.store.add(found)
                toast(activity, trf("{0} nomor baru dari {1} ditemukan", added, found.size))
                setImportDialogOpen(importDialogOpen, false); refresh(model, tick)
            },
        )
        Spacer(Modifier.height(10.dp))
        ActionButton(tr("Batal"), false, onClick = { setImportDialogOpen(importDialogOpen, false) })
    }
}
