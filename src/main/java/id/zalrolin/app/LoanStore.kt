package id.zalrolin.app

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.backup.Loan
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Loan notes with H-3 and due-day reminders at 09:00 (alarm LOAN_DUE to AlertReceiver). */
class LoanStore(context: Context) {
    @JvmField val ctx: Context = context.applicationContext
    private val prefs = ctx.getSharedPreferences("antipinjol", Context.MODE_PRIVATE)

    fun loans(): ArrayList<Loan> {
        val arr = runCatching { JSONArray(prefs.getString("loans", "[]")) }.getOrElse { JSONArray() }
        val out = ArrayList<Loan>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(Loan(o.getLong("id"), o.optString("lender"), o.optLong("amount"), o.optLong("due"),
                o.optString("note"), o.optBoolean("paid")))
        }
        return out
    }

    private fun save(list: List<Loan>) {
        val arr = JSONArray()
        for (l in list) arr.put(JSONObject().put("id", l.id).put("lender", l.lender).put("amount", l.amount)
            .put("due", l.due).put("note", l.note).put("paid", l.paid))
        prefs.edit().putString("loans", arr.toString()).apply()
    }

    fun add(lender: String, amount: Long, due: Long, note: String): Loan {
        val loan = Loan(System.currentTimeMillis(), lender.trim(), amount, due, note.trim(), false)
        save(loans().apply { add(loan); sortBy { it.due } })
        schedule(loan)
        return loan
    }

    fun setPaid(id: Long, paid: Boolean) {
        val list = loans()
        val i = list.indexOfFirst { it.id == id }
        if (i < 0) return
        val l = list[i]
        list[i] = Loan(l.id, l.lender, l.amount, l.due, l.note, paid)
        save(list)
        if (paid) cancel(id) else schedule(list[i])
    }

    fun remove(id: Long) {
        save(loans().filter { it.id != id })
        cancel(id)
    }

    private fun alarm(id: Long, kind: Int) = PendingIntent.getBroadcast(
        ctx, (4400 + id % 100_000 * 2 + kind).toInt(),
        Intent(ctx, AlertReceiver::class.java).setAction("id.zalrolin.LOAN_DUE")
            .putExtra("loanId", id).putExtra("kind", kind),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )

    /** kind 0: three days before, 1: on the due day; both at 09:00, past times are skipped. */
    fun schedule(loan: Loan) {
        val am = ctx.getSystemService(AlarmManager::class.java)!!
        for (kind in 0..1) {
            val c = Calendar.getInstance().apply {
                timeInMillis = loan.due
                if (kind == 0) add(Calendar.DAY_OF_MONTH, -3)
                set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            if (c.timeInMillis > System.currentTimeMillis()) runCatching { am.set(AlarmManager.RTC_WAKEUP, c.timeInMillis, alarm(loan.id, kind)) }
        }
    }

    private fun cancel(id: Long) {
        val am = ctx.getSystemService(AlarmManager::class.java)!!
        for (kind in 0..1) runCatching { am.cancel(alarm(id, kind)) }
    }

    companion object {
        @JvmStatic fun fmtDate(t: Long): String = SimpleDateFormat("d MMM yyyy", Lang.locale()).format(Date(t))

        @JvmStatic fun fmtAmount(v: Long): String = "Rp" + NumberFormat.getIntegerInstance(Locale.forLanguageTag("id")).format(v)

        /** "25-10-2026" (also with / or .) to the start of that day; null when not a real date. */
        @JvmStatic fun parseDate(s: String): Long? {
            val m = Regex("""^\s*(\d{1,2})[-/.](\d{1,2})[-/.](\d{4})\s*$""").find(s) ?: return null
            val (d, mo, y) = m.destructured
            val f = SimpleDateFormat("d-M-yyyy", Locale.ROOT).apply { isLenient = false }
            return runCatching { f.parse("$d-$mo-$y")!!.time }.getOrNull()
        }
    }
}
