package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.tr
import id.zalrolin.app.trReason

// WhatsApp history section: the list of flagged WhatsApp events grouped by day,
// each row with its chip and, when opened, its reasons and action links, plus
// the shared empty-state text.

@Composable
private fun WaHistory(
    model: AppModel,
    openId: String?,
    onToggle: (String) -> Unit,
    actions: HistoryActions,
    matches: (WaEvent) -> Boolean,
) {
    // When WhatsApp protection is off, this message replaces the list even if stored events exist.
    if (!model.wa.running) {
        Empty(tr("Perlindungan WhatsApp mati. Nyalakan di tab Atur."))
        return
    }
    val visible = model.waEvents.filter(matches)
    // Empty covers both no events and a filter that matches none.
    if (visible.isEmpty()) {
        Empty(tr("Belum ada pesan atau panggilan WhatsApp yang ditandai."))
        return
    }
    // groupBy keeps first-seen order, so days and the events within each day follow the order of
    // model.waEvents.
    val grouped = visible.groupBy { dayLabel(it.time) }
    grouped.forEach { (day, events) ->
        SectionLabel(day)
        events.forEach { e ->
            val rowId = "wa:${e.time}:${e.sender}"
            val isOpen = openId == rowId
            val (chipLabel, chipTone) = waActionChip(e)
            ListRow(
                title = prettyNumber(e.sender),
                time = hhmm(e.time),
                subtitle = waEventSubtitle(e),
                background = if (isOpen) Md.n100 else Color.Transparent,
                onClick = remember(onToggle, rowId) { { onToggle(rowId) } },
                expanded = {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The chip is drawn whether or not the row is open; only the reasons and
                        // links depend on isOpen.
                        Chip(chipLabel, chipTone)
                    }
                    if (isOpen) {
                        Spacer(Modifier.height(10.dp))
                        // Panggilan carry their reason directly; pesan carry triggers
                        val lines = if (e.isCall()) listOf(e.reason) else e.reasons
                        // At most six reason lines are listed, numbered 01 to 06 by the "%02d"
                        // format on index plus one.
                        lines.take(6).forEachIndexed { i, r ->
                            Column {
                                Rule(1.dp, Md.n300)
                                Row(Modifier.padding(vertical = 10.dp)) {
                                    Text(
                                        "%02d".format(i + 1),
                                        style = Md.t(13.sp, 800, Md.accent700),
                                    )
                                    Spacer(Modifier.width(12.dp))
                                    Text(trReason(r), style = Md.t(13.sp, 400, Md.text, lineHeight = 18.sp))
                                }
                            }
                        }
                        Row(
                            Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(18.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Allow the sender; shown only when the sender has no "@".
                            if (!e.sender.contains("@")) {
                                // Shown only for senders without "@", so the allow action only
                                // ever receives a plain number, never another kind of identifier.
                                LinkText(tr("Izinkan nomor"), onClick = remember(actions, e) {
                                    { actions.allowWhatsApp(e.sender) }
                                })
                            }
                            // Correct or confirm the flag (flagged messages only).
                            if (!e.isCall() && e.categories.isNotEmpty()) {
                                LinkText(tr("Bukan spam"), color = Md.n700,
                                    onClick = remember(actions, e) { { actions.waFeedback(e, false) } })
                                LinkText(tr("Ini spam"), color = Md.n700,
                                    onClick = remember(actions, e) { { actions.waFeedback(e, true) } })
                            }
                            LinkText(tr("Salin nomor"), color = Md.n700,
                                onClick = remember(actions, e) { { actions.copy(prettyNumber(e.sender)) } })
                        }
                    }
                },
            )
        }
    }
    // The footnote is drawn only when at least one event is listed, since both empty cases return
    // earlier.
    FootNote(tr("Log WhatsApp disimpan 14 hari di HP ini, tanpa isi pesan."))
}

@Composable
fun Empty(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
        style = Md.sub,
    )
}
