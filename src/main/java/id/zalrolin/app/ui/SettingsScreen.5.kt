package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.tr

@Composable
private fun WhatsAppBlock(actions: SettingsActions, contactActions: List<String>) {
    // Pilihan yang diketuk disimpan sebagai aksi untuk kontak WhatsApp.
    ChoiceRow(contactActions) { i -> actions.setContactAction(contactActions[i]) }
}

/**
 * Only 8-character codes are split 4-4, so "12345678" becomes "1234-5678". Codes of any other
 * length are returned unchanged.
 */
fun formatPairing(code: String): String = if (code.length == 8) "${code.substring(0, 4)}-${code.substring(4)}" else code

@Composable
fun BlocklistScreen(model: AppModel, onBack: () -> Unit, onAdd: () -> Unit, onImport: () -> Unit, onRemove: (String) -> Unit) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(
            tr("Daftar blokir"),
            model.numbers.size.toString(),
            onBack = onBack,
        )
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top) {
            ActionButton(tr("Tambah nomor"), onClick = onAdd)
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Impor dari teks"), false, onClick = onImport)
        }
        Rule()
        if (model.numbers.isEmpty()) {
            Empty(tr("Daftar kosong."))
        }

        model.numbers.forEachIndexed { i, n ->
            // Nomor berakhiran * memblokir semua nomor dengan awalan itu.
            val isPrefix = n.endsWith("*")
            val numStr = n.prettyNumber() + if (isPrefix) "…" else ""
            val subtitle = if (isPrefix) tr("Semua nomor dengan awalan ini") else null
            // The divider is dropped after the last row so the list doesn't end with a rule before
            // the footnote.
            ListRow(numStr, sub = subtitle, showDivider = i < model.numbers.lastIndex) {
                Row(modifier = Modifier.padding(top = 6.dp)) {
                    // onRemove gets the stored entry n, trailing * included, not the formatted
                    // numStr shown on screen.
                    LinkText(tr("Hapus dari daftar"), Md.accent700, onClick = { onRemove(n) })
                }
            }
        }
        FootNote(tr("Nomor di daftar ditolak tanpa berdering. Akhiri dengan * untuk memblokir awalan, misalnya 62855123*."))
    }
}
