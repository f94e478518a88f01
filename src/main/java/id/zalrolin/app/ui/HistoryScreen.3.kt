package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import id.zalrolin.app.LogEntry
import id.zalrolin.app.tr
import id.zalrolin.app.trf

private enum class HistoryTab { Calls, Sms }

/** A day's worth of rejected calls from one caller, collapsed to a row. */
private data class CallGroup(val day: String, val number: String, val reason: String?, val entries: List<LogEntry>)

@Composable
private fun CallHistory(
    model: AppModel,
    selectedKey: String?,
    onSelect: (String) -> Unit,
    actions: HistoryActions,
    matches: (LogEntry) -> Boolean,
) {
    val rows = model.calls.filter(matches)
    /**
     * When nothing matches, the loops below have nothing to draw. The message tells apart an empty
     * log from a filter with no hits.
     */
    if (rows.isEmpty()) Empty(tr(if (model.calls.isEmpty()) "Belum ada panggilan yang ditolak." else "Tidak ada yang cocok."))
    val grouped = rows.groupBy { dayLabel(it.time) }.map { (day, entries) ->
        day to entries.groupBy { it.number }.map { (number, group) ->
            CallGroup(day, number, group.first().matchedBy, group)
        }
    }
    for ((day, groups) in grouped) {
        SectionLabel(day)
        for (group in groups) {
            // The key combines day and number, so the same caller on two different days gives two
            // separately selectable rows, and selecting one never expands the other.
            val key = "call:${group.day}:${group.number}"
            val selected = selectedKey == key
            val (label, tone) = callReasonChip(group.reason)
            ListRow(
                title = prettyNumber(group.number),
                meta = hhmm(group.entries.first().time),
                background = if (selected) Md.n100 else Color.Transparent,
                onClick = { onSelect(key) },
            ) {
                Row(Modifier.padding(top = 7.dp), verticalAlignment = Alignment.CenterVertically) {
                    Chip(label, tone)
                    callActionChip(group.entries.first().action)?.let { (aLabel, aTone) ->
                        Spacer(Modifier.width(6.dp)); Chip(aLabel, aTone)
                    }
                    if (group.entries.any { it.afterHours }) {
                        Spacer(Modifier.width(6.dp)); Chip(tr("Di luar jam"), ChipTone.Outline)
                    }
                    Spacer(Modifier.width(9.dp))
                    Text("${group.entries.size} ${tr("panggilan")}", style = Md.time)
                }

                if (selected) {
                    Spacer(Modifier.height(10.dp))
                    // The first entry of the group stands in for the whole group here, for the
                    // action verb and the time shown.
                    val latestAction = group.entries.first().action
                    Text(
                        buildAnnotatedString {
                            append("${callActionVerb(latestAction)} karena ")
                            append(callReasonSentence(group.reason))
                            append(". ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append("${group.entries.size} ${tr("panggilan")}")
                            }
                            append(" ${group.day.lowercase()}, terakhir ${hhmm(group.entries.first().time)}.")
                            val after = group.entries.count { it.afterHours }
                            // Only shown when at least one call in the group is flagged
                            // afterHours; for example, 3 calls with 2 flagged appends the sentence
                            // with 2.
                            if (after > 0) append(trf(" {0} di antaranya di luar jam penagihan 08.00–20.00.", after))
                        },
                        style = Md.body.copy(fontSize = 13.5.sp),
                    )
                    Row(
                        Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Numbers shown in parentheses get no actions.
                        if (!group.number.startsWith("(")) {
                            LinkText(tr("Izinkan"), onClick = { actions.allowCaller(group.number) })
                            // Blocking is offered only for these two reason strings; they must
                            // match the matchedBy values exactly.
                            if (group.reason == "bukan kontak" || group.reason == "mode tenang") {
                                LinkText(tr("Blokir"), onClick = { actions.blockCaller(group.number) })
                            }
                            LinkText(tr("Salin nomor"), color = Md.n700, onClick = { actions.copy(prettyNumber(group.number)) })
                        }
                    }
                }
            }
        }
    }
    /**
     * The retention note depends on the unfiltered log, so it still shows when a filter hides
     * every row.
     */
    if (model.calls.isNotEmpty()) {
        FootNote(
            trf(
                "Riwayat menyimpan panggilan {0} hari terakhir (maksimal 200) di HP ini. " +
                    "Ubah di Atur › Simpan riwayat. Tidak ada salinan di server.",
                model.retentionDays,
            ),
        )
    }
}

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
