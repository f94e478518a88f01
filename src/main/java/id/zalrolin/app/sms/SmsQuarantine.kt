package id.zalrolin.app.sms

import android.content.Context
import android.util.Log
import app.backup.VaultCrypto as Vault
import java.io.File
import org.json.JSONArray

/**
 * Tempat koleksi SMS yang dikarantina — disimpan terenkripsi (tidak ditulis
 * bila enkripsi gagal) dan tidak masuk ke Kotak Masuk. Pengguna bisa lihat isinya,
 * lepaskan bila keliru, atau hapus.
 */
class SmsQuarantine(context: Context) {
    private val ctx = context.applicationContext
    private val file = File(ctx.filesDir, "sms_quarantine.json")

    private fun load(): MutableList<QuarantinedSms> = synchronized(lock) {
        if (!file.exists()) return mutableListOf()
        // A file that cannot be decrypted or parsed reads as an empty list, and the next save
        // replaces it.
        val raw = runCatching { Vault.decrypt(file.readBytes()) }.getOrNull() ?: return mutableListOf()
        runCatching {
            val arr = JSONArray(raw.toString(Charsets.UTF_8))
            MutableList(arr.length()) { QuarantinedSms.fromJson(arr.getJSONObject(it)) }
        }.getOrDefault(mutableListOf())
    }

    private fun save(list: List<QuarantinedSms>) = synchronized(lock) {
        val arr = JSONArray()
        list.forEach { arr.put(it.toJson()) }
        val plain = arr.toString().toByteArray(Charsets.UTF_8)
        // Bila enkripsi gagal, berkas yang ada dibiarkan dan data tidak ditulis polos
        val bytes = runCatching { Vault.encrypt(plain) }.getOrElse {
            Log.w("Vault", "Enkripsi karantina gagal, tidak disimpan", it)
            return@synchronized
        }
        file.writeBytes(bytes)
    }

    fun all(): List<QuarantinedSms> = load()

    fun count(): Int = load().size

    /** @return item yang disimpan, dengan id terisi. */
    fun add(item: QuarantinedSms): QuarantinedSms = synchronized(lock) {
        val list = load()
        // An id of 0 means none was given, so the current time in ms becomes the id.
        val stored = if (item.id == 0L) item.copy(id = System.currentTimeMillis()) else item
        // Newest items go first.
        list.add(0, stored)
        save(list)
        return stored
    }

    fun remove(id: Long) = synchronized(lock) {
        val list = load()
        if (list.removeAll { it.id == id }) save(list)
    }

    fun clear() = save(emptyList())

    /**
     * Kembalikan SMS ke Kotak Masuk LALU buang dari karantina.
     * null bila id tak ada atau penulisan ke penyedia gagal.
     */
    fun restore(id: Long): SmsMessage? {
        // The item is inserted into the inbox before it is removed, so if the provider write fails
        // the SMS stays in quarantine.
        val item = load().firstOrNull { it.id == id } ?: return null
        val msg = SmsProvider.insertInbox(ctx, item.address, item.body, item.time) ?: return null
        remove(id)
        return msg
    }

    /** Hapus item yang lebih lama dari [days] hari. @return jumlah yang dihapus. */
    fun purge(days: Int): Int = synchronized(lock) {
        // Values below 1 count as 1 day. With 7 days, the cutoff is 604,800,000 ms before now.
        val cutoff = System.currentTimeMillis() - days.coerceAtLeast(1) * 86_400_000L
        val list = load()
        val before = list.size
        if (list.removeAll { it.time < cutoff }) save(list)
        return before - list.size
    }

    companion object {
        /**
         * Held in the companion object, so every SmsQuarantine in the process locks on the same
         * object, since they all share one file.
         */
        private val lock = Any()
    }
}
