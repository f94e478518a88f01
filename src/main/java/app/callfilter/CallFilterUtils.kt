/*
 * Static helpers for the call filter. handleIncomingIntent copies an Intent's text, shortcut, page
 * and SMS fields into MainActivity's pending fields, and countAdjustedCategories counts the
 * categories that Mobile.adjustCategory accepts. The weekly report is split in two:
 * scheduleWeeklyReport sets or cancels a repeating broadcast to AlertReceiver with action
 * "id.zalrolin.WEEKLY", and postWeeklyReport builds the summary from BlockStore and HeldStore.
 * Both report methods read the "weeklyReport" flag in the "antipinjol" preferences, which defaults
 * to true, so turning it off both cancels the alarm and stops posting.
 */
package app.callfilter

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import app.backup.Translations
import app.guard.ui.GuardScreens
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.BlockStore
import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.HeldStore
import id.zalrolin.app.MainActivity
import id.zalrolin.app.R
import id.zalrolin.app.ui.prettyNumber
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
            // Null or blank text leaves any earlier pendingQuery in place.
            if (!incoming.isNullOrBlank()) {
                // Trimming comes before the cap, so the 2000-character limit applies to the
                // trimmed text.
                MainActivity.pendingQuery = incoming.trim().take(2000)
            }
            // These extras overwrite the pending values only when present, and a "page" extra can
            // later be replaced by "sms".
            intent?.getStringExtra("shortcut")?.let { MainActivity.pendingPrefix = it }
            intent?.getStringExtra("page")?.let { MainActivity.pendingPage = it }
            // SMS/MMS intents: the address comes from the data URI (before any "?"), the body from extras.
            val scheme = intent?.data?.scheme
            if (intent != null &&
                (intent.action == Intent.ACTION_SENDTO || intent.action == Intent.ACTION_VIEW) &&
                scheme in listOf("sms", "smsto", "mms", "mmsto")
            ) {
                MainActivity.pendingPage = "sms"
                val uri = intent.data
                // For "smsto:123?body=hi" the scheme-specific part is "123?body=hi", which gives
                // "123". A null URI gives an empty string.
                MainActivity.pendingNumber = uri?.schemeSpecificPart?.substringBefore("?")?.trim()
                    ?: ""
                // sms_body wins over EXTRA_TEXT, and the result may be null.
                MainActivity.pendingMessage = intent.getStringExtra("sms_body") ?: intent.getStringExtra(Intent.EXTRA_TEXT)
            }
            // A conversation deep link may carry the thread id and/or the address.
            if (MainActivity.pendingPage == "sms") {
                // The thread id is stored in pendingTime, and a missing extra or null intent gives
                // 0.
                MainActivity.pendingTime = intent?.getLongExtra("thread", 0L) ?: 0L
                // An "address" extra overrides the number taken from the URI.
                intent?.getStringExtra("address")?.let { MainActivity.pendingNumber = it }
            }
        }


        @JvmStatic
        fun countAdjustedCategories(
            categories: List<String>,
            riskScore: Double,
        ): Int {
            // Duplicates are checked once, and blank names and the three marker categories are
            // never passed to the engine.
            val real =
                categories
                    .distinct()
                    .filter { it.isNotBlank() && it != "ML" && it != "SUSPICIOUS_SENDER" && it != "CUSTOM" }
            // A category counts when adjustCategory returns without throwing; its return value is
            // ignored. For ["A", "A", "ML", ""] only "A" is checked, so the result is 0 or 1.
            return real.count { cat -> runCatching { Mobile.adjustCategory(cat, riskScore) }.isSuccess }
        }
        // Schedules (or cancels, when disabled) the weekly report alarm for Monday 08:00.
        @JvmStatic
        fun scheduleWeeklyReport(context: Context) {
            // The !! throws if the service is unavailable.
            val alarmManager = context.getSystemService(AlarmManager::class.java)!!
            if (!context.applicationContext.getSharedPreferences("antipinjol", Context.MODE_PRIVATE).getBoolean("weeklyReport", true)) {
                // Request code 20, the receiver class and the action must match the scheduling
                // call below, or cancel finds no matching PendingIntent.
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
            // The loop moves forward a day at a time, at most seven times. On Monday at 07:00 it
            // keeps today 08:00. On Monday at 09:00 that time has passed, so it moves to the next
            // Monday.
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY || calendar.timeInMillis <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            val triggerAt = calendar.timeInMillis
            runCatching {
                // The alarm repeats weekly. RTC does not wake the device, so delivery may be late.
                // Any scheduling failure is swallowed.
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC, triggerAt, DateUtils.WEEK_IN_MILLIS,
                    PendingIntent.getBroadcast(
                        context, 20,
                        Intent(context, AlertReceiver::class.java).setAction("id.zalrolin.WEEKLY"),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
        }

        // Posts the weekly summary notification comparing this week with the previous one.
        @JvmStatic
        fun postWeeklyReport(context: Context) {
            if (!context.applicationContext.getSharedPreferences("antipinjol", Context.MODE_PRIVATE).getBoolean("weeklyReport", true)) {
                return
            }
            with(GuardScreens) { context.createNotificationChannels() }
            val now = System.currentTimeMillis()
            val log = BlockStore(context).log()
            // The windows are the last 7 days and the 7 days before that. A time exactly on the
            // boundary belongs to this week.
            val thisWeek = log.filter { it.time >= now - DateUtils.WEEK_IN_MILLIS }
            val lastWeek = log.filter { it.time < now - DateUtils.WEEK_IN_MILLIS && it.time >= now - 2 * DateUtils.WEEK_IN_MILLIS }
            // Only held messages from the last 7 days that are hidden, apk or installs are kept.
            val held = HeldStore(context).loadMessages().filter {
                it.time >= now - DateUtils.WEEK_IN_MILLIS && (it.hidden || it.apk || it.isInstall())
            }
            // Only hidden messages count as held, so an apk entry that is not hidden is left out
            // of this number.
            val heldCount = held.count { it.hidden }
            // Install messages are grouped under "apk", and all others are grouped by
            // CategoryGroups.of, including apk entries that are not installs.
            val categoryCounts = held
                .groupBy { if (it.isInstall()) "apk" else CategoryGroups.of(it.categories) }
                .mapValues { it.value.size }
            // The hour uses the device's default time zone. On a tie, maxByOrNull keeps the first
            // group in log order.
            val peakHour = thisWeek
                .groupBy { entry ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = entry.time
                    calendar.get(Calendar.HOUR_OF_DAY)
                }
                .maxByOrNull { it.value.size }
                ?.key
            val topNumber = thisWeek
                .groupBy { it.number }
                .maxByOrNull { it.value.size }
                ?.let { Pair(it.key, it.value.size) }
            val calls = thisWeek.size
            val numbers = thisWeek.map { it.number }.distinct().size
            val lastWeekCalls = lastWeek.size
            // The branches are checked in order, so with no calls in either week the "nothing to
            // filter" text is used.
            val trend = when {
                lastWeekCalls == 0 && calls == 0 -> Translations.translate("Tidak ada panggilan yang perlu disaring.")
                lastWeekCalls == 0 -> Translations.translate("Minggu lalu tidak ada.")
                calls > lastWeekCalls -> Translations.format("Naik dari {0} minggu lalu.", lastWeekCalls)
                calls < lastWeekCalls -> Translations.format("Turun dari {0} minggu lalu.", lastWeekCalls)
                else -> Translations.translate("Sama dengan minggu lalu.")
            }
            val parts = arrayListOf(
                Translations.format("{0} panggilan disaring dari {1} nomor, {2} notifikasi ditahan. {3}", calls, numbers, heldCount, trend),
            )
            if (peakHour != null) {
                val from = String.format("%02d", peakHour)
                // The end hour wraps, so peak hour 23 gives "23.00–00.00.".
                parts.add("Jam tersibuk " + from + ".00\u2013" + String.format("%02d", (peakHour + 1) % 24) + ".00.")
            }
            if (topNumber != null) {
                parts.add(Translations.format("Paling sering {0} ({1} kali).", prettyNumber(topNumber.first), topNumber.second))
            }
            if (categoryCounts.isNotEmpty()) {
                // Categories are listed in CategoryGroups.ALL order, and only those with a non-zero
                // count appear.
                val present = CategoryGroups.ALL.filter { (categoryCounts[it] ?: 0) > 0 }
                // A key in categoryCounts that is not in CategoryGroups.ALL is never shown.
                parts.add(present.joinToString(", ") { CategoryGroups.LABELS[it] + " " + categoryCounts[it] } + ".")
            }
            val text = parts.joinToString(" ")
            // createNotificationChannels above runs before this, so the "filter_summary" channel
            // should exist when the notification is posted.
            val builder = NotificationCompat.Builder(context, "filter_summary")
            builder.setSmallIcon(R.drawable.ic_stat)
            builder.setContentTitle(Translations.translate("Laporan minggu ini"))
            builder.setContentText(text)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(text)
            builder.setStyle(style)
            // The report posts silently, and tapping it dismisses it.
            builder.setSilent(true)
            builder.setAutoCancel(true)
            // Request code 21 opens MainActivity on the home tab. SINGLE_TOP reuses the activity
            // when it is already on top.
            builder.setContentIntent(PendingIntent.getActivity(
                context, 21,
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("tab", "home"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ))
            val notification: Notification = builder.build()
            runCatching {
                // The fixed id 4305 makes each new report replace the previous one. A missing
                // service or a posting failure is swallowed.
                context.getSystemService(NotificationManager::class.java)!!.notify(4305, notification)
            }
        }
    }
}
