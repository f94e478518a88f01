/*
 * Shows a caller-supplied integrity text under a fixed title, with a single close button. The
 * dialog is tied to the shared integrityDialog state, and closing sets it to null.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md

/** Isi dialog Integritas bukti. */
internal class IntegrityDialogContent(
    private val text: String,
    private val integrityDialog: MutableState<String?>,
) {
    @Composable
    context(ColumnScope)
    operator fun invoke() {
        DialogTitle(tr("HP ini"), tr("Integritas bukti"))
        // The body text is shown as given, without tr, unlike the title and button label. It uses
        // a fixed 13.5sp size with 20sp line height.
        Text(
            text,
            style = Md.t(13.5.sp, 400, Md.text, lineHeight = 20.sp)
        )
        Spacer(Modifier.height(18.dp))
        val onClose: () -> Unit = {
            integrityDialog.value = null
        }
        ActionButton(tr("Tutup"), false, onClick = onClose)
    }
}
