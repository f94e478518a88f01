/*
 * Builds the Home screen from one AppModel snapshot and the current wall-clock time, recomputing
 * every count each time it composes. The number of calls rejected today picks the layout: on a
 * busy day an accent banner replaces the big number, the Quiet Mode block always shows, and a
 * save-evidence link appears at the bottom. Both layouts then share the stat grids, the attention
 * list, per-pillar counts, the trend chart and a merged list of recent filtered items. QuietBlock
 * is the only shared helper with two states, and TrendSection holds the only local state, its 7-
 * or 30-day range.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.Lang
import id.zalrolin.app.Pillar
import id.zalrolin.app.Quiet
import id.zalrolin.app.tr
import id.zalrolin.app.trf
import java.text.SimpleDateFormat
import java.util.Date

/** Jumlah panggilan ditolak hari ini yang dianggap "hari sibuk". */
private const val BUSY_THRESHOLD = 20

/**
 * Halaman Beranda.
 *
 * Menampilkan ringkasan perlindungan hari ini (panggilan ditolak, chat
 * dihapus, dll.), kontrol Mode Tenang, dan grafik tren. Pada "hari sibuk",
 * angka utama diganti spanduk aksen dan muncul tautan untuk menyimpan bukti.
 *
 * @param model status aplikasi saat ini.
 * @param attention daftar temuan yang perlu ditinjau warga.
 * @param quiet aksi untuk mengatur Mode Tenang.
 * @param onSaveEvidence panggilan balik menyimpan ringkasan hari ini sebagai bukti.
 * @param onPillarTap panggilan balik membuka detail pilar tertentu.
 */
