/*
 * Stores the engine's flags, pairing phone, restart count, consent and last fatal error in the
 * private "wa_engine" preferences; every getter reads its key anew and every setter writes at
 * once, asynchronously through apply() except for cleanStop.
 */
package id.zalrolin.app.wa

import android.content.Context
import android.content.SharedPreferences

class WaPrefs(context: Context) {

    /**
     * Backed by the application context rather than the one passed in.
     */
    private val p: SharedPreferences =
        context.applicationContext.getSharedPreferences("wa_engine", Context.MODE_PRIVATE)

    /**
     * Reads false until first written.
     */
    var enabled: Boolean
        get() = p.getBoolean("enabled", false)
        set(v) = p.edit().putBoolean("enabled", v).apply()

    /** Nomor HP — dipakai sebagai nomor pairing. */
    var phone: String
        get() = p.getString("phone", "") ?: ""
        set(v) = p.edit().putString("phone", v).apply()

    /**
     * Defaults to 0; WaConfig.json sends it as SERVICE_RESTARTS.
     */
    var restarts: Int
        get() = p.getInt("restarts", 0)
        set(v) = p.edit().putInt("restarts", v).apply()

    /** Tanda berhenti dengan bersih; ditulis sinkron lewat commit(). */
    var cleanStop: Boolean
        get() = p.getBoolean("cleanStop", true)
        set(v) { p.edit().putBoolean("cleanStop", v).commit() }

    /** Persetujuan disclosure pengguna. */
    var consent: Boolean
        get() = p.getBoolean("consent", false)
        set(v) = p.edit().putBoolean("consent", v).apply()

    /** Pesan error fatal yang tersimpan. */
    var fatal: String
        get() = p.getString("fatal", "") ?: ""
        set(v) = p.edit().putString("fatal", v).apply()
}
