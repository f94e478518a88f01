/*
 * Renders the history tab with Compose. HistoryScreen picks one of up to four sections from the
 * filter key, builds a match predicate from the search text, and passes the model, the open-row
 * key, a toggle and the actions to that section. Each section filters its model list with the
 * predicate and groups the surviving entries by dayLabel of their time, keeping first-seen order.
 * It then draws a section label per day and one ListRow per entry or group. A single open key
 * lives in HistoryScreen and is shared by all sections; prefixes such as "held:", "call:", "wa:"
 * and "q:" keep keys from different sections apart.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import id.zalrolin.app.LogEntry
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import id.zalrolin.app.sms.QuarantinedSms
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.Pillar
import id.zalrolin.app.sms.SmsModule

/**
 * Lists held notifications that pass matches, grouped by day label in the order model.held yields
 * them; a row expands when expandedId equals its "held:<id>" key.
 */
@Composable
private fun HeldHistory(
    model: AppModel,
    expandedId: String?,
    onToggleExpanded: (String) -> Unit,
    actions: HistoryActions,
    matches: (HeldItem) -> Boolean
) {
    // The permission note does not return, so any held items already stored still render below it.
    if (!model.filterGranted) {
        Empty(tr("Filter SMS dan notifikasi belum diizinkan. Beri izin di tab Atur."))
    }
    val groups = model.held
        .filter { matches(it) }
        .groupBy { dayLabel(it.time) }
    // With nothing to show, the "nothing held" note appears only when permission is granted, so a
    // missing permission shows just the note above; returning skips the intro, the clear-all link
    // and the footnote.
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
            val rowKey = "held:${item.id}"
            val isExpanded = expandedId == rowKey
            // heldChip yields a label and tone pair, destructured for the row's chip.
            val (chipText, chipTone) = heldChip(item)
            ListRow(
                name = senderName(item.sender),
                time = hhmm(item.time),
                sub = heldSubtitle(item),
                background = if (isExpanded) Md.n100 else Color.Transparent,
                onClick = { onToggleExpanded(rowKey) }
            ) {
                Row(modifier = Modifier.padding(top = 8.dp)) { Chip(chipText, chipTone) }
                if (item.snippet.isNotEmpty()) {
                    // Example: a 120-character snippet shows its first 90 characters plus an
                    // ellipsis while collapsed, while an 80-character one shows whole with no
                    // ellipsis; both are wrapped in curly quotes, and an empty snippet skips the
                    // block entirely.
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
                    // Only the first six reasons are listed, numbered 01 to 06 with two-digit zero
                    // padding, each under a thin rule; a seventh or later reason is not drawn.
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
                        // Install records get neither the allow link nor the spam link; the spam
                        // link also needs the item not to be hidden.
                        if (!item.isInstall) LinkText(tr("Bukan spam"), onClick = { actions.allowSender(item) })
                        if (!item.isInstall && !item.hidden) {
                            LinkText(tr("Ini spam"), onClick = { actions.spamSender(item) })
                        }
                        // For installs this link reads as app info, otherwise it names item.app;
                        // both call openApp with the same item.
                        LinkText(
                            text = if (item.isInstall) tr("Info aplikasi") else trf("Buka {0}", item.app),
                            color = Md.n700,
                            onClick = { actions.openApp(item) }
                        )
                        // This link passes only this item to removeHeld, while the link below
                        // calls clearHeld with no item.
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
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        LinkText(
            text = tr("Hapus semua catatan"),
            color = Md.n700,
            onClick = { actions.clearHeld() }
        )
    }
    // The retention figure comes from model.retentionDays, the same value the call history
    // footnote uses.
    FootNote(
        trf(
            "Catatan disimpan {0} hari di HP ini, termasuk cuplikan pesan, dan tidak ikut backup. Tidak ada salinan di server.",
            model.retentionDays
        )
    )
}

/**
 * One switcher tab: the uppercased label turns to the text color when active; the underline box
 * keeps its 3dp height when inactive, so both states take the same vertical space.
 */
@Composable
private fun SegTab(label: String, active: Boolean, onClick: () -> Unit) {
    Column(
        Modifier.clickable(onClick = onClick).padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(label.uppercase(), style = Md.tab.copy(color = if (active) Md.text else Md.n700))
        Spacer(Modifier.height(10.dp))
        // Underline indicator, only visible for the active tab
        Box(Modifier.width(if (active) 36.dp else 0.dp).height(3.dp).background(Md.accent))
    }
}

/**
 * Places a muted label above the given content inside a box that fills the available space.
 */
@Composable
private fun Day(label: String, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        Column {
            Text(label, style = Md.mono.copy(color = Md.muted), modifier = Modifier.padding(bottom = 6.dp))
            content()
        }
    }
}

