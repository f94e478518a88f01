/*
 * Packs the app's preference files, the WA engine's data files and the held messages into one JSON
 * document, optionally password-encrypted through Crypto, and restores them from such a document.
 * export builds a root object with app, version and createdAt fields, then fills the "prefs",
 * "engine" and "held" sections. restore reads those sections back in that order: it replaces each
 * preference file and the held list entirely, but overwrites only the engine files present in the
 * backup. It then calls Mobile.open on the engine directory and Quiet.sync. The encrypted variants
 * wrap export and restore with Crypto over UTF-8 bytes.
 */
package id.zalrolin.app

import android.content.Context
import android.content.SharedPreferences
import id.zalrolin.app.wa.WaEngineService
import id.zalrolin.engine.mobile.Mobile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Backup & pulihkan data Zalrolin: SharedPreferences (blokir & izin, pengaturan),
 * berkas mesin WA di data/, dan catatan bukti (HeldStore).
 *
 * Berkas dengan app "antipinjol" juga masih diterima saat pemulihan.
 */
object Backup {

    /**
     * Written into each backup as "version"; restore does not read it.
     */
    private const val VERSION = 1

    /** SharedPreferences yang ikut dicadangkan. */
    private val PREFS = listOf("antipinjol", "notif_filter", "held")

    /** Berkas mesin WA di data/ yang ikut dicadangkan. */
    private val ENGINE_FILES = listOf(
        "keywords.json", "whitelist.json", "blocked.json",
        "suspicious_numbers.json", "state.json", "blacklist.json",
    )

    /**
     * Locale.US keeps the digits ASCII on every device, for example
     * "zalrolin-cadangan-20240131-0905.apbk".
     */
    fun suggestedName() =
        "zalrolin-cadangan-" + SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date()) + ".apbk"

    /** Setiap entri disimpan sebagai { t: tipe, v: nilai } — tipe lain dilewati. */
    private fun dumpPrefs(p: SharedPreferences): JSONObject {
        val o = JSONObject()
        for ((k, v) in p.all) {
            // For example, a Boolean true under key "x" is stored as "x": {"t":"b","v":true}.
            val t = when (v) {
                is Boolean -> "b"; is Int -> "i"; is Long -> "l"
                is Float -> "f"; is String -> "s"; else -> null
            } ?: continue
            o.put(k, JSONObject().put("t", t).put("v", v))
        }
        return o
    }

    private fun loadPrefs(p: SharedPreferences, o: JSONObject) {
        // Calling clear() first makes this a full replacement. Keys absent from the backup are
        // removed, and an entry with an unknown type tag is dropped.
        val e = p.edit().clear()
        for (k in o.keys()) {
            val x = o.getJSONObject(k)
            // JSON numbers come back without the Float type, so "f" values are read with getDouble
            // and narrowed with toFloat.
            when (x.getString("t")) {
                "b" -> e.putBoolean(k, x.getBoolean("v"))
                "i" -> e.putInt(k, x.getInt("v"))
                "l" -> e.putLong(k, x.getLong("v"))
                "f" -> e.putFloat(k, x.getDouble("v").toFloat())
                "s" -> e.putString(k, x.getString("v"))
            }
        }
        e.commit()   // sinkron
    }

    fun export(ctx: Context): String {
        val root = JSONObject()
            .put("app", "zalrolin").put("version", VERSION)
            .put("createdAt", System.currentTimeMillis())
        val prefs = JSONObject()
        PREFS.forEach { prefs.put(it, dumpPrefs(ctx.getSharedPreferences(it, Context.MODE_PRIVATE))) }
        root.put("prefs", prefs)
        val engine = JSONObject()
        val dir = File(WaEngineService.engineDir(ctx), "data")
        ENGINE_FILES.forEach { name ->
            val f = File(dir, name)
            // Files that do not exist are left out of the backup, so restore leaves those files on
            // disk unchanged.
            if (f.exists()) engine.put(name, f.readText())
        }
        root.put("engine", engine)
        val held = JSONArray()
        HeldStore(ctx).loadMessages().forEach { held.put(it.toJson()) }
        root.put("held", held)
        return root.toString()
    }

    fun encryptedExport(ctx: Context, password: CharArray): ByteArray =
        Crypto.encrypt(export(ctx).toByteArray(Charsets.UTF_8), password)

    /** Hanya berkas dengan app "zalrolin" atau "antipinjol" yang diterima; lainnya ditolak. */
    fun restore(ctx: Context, json: String): String {
        val root = JSONObject(json)
        // If "app" is missing or is any other value, Crypto.BadFormat is thrown before anything is
        // written.
        if (root.optString("app") !in setOf("zalrolin", "antipinjol")) throw Crypto.BadFormat()
        val prefs = root.optJSONObject("prefs") ?: JSONObject()
        // A preference file that is missing from the backup is left untouched. One that is present
        // is cleared and rewritten.
        PREFS.forEach { name ->
            val p = prefs.optJSONObject(name) ?: return@forEach
            loadPrefs(ctx.getSharedPreferences(name, Context.MODE_PRIVATE), p)
        }
        val engine = root.optJSONObject("engine") ?: JSONObject()
        val dir = File(WaEngineService.engineDir(ctx), "data").apply { mkdirs() }
        var files = 0
        for (name in engine.keys()) {
            // Only names listed in ENGINE_FILES are written, and files counts only those writes.
            if (name in ENGINE_FILES) { File(dir, name).writeText(engine.getString(name)); files++ }
        }
        // This runs after the engine files are written.
        Mobile.open(WaEngineService.engineDir(ctx).absolutePath)
        val held = root.optJSONArray("held") ?: JSONArray()
        // If an entry is not an object, getJSONObject throws here, after the preferences and
        // engine files have already been rewritten.
        val items = (0 until held.length()).map { HeldItem.fromJson(held.getJSONObject(it)) }
        HeldStore(ctx).replaceAll(items)           // pengganti total, bukan gabung
        val store = BlockStore(ctx)
        Quiet.sync(ctx)
        // The block and allow counts are read back from BlockStore after restoring, so they
        // reflect the stored state.
        return trf("{0} nomor blokir, {1} nomor izin, {2} berkas mesin, {3} catatan bukti",
            store.numbers().size, store.allowed().size, files, items.size)
    }

    /**
     * The decrypted bytes are read as UTF-8, which matches how encryptedExport encodes them.
     */
    fun restoreEncrypted(ctx: Context, data: ByteArray, password: CharArray): String =
        restore(ctx, String(Crypto.decrypt(data, password), Charsets.UTF_8))
}