@Composable
fun HomeScreen(
    model: AppModel,
    attention: List<Attention>,
    quiet: QuietActions,
    onSaveEvidence: () -> Unit,
    onPillarTap: (Pillar) -> Unit = {},
) {
    // The size of this list decides the layout: 19 calls keep the normal view, while 20 or more
    // switch to the busy-day banner.
    val todayCalls = model.rejectedToday()
    val busyDay = todayCalls.size >= BUSY_THRESHOLD
    // This is read once per composition, and nothing here schedules a recomposition when
    // quietUntil passes, so the on state can stay on screen until something else recomposes.
    val quietOn = model.quietUntil > System.currentTimeMillis()

    // The screen is one plain scrolling Column rather than a lazy list, so every section below is
    // composed at once.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Hari sibuk: spanduk aksen, lalu kontrol Mode Tenang selalu tampil.
        if (busyDay) {
            Column(
                Modifier.fillMaxWidth().background(Md.accent).padding(horizontal = 20.dp, vertical = 26.dp)
            ) {
                Kicker(tr("Lebih ramai dari biasanya"), color = Md.onAccent.copy(alpha = 0.92f))
                Spacer(Modifier.height(14.dp))
                Text("${todayCalls.size} ${tr("panggilan\nsudah ditolak")}", style = Md.t(42.sp, 900, Md.onAccent, (-0.04).em, 42.sp))
                Spacer(Modifier.height(12.dp))
                // This counts distinct numbers rather than calls, so 25 rejections from 3 numbers
                // show as 25 calls from 3 numbers.
                Text(tr("Dari") + " ${todayCalls.map { it.number }.distinct().size} " + tr("nomor berbeda sejak pukul 00.00. Tidak satu pun berdering di HP Anda."),
                    style = Md.t(13.5.sp, 400, Md.onAccent, lineHeight = 19.sp),
                    modifier = Modifier.widthIn(max = 300.dp))
            }
            // On a busy day the block shows in either state: a turn-on button when off, a status
            // card when on.
            QuietBlock(model, quietOn = quietOn, quiet = quiet)
        } else {
            // HERO ANGKA
            Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 30.dp, bottom = 26.dp)) {
                Kicker(tr("Hari ini"))
                Row(Modifier.padding(top = 14.dp), verticalAlignment = Alignment.Bottom) {
                    Text(todayCalls.size.toString(), style = Md.t(96.sp, 900, Md.text, (-0.055).em, 80.sp))
                    Text(tr("panggilan ditolak\ntanpa suara"), modifier = Modifier.padding(start = 12.dp, bottom = 8.dp), style = Md.t(16.sp, 700, Md.text, (-0.01).em, 19.sp))
                }
                Spacer(Modifier.height(16.dp))
                // With no calls today the hint drops the distinct-number count, which would
                // otherwise read as zero numbers.
                Text(if (todayCalls.isEmpty()) tr("Belum ada panggilan yang perlu ditolak. Semua pemeriksaan berjalan di HP ini.") else
                    tr("Dari") + " ${todayCalls.map { it.number }.distinct().size} " + tr("nomor berbeda. Semua pemeriksaan berjalan di HP ini."),
                    style = Md.sub, modifier = Modifier.widthIn(max = 280.dp))
            }
            Rule()

            // MODE TENANG
            if (quietOn) QuietBlock(model, quietOn = true, quiet = quiet)
        }

        // STAT GRID SPANDUK
        StatGrid {
            // When WhatsApp is linked, its two counts fill the first grid. Otherwise the
            // blocked-number count shows next to a greyed placeholder.
            if (model.wa.linked) {
                StatCell("${model.wa.deleted}", tr("chat dihapus"), Modifier.weight(1f))
                StatCell("${model.wa.callsRejected}", tr("panggilan WA ditolak"), Modifier.weight(1f))
            } else {
                StatCell("${model.numbers.size}", tr("nomor diblokir"), Modifier.weight(1f))
                StatCell("—", tr("WhatsApp belum aktif"), Modifier.weight(1f), Md.n400)
            }
        }
        StatGrid {
            // The held count uses heldHidden(), not all of held, and is shown only while the
            // notification filter is active.
            if (model.filterActive()) StatCell("${model.heldHidden().size}", tr("notifikasi ditahan"), Modifier.weight(1f))
            else StatCell("—", tr("filter notifikasi mati"), Modifier.weight(1f), Md.n400)
            StatCell("${model.apkWarnings().size}", tr("APK diperingatkan"), Modifier.weight(1f))
        }

        // WARGA PERLU MELAKUKAN APA-APA
        if (attention.isNotEmpty()) {
            SectionLabel(tr("Perlu Anda lihat"))
            // The divider is drawn under every row except the last, so the list ends flush against
            // the Rule below.
            attention.forEachIndexed { i, a ->
                ListRow(a.title, sub = a.sub,
                    showDivider = i < attention.lastIndex, onClick = a.action)
            }
            Rule()
        }

        // Jumlah tujuh hari per pilar.
        PillarSection(model, onPillarTap)

        TrendSection(model)

        // JEJAK TERKINI
        SectionLabel(tr("Terakhir disaring"))
        // Up to eight entries are taken from each of three sources, at most 24 in all, then sorted
        // newest first and cut to five. This gives the true newest five only if each source list
        // starts with its newest entries.
        val recent = buildList {
            model.calls.take(8).forEach { add(RecentItem(it.time, prettyNumber(it.number),
                "${callActionVerb(it.action)} · ${callReasonChip(it.matchedBy).first.lowercase()}")) }
            model.waActed().take(8).forEach { e ->
                val action = if (e.isCall) tr("Panggilan WA ditolak") else waActionChip(e).first
                // substringBefore drops everything from " · skor" onward. If that text is absent,
                // the whole subtitle is kept.
                add(RecentItem(e.time, "WhatsApp · ${prettyNumber(e.sender)}",
                    "$action · ${waEventSubtitle(e).substringBefore(" · skor")}"))
            }
            model.held.take(8).forEach { h ->
                val action = if (h.hidden && !h.apk) tr("Notifikasi ditahan") else heldChip(h).first
                // Install events are labelled by app name alone. Other held items pair the app
                // with the sender.
                val name = if (h.isInstall()) trf("Aplikasi dipasang · {0}", h.app) else "${h.app} · ${senderName(h.sender)}"
                // The subtitle keeps only the part after its first " · " and before " · skor", so
                // "A · B · skor 3" becomes "B". When a delimiter is missing, Kotlin returns the
                // whole string for that step.
                add(RecentItem(h.time, name,
                    "$action · ${heldSubtitle(h).substringAfter(" · ").substringBefore(" · skor")}"))
            }
        }.sortedByDescending { it.time }.take(5)
        if (recent.isEmpty()) Text(tr("Belum ada yang disaring."), style = Md.sub,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp))
        else recent.forEachIndexed { i, r ->
            ListRow(r.name, shortTime(r.time), r.sub, showDivider = i < recent.lastIndex)
        }

        // The evidence link is tied to the same threshold as the banner, so it shows only on busy
        // days.
        if (busyDay) {
            Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                LinkText(tr("Simpan hari ini sebagai bukti →"), onClick = onSaveEvidence)
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

/** Kontrol Mode Tenang: tombol jika mati, kartu + tautan jika hidup. */
@Composable
private fun QuietBlock(model: AppModel, quietOn: Boolean, quiet: QuietActions) {
    Column(Modifier.padding(20.dp)) {
        if (!quietOn) {
            // The argument is a number of hours, matching the 1 and 8 hour links below.
            ActionButton(tr("Hidupkan Mode Tenang 24 jam"), onClick = { quiet.on(24) })
            Spacer(Modifier.height(10.dp))
            Text(tr("Panggilan dan notifikasi SMS/chat dari nomor di luar kontak ditahan diam-diam, panggilan WhatsApp tak dikenal ditolak. ") +
                tr("Nomor darurat, kontak, dan nomor yang Anda izinkan tetap masuk."),
                style = Md.small)
            Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                LinkText(tr("1 jam"), color = Md.n700) { quiet.on(1) }
                LinkText(tr("8 jam"), color = Md.n700) { quiet.on(8) }
                LinkText(tr("Sampai dimatikan"), color = Md.n700) { quiet.indefinite() }
            }
        } else {
            Column(Modifier.fillMaxWidth().border(2.dp, Md.text).padding(horizontal = 16.dp, vertical = 14.dp)) {
                Kicker(tr("Mode Tenang hidup"), color = Md.text)
                Spacer(Modifier.height(6.dp))
                Text(tr("Berakhir") + " ${Quiet.endsLabel(model.quietUntil)}",
                    style = Md.t(16.sp, 800, Md.text, (-0.01).em))
                Spacer(Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    LinkText(tr("Matikan sekarang")) { quiet.off() }
                    // The extend link is hidden when quietUntil is Long.MAX_VALUE. That value also
                    // counts as on, because it exceeds any current time.
                    if (model.quietUntil != Long.MAX_VALUE)
                        LinkText(tr("Perpanjang 24 jam"), color = Md.n700) { quiet.extend() }
                }
                LinkText(tr("Kirim pesan peringatan ke kontak"), color = Md.n700) { quiet.shareTemplate() }
            }
        }
    }
    // The Rule is drawn after the block whether Quiet Mode is on or off.
    Rule()
}