/**
 * Lists rejected calls that pass matches, grouped by day label and then by number within each day,
 * so repeated calls from one number on one day form a single row. A group's reason comes from its
 * first entry's matchedBy, and the row time, action chip and summary also use its first entry.
 */
@Composable
private fun CallHistory(
    model: AppModel,
    selectedKey: String?,
    onSelect: (String) -> Unit,
    actions: HistoryActions,
    matches: (LogEntry) -> Boolean,
) {
    val rows = model.calls.filter(matches)
    // Shows "none yet" when the model holds no calls at all and "nothing matches" when the
    // predicate removed them all; the loops below then draw nothing, and the footnote still
    // appears whenever calls exist.
    if (rows.isEmpty()) Empty(tr(if (model.calls.isEmpty()) "Belum ada panggilan yang ditolak." else "Tidak ada yang cocok."))
    // Example: on day label D, two calls from A and one from B give the pair D to [group A with 2
    // entries, group B with 1], in first-seen order.
    val grouped = rows.groupBy { dayLabel(it.time) }.map { (day, entries) ->
        day to entries.groupBy { it.number }.map { (number, group) ->
            CallGroup(day, number, group.first().matchedBy, group)
        }
    }
    for ((day, groups) in grouped) {
        SectionLabel(day)
        for (group in groups) {
            // The key includes the day, so the same number on two different days opens
            // independently.
            val key = "call:${group.day}:${group.number}"
            val selected = selectedKey == key
            val (label, tone) = callReasonChip(group.reason)
            ListRow(
                name = prettyNumber(group.number),
                time = hhmm(group.entries.first().time),
                background = if (selected) Md.n100 else Color.Transparent,
                onClick = { onSelect(key) },
            ) {
                Row(Modifier.padding(top = 7.dp), verticalAlignment = Alignment.CenterVertically) {
                    Chip(label, tone)
                    // When callActionChip returns null, neither the action chip nor its spacer is
                    // added.
                    callActionChip(group.entries.first().action)?.let { (aLabel, aTone) ->
                        Spacer(Modifier.width(6.dp)); Chip(aLabel, aTone)
                    }
                    // The out-of-hours chip appears once if any entry in the group is flagged
                    // isNightTime.
                    if (group.entries.any { it.isNightTime }) {
                        Spacer(Modifier.width(6.dp)); Chip(tr("Di luar jam"), ChipTone.Outline)
                    }
                    Spacer(Modifier.width(9.dp))
                    Text("${group.entries.size} ${tr("panggilan")}", style = Md.time)
                }

                if (selected) {
                    Spacer(Modifier.height(10.dp))
                    // The summary treats the first entry as the latest one: its action picks the
                    // verb and its time is given as "terakhir", with the call count in bold.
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
                            val after = group.entries.count { it.isNightTime }
                            // Only shown when at least one call in the group is flagged
                            // isNightTime; for example, 3 calls with 2 flagged appends the sentence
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
                            // The block link is offered only for the reasons "bukan kontak" and
                            // "mode tenang"; other reasons show just allow and copy.
                            if (group.reason == "bukan kontak" || group.reason == "mode tenang") {
                                LinkText(tr("Blokir"), onClick = { actions.blockCaller(group.number) })
                            }
                            // Copy receives the prettyNumber form, not the raw stored number.
                            LinkText(tr("Salin nomor"), color = Md.n700, onClick = { actions.copy(prettyNumber(group.number)) })
                        }
                    }
                }
            }
        }
    }
    // The footnote depends on the unfiltered call list, so it stays visible even when the search
    // hides every row.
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
    // While WhatsApp protection is not running, only the off note is shown and stored events are
    // not listed.
    if (!model.wa.running) {
        Empty(tr("Perlindungan WhatsApp mati. Nyalakan di tab Atur."))
        return
    }
    // Events are filtered first, so the "nothing flagged yet" note also appears when the search
    // alone removes every event.
    val visible = model.waEvents.filter(matches)
    if (visible.isEmpty()) {
        Empty(tr("Belum ada pesan atau panggilan WhatsApp yang ditandai."))
        return
    }
    val grouped = visible.groupBy { dayLabel(it.time) }
    grouped.forEach { (day, events) ->
        SectionLabel(day)
        events.forEach { e ->
            val rowId = "wa:${e.time}:${e.sender}"
            val isOpen = openId == rowId
            // waActionChip yields the label and tone for the single chip at the top of the row.
            val (chipLabel, chipTone) = waActionChip(e)
            ListRow(
                name = prettyNumber(e.sender),
                time = hhmm(e.time),
                sub = waEventSubtitle(e),
                background = if (isOpen) Md.n100 else Color.Transparent,
                onClick = remember(onToggle, rowId) { { onToggle(rowId) } },
                content = {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Chip(chipLabel, chipTone)
                    }
                    if (isOpen) {
                        Spacer(Modifier.height(10.dp))
                        // Panggilan carry their reason directly; pesan carry triggers
                        val lines = if (e.isCall) listOf(e.reason) else e.reasons
                        // At most six lines are listed, numbered from 01; a call always
                        // contributes exactly one line, its reason.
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
                                // remember is keyed on actions and the event, so each lambda is
                                // rebuilt only when one of them changes.
                                LinkText(tr("Izinkan nomor"), onClick = remember(actions, e) {
                                    { actions.allowWhatsApp(e.sender) }
                                })
                            }
                            // Correct or confirm the flag (flagged messages only).
                            if (!e.isCall && e.categories.isNotEmpty()) {
                                // Feedback goes to waFeedback with false for "not spam" and true
                                // for "spam", and only for messages with at least one category.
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
    // The 14-day figure is fixed text here, unlike the other footnotes, which read retention from
    // the model.
    FootNote(tr("Log WhatsApp disimpan 14 hari di HP ini, tanpa isi pesan."))
}

/**
 * Full-width, padded muted text that every section uses for its empty and notice messages.
 */
@Composable
fun Empty(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
        style = Md.sub,
    )
}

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
    // An empty result returns early, skipping the notice, the clear link and the footnote; the
    // text depends on smsDefault and not on whether a search is active.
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
        // The retention days are inserted into the string before tr receives it.
        Text(
            tr("SMS di sini tidak ada di kotak masuk. Pulihkan bila salah tangkap; dihapus permanen setelah ${model.smsRetention} hari."),
            style = Md.sub,
        )
    }
    // LinkedHashMap keeps day labels in the order their first message appears, the same order
    // groupBy gives the other sections.
    val groups = LinkedHashMap<String, MutableList<QuarantinedSms>>()
    items.forEach { item -> groups.getOrPut(dayLabel(item.time)) { mutableListOf() }.add(item) }
    groups.forEach { (label, group) ->
        SectionLabel(label)
        group.forEach { item ->
            val key = "q:${item.id}"
            val open = selected == key
            // The subtitle takes at most two category labels and the score truncated by toInt, so
            // categories [a, b, c] with score 7.8 give "SMS · label a · label b · skor 7".
            ListRow(
                name = senderName(item.address),
                time = hhmm(item.time),
                sub = (listOf("SMS") + item.categories.take(2).map(::categoryLabel) + "skor ${item.score.toInt()}").joinToString(" · "),
                background = if (open) Md.n100 else Color.Transparent,
                onClick = { onSelect(key) },
            ) {
                Row(Modifier.padding(top = 8.dp)) {
                    // APK messages get the solid accent chip and the "APK berbahaya" label; all
                    // others get the plain accent chip with "Dikarantina".
                    Chip(tr(if (item.apk) "APK berbahaya" else "Dikarantina"), if (item.apk) ChipTone.AccentSolid else ChipTone.Accent)
                }
                Spacer(Modifier.height(8.dp))
                // The body uses the same 90-character rule as held snippets and is drawn even when
                // the row is closed.
                Text("“${if (open) item.body else item.body.take(90) + if (item.body.length > 90) "…" else ""}”", style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp))
                if (open) {
                    Spacer(Modifier.height(10.dp))
                    item.reasons.take(6).forEachIndexed { index, reason ->
                        Column { Rule(1.dp, Md.n300); Row(Modifier.padding(vertical = 10.dp)) {
                            Text("%02d".format(index + 1), style = Md.t(13.sp, 800, Md.accent700))
                            Spacer(Modifier.width(12.dp))
                            Text(trReason(reason), style = Md.t(13.sp, 400, Md.text, lineHeight = 18.sp))
                        } }
                    }
                    Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                        // Both restore links call restoreQuarantine, with false for a plain
                        // restore and true for "not spam".
                        LinkText(tr("Pulihkan")) { actions.restoreQuarantine(item, false) }
                        LinkText(tr("Bukan spam"), Md.n700) { actions.restoreQuarantine(item, true) }
                        LinkText(tr("Hapus"), Md.n700) { actions.deleteQuarantine(item) }
                    }
                }
            }
        }
    }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        // The clear-all link calls clearQuarantine with no item.
        LinkText(tr("Kosongkan Karantina"), Md.n700) { actions.clearQuarantine() }
    }
    FootNote(tr("Karantina disimpan terenkripsi di HP ini dan tidak ikut backup. \"Bukan spam\" juga mengizinkan pengirim dan menurunkan bobot kategori terkait."))
}

