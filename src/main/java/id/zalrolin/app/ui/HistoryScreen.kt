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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.HeldItem
import id.zalrolin.app.tr
import id.zalrolin.app.trf
import id.zalrolin.app.trReason

/**
 * Lists held notifications grouped by day, keeping only items for which matches returns true.
 * Emits its rows directly into the caller's layout rather than wrapping them in one container.
 */
@Composable
private fun HeldHistory(
    model: AppModel,
    expandedId: String?,
    onToggleExpanded: (String) -> Unit,
    actions: HistoryActions,
    matches: (HeldItem) -> Boolean
) {
    // The permission notice is shown in addition to any held items, so records kept from earlier
    // still appear after access is revoked.
    if (!model.filterGranted) {
        Empty(tr("Filter SMS dan notifikasi belum diizinkan. Beri izin di tab Atur."))
    }
    val groups = model.held
        .filter { matches(it) }
        .groupBy { dayLabel(it.time) }
    // When nothing matches, the empty-history message is shown only if permission is granted;
    // otherwise the permission notice above is the only message. The header, the clear-all link
    // and the footnote are also skipped.
    if (groups.isEmpty()) {
        if (model.filterGranted) Empty(tr("Belum ada notifikasi yang ditahan."))
        return
    }
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(
            text = tr("Zalrolin hanya menyembunyikan notifikasinya. Pesan aslinya tetap tersimpan di aplikasi asal."),
            style = Md.sub
        )
    }
    for ((label, items) in groups) {
        SectionLabel(label)
        for (item in items) {
            // The "held:" prefix keeps this key apart from keys of other row kinds that share the
            // same expandedId, so only one row across them can be open at a time.
            val rowKey = "held:${item.id}"
            val isExpanded = expandedId == rowKey
            val (chipText, chipTone) = heldChip(item)
            ListRow(
                title = senderName(item.sender),
                meta = hhmm(item.time),
                preview = heldSubtitle(item),
                background = if (isExpanded) Md.n100 else Color.Transparent,
                onClick = { onToggleExpanded(rowKey) }
            ) {
                Row(modifier = Modifier.padding(top = 8.dp)) { Chip(chipText, chipTone) }
                if (item.snippet.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    // Collapsed rows show at most 90 characters of the snippet.
                    Text(
                        text = "\u201c" + (if (isExpanded) item.snippet
                        else item.snippet.take(90) + (if (item.snippet.length > 90) "\u2026" else "")) + "\u201d",
                        style = Md.t(fontSize = 13.sp, weight = 400, color = Md.n800, lineHeight = 18.sp)
                    )
                }
                if (isExpanded) {
                    Spacer(Modifier.height(10.dp))
                    // At most six reasons are listed, numbered from 01 upward with two digits, so
                    // the third reads "03".
                    item.reasons.take(6).forEachIndexed { index, reason ->
                        Column {
                            Rule(1.dp, Md.n300)
                            Row(
                                modifier = Modifier.padding(vertical = 10.dp)
                            ) {
                                Text(
                                    text = String.format("%02d", index + 1),
                                    style = Md.t(
                                        fontSize = 13.sp,
                                        weight = 800,
                                        color = Md.accent700
                                    )
                                )
                                Spacer(Modifier.width(12.dp))
                                Text(
                                    text = trReason(reason),
                                    style = Md.t(fontSize = 13.sp, weight = 400, color = Md.text, lineHeight = 18.sp)
                                )
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(18.dp),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(top = 4.dp)
                    ) {
                        // Install records have no sender, so the sender actions are left out and
                        // the app link opens app info instead.
                        if (!item.isInstall) LinkText(tr("Bukan spam"), onClick = { actions.allowSender(item) })
                        // "Ini spam" is also hidden for items already marked hidden.
                        if (!item.isInstall && !item.hidden) {
                            LinkText(tr("Ini spam"), onClick = { actions.spamSender(item) })
                        }
                        LinkText(
                            text = if (item.isInstall) tr("Info aplikasi") else trf("Buka {0}", item.app),
                            color = Md.n700,
                            onClick = { actions.openApp(item) }
                        )
                        LinkText(
                            text = tr("Hapus catatan"),
                            color = Md.n700,
                            onClick = { actions.removeHeld(item) }
                        )
                    }
                }
            }
        }
    }
    // Clearing acts on every held record, not only those that pass the current filter.
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        LinkText(
            text = tr("Hapus semua catatan"),
            color = Md.n700,
            onClick = { actions.clearHeld() }
        )
    }
    FootNote(
        trf(
            "Catatan disimpan {0} hari di HP ini, termasuk cuplikan pesan, dan tidak ikut backup. Tidak ada salinan di server.",
            model.retentionDays
        )
    )
}
