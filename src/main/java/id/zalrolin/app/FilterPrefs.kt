package id.zalrolin.app

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pengaturan notif pintar: baca-asli + sembunyikan-berdasar-intent.
 * Disimpan di SharedPreferences.
 */
class FilterPrefs(context: Context) {
    private val prefs = context.applicationContext
        .getSharedPreferences("notif_filter", Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = prefs.getBoolean("enabled", true)
        set(v) = prefs.edit().putBoolean("enabled", v).apply()

    // Per-sumber: tiap sumber bisa dimatikan sendiri.
    var sms: Boolean
        get() = prefs.getBoolean("sms", true)
        set(v) = prefs.edit().putBoolean("sms", v).apply()

    var whatsapp: Boolean
        get() = prefs.getBoolean("whatsapp", true)
        set(v) = prefs.edit().putBoolean("whatsapp", v).apply()

    /**
     * Telegram is off by default, unlike SMS and WhatsApp.
     */
    var telegram: Boolean
        get() = prefs.getBoolean("telegram", false)
        set(v) = prefs.edit().putBoolean("telegram", v).apply()

    /** Sertakan pendeteksi ML lokal sebagai sensor tambahan. Default `true`. */
    var ml: Boolean
        get() = prefs.getBoolean("ml", true)
        set(v) = prefs.edit().putBoolean("ml", v).apply()

    /** Aksi per grup (default "hide"). Aksi flat lama 'scam' diwariskan ke grup link/payment/apk. */
    fun action(group: String): String {
        val key = "action_${group}"
        // A group-specific value always wins over the legacy one, even after the legacy key is
        // changed.
        prefs.getString(key, null)?.let { return it }
        // Migrasi: action flat lama 'scam' berlaku untuk link/payment/apk bila grup-spesifik absen.
        val legacy = if (setOf("link", "payment", "apk").contains(group)) {
            // Only link/payment/apk inherit "action_scam"; collection and promo go straight to
            // "hide".
            prefs.getString("action_scam", null)
        } else null
        return legacy ?: "hide"
    }

    fun setAction(group: String, v: String) = prefs.edit().putString("action_${group}", v).apply()

    /** Penjaga APK (default aktif). */
    var apkGuard: Boolean
        get() = prefs.getBoolean("apkGuard", true)
        set(v) = prefs.edit().putBoolean("apkGuard", v).apply()

    /** Jumlah pesan yang disembunyikan zalrolin hari ini. */
    fun hiddenToday(): Int {
        val today = today()
        // The count belongs to the stored day; on a new day it reads as 0 without being cleared.
        if (prefs.getString("day", "") != today) return 0
        return prefs.getInt("count", 0)
    }

    fun bumpHiddenToday(): Int {
        val today = today()
        // Reading through hiddenToday() resets the count to 1 on the first bump of a new day.
        val c = hiddenToday() + 1
        // apply() writes asynchronously; two fast calls may both read the same old count.
        prefs.edit().putString("day", today).putInt("count", c).apply()
        return c
    }

    /**
     * Uses the device's local time zone, so the day rolls over at local midnight; Locale.US keeps
     * ASCII digits.
     */
    private fun today(): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
