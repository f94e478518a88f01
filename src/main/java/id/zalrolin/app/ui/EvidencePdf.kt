/*
 * Builds a PDF evidence file from the model's rejected calls, WhatsApp events that were acted on,
 * and held notifications. These are merged into time-sorted (time, heading, body) triples, then
 * drawn as a cover with counts and chain-integrity results, followed by a numbered table. Local
 * functions share the current page, page number and y cursor. newPage must run before any canvas
 * is touched, and the last page is finished before the document is written to a cache file.
 */
package id.zalrolin.app.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import id.zalrolin.app.R
import id.zalrolin.app.tr
import id.zalrolin.app.trf
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pembuat berkas bukti PDF: kronologi panggilan yang ditolak, kejadian WhatsApp yang ditindak
 * dan notifikasi yang ditahan dalam satu berkas, beserta ringkasan dan status integritas rantai.
 */
object EvidencePdf {

    /**
     * Page size in PDF points. MARGIN sets both side margins and the baseline of the running
     * header.
     */
    private const val WIDTH = 595    // A4 pada 72 dpi
    private const val HEIGHT = 842
    private const val MARGIN = 48f

    /** Archivo dengan sumbu berat, disalin ke berkas cache bila perlu; sans-serif bila gagal. */
    private fun archivo(ctx: Context, weight: Int): Typeface {
        // Any failure in copying or building falls back to the system sans-serif. Weights of 600
        // and up get BOLD, so 700 gives bold and 400 gives normal.
        return runCatching {
            val file = File(ctx.cacheDir, "archivo_var.ttf")
            // The font is copied into the cache only when the file is absent. Both weights reuse
            // that one file through the 'wght' variation axis.
            if (!file.exists()) ctx.resources.openRawResource(R.font.archivo_var)
                .use { input -> file.outputStream().use { input.copyTo(it) } }
            Typeface.Builder(file).setFontVariationSettings("'wght' $weight").setWeight(weight).build()
        }.getOrElse { Typeface.create(Typeface.SANS_SERIF, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL) }
    }

    /** Bungkus teks panjang ke lebar kolom tertentu; baris terakhir dipotong dengan elipsis bila melebihi maxLines. */
    private fun wrap(s: String, p: Paint, width: Float, maxLines: Int): List<String> {
        // Splits on single spaces only. A word wider than the column is never broken: it takes a
        // line of its own and may overflow.
        val words = s.split(" ")
        val lines = mutableListOf<String>()
        var cur = ""
        for (w in words) {
            val tryLine = if (cur.isEmpty()) w else "$cur $w"
            // When a word does not fit, the current line is closed and the word starts the next
            // one. The isNotEmpty check stops an empty line being added when the very first word
            // is too wide.
            if (p.measureText(tryLine) <= width) cur = tryLine
            else { if (cur.isNotEmpty()) lines += cur; cur = w }
        }
        if (cur.isNotEmpty()) lines += cur
        // Keeps the first maxLines lines and adds an ellipsis to the last. Each pass drops two
        // characters, the old ellipsis plus one real character, so "abcdef…" becomes "abcde…"
        // until it fits or is two characters long.
        if (lines.size > maxLines) {
            val cut = lines.take(maxLines).toMutableList()
            var last = cut.last() + "…"
            while (p.measureText(last) > width && last.length > 2) last = last.dropLast(2) + "…"
            cut[cut.lastIndex] = last
            return cut
        }
        // An empty string splits to [""] and yields no lines, so one empty line is returned.
        // Callers can then always use first().
        return lines.ifEmpty { listOf("") }
    }

