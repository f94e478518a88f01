/*
 * Lets the user check typed text against a local list of licensed lenders and a link-risk engine,
 * then shows the verdict. Editing the input stores text and clears any old result; pressing the
 * button calls check, which extracts a host with hostOf, asks Mobile.analyzeJSON for a JSON
 * verdict, and looks up OjkList either by site or by name. The returned CheckResult is held in
 * Compose state, and the results section picks one of three branches: a licensed match, a link
 * verdict, or a name with no match. The sources section and footnote are always shown.
 */
package id.zalrolin.app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.OjkList
import id.zalrolin.app.tr
import id.zalrolin.app.trReason
import id.zalrolin.app.trf
import id.zalrolin.engine.mobile.Mobile
import org.json.JSONObject

// Layar cek pinjol. Pencocokan ke daftar berizin lokal, lalu analisis tautan
// lewat engine. Tautan tidak pernah dibuka.

private val URL_RE = Regex("(https?://[^\\s]+|\\b[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}(/[^\\s]*)?)", RegexOption.IGNORE_CASE)

private fun hostOf(text: String): String {
    val m = URL_RE.find(text) ?: return ""
    // Domain tanpa skema diberi https:// agar Uri.parse bisa membaca host-nya.
    val url = m.value.let { v ->
        if (v.contains("://")) v else "https://$v"
    }
    // Any exception while parsing, and a null host, both yield "", which makes the caller treat
    // the input as a name.
    return runCatching {
        Uri.parse(url).host.orEmpty().lowercase().removePrefix("www.")
    }.getOrDefault("")
}

/**
 * The engine is called for every input, names included, and its output is used even when the input
 * is not a link.
 */
private fun check(ojk: OjkList, input: String): CheckResult {
    val q = input.trim()
    val host = hostOf(q)
    // The runCatching covers both the engine call and the JSON parsing. If either fails, eng is
    // null and every engine field falls back to its default: score 0, threshold 60, apk false and
    // empty lists.
    val eng = runCatching { JSONObject(Mobile.analyzeJSON(q, "", false)) }.getOrNull()
    // A host is looked up only by site, giving zero or one entry. Without a host, the trimmed text
    // goes to the name search instead.
    val matches = if (host.isNotEmpty()) listOfNotNull(ojk.bySite(host)) else ojk.find(q)
    return CheckResult(
        isLink = host.isNotEmpty(),
        host = host,
        licensed = matches,
        watchBrands = eng?.checkList("brands").orEmpty(),
        reasons = eng?.checkList("reasons").orEmpty(),
        score = eng?.optDouble("score", 0.0)?.toInt() ?: 0,
        threshold = eng?.optDouble("threshold", 60.0)?.toInt() ?: 60,
        apk = eng?.optBoolean("apk") ?: false,
        categories = eng?.checkList("categories").orEmpty(),
    )
}

/**
 * Returns an empty list when the key is missing or is not an array. Otherwise it keeps one string
 * per array slot, in order.
 */
private fun JSONObject.checkList(key: String): List<String> {
    val arr = optJSONArray(key) ?: return emptyList()
    return List(arr.length()) { arr.optString(it) }
}

