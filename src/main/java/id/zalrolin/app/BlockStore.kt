package id.zalrolin.app

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Penyimpanan lokal aplikasi pakai SharedPreferences. */
class BlockStore(context: Context) {
    @JvmField val prefs = context.applicationContext
        .getSharedPreferences("antipinjol", Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = prefs.getBoolean("enabled", true)
        set(v) = prefs.edit().putBoolean("enabled", v).apply()

    /** Tolak nomor tak dikenal (bukan kontak) langsung, tanpa daftar blokir. */
    var blockUnknown: Boolean
        get() = prefs.getBoolean("blockUnknown", false)
        set(v) = prefs.edit().putBoolean("blockUnknown", v).apply()

    /** Tolak panggilan yang nomornya tersembunyi. */
    var blockHidden: Boolean
        get() = prefs.getBoolean("blockHidden", false)
        set(v) = prefs.edit().putBoolean("blockHidden", v).apply()

    /** Mode diam aktif sampai waktu ini (epoch ms). */
    var quietUntil: Long
        get() = prefs.getLong("quietUntil", 0L)
        set(v) = prefs.edit().putLong("quietUntil", v).apply()

    /**
     * Quiet mode ends strictly at quietUntil; the default of 0 keeps it off.
     */
    @JvmOverloads fun quietActive(now: Long = System.currentTimeMillis()): Boolean = quietUntil > now

    /** Mode panggilan berulang. */
    var repeatAllow: Boolean
        get() = prefs.getBoolean("repeatAllow", false)
        set(v) = prefs.edit().putBoolean("repeatAllow", v).apply()

    /** True kalau nomor ini baru saja kena tolak "bukan kontak" dalam [windowMs]. */
    fun recentlyRejectedUnknown(n: String, windowMs: Long, now: Long = System.currentTimeMillis()): Boolean =
        log().any { it.number == n && it.matchedBy == "bukan kontak" && it.isRejected && (now - it.time) <= windowMs }

    /** Jadwal: hanya blokir di jam tertentu. */
    var scheduleOn: Boolean
        get() = prefs.getBoolean("scheduleOn", false)
        set(v) = prefs.edit().putBoolean("scheduleOn", v).apply()
    var scheduleStart: Int            // jam mulai blokir (0-23), default 20
        get() = prefs.getInt("scheduleStart", 20)
        set(v) = prefs.edit().putInt("scheduleStart", v).apply()
    var scheduleEnd: Int              // jam akhir blokir (0-23), default 8
        get() = prefs.getInt("scheduleEnd", 8)
        set(v) = prefs.edit().putInt("scheduleEnd", v).apply()

    /** Apakah [now] masuk jam blokir jadwal. Selalu true kalau jadwal dimatikan. Mendukung range melewati tengah malam. */
    fun inSchedule(now: Long = System.currentTimeMillis()): Boolean {
        if (!scheduleOn) return true
        val h = java.util.Calendar.getInstance().apply { timeInMillis = now }.get(java.util.Calendar.HOUR_OF_DAY)
        val s = scheduleStart; val e = scheduleEnd
        // Start equal to end is treated as an all-day schedule rather than an empty one.
        if (s == e) return true
        return if (s < e) h in s until e else (h >= s || h < e)
    }

    /** Preferensi bahasa, default "id". */
    var lang: String
        get() = prefs.getString("lang", "id") ?: "id"
        set(v) = prefs.edit().putString("lang", v).apply()

    /** Tema manual, default "system". */
    var theme: String
        get() = prefs.getString("theme", "system") ?: "system"
        set(v) = prefs.edit().putString("theme", v).apply()

    /** Kamuflase tampilan aplikasi. */
    var disguised: Boolean
        get() = prefs.getBoolean("disguised", false)
        set(v) = prefs.edit().putBoolean("disguised", v).apply()

    /** Pemberitahuan mingguan ringkasan aktivitas. */
    var weeklyReport: Boolean
        get() = prefs.getBoolean("weeklyReport", true)
        set(v) = prefs.edit().putBoolean("weeklyReport", v).apply()

    /** Aksi untuk nomor tak dikenal, default "reject". */
    var unknownAction: String
        get() = prefs.getString("unknownAction", "reject") ?: "reject"
        set(v) = prefs.edit().putString("unknownAction", v).apply()

    /** Retensi riwayat: entri log yang lebih tua dari sekian hari diabaikan. Default 90. */
    var retentionDays: Int
        get() = prefs.getInt("retentionDays", 90)
        set(v) = prefs.edit().putInt("retentionDays", v).apply()

    /**
     * Days are widened to Long before multiplying, so large values do not overflow Int; for
     * example 90 days gives 7,776,000,000 ms.
     */
    fun retentionMs(): Long = retentionDays.toLong() * 24 * 3600_000L

    /** Kunci aplikasi. */
    var appLock: Boolean
        get() = prefs.getBoolean("appLock", false)
        set(v) = prefs.edit().putBoolean("appLock", v).apply()

    /** Onboarding sudah selesai. */
    var onboarded: Boolean
        get() = prefs.getBoolean("onboarded", false)
        set(v) = prefs.edit().putBoolean("onboarded", v).apply()

    /** SENARAI AIZIN (allowlist): nomor sah yang TIDAK PERNAH diblokir, sekalipun cocok pola blokir. */
    fun allowed(): MutableList<String> {
        val arr = JSONArray(prefs.getString("allowed", "[]"))
        return MutableList(arr.length()) { arr.getString(it) }
    }

    fun allow(raw: String) {
        val n = PhoneNumbers.normalize(raw)
        // Normalized numbers shorter than 9 characters are ignored, which keeps short fragments
        // out of the allowlist.
        if (n.length < 9) return
        val list = allowed()
        // New numbers go to the front, and duplicates are skipped.
        if (n !in list) { list.add(0, n); prefs.edit().putString("allowed", JSONArray(list).toString()).apply() }
        // sekalian keluarkan dari daftar blokir biar tidak dobel
        remove(n)
    }

    fun disallow(raw: String) {
        val n = PhoneNumbers.normalize(raw)
        val list = allowed()
        if (list.remove(n)) prefs.edit().putString("allowed", JSONArray(list).toString()).apply()
    }

    /**
     * A raw entry is compared through PhoneNumbers.matches rather than by equality, so a stored
     * pattern can cover many numbers.
     */
    fun isAllowed(n: String): Boolean = allowed().any { PhoneNumbers.matches(it, n) }

    /** Senarai blokir. */
    fun numbers(): MutableList<String> {
        val arr = JSONArray(prefs.getString("numbers", "[]"))
        return MutableList(arr.length()) { arr.getString(it) }
    }

    private fun saveNumbers(list: List<String>) {
        prefs.edit().putString("numbers", JSONArray(list).toString()).apply()
    }

    // --- Kelola rapi: tambah banyak + hapus dipilih ---

    /** Tambah bulk (banyak sekaligus). Nomor yang ditambah dikeluarkan dari allowlist. Returns jumlah yg benar-benar ditambah. */
    fun add(raw: Collection<String>): Int {
        val list = numbers()
        var added = 0
        raw.forEach { r ->
            val n = PhoneNumbers.normalize(r)
            // Duplicates are checked against the list being built as well, so repeated input in a
            // single call is added only once.
            if (n.length < 9 || n in list) return@forEach
            // Each number added is taken off the allowlist, and allow likewise removes it from the
            // block list, so a normalized number stays in only one list when added through these
            // methods.
            disallow(n)
            list.add(0, n); added++
        }
        // Storage is written once per call, and only when something was added.
        if (added > 0) saveNumbers(list)
        return added
    }

    /** Hapus satu nomor. */
    fun remove(n: String) {
        // The argument is not normalized here, so it has to match the stored string exactly.
        val list = numbers()
        if (list.remove(n)) saveNumbers(list)
    }

    /** Kosongkan daftar blokir. */
    fun clearNumbers() = saveNumbers(emptyList())

    /** Cocok nomor masuk → pola mana (null kalau aman).
     *  Nomor darurat dan allowlist tak pernah diblokir walau cocok pola. */
    fun findMatch(incomingRaw: String?): String? {
        if (!enabled) return null
        val n = PhoneNumbers.normalize(incomingRaw)
        // A number that normalizes to empty is treated as hidden, and it is checked before the
        // allowlist and emergency checks.
        if (n.isEmpty()) return if (blockHidden) "(nomor tersembunyi)" else null
        // Emergency numbers and allowlisted numbers return before the block list is searched, so
        // they are never reported as matched.
        if (n in PhoneNumbers.EMERGENCY || isAllowed(n)) return null           // senarai aizin + darurat
        return numbers().firstOrNull { PhoneNumbers.matches(it, n) }
    }

    // --- Log pemblokiran ---

    fun log(): List<LogEntry> {
        val all = JSONArray(prefs.getString("log", "[]"))
        // Older entries stay in storage and are only hidden here; addLog keeps writing them back
        // until they fall past the 200-entry cap.
        val cutoff = System.currentTimeMillis() - retentionMs()
        return (0 until all.length()).map {
            val o = all.getJSONObject(it)
            LogEntry(
                o.getLong("t"), o.getString("n"), o.optString("m"), o.optString("a", "reject"),
                o.optString("ph"), o.optString("h")
            )
        }.filter { it.time >= cutoff }
    }

    /** Verifikasi integritas rantai hash log. Return Pair(valid, jumlah entri). Entri lama (tanpa hash) dilewati. */
    fun verifyLog(): Pair<Boolean, Int> {
        val arr = JSONArray(prefs.getString("log", "[]"))
        val full = (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            LogEntry(o.getLong("t"), o.getString("n"), o.optString("m"), o.optString("a", "reject"),
                     o.optString("ph"), o.optString("h"))
        }
        // Entries without a hash are skipped, and the rest are checked oldest first; the oldest
        // kept entry starts from its own prevHash, and every later prevHash must equal the hash
        // of the entry just before it in time.
        val entries = full.filter { it.hash.isNotEmpty() }.sortedBy { it.time }
        var prev = entries.firstOrNull()?.prevHash ?: ""
        for (e in entries) {
            // Any broken link or mismatched hash fails the whole chain, and the count of hashed
            // entries is still returned.
            if (e.prevHash != prev) return false to entries.size
            val expected = Crypto.chain(prev, e.canonical())
            if (expected != e.hash) return false to entries.size
            prev = e.hash
        }
        return true to entries.size
    }

    /** Hash kepala rantai (entri terbaru). */
    fun logChainHead(): String {
        val arr = JSONArray(prefs.getString("log", "[]"))
        return if (arr.length() > 0) arr.getJSONObject(0).optString("h") else ""
    }

    fun addLog(number: String, matchedBy: String, action: String = "reject") {
        val prev = JSONArray(prefs.getString("log", "[]"))
        val arr = JSONArray()

        // Hash entri baru dirantai ke hash entri terbaru sebelumnya
        val lastHash = if (prev.length() > 0) prev.getJSONObject(0).optString("h") else ""
        val tentry = LogEntry(System.currentTimeMillis(), number, matchedBy, action, lastHash)
        val currHash = Crypto.chain(lastHash, tentry.canonical())

        arr.put(JSONObject()
            .put("t", tentry.time).put("n", number).put("m", matchedBy).put("a", action)
            .put("ph", lastHash).put("h", currHash))

        // The new entry is written first and at most 199 older ones follow, so the stored log
        // holds at most 200 entries and the oldest are dropped.
        for (i in 0 until minOf(prev.length(), 199)) arr.put(prev.getJSONObject(i))
        prefs.edit().putString("log", arr.toString()).apply()
    }

    fun clearLog() = prefs.edit().putString("log", "[]").apply()

    // --- Nomor yang dibiarkan berdering ---
    // Disimpan terpisah dari log blokir; rentang 7 hari.
    private val SEEN_WINDOW = 7L * 24 * 3600_000L

    @Throws(JSONException::class)
    fun seen(): List<LogEntry> {
        val arr = JSONArray(prefs.getString("seen", "[]"))
        val cutoff = System.currentTimeMillis() - SEEN_WINDOW
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            LogEntry(o.getLong("t"), o.getString("n"), "dibiarkan")
        }.filter { it.time >= cutoff }
    }

