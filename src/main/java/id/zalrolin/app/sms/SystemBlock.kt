package id.zalrolin.app.sms

import android.content.ContentValues
import android.content.Context
import android.provider.BlockedNumberContract
import id.zalrolin.app.BlockStore

/**
 * Sinkron daftar blokir Zalrolin → kontrak Blocked Numbers platform.
 *
 * Hanya berlaku saat Zalrolin jadi SMS app default dan user berwenang memblokir.
 * Nomor wildcard (berakhiran `*`) dan nomor pendek otomatis dilewati.
 */
object SystemBlock {

    /** Apakah fitur bisa dipakai di perangkat ini sekarang: SMS default + user berwenang memblokir. */
    fun canUse(ctx: Context): Boolean {
        if (!SmsModule.isDefault(ctx)) return false
        // If this call throws, blocking is treated as not allowed.
        return runCatching {
            BlockedNumberContract.canCurrentUserBlockNumbers(ctx)
        }.getOrDefault(false)
    }

    /** Nomor pasti (minimal 9 karakter) dari daftar blokir, diberi awalan '+' — wildcard dikecualikan. */
    private fun fullNumbers(ctx: Context): List<String> =
        BlockStore(ctx).numbers().filter { !it.endsWith("*") && it.length >= 9 }
            .map { "+$it" }

    /**
     * Tambah semua nomor pasti yang belum ada di daftar blokir platform.
     * @return jumlah baru ditambahkan; -1 kalau [canUse] false (mis. belum default).
     */
    fun sync(ctx: Context): Int {
        if (!canUse(ctx)) return -1
        var added = 0
        for (n in fullNumbers(ctx)) {
            // A failing number is skipped without stopping the loop, and it is not counted.
            runCatching {
                if (!BlockedNumberContract.isBlocked(ctx, n)) {
                    val v = ContentValues().apply { put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, n) }
                    ctx.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, v)
                    added++
                }
            }
        }
        return added
    }

    /** Hapus semua entri blokir Zalrolin dari daftar platform. @return jumlah terhapus; -1 kalau tidak bisa. */
    fun clear(ctx: Context): Int {
        if (!canUse(ctx)) return -1
        var removed = 0
        // Rows whose original number matches a current Zalrolin number are deleted, no matter who
        // added them. Numbers already dropped from Zalrolin's list stay blocked.
        for (n in fullNumbers(ctx)) {
            runCatching {
                removed += ctx.contentResolver.delete(
                    BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    "${BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?",
                    arrayOf(n))
            }
        }
        return removed
    }

    /** Sinkron hanya kalau fitur diaktifkan user. */
    fun syncIfEnabled(ctx: Context) {
        // Failures are ignored here.
        if (SmsPrefs(ctx).systemBlock) runCatching { sync(ctx) }
    }
}
