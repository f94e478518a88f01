package id.zalrolin.app.ui

// Foreign fragments from the numbered pieces; not built (see README).

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import id.zalrolin.app.LogEntry
import id.zalrolin.app.tr
import id.zalrolin.app.trf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

private fun Entries.EntryEntity.todoRank(): Int = when {
    !done && dueAt != null -> 0
    !done -> 1
    else -> 2
}

private enum class HistoryTab { Calls, Sms }

@Composable
private fun SmsHistory(
    model: AppModel,
    selectedKey: String?,
    onSelect: (String) -> Unit,
    actions: HistoryActions,
    matches: (SmsLog) -> Boolean,
) {
    val rows = model.smsLog.filter(matches)
    // Same empty-state split as for calls, but this text is passed without tr.
    if (rows.isEmpty()) Empty(if (model.smsLog.isEmpty()) "Belum ada SMS yang diblokir." else "Tidak ada yang cocok.")
    val grouped = rows.groupBy { dayLabel(it.time) }
    for ((day, group) in grouped) {
        SectionLabel(day)
        for (row in group) {
            // SMS rows are not grouped by sender; time plus address is the selection key, so two
            // messages from one address at the same time share selection.
            val key = "sms:${row.time}:${row.address}"
            val selected = selectedKey == key
            // Unsaved messages show a fixed placeholder instead of a body; saved ones are cut to
            // 120 characters for the list.
            val body = if (row.saved) row.body.take(120) else "Isi tidak disimpan · hanya info blokir"
            ListRow(
                title = prettyNumber(row.address),
                body = body,
                meta = hhmm(row.time),
                selected = selected,
                onClick = { onSelect(key) },
            ) {
                if (selected) {
                    Spacer(Modifier.height(10.dp))
                    Text(
                        "Dicegat karena ${smsReasonSentence(row.reason)}.",
                        style = Md.body.copy(fontSize = 13.5.sp),
                    )
                    Row(
                        Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        LinkText("Buka catatan", onClick = { actions.open(Route.SmsDetail) })
                        LinkText("Salin nomor", color = Md.n700, onClick = { actions.copy(prettyNumber(row.address)) })
                    }
                }
            }
        }
    }
    // This note appears only if some message body was saved, since it describes stored content.
    if (model.smsLog.any { it.saved }) {
        FootNote(
            trf(
                "Isi pesan bagian blokir diamankan dengan kunci perangkat dan disimpan {0} hari. " +
                    "Pesan dari kontak tersimpan tidak pernah dicegat.",
                model.retentionDays,
            ),
        )
    }
}

@Composable
private fun WhatsAppBlock(actions: SettingsActions, contactActions: List<String>) {
    // Pilihan yang diketuk disimpan sebagai aksi untuk kontak WhatsApp.
    ChoiceRow(contactActions) { i -> actions.setContactAction(contactActions[i]) }
}
