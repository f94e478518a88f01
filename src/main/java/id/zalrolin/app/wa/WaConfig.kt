/*
 * Builds the bot's JSON settings string from fixed values plus the pairing number and restart
 * count read from WaPrefs at each call, and reduces phone input to digits.
 */
package id.zalrolin.app.wa

import org.json.JSONObject

object WaConfig {

    /**
     * Konfigurasi bot lokal.
     * Dibangun dari WaPrefs + nilai tetap.
     */
    fun json(prefs: WaPrefs): String = JSONObject().apply {
        // Every value, numbers and booleans included, is put as a string.
        put("MODE", "DELETE_AND_NOTIFY")
        put("DELETE_THRESHOLD", "60")
        put("LOG_THRESHOLD", "30")
        put("DELETE_SCOPE", "chat")
        put("AUTO_BLOCK", "true")
        put("AUTO_BLOCK_THRESHOLD", "0")
        put("REJECT_CALLS", "unknown")
        put("CALL_REJECT_NOTIFY", "true")
        put("NOTIFY_TARGET", "self")
        put("NOTIFY_INCLUDE_SNIPPET", "false")
        put("DEFAULT_COUNTRY_CODE", "62")
        put("LOG_STORE_SNIPPET", "false")
        put("LOG_RETENTION_DAYS", "14")
        put("LOG_MASK_NUMBER", "false")
        put("DELETE_BOTH_JIDS", "true")
        put("IGNORE_OLDER_THAN_SEC", "120")
        put("ML_ENABLED", "true")
        put("PAIRING_NUMBER", prefs.phone)
        put("SERVICE_RESTARTS", prefs.restarts.toString())
    }.toString()

    /** Normalisasi nomor HP → digit saja, 0 → 62. */
    fun normalizePhone(raw: String): String {
        var d = raw.filter { it.isDigit() }
        // Only one leading 0 is replaced: "0812-345" → "0812345" → "62812345"; empty input stays
        // empty.
        if (d.startsWith("0")) d = "62" + d.substring(1)
        return d
    }
}