    @Throws(IOException::class)
    fun create(ctx: Context, model: AppModel): File {
        val regular = archivo(ctx, 400)
        val bold = archivo(ctx, 700)
        // Indonesian date format shared by the cover range, the "Dibuat" row and the table's time
        // column.
        val df = SimpleDateFormat("d MMM yyyy HH.mm", Locale("id", "ID"))
        val doc = PdfDocument()
        val ink = 0xFF201E1D.toInt()
        val sub = 0xFF5C5957.toInt()
        val accent = 0xFFEC3013.toInt()
        val left = MARGIN
        val right = WIDTH - MARGIN
        val textW = right - left

        // ── Kumpulkan seluruh kejadian, urut waktu ───────────────────────────────
        val events = buildList<Triple<Long, String, String>> {
            for (c in model.calls)
                add(
                    Triple(
                        c.time,
                        "Panggilan · ${prettyNumber(c.number)}${if (c.hash.isNotEmpty()) "  #" + c.hash.take(8) else ""}",
                        callActionVerb(c.action) + ": " + callReasonSentence(c.matchedBy) +
                            if (c.isNightTime) ". Di luar jam penagihan 08.00–20.00" else ""
                    )
                )
            for (a in model.waActed()) {
                val kind = if (a.isCall) tr("Panggilan WhatsApp") else "WhatsApp"
                // A WhatsApp call carries a single reason, while a message joins at most its first
                // two reasons with "; ".
                val reason = if (a.isCall) a.reason else a.reasons.take(2).joinToString("; ")
                add(
                    Triple(
                        a.time,
                        "$kind · ${prettyNumber(a.sender)}",
                        waActionChip(a).first.toString() + ": " + reason
                    )
                )
            }
            for (e in model.held) {
                val head = if (e.isInstall) tr("Aplikasi dipasang") else e.app + " · " + senderName(e.sender)
                val suffix = if (e.hash.isNotEmpty()) "  #" + e.hash.take(8) else ""
                val body = buildString {
                    append(heldChip(e).first)
                    // Holds at most one brand and two category labels, with duplicates removed.
                    // The parenthesis is added only when something remains.
                    val detail = buildList {
                        addAll(e.brands.take(1))
                        e.categories.take(2).forEach { c -> add(categoryLabel(c)) }
                    }.distinct()
                    if (detail.isNotEmpty()) append(" (" + detail.joinToString(", ") + ")")
                    if (e.snippet.isNotEmpty()) append(": “" + e.snippet + "”")
                }
                add(Triple(e.time, head + suffix, body))
            }
        }.sortedBy { it.first }

        // Mutable drawing state shared by newPage, tableHeader and the row loop. y is the baseline
        // for the next text.
        var page: PdfDocument.Page? = null
        var pageNo = 0
        var y = 0f

        fun paint(size: Float, face: Typeface, color: Int) =
            Paint().apply { textSize = size; typeface = face; this.color = color; isAntiAlias = true }

        // Finishes any open page, numbers pages from 1, draws the running header, and resets y to
        // 64 (MARGIN + 16).
        fun newPage() {
            page?.let { doc.finishPage(it) }
            pageNo++
            page = doc.startPage(PdfDocument.PageInfo.Builder(WIDTH, HEIGHT, pageNo).create())
            val canvas = page!!.canvas
            canvas.drawText("ZALROLIN · BERKAS BUKTI", MARGIN, MARGIN - 8f, paint(9f, bold, sub))
            canvas.drawText("hal. $pageNo", WIDTH - MARGIN - 40f, MARGIN - 8f, paint(9f, regular, sub))
            y = MARGIN + 16f
        }

        // ── Sampul & ringkas ─────────────────────────────────────────────────────
        newPage()
        val canvas = page!!.canvas
        canvas.drawText("Kronologi teror penagihan", left, y + 24f, paint(24f, bold, ink))
        y += 44f
        // With no events, both ends of the shown range fall back to the current time.
        val first = events.firstOrNull()?.first ?: System.currentTimeMillis()
        val last = events.lastOrNull()?.first ?: System.currentTimeMillis()
        canvas.drawText("${df.format(Date(first))} – ${df.format(Date(last))}", left, y, paint(11f, regular, sub))
        y += 26f
        canvas.drawRect(left, y, right, y + 2f, paint(1f, regular, ink)); y += 22f

        val summary = listOf(
            "Jumlah kejadian" to events.size.toString(),
            "Panggilan seluler ditolak" to model.calls.size.toString(),
            "Nomor berbeda (seluler)" to model.calls.map { it.number }.distinct().size.toString(),
            "Kejadian WhatsApp ditindak" to model.waActed().size.toString(),
            "Notifikasi SMS/chat ditahan" to model.heldHidden().size.toString(),
            "Peringatan APK" to model.apkWarnings().size.toString(),
            "Dibuat" to df.format(Date()),
        )
        // Each verification returns a pair of an intact flag and the number of chained records.
        val (ok, n) = model.store.verifyLog()
        val (hok, hn) = model.heldStore.verifyChain()
        val integrity = listOf(
            "Integritas riwayat panggilan" to (if (ok) trf("utuh, {0} catatan berantai", n) else "RANTAI TERPUTUS"),
            "Integritas catatan notifikasi" to (if (hok) trf("utuh, {0} catatan berantai", hn) else "RANTAI TERPUTUS"),
            "Kepala rantai" to (model.store.logChainHead().take(16) + " / " + model.heldStore.latestPreview.take(16)),
        )
        for ((k, v) in summary + integrity) {
            canvas.drawText(k, left, y, paint(11f, regular, ink))
            // Values sit in a fixed column 260 pt right of the labels. Each row advances 18 pt.
            canvas.drawText(v, left + 260f, y, paint(11f, bold, ink))
            y += 18f
        }
        y += 10f
        // Drawn as one unwrapped line in 9 pt.
        canvas.drawText(
            "Dibuat otomatis oleh aplikasi Zalrolin dari catatan di HP pemilik. Setiap catatan dirantai " +
                "dengan hash SHA-256 sejak dicatat; kolom # adalah 8 karakter awal hash.",
            left, y, paint(9f, regular, sub)
        )
        y += 28f

        // ── Tabel kejadian ───────────────────────────────────────────────────────
        val colNo = left
        val colTime = left + 30f
        val colDesc = left + 150f
        // Width of the description column: 499 − 150 = 349 pt.
        val descW = textW - 150f
        val pBold = paint(9f, bold, sub)
        val pText = paint(10f, regular, ink)
        val pSmall = paint(9f, regular, sub)

        fun tableHeader() {
            val headerCanvas = page!!.canvas
            headerCanvas.drawText("NO", colNo, y, pBold)
            headerCanvas.drawText("WAKTU", colTime, y, pBold)
            headerCanvas.drawText("KEJADIAN", colDesc, y, pBold)
            y += 6f
            headerCanvas.drawRect(left, y, right, y + 1.5f, paint(1f, regular, ink))
            y += 16f
        }
        tableHeader()

        events.forEachIndexed { i, ev ->
            val head = ev.second
            // The body is wrapped to at most five lines, so row height is known before anything is
            // drawn.
            val bodyLines = wrap(ev.third, pSmall, descW, 5)
            // Example: three body lines give 13 + 36 = 49 pt. The row moves to a new page if it
            // would pass 786 pt (HEIGHT − 56). The extra 6 pt gap after a row is not part of this
            // check.
            val rowHeight = 13f + bodyLines.size * 12f
            if (y + rowHeight > HEIGHT - 56f) {
                // A fresh page repeats the table header, so columns stay labelled on every page.
                newPage()
                tableHeader()
            }
            // The canvas is read again here because the page may have just changed.
            val rowCanvas = page!!.canvas
            rowCanvas.drawText("${i + 1}", colNo, y, paint(10f, bold, accent))
            rowCanvas.drawText(df.format(Date(ev.first)), colTime, y, pText)
            // The heading is cut to a single line with an ellipsis.
            rowCanvas.drawText(wrap(head, pText, descW, 1).first(), colDesc, y, pText)
            y += 13f
            for (line in bodyLines) { rowCanvas.drawText(line, colDesc, y, pSmall); y += 12f }
            y += 6f
        }
        // Finishes the page still open. Earlier pages were finished by newPage.
        page?.let { doc.finishPage(it) }

        val dir = File(ctx.cacheDir, "bukti").apply { mkdirs() }
        // The file name carries the creation time to the minute, in a fixed US-locale pattern.
        val out = File(dir, "bukti-zalrolin-${SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date())}.pdf")
        out.outputStream().use { doc.writeTo(it) }
        // The document is closed only after writeTo has written every finished page to the file.
        doc.close()
        return out
    }
}
