package app.callfilter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.MainActivity
import id.zalrolin.engine.mobile.Mobile
import java.util.Calendar

abstract class CallFilterUtils {

    companion object {

        @JvmStatic
        fun handleIncomingIntent(intent: Intent?) {
            // Text shared or selected into the app (ACTION_SEND, ACTION_PROCESS_TEXT), capped at 2000 chars.
            val incoming = when (intent?.action) {
                Intent.ACTION_SEND -> intent?.getStringExtra(Intent.EXTRA_TEXT)
                Intent.ACTION_PROCESS_TEXT -> intent?.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
                else -> null
            }
            if (!incoming.isNullOrBlank()) {
                // Blank text is ignored, so it never replaces an earlier pending value.
                MainActivity.pendingQuery = incoming.trim().take(2000)
            }
            intent?.getStringExtra("shortcut")?.let { MainActivity.pendingPrefix = it }
            intent?.getStringExtra("page")?.let { MainActivity.pendingPage = it }
            // SMS/MMS intents: the address comes from the data URI (before any "?"), the body from extras.
            val scheme = intent?.data?.scheme
            // Only SENDTO and VIEW with an sms, smsto, mms or mmsto URI open the SMS page. This
            // overrides any "page" extra read above.
            if (intent != null &&
                (intent.action == Intent.ACTION_SENDTO || intent.action == Intent.ACTION_VIEW) &&
                scheme in listOf("sms", "smsto", "mms", "mmsto")
            ) {
                MainActivity.pendingPage = "sms"
                val uri = intent.data
                // Everything after "?" (such as a body parameter) is dropped from the address. A
                // URI without a scheme-specific part gives an empty address.
                MainActivity.pendingNumber = uri?.schemeSpecificPart?.substringBefore("?")?.trim()
                    ?: ""
                MainActivity.pendingMessage = intent.getStringExtra("sms_body") ?: intent.getStringExtra(Intent.EXTRA_TEXT)
            }
            // A conversation deep link may carry the thread id and/or the address.
            if (MainActivity.pendingPage == "sms") {
                MainActivity.pendingTime = intent?.getLongExtra("thread", 0L) ?: 0L
                intent?.getStringExtra("address")?.let { MainActivity.pendingNumber = it }
            }
        }


        @JvmStatic
        fun countAdjustedCategories(
            categories: List<String>,
            riskScore: Double,
        ): Int {
            // Duplicates count once, and blank, "ML", "SUSPICIOUS_SENDER" and "CUSTOM" labels
            // never count. For example, ["link", "link", "ML", ""] is checked only as "link".
            val real =
                categories
                    .distinct()
                    .filter { it.isNotBlank() && it != "ML" && it != "SUSPICIOUS_SENDER" && it != "CUSTOM" }
            // A category counts only when adjustCategory returns without throwing.
            return real.count { cat -> runCatching { Mobile.adjustCategory(cat, riskScore) }.isSuccess }
        }
        // Schedules (or cancels, when disabled) the weekly report alarm for Monday 08:00.
        @JvmStatic
        fun scheduleWeeklyReport(context: Context) {
            val alarmManager = context.getSystemService(AlarmManager::class.java)!!
            // A missing preference counts as enabled, so the report is on by default.
            if (!context.applicationContext.getSharedPreferences("antipinjol", 0).getBoolean("weeklyReport", true)) {
                // The request code 20 and the action must stay identical to the ones used when
                // scheduling, or cancel will not match the pending alarm.
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        context, 20,
                        Intent(context, AlertReceiver::class.java).setAction("id.zalrolin.WEEKLY"),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
                return
            }
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 8)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Starts from today at 08:00 and moves forward a day at a time until the date is a
            // Monday still in the future. For example, on a Monday at 09:00 it lands on the next
            // Monday at 08:00, but on a Monday at 07:00 it keeps today.
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY || calendar.timeInMillis <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            val triggerAt = calendar.timeInMillis
            runCatching {
                // The repeat interval 604800000 ms is seven days. RTC does not wake the device, so
                // delivery may be late. Any scheduling failure is swallowed.
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC, triggerAt, 604800000L,
                    PendingIntent.getBroadcast(
                        context, 20,
                        Intent(context, AlertReceiver::class.java).setAction("id.zalrolin.WEEKLY"),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
        }


    }
}
