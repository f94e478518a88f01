package id.zalrolin.app

import id.zalrolin.engine.mobile.Mobile
import org.json.JSONObject

/**
 * Umpan-balik "aman / spam" untuk memperhalus filter.
 * Laporan "aman" menurunkan faktor bias kategori; "spam" menaikkannya.
 * Disimpan sebagai bias, BUKAN aturan, jadi bisa direset.
 */
object Feedback {
    private const val STEP = 0.10

    /** Tandai aman: turunkan kategori pada pesan ini. Mengembalikan jumlah kategori terpengaruh. */
    fun safe(categories: List<String>): Int = adjust(categories, -STEP)

    /** Tandai spam: naikkan kategori pada pesan ini. */
    fun spam(categories: List<String>): Int = adjust(categories, STEP)

    private fun adjust(categories: List<String>, delta: Double): Int {
        var n = 0
        // distinct() keeps a category listed twice from getting a double step.
        for (c in categories.distinct()) {
            // These categories only forward to another category's group, so bias on them is
            // skipped.
            if (c.isBlank() || c == "ML" || c == "SUSPICIOUS_SENDER" || c == "CUSTOM") continue
            // A failing engine call is swallowed; the return counts only categories actually
            // adjusted.
            if (runCatching { Mobile.adjustCategory(c, delta) }.isSuccess) n++
        }
        return n
    }

    /** Faktor bias efektif per kategori (kunci kategori → faktor). Kosong bila gagal/tak ada. */
    fun factors(): Map<String, Double> = runCatching {
        // Any JSON or engine failure falls to the empty map via runCatching.
        val j = JSONObject(Mobile.categoryBiasJSON())
        val out = mutableMapOf<String, Double>()
        for (k in j.keys()) out[k] = j.getDouble(k)
        out
    }.getOrDefault(emptyMap())

    /** Kosongkan semua penyesuaian kategori. */
    fun reset() {
        runCatching { Mobile.resetCategoryBias() }
    }
}
