package id.zalrolin.app

import android.content.Context
import id.zalrolin.engine.mobile.Mobile
import java.time.Instant
import org.json.JSONArray

/**
 * Deteksi serangan burst: banyak panggilan tak dikenal dari rangkaian nomor
 * ber-prefiks sama. Dari nomor-nomor itu diusulkan blokir SATU
 * prefiks (mis. 628211*).
 */
object Burst {

    /** Jendela pengamatan. */
    const val WINDOW_MS = 6 * 60 * 60_000L

    /**
     * A prefix is proposed only when at least this many distinct numbers share the same 9-digit
     * key; repeat calls from one number do not count.
     */
    const val MIN_NUMBERS = 3

    /**
     * Grouping key length. CallerLabel hard-codes the same 9, so change both together.
     */
    private const val KEY_LEN = 9

    /**
     * Upper bound on the proposed prefix, so the rule always keeps some trailing digits as
     * wildcard even when all numbers agree further.
     */
    private const val MAX_PREFIX = 11

    /** Usulan yang ditolak: boleh muncul lagi setelah 7 hari. */
    private const val DISMISS_COOLDOWN_MS = 7L * 24 * 60 * 60_000

    data class Contact(val number: String, val time: Long)

    /** Semua nomor tak dikenal dalam jendela — sumber yang sama dipakai [CallerLabel]. */
    fun collect(ctx: Context, now: Long = System.currentTimeMillis()): List<Contact> {
        val s = BlockStore(ctx)
        val since = now - WINDOW_MS
        val contacts = mutableListOf<Contact>()
        // Log blokir dan nomor yang terlihat — selalu, terlepas dari
        // dipakai/tidaknya engine APK.
        contacts += s.log().filter { it.time >= since && !it.number.startsWith("(") }
            .map { Contact(it.number, it.time) }
        contacts += s.seen().filter { it.time >= since }.map { Contact(it.number, it.time) }
        // Pesan tertahan yang disembunyikan, hanya dari pengirim bernomor telepon.
        contacts += HeldStore(ctx).retainedMessages
            .filter { it.time >= since && it.hidden }
            .mapNotNull { h ->
                val n = PhoneNumbers.normalize(h.sender)
                // Both checks must pass: the normalized form needs 10+ characters and the raw
                // sender needs 9+ digits, which drops short codes and alphanumeric sender names.
                if (n.length < 10 || h.sender.count { it.isDigit() } < 9) null
                else Contact(n, h.time)
            }
        if (Mobile.isRunning()) {
            val arr = runCatching {
                JSONArray(Mobile.recentDetectionsJSON(200))
            }.getOrNull()
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    val d = arr.optJSONObject(i) ?: continue
                    if (d.optString("action") == "none") continue
                    // An unparsable time becomes 0, which is always older than the window, so the
                    // detection is skipped rather than failing the whole collection.
                    val time = runCatching { Instant.parse(d.optString("time")).toEpochMilli() }
                        .getOrDefault(0L)
                    val n = PhoneNumbers.normalize(d.optString("sender"))
                    // Senders containing "@" are email-style addresses, not phone numbers, so they
                    // cannot feed a numeric prefix.
                    if (time >= since && n.length >= 10 && !n.contains("@")) {
                        contacts += Contact(n, time)
                    }
                }
            }
        }
        return contacts
    }

    /**
     * Hitung usulan tunggal [prefix] untuk [contacts].
     * Pengecualian: nomor yang SUDAH cocok pola tersimpan (termasuk pola hasil
     * usulan yang sudah diterima), nomor yang masuk daftar izin, dan nomor
     * berawalan selain 62. Usulan yang sudah diputuskan user dihargai: pending
     * tidak digandakan, dismissed diam 7 hari.
     */
    fun compute(contacts: List<Contact>, store: BlockStore, now: Long = System.currentTimeMillis()): PrefixSuggestion? {
        val patterns = store.numbers().filter { it.endsWith("*") }
        val allowed = store.allowed()

        val remaining = contacts.filter { c ->
            c.number.startsWith("62") && c.number.length >= 11 &&
                patterns.none { p -> PhoneNumbers.matches(p, c.number) } &&
                allowed.none { a -> PhoneNumbers.matches(a, c.number) }
        }
        // Example: 6282112345678 and 6282119998887 both fall under key 628211234? no; under
        // "628211999" vs "628211234" they split, so only numbers sharing the first 9 digits group
        // together.
        val groups = remaining.groupBy { it.number.take(KEY_LEN) }
        val previous = store.suggestions()
        val fresh = groups.mapNotNull { (keyPrefix, hits) ->
            val numbers = hits.map { it.number }.distinct()
            if (numbers.size < MIN_NUMBERS) return@mapNotNull null
            var prefix = keyPrefix
            val common = commonPrefix(numbers)
            // Widen the prefix to what all numbers share, capped at 11. Example: 62821123401,
            // 62821123455, 62821123499 share "6282112340"? no, they share "628211234", so the
            // prefix stays 9 long; if all shared "62821123456x" it would stop at "62821123456".
            if (common.length >= KEY_LEN) prefix = common.take(MAX_PREFIX)
            val prior = previous.find { it.prefix == prefix }
            when {
                // A prefix already accepted or still pending is never proposed again, so a second
                // alert for the same prefix cannot appear.
                prior?.status == "accepted" || prior?.status == "pending" -> return@mapNotNull null
                prior?.status == "dismissed" && now - prior.decided < DISMISS_COOLDOWN_MS ->
                    return@mapNotNull null
            }
            PrefixSuggestion(
                prefix,
                numbers.sorted(),
                hits.minOf { it.time },
                hits.maxOf { it.time },
                now,
                "pending", 0L,
            )
        }.maxByOrNull { it.numbers.size }
        return fresh
    }

    /**
     * Pemeriksaan lengkap 1 putaran: hitung, simpan daftar usulan, dan bunyikan
     * peringatan sistem jika ada prefiks baru yang wajib diputuskan.
     * Selama masih ada usulan pending, tidak ada usulan baru.
     */
    fun check(ctx: Context): PrefixSuggestion? {
        val store = BlockStore(ctx)
        if (!store.burstEnabled) {
            return null
        }
        // At most one pending suggestion at a time; a new one waits until the user decides the
        // current one.
        if (store.pendingSuggestion() != null) {
            return null
        }
        val fresh = compute(collect(ctx), store) ?: return null
        val merged = store.suggestions()
        // Replace any older entry for the same prefix (such as an expired dismissal) so each
        // prefix appears once, newest first.
        merged.removeAll { it.prefix == fresh.prefix }
        merged.add(0, fresh)
        store.saveSuggestions(merged)
        Alerts.burst(ctx, fresh)
        return fresh
    }

    /** User menerima usulan: pola masuk daftar blokir (APK di-sync), alarm dibungkam. */
    fun accept(ctx: Context, prefix: String) {
        val store = BlockStore(ctx)
        store.add(listOf("$prefix*"))
        store.setSuggestionStatus(prefix, "accepted")
        Alerts.cancelBurst(ctx)
        if (Mobile.isRunning()) {
            // The engine call runs off the calling thread and any failure is swallowed; the local
            // block list is already saved either way.
            Thread {
                runCatching { Mobile.addSuspiciousNumber("$prefix*") }
            }.start()
        }
    }

    /** User menolak: usulan sunyi. */
    fun dismiss(ctx: Context, prefix: String) {
        BlockStore(ctx).setSuggestionStatus(prefix, "dismissed")
        Alerts.cancelBurst(ctx)
    }

    /** Sync pola-prefiks tersimpan ke engine APK. */
    fun syncPrefixesToEngine(ctx: Context) {
        if (!Mobile.isRunning()) {
            return
        }
        val store = BlockStore(ctx)
        for (p in store.numbers().filter { it.endsWith("*") }) {
            runCatching { Mobile.addSuspiciousNumber(p) }
        }
    }

    /** Awalan persis sepanjang mungkin yang dimiliki SEMUA nomor. */
    fun commonPrefix(numbers: List<String>): String {
        if (numbers.isEmpty()) {
            return ""
        }
        var p = numbers.first()
        for (n in numbers) {
            // Shortens until n starts with p; ends at "" if any number shares nothing, so the loop
            // always terminates.
            while (!n.startsWith(p)) {
                p = p.dropLast(1)
            }
        }
        return p
    }

    /** Label rentang waktu usulan ("2 jam" atau "15 menit"). */
    fun span(s: PrefixSuggestion): String {
        // Spans shorter than a minute are shown as 1 minute, never 0. Example: 150 minutes gives
        // "2 jam" because hours round down.
        val total = ((s.last - s.first) / 60_000L).coerceAtLeast(1)
        val h = total / 60
        return when {
            total >= 60 && h == 1L -> tr("1 jam")
            total >= 60 -> trf("{0} jam", h)
            total == 1L -> tr("1 menit")
            else -> trf("{0} menit", total)
        }
    }
}
