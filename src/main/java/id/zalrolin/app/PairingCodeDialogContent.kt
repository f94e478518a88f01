/*
 * Shows the pairing-code dialog body and reads pairingCodeState on each recomposition, so it
 * switches from a placeholder to the formatted code once a code is stored there. An empty string
 * means no code yet: the placeholder is drawn in smaller text and copying is disabled. The copy
 * button puts the raw code on the system clipboard and confirms with a toast. The close button
 * sets pairingDialogState to false.
 */
package id.zalrolin.app

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md
import id.zalrolin.app.ui.Rule
import id.zalrolin.app.ui.formatPairing

/** Dialog body showing the pairing code to enter in WhatsApp. */
internal class PairingCodeDialogContent(
    private val activity: MainActivity,
    private val pairingCodeState: MutableState<String>,
    private val pairingDialogState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(flatDialog: ColumnScope) {
        DialogTitle("WhatsApp", tr("Masukkan kode ini di WhatsApp"))
        // An empty code selects the placeholder. A non-empty code goes through formatPairing for
        // display only.
        val paddedCode = if (pairingCodeState.value.length == 0) {
            tr("Membuat kode…")
        } else {
            formatPairing(pairingCodeState.value)
        }
        // The text size follows the same empty check: 18 sp for the placeholder and 40 sp for the
        // code.
        Text(
            paddedCode,
            Modifier.padding(vertical = 8.dp),
            style = Md.t(
                (if (pairingCodeState.value.length == 0) 18 else 40).sp,
                900,
                Md.accent,
                0.06.em
            )
        )
        Rule(1.dp, Md.n300)
        val text = tr("1. Buka WhatsApp › titik tiga › Perangkat tertaut\n2. Tautkan perangkat\n3. Pilih \"Tautkan dengan nomor telepon saja\"\n4. Masukkan kode di atas\n\nKode kedaluwarsa dalam beberapa menit.")
        Text(
            text,
            Modifier.padding(vertical = 12.dp),
            style = Md.t(13.5.sp, 400, Md.text, lineHeight = 21.sp)
        )
        // Copy is enabled only once a code exists, so an empty string is not offered for copying.
        val enabled = pairingCodeState.value.length > 0
        ActionButton("Salin kode", enabled = enabled) {
            // The raw value from pairingCodeState is copied, not the formatted display text.
            activity.getSystemService(ClipboardManager::class.java)!!
                .setPrimaryClip(ClipData.newPlainText(tr("kode pairing"), pairingCodeState.value))
            toast(activity, tr("Kode disalin"))
        }
        Spacer(Modifier.height(10.dp))
        // Closing only changes pairingDialogState. The code held in pairingCodeState is left as it
        // is.
        ActionButton(tr("Tutup"), false) { pairingDialogState.value = false }
    }
}
