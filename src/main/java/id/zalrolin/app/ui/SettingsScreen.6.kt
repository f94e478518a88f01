package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.tr
import id.zalrolin.app.trf

// The keywords screen: a scrolling column with a header, keyword actions, a note on the
// score threshold and a list of the user's keywords, each with a remove link.
@Composable fun KeywordsScreen(model: AppModel, onBack: () -> Unit, actions: KeywordActions) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Kata kunci saya"), kicker = model.keywords.size.toString(), onBack = onBack)
        Column(Modifier.padding(20.dp)) {
            ActionButton(tr("Tambah kata"), onClick = actions::add)
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Uji teks"), false, onClick = actions::test)
            Spacer(Modifier.height(10.dp))
            // toInt() truncates toward zero, so a threshold of 2.9 reads as 2 in this note.
            Text(
                trf("Bobot ditambahkan ke skor pesan bila kata muncul. Tindakan diambil saat skor mencapai ambang ({0}). ", model.threshold.toInt()) +
                    "Kata bawaan mesin tidak ditampilkan di sini.",
                style = Md.small,
            )
        }
        Rule()
        // The placeholder counts only the user's keywords, not the built-in ones.
        if (model.keywords.isEmpty()) Empty(tr("Belum ada kata tambahan."))
        // The divider test leaves the last row without one, so three keywords draw dividers under
        // indices 0 and 1 only. An empty list runs no rows and leaves just the placeholder above.
        model.keywords.forEachIndexed { index, keyword ->
            ListRow(
                name = keyword.term,
                time = "+" + keyword.weight.toInt(),
                sub = keyword.label.ifEmpty { keyword.category },
                showDivider = index < model.keywords.lastIndex,
            ) {
                Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.Top) {
                    // Removal is by term, not by position, so the action matches on the keyword's
                    // text.
                    LinkText(tr("Hapus"), color = Md.accent700) { actions.remove(keyword.term) }
                }
            }
        }
        FootNote(tr("Kata dicocokkan tanpa memedulikan huruf besar, spasi ganda, dan angka pengganti huruf (p1nj0l). Disimpan di HP ini."))
    }
}
