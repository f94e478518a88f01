package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.sms.QuarantinedSms
import id.zalrolin.app.tr
import id.zalrolin.app.trReason

// Quarantine section of the history screen: messages grouped by day, each with its details,
// reasons and restore or delete links.
@Composable
private fun QuarantineHistory(
    model: AppModel,
    selected: String,
    onSelect: (String) -> Unit,
    actions: HistoryActions,
    matches: (QuarantinedSms) -> Boolean,
) {
    // When the filter leaves nothing, only the empty notice is shown; the message depends on
    // whether the app is the default SMS app.
    val items = model.quarantine.filter(matches)
    if (items.isEmpty()) {
        Empty(
            tr(
                if (model.smsDefault)
                    "Karantina kosong. SMS penipuan, pinjol, dan judi akan masuk ke sini tanpa notifikasi."
                else
                    "Zalrolin bukan aplikasi SMS utama, Karantina tidak terisi."
            )
        )
        return
    }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(
            tr("SMS di sini tidak ada di kotak masuk. Pulihkan bila salah tangkap; dihapus permanen setelah ${model.smsRetention} hari."),
            style = Md.Sub,
        )
    }
    // LinkedHashMap keeps groups in the order their first item appears in items, so day sections
    // follow the quarantine list's order rather than sorting by label.
    val groups = LinkedHashMap<String, MutableList<QuarantinedSms>>()
    items.forEach { item -> groups.getOrPut(dayLabel(item.time)) { mutableListOf() }.add(item) }
    groups.forEach { (label, group) ->
        SectionLabel(label)
        group.forEach { item ->
            val key = "q:${item.id}"
            val open = selected == key
            ListRow(
                title = senderName(item.address),
                time = hhmm(item.time),
                subtitle = (listOf("SMS") + item.categories.take(2).map(::categoryLabel) + "skor ${item.score.toInt()}").joinToString(" · "),
                bg = if (open) Md.n100 else Color.Transparent,
                onClick = { onSelect(key) },
            ) {
                Row(Modifier.padding(top = 8.dp)) {
                    Chip(tr(if (item.apk) "APK berbahaya" else "Dikarantina"), if (item.apk) ChipTone.AccentSolid else ChipTone.Accent)
                }
                Spacer(Modifier.height(8.dp))
                // Collapsed rows show at most 90 characters, with an ellipsis only when the body
                // was actually cut; an open row shows the full body.
                Text("“${if (open) item.body else item.body.take(90) + if (item.body.length > 90) "…" else ""}”", style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp))
                if (open) {
                    Spacer(Modifier.height(10.dp))
                    // At most six reasons are listed, numbered from 01 as two digits, e.g. the
                    // third reads "03".
                    item.reasons.take(6).forEachIndexed { index, reason ->
                        Column { Rule(1.dp, Md.n300); Row(Modifier.padding(vertical = 10.dp)) {
                            Text("%02d".format(index + 1), style = Md.t(13.sp, 800, Md.accent700))
                            Spacer(Modifier.width(12.dp))
                            Text(reason.trReason(), style = Md.t(13.sp, 400, Md.text, lineHeight = 18.sp))
                        } }
                    }
                    Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                        // The second argument separates a plain restore from "Bukan spam"; per the
                        // footnote, the latter also allows the sender and lowers the weight of
                        // related categories.
                        LinkText(tr("Pulihkan")) { actions.restoreQuarantine(item, false) }
                        LinkText(tr("Bukan spam"), Md.n700) { actions.restoreQuarantine(item, true) }
                        LinkText(tr("Hapus"), Md.n700) { actions.deleteQuarantine(item) }
                    }
                }
            }
        }
    }
    // The clear link sits after all groups and is never reached when the list is empty.
    Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        LinkText(tr("Kosongkan Karantina"), Md.n700) { actions.clearQuarantine() }
    }
    FootNote(tr("Karantina disimpan terenkripsi di HP ini dan tidak ikut backup. \"Bukan spam\" juga mengizinkan pengirim dan menurunkan bobot kategori terkait."))
}
