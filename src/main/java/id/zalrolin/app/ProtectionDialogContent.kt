/*
 * Renders a protection-check dialog body in the caller's column: a title, one row per check, then
 * a close button. Each triple holds a label, a pass flag and a detail, and the flag picks both the
 * chip's text and its tone.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.Chip
import id.zalrolin.app.ui.ChipTone
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md
import id.zalrolin.app.ui.Rule

@Composable
internal fun ColumnScope.ProtectionDialogContent(
    checks: List<Triple<String, Boolean, String>>,
    protectionDialog: MutableState<Boolean>,
) {
    DialogTitle(tr("HP ini"), tr("Pemeriksaan perlindungan"))
    // Rules are drawn only before rows after the first, so three checks give two rules, and an
    // empty list shows just the title and the button.
    checks.forEachIndexed { idx, (label, ok, detail) ->
        if (idx > 0) Rule(1.dp, Md.n300)
        Row(
            Modifier
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text the leftover width, which keeps the chip at the row's end.
            Column(Modifier.weight(1f)) {
                Text(label, style = Md.name)
                Text(detail, style = Md.small)
            }
            Spacer(Modifier.width(10.dp))
            Chip(if (ok) "OK" else "Perlu", if (ok) ChipTone.Ink else ChipTone.AccentSolid)
        }
    }
    Spacer(Modifier.height(14.dp))
    // This only clears the caller-owned flag, and the caller decides from that flag whether to
    // hide the dialog.
    ActionButton(tr("Tutup"), filled = false) { protectionDialog.value = false }
}
