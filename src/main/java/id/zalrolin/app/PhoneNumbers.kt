package id.zalrolin.app

/**
 * Normalisasi nomor Indonesia ke bentuk pembanding: angka saja, awalan 0
 * diseragamkan ke 62…, akhiran * penanda pola awalan dipertahankan.
 * Juga ekstraksi nomor dari teks report + kelas nomor layanan-darurat.
 * Seluruhnya murni Kotlin — unit-test tanpa framework Android.
 */
object PhoneNumbers {

    /**
     * The first branch accepts Indonesian mobile numbers with optional separators. The second
     * branch accepts bare runs of 9 to 15 digits.
     */
    private val EXTRACT =
        Regex("(?:\\+?62|0)\\s?8\\d{1,2}[\\s.\\-]?\\d{3,4}[\\s.\\-]?\\d{3,5}\\*?|\\b\\d{9,15}\\*?")

    /** Nomor layanan darurat yang tak boleh pernah diblokir. */
    val EMERGENCY = setOf("110", "112", "113", "115", "118", "119", "129", "157")

    @JvmStatic fun normalize(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        // The star is checked before the digit filter below removes it.
        val keepStar = raw.trim().endsWith("*")
        var n = raw.filter { it.isDigit() }
        if (n.isEmpty()) return ""
        // For example, "0812 3456" becomes "628123456".
        if (n.startsWith("0")) n = "62" + n.substring(1)
        return if (keepStar) "$n*" else n
    }

    /** Nomor layanan/pendek (< 9 digit setelah dinormalisasi) — selalu dipertahankan. */
    @JvmStatic fun isShortCode(n: String) = n.isNotEmpty() && n.length < 9 && n.all(Char::isDigit)

    /** Nomor yang TAK BOLEH pernah diblokir. */
    @JvmStatic fun isProtected(n: String) = n in EMERGENCY || isShortCode(n)

    /**
     * An entry ending in "*" is a prefix. For example, "62811*" matches every number starting with
     * 62811.
     */
    @JvmStatic fun matches(entry: String, number: String): Boolean =
        if (entry.endsWith("*")) number.startsWith(entry.dropLast(1)) else number == entry

    /** Nomor dari teks report/blast: token digit-dominan yang sesudahnya dibersihkan. */
    @JvmStatic fun extractAll(text: String): List<String> =
        EXTRACT.findAll(text).map { normalize(it.value) }.filter { it.length >= 9 }.distinct().toList()

    /** Tampilan manusiawi: 62811…→ +62811… ; selain itu apa adanya. */
    @JvmStatic fun pretty(n: String) = if (n.startsWith("62")) "+$n" else n
}