    /** Catat nomor yang baru saja dibiarkan berdering. */
    fun addSeen(number: String) {
        // Empty numbers are not recorded.
        if (number.isEmpty()) return
        val arr = JSONArray().put(JSONObject().put("t", System.currentTimeMillis()).put("n", number))
        // The newest entry goes first, followed by up to 299 older entries that are still inside
        // the 7-day window, so at most 300 are kept and expired ones are dropped when rewritten.
        seen().take(299).forEach { arr.put(JSONObject().put("t", it.time).put("n", it.number)) }
        prefs.edit().putString("seen", arr.toString()).apply()
    }

    // --- Saran prefix ---

    var burstEnabled: Boolean
        get() = prefs.getBoolean("burstEnabled", true)
        set(v) = prefs.edit().putBoolean("burstEnabled", v).apply()

    fun suggestions(): MutableList<PrefixSuggestion> {
        val arr = JSONArray(prefs.getString("suggestions", "[]"))
        return (0 until arr.length()).map { PrefixSuggestion.fromJson(arr.getJSONObject(it)) }.toMutableList()
    }

    fun saveSuggestions(list: List<PrefixSuggestion>) {
        val arr = JSONArray()
        // Only the first 50 suggestions are stored, and any beyond that are dropped when saved.
        list.take(50).forEach { arr.put(it.toJson()) }
        prefs.edit().putString("suggestions", arr.toString()).apply()
    }

    fun pendingSuggestion(): PrefixSuggestion? = suggestions().firstOrNull { it.status == "pending" }

    fun setSuggestionStatus(prefix: String, status: String) {
        val list = suggestions()
        // Only the first suggestion with this prefix is updated; if the prefix is missing, nothing
        // is saved.
        val i = list.indexOfFirst { it.prefix == prefix }
        if (i >= 0) {
            list[i] = list[i].copy(status, System.currentTimeMillis())
            saveSuggestions(list)
        }
    }
}
