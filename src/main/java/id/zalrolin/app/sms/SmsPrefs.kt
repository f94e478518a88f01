package id.zalrolin.app.sms

import android.content.Context
import app.sms.filter.SmsRules

/** Settings of the SMS module (prefs "sms_module"). */
class SmsPrefs(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("sms_module", Context.MODE_PRIVATE)

    /** Delete APK and gambling messages outright instead of quarantining them. */
    var deleteDirect: Boolean
        get() = prefs.getBoolean("delete_direct", false)
        set(v) = prefs.edit().putBoolean("delete_direct", v).apply()

    /** Mirror the block list into the system's blocked numbers. */
    var systemBlock: Boolean
        get() = prefs.getBoolean("system_block", false)
        set(v) = prefs.edit().putBoolean("system_block", v).apply()

    /** Days a quarantined SMS is kept (1, 7 or 30); default 7. */
    var retentionDays: Int
        get() = prefs.getInt("retention", 7)
        set(v) = prefs.edit().putInt("retention", v).apply()

    /** The "make Zalrolin the SMS app" offer was declined once. */
    var offered: Boolean
        get() = prefs.getBoolean("offered", false)
        set(v) = prefs.edit().putBoolean("offered", v).apply()

    fun senderIds(): Set<String> = prefs.getStringSet("sender_ids", emptySet()) ?: emptySet()

    fun isSenderIdBlocked(address: String): Boolean = SmsRules.normalizeSender(address) in senderIds()
}
