/*
 * Renders the dialog body that edits a daily hour range kept in model.store as scheduleStart and
 * scheduleEnd. Two digit-only fields write into caller-owned states, and save is enabled only
 * while both parse to an hour in 0..23. Saving writes both hours, closes the dialog and calls
 * zalrolinAppRefresh with the shared tick state.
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

internal class ZalrolinAppScheduleDialog(private val model: AppModel, private val aState: MutableState<String>, private val bState: MutableState<String>, private val scheduleDialogState: MutableState<Boolean>, private val tickState: MutableIntState) {
@Composable operator fun ColumnScope.invoke() {  DialogTitle(tr("Panggilan seluler"), tr("Jam berlaku"))
                Text(
                    tr("Jam mulai dan jam selesai (0\u201323). Boleh melewati tengah malam, misalnya 22 sampai 6."), style = Md.sub
                )
                // Non-digits are dropped and input is cut to two characters, so "7h" becomes "7"
                // and "123" becomes "12"; values such as 24 still fail the range check.
                FlatField(aState.value, { s: String ->
                    aState.value = s.filter { it.isDigit() }.take(2)
                }, "Mulai (jam)", phone = true)
                FlatField(bState.value, { s: String ->
                    bState.value = s.filter { it.isDigit() }.take(2)
                }, tr("Selesai (jam)"), phone = true)
                Spacer(Modifier.height(18.dp))
                // Both hours must be in 0..23; empty or invalid input counts as 99
                ActionButton(
                    tr("Simpan"), enabled = (aState.value.toIntOrNull() ?: 99) in 0..23 && (bState.value.toIntOrNull() ?: 99) in 0..23
                ) {
                    // toInt cannot throw here because the button is enabled only when both strings
                    // parse. Start is not required to be below end, so 22 and 6 are saved as a
                    // range that crosses midnight.
                    model.store.scheduleStart = aState.value.toInt()
                    model.store.scheduleEnd = bState.value.toInt()
                    scheduleDialogState.value = false
                    zalrolinAppRefresh(model, tickState)
                }
                Spacer(Modifier.height(10.dp))
                ActionButton(tr("Batal"), filled = false) { scheduleDialogState.value = false }
}
 }