@Composable
fun CheckScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // With no keys, remember loads the list on the first composition and keeps it across
    // recompositions.
    val ojk = remember { OjkList.get(context) }
    var input by remember { mutableStateOf("") }
    var result by remember { mutableStateOf<CheckResult?>(null) }
    val updated = OjkList.prettyDate(ojk.date)

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Cek pinjol"), onBack = onBack)

        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(
                tr("Ketik nama aplikasi atau perusahaan, atau tempel tautan dari pesan. Pemeriksaan berjalan di HP ini."),
                style = Md.sub,
            )
            Spacer(Modifier.height(12.dp))
            FlatField(
                value = input,
                onChange = { input = it; result = null },
                placeholder = tr("Nama aplikasi, perusahaan, atau tautan"),
            )
            Spacer(Modifier.height(12.dp))
            ActionButton(
                tr("Periksa"),
                enabled = input.isNotBlank(),
                onClick = { result = check(ojk, input) },
            )
        }

        // The copy into a local val lets the compiler smart-cast the delegated state to non-null.
        val r = result
        if (r != null) {
            SectionLabel(tr("Hasil"))
            Column(modifier = Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // A licensed match takes priority over the engine's link verdict. The score is
                // then mentioned only for a link that also produced reasons.
                if (r.licensed.isNotEmpty()) {
                    Chip(
                        if (r.isLink) tr("Situs penyelenggara berizin OJK") else trf("Berizin OJK per {0}", updated),
                        ChipTone.AccentSolid,
                    )
                    // At most eight matches are listed.
                    for (hitEntry in r.licensed.take(8)) {
                        Column {
                            Text(hitEntry.platform, style = Md.t(15.sp, 700, Md.text))
                            Text(
                                "${hitEntry.company} · ${tr(hitEntry.type)}",
                                style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp),
                            )
                            Text(
                                "${hitEntry.license} · ${hitEntry.site}",
                                style = Md.t(13.sp, 400, Md.n700, lineHeight = 18.sp),
                            )
                        }
                    }
                    if (r.isLink && r.reasons.isNotEmpty()) {
                        Text(
                            trf("Isi pesannya tetap dinilai: skor {0} dari ambang {1}.", r.score, r.threshold),
                            style = Md.sub,
                        )
                    }
                    Text(
                        tr("Berizin bukan berarti bebas masalah. Penagihan tetap wajib mengikuti aturan OJK (lihat Hak Anda)."),
                        style = Md.sub,
                    )
                } else {
                    if (r.isLink) {
                        // 3-tier verdict: PHISHING first, then "Berisiko" when the score is
                        // at/above threshold; otherwise the host is simply not in the
                        // OJK-licensed lender list.
                        val isPhish = "PHISHING" in r.categories
                        val chipLabel = when {
                            isPhish -> tr("Tautan mirip situs resmi, kemungkinan phishing")
                            r.score >= r.threshold -> tr("Tautan berisiko")
                            else -> tr("Bukan situs penyelenggara berizin")
                        }
                        // Only the plain "not listed" case uses the outline tone. For example, a
                        // score of 72 against 60 without PHISHING gives "Tautan berisiko" with a
                        // solid chip, while 40 against 60 gives the outline chip.
                        val tone = if (isPhish || r.score >= r.threshold) ChipTone.AccentSolid else ChipTone.Outline
                        Chip(chipLabel, tone)
                        Text("Host: ${r.host}", style = Md.t(13.sp, 400, Md.n800))
                        // The apk warning appears only in the unlicensed-link branch.
                        if (r.apk) {
                            Text(
                                tr("Tautan mengarah ke berkas APK. Jangan pasang aplikasi dari tautan pesan."),
                                style = Md.t(13.sp, 700, Md.accent700, lineHeight = 18.sp),
                            )
                        }
                        Text(
                            trf("Skor {0} dari ambang {1}.", r.score, r.threshold),
                            style = Md.sub,
                        )
                    } else {
                        // This branch handles name input with no licensed match, and the chip
                        // names the list's date.
                        Chip(trf("Tidak ada di daftar berizin OJK per {0}", updated), ChipTone.AccentSolid)
                        Text(
                            tr("Nama tidak ditemukan di daftar penyelenggara berizin OJK. Nama aplikasi bisa berbeda dari nama perusahaan; coba kata lain, lalu pastikan di OJK."),
                            style = Md.sub,
                        )
                    }
                }

                // Watch-list brands from the engine are shown in every branch, licensed matches
                // included.
                if (r.watchBrands.isNotEmpty()) {
                    Text(
                        trf(
                            "Ada di daftar pantauan Zalrolin: {0}. Nama ini sering muncul di pesan pinjol; bukan pernyataan sah atau tidaknya.",
                            r.watchBrands.joinToString(", "),
                        ),
                        style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp),
                    )
                }

                // The reasons are listed only when nothing licensed matched, capped at six and
                // numbered 01 to 06.
                if (r.reasons.isNotEmpty() && r.licensed.isEmpty()) {
                    for ((i, reason) in r.reasons.take(6).withIndex()) {
                        Column {
                            Rule(1.dp, Md.n300)
                            Row(modifier = Modifier.padding(vertical = 10.dp)) {
                                Text("%02d".format(i + 1), style = Md.t(13.sp, 800, Md.accent700))
                                Spacer(Modifier.width(12.dp))
                                Text(trReason(reason), style = Md.t(13.sp, 400, Md.text, lineHeight = 18.sp))
                            }
                        }
                    }
                }

                Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    // The opening is wrapped in runCatching so that a missing app for ACTION_VIEW,
                    // or any other start failure, is swallowed instead of crashing the screen.
                    LinkText(tr("Daftar resmi OJK")) {
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ojk.source))) }
                    }
                    LinkText(tr("Lapor Satgas PASTI"), color = Md.n700) {
                        runCatching {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://kontak157.ojk.go.id/")))
                        }
                    }
                }
            }
        }

        // This section does not depend on result. It reports the list date and the number of
        // entries loaded.
        SectionLabel(tr("Sumber"))
        Column(modifier = Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                trf("Daftar berizin: OJK, Direktori LPBBTI per {0}, {1} penyelenggara. Daftar berubah; pastikan di ojk.go.id atau Kontak OJK 157 (WhatsApp 081 157 157 157).", updated, ojk.entries.size),
                style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp),
            )
            Text(
                tr("Pemeriksa tautan memakai paket domain dan kata kunci Zalrolin di HP ini. Tautan tidak dibuka dan tidak dikirim ke server."),
                style = Md.t(13.sp, 400, Md.n800, lineHeight = 18.sp),
            )
        }

        FootNote(
            tr(
                "Informasi, bukan nasihat hukum. Pinjaman dari penyelenggara yang tidak berizin tetap bisa ditagih secara perdata; laporkan penagihan yang melanggar ke OJK, Satgas PASTI, atau polisi (lihat Hak Anda).",
            ),
        )
        // The fixed spacer leaves room at the bottom of the scrolled column.
        Spacer(Modifier.height(24.dp))
    }
}