/** Grafik tren 7 atau 30 hari (batang ganda) + nomor paling sering. */
@Composable
private fun TrendSection(model: AppModel) {
    // rememberSaveable keeps the chosen range, 7 or 30, across recreation. The toggle below swaps
    // only between these two values.
    var range by rememberSaveable { mutableIntStateOf(7) }
    val now = System.currentTimeMillis()
    // The window starts range minus 1 whole days before today's start, so it includes today: for
    // 7, that is six earlier days plus today.
    val startCal = AppModel.startOfToday() - (range - 1) * 86_400_000L
    val callsInRange = model.calls.filter { it.time >= startCal }
    val heldInRange = model.heldHidden().filter { it.time >= startCal }
    // Each item falls in bucket (time - startCal) / day. An item 2.5 days after startCal goes in
    // bucket 2. Items at or past range days are counted in no bucket, though they stay in the
    // totals above.
    val callDays = IntArray(range) { i ->
        callsInRange.count {
            val d = ((it.time - startCal) / 86_400_000L).toInt()
            d == i
        }
    }
    val heldDays = IntArray(range) { i ->
        heldInRange.count {
            val d = ((it.time - startCal) / 86_400_000L).toInt()
            d == i
        }
    }
    // Clamping to at least 1 keeps the height division below from dividing by zero when every day
    // is empty.
    val max = maxOf(1, maxOf(callDays.maxOrNull() ?: 0, heldDays.maxOrNull() ?: 0))
    // sortedByDescending is stable, so callers tied on count keep the order in which groupBy first
    // met them.
    val topCallers = callsInRange.groupBy { it.number }.entries
        .sortedByDescending { it.value.size }.take(3)

    Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Kicker(if (range == 7) tr("Tujuh hari") else tr("Tiga puluh hari"), modifier = Modifier.weight(1f))
            LinkText(if (range == 7) tr("30 hari") else tr("7 hari"), color = Md.n700) { range = if (range == 7) 30 else 7 }
        }
        Spacer(Modifier.height(10.dp))
        Text("${callsInRange.size} ${tr("panggilan disaring dari")} ${callsInRange.map { it.number }.distinct().size} ${tr("nomor berbeda")}, " +
            "${heldInRange.size} ${tr("notifikasi ditahan")}",
            style = Md.t(16.sp, 800, Md.text, (-0.01).em, 20.sp))
        Spacer(Modifier.height(12.dp))
        Canvas(Modifier.fillMaxWidth().height(72.dp)) {
            // Bar width is what remains after the gaps, shared equally. With a 300 px canvas, a 12
            // px gap and 7 days, that is (300 - 72) / 7, about 32.6 px.
            val gap = (if (range == 7) 6f else 2f).dp.toPx()
            val bw = (size.width - gap * (range - 1)) / range
            val base = size.height - 2.dp.toPx()
            drawRect(Md.n300, Offset(0f, base), Size(size.width, 2.dp.toPx()))
            for (i in 0 until range) {
                val x = i * (bw + gap)
                // Heights scale so the busiest day reaches base. Call bars fill the left 62% of
                // each slot, and held bars fill from 66% to the slot's end.
                val hC = callDays[i] * base / max
                val hH = heldDays[i] * base / max
                if (hC > 0) drawRect(Md.text, Offset(x, base - hC), Size(bw * 0.62f, hC))
                if (hH > 0) drawRect(Md.accent, Offset(x + bw * 0.66f, base - hH), Size(bw * 0.34f, hH))
            }
        }
        Spacer(Modifier.height(6.dp))
        Row {
            // The 7-day view labels each day with a three-letter weekday. The 30-day view gives
            // seven equal-weight slots: the start date, the date 15 days later and today, with
            // blanks between, so the labels do not sit under specific bars.
            val labels = if (range == 7) (0 until 7).map {
                SimpleDateFormat("EEE", Lang.locale()).format(Date(startCal + it * 86_400_000L)).take(3)
            } else listOf(dateShort(startCal), "", "", dateShort(startCal + 15 * 86_400_000L), "", "", dateShort(now))
            labels.forEach { Text(it, style = Md.t(10.sp, 600, Md.n700, 0.04.em), modifier = Modifier.weight(1f)) }
        }
        Spacer(Modifier.height(6.dp))
        Row {
            Text(tr("■ panggilan disaring   "), style = Md.small)
            Text(tr("■ notifikasi ditahan"), style = Md.small.copy(color = Md.accent700))
        }
    }
    if (topCallers.isNotEmpty()) {
        SectionLabel(tr("Nomor paling sering"))
        // Both the last-seen day and the time come from the newest call in that number's group.
        topCallers.forEachIndexed { i, (num, list) ->
            ListRow(prettyNumber(num), "×${list.size}",
                "${tr("terakhir")} ${dayLabel(list.maxOf { it.time }).lowercase()} ${hhmm(list.maxOf { it.time })}",
                showDivider = i < topCallers.lastIndex)
        }
    }
    Rule()
}

/** Jumlah tujuh hari per pilar; ketuk baris untuk membuka pilar. */
@Composable
private fun PillarSection(model: AppModel, onPillarTap: (Pillar) -> Unit) {
    SectionLabel(tr("Tujuh hari per pilar"))
    val counts = model.pillars
    // Every Pillar entry is listed in declared order, and a pillar missing from the map shows 0.
    Pillar.entries.forEachIndexed { i, p ->
        val n = counts[p] ?: 0
        val value = if (n == 0) "0" else "$n"
        ListRow(tr(p.label), value,
            showDivider = i < Pillar.entries.lastIndex,
            onClick = { onPillarTap(p) })
    }
    Rule()
}