/**
 * History tab: the section switcher (calls, WhatsApp, notifications, quarantine), a search field
 * and the chosen section. [filter] is the section key ("calls", "wa", "held", "quarantine"); an
 * unknown key shows calls. A [query] equal to a pillar label (from a tap on Home) keeps the rows
 * of that pillar; any other text keeps rows whose number, sender, app or content contains it.
 */
@Composable
fun HistoryScreen(
    model: AppModel,
    actions: HistoryActions,
    filter: String,
    onFilter: (String) -> Unit,
    query: String,
    onQuery: (String) -> Unit,
) {
    // One open key serves the whole screen and survives recomposition; null means no row is open.
    var open by remember { mutableStateOf<String?>(null) }
    // Tapping the open row again sets the key back to null, and tapping another row moves the key
    // to that row.
    val toggle: (String) -> Unit = { key -> open = if (open == key) null else key }
    val q = query.trim()
    // A pillar is chosen only when the trimmed query equals a pillar label, raw or passed through
    // tr; an empty query never selects one.
    val pillar = Pillar.entries.firstOrNull { q.isNotEmpty() && (it.label == q || tr(it.label) == q) }
    // Matches are case-insensitive substring checks over the given texts, and an empty query
    // matches everything, so "pinjol" keeps a row whose subtitle contains "Pinjol".
    fun hit(vararg texts: String) = q.isEmpty() || texts.any { it.contains(q, ignoreCase = true) }
    // The quarantine tab exists only while SmsModule.enabled is true, and the tab order follows
    // this list.
    val sections = buildList {
        add("calls" to tr("Panggilan"))
        add("wa" to "WhatsApp")
        add("held" to tr("Notifikasi"))
        if (SmsModule.enabled) add("quarantine" to tr("Karantina"))
    }
    // A key with no matching section falls back to calls; for example, "quarantine" while the SMS
    // module is off shows call history.
    val current = sections.firstOrNull { it.first == filter }?.first ?: "calls"
    // The whole screen scrolls as one column, and every section draws all of its rows inside it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Header(tr("Riwayat"))
        Row(Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // Switching tabs clears the open key before reporting the new key, so no row stays
            // expanded across sections.
            for ((key, label) in sections) SegTab(label, key == current) { open = null; onFilter(key) }
        }
        Rule(1.dp, Md.n300)
        Column(Modifier.padding(horizontal = 20.dp)) {
            FlatField(query, onQuery, tr("Cari nomor, pengirim, atau isi"))
        }
        // When a pillar is selected, each predicate ignores the text and compares pillars: calls
        // pass only for Pillar.Call, quarantined APKs map to Pillar.Apk and other SMS map by their
        // category group. Quarantine receives an empty string for a null open key because its
        // parameter is non-null.
        when (current) {
            "calls" -> CallHistory(model, open, toggle, actions) { c ->
                pillar?.let { it == Pillar.Call } ?: hit(c.number, prettyNumber(c.number), callReasonChip(c.matchedBy).first)
            }
            "wa" -> WaHistory(model, open, toggle, actions) { e ->
                pillar?.let { Pillar.ofWa(e) == it } ?: hit(e.sender, prettyNumber(e.sender), e.reason, waEventSubtitle(e))
            }
            "held" -> HeldHistory(model, open, toggle, actions) { h ->
                pillar?.let { Pillar.ofHeld(h) == it } ?: hit(h.sender, senderName(h.sender), h.app, h.snippet, heldSubtitle(h))
            }
            else -> QuarantineHistory(model, open ?: "", toggle, actions) { s ->
                pillar?.let { (if (s.apk) Pillar.Apk else Pillar.ofGroup(CategoryGroups.of(s.categories))) == it }
                    ?: hit(s.address, senderName(s.address), s.body)
            }
        }
    }
}
