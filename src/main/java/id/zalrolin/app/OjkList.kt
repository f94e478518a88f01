package id.zalrolin.app

import android.content.Context
import org.json.JSONObject
import java.util.Locale

/**
 * Daftar platform LPBBTI terdaftar di OJK, dimuat dari aset ojk-lpbbti.json.
 * Kalau aset tidak bisa dibaca, daftarnya kosong.
 */
class OjkList private constructor(
    val date: String,
    val source: String,
    val entries: List<OjkEntry>
) {
    /** Cari berdasarkan nama platform / perusahaan / domain-nya; yang nama platformnya diawali kueri didahulukan. */
    fun find(query: String): List<OjkEntry> {
        // Punctuation and spaces are dropped before comparing, so "Ab-C" and "abc" are the same
        // key.
        val q = key(query)
        // Keys shorter than three characters return nothing, which avoids matching almost every
        // entry.
        if (q.length < 3) return emptyList()
        return entries.filter {
            key(it.platform).contains(q) || key(it.company).contains(q) || key(it.site).contains(q)
        }.sortedBy { if (key(it.platform).startsWith(q)) 0 else 1 }
    }

    /** Cocokkan host situs (atau subdomainnya) ke platform terdaftar. */
    fun bySite(host: String): OjkEntry? {
        // The dot in the suffix check means "xsite.com" does not match "site.com", while
        // "a.site.com" does.
        val h = host.lowercase().removePrefix("www.")
        return entries.firstOrNull { h == it.site || h.endsWith("." + it.site) }
    }

    companion object {
        // cache memori: jangan parse ulang tiap kali.
        @Volatile private var cached: OjkList? = null

        fun get(ctx: Context): OjkList =
            cached ?: synchronized(this) { cached ?: load(ctx).also { cached = it } }

        private fun load(ctx: Context): OjkList = runCatching {
            // Any read or parse error falls through to the empty list below.
            val json = ctx.assets.open("ojk-lpbbti.json").bufferedReader().readText()
            val o = JSONObject(json)
            val arr = o.getJSONArray("entries")
            val list = ArrayList<OjkEntry>(arr.length())
            for (i in 0 until arr.length()) {
                val e = arr.getJSONObject(i)
                list.add(
                    OjkEntry(
                        e.optString("platform"), e.optString("company"),
                        e.optString("license"), e.optString("type"), e.optString("site")
                    )
                )
            }
            // A missing date or source becomes an empty string through optString.
            OjkList(o.optString("date"), o.optString("source"), list)
        }.getOrElse { OjkList("", "", emptyList()) }

        /** Kunci pembanding longgar: huruf kecil, alfanumerik (spasi/tanda baca dibuang). */
        fun key(s: String): String = s.lowercase().filter { it.isLetterOrDigit() }

        /** "2026-05-26" → "26 Mei 2026" (sesuai bahasa). Kalau tidak terurai, kembalikan apa adanya. */
        fun prettyDate(iso: String): String = runCatching {
            // "2026-05-26" gives 2026, 5 and 26. Fewer than three parts, a non-number, or a month
            // outside 1 to 12 throws, and the input is returned unchanged.
            val (y, m, d) = iso.split("-").map { it.toInt() }
            val bulan = if (Lang.isEnglish())
                listOf("January", "February", "March", "April", "May", "June",
                    "July", "August", "September", "October", "November", "December")
            else
                listOf("Januari", "Februari", "Maret", "April", "Mei", "Juni",
                    "Juli", "Agustus", "September", "Oktober", "November", "Desember")
            "$d ${bulan[m - 1]} $y"
        }.getOrElse { iso }
    }
}
