package app.callfilter

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.backup.BurstGuard
import app.backup.ContactsStore
import app.backup.Lambda
import app.backup.PhoneNumbers
import app.backup.Summary
import app.backup.ThreatCategories
import app.backup.Translations
import app.sms.filter.ReportStore
import app.spam.ui.formatPhoneNumber
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.MainActivity
import id.zalrolin.app.wa.AppStore
import id.zalrolin.engine.mobile.Mobile
import notify.BigTextLayout
import notify.NotificationBuilder
import support.SupportUtils
import java.util.Calendar

// App functions left out of the build: buildNumberWarnings has no caller; postWeeklyReport stands in
// WeeklyReport.send, which AlertReceiver calls.
abstract class CallFilterReports {

    companion object {

        // Collects warnings about a number from the call log, held messages, quarantine and recent callers.
        @JvmStatic
        fun buildNumberWarnings(context: Context, number: String): ArrayList<String> {
            val store = AppStore(context, 1)
            val warnings = ArrayList<String>()
            // Call-log entries are compared with the number exactly, but SMS senders are
            // normalized first, so the caller should pass the normalized form.
            val filteredCount = store.readEntries().count { it.number == number }
            if (filteredCount > 0) {
                warnings.add(Translations.format("Pernah disaring {0} kali", filteredCount))
            }
            val fromNumber = ContactsStore(context).readAll().filter { PhoneNumbers.normalize(it.sender) == number }
            val heldCount = fromNumber.count { it.held }
            if (heldCount > 0) {
                warnings.add(Translations.format("Pesan dari nomor ini pernah ditahan {0} kali", heldCount))
            }
            // An APK message is tagged "apk" even if it was not held. Other messages are tagged
            // only when held, by their text category.
            val kinds = fromNumber
                .filter { it.held || it.apk }
                .map { if (it.apk) "apk" else ThreatCategories.categorize(it.text) }
                .toSet()
            if ("apk" in kinds) {
                warnings.add(Translations.translate("Nomor ini pernah mengirim berkas APK"))
            }
            if ("link" in kinds) {
                warnings.add(Translations.translate("Nomor ini pernah mengirim tautan phishing"))
            }
            if ("payment" in kinds) {
                warnings.add(Translations.translate("Nomor ini pernah minta transfer atau kirim nomor rekening"))
            }
            if ("collection" in kinds) {
                warnings.add(Translations.translate("Nomor ini pernah mengirim ancaman atau penagihan"))
            }
            val quarantined = ReportStore(context).load().count { PhoneNumbers.normalize(it.sender) == number }
            if (quarantined > 0) {
                warnings.add(Translations.format("{0} SMS dari nomor ini ada di Karantina", quarantined))
            }
            // The similar-prefix check needs at least 11 characters and compares the first 9. For
            // example, "081234567890" matches other callers starting "081234567". It warns only
            // when two or more distinct other numbers share that prefix.
            if (number.length >= 11) {
                val prefix = number.take(9)
                val similar = BurstGuard.recentCallers(context)
                    .map { it.number }
                    .filter { it != number && it.startsWith(prefix) }
                    .distinct()
                    .size
                if (similar >= 2) {
                    warnings.add(Translations.format("{0} nomor lain berawalan sama menghubungi dalam 6 jam", similar))
                }
            }
            return warnings
        }

        // Posts the weekly summary notification comparing this week with the previous one.
        @JvmStatic
        fun postWeeklyReport(context: Context) {
            if (!context.applicationContext.getSharedPreferences("antipinjol", 0).getBoolean("weeklyReport", true)) {
                return
            }
            SupportUtils.ensureChannels(context)
            val now = System.currentTimeMillis()
            val log = AppStore(context, 1).readEntries()
            // The windows are the last 7 days (604800000 ms) and the 7 days before that
            // (1209600000 ms back). A time exactly on the boundary belongs to this week.
            val thisWeek = log.filter { it.time >= now - 604800000L }
            val lastWeek = log.filter { it.time < now - 604800000L && it.time >= now - 1209600000L }
            // This list also keeps APK-like messages that were not held, so it feeds the category
            // counts. heldCount below counts only the held ones.
            val held = ContactsStore(context).readAll().filter {
                it.time >= now - 604800000L && (it.held || it.apk || it.looksLikeApk())
            }
            val heldCount = held.count { it.held }
            val categoryCounts = held
                .groupBy { if (it.looksLikeApk()) "apk" else ThreatCategories.categorize(it.text) }
                .mapValues { it.value.size }
            // On a tie, the hour seen first in the log wins, because groupBy keeps encounter
            // order.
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
            val summary = Summary(calls, numbers, heldCount, lastWeekCalls, peakHour, topNumber, categoryCounts)
            // When last week had no calls but this week has some, the text says last week had none
            // rather than giving a rise.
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
                // The end hour wraps around midnight. For example, a peak at 23 prints
                // "23.00–00.00".
                parts.add("Jam tersibuk " + from + ".00\u2013" + String.format("%02d", (peakHour + 1) % 24) + ".00.")
            }
            if (topNumber != null) {
                parts.add(Translations.format("Paling sering {0} ({1} kali).", formatPhoneNumber(topNumber.first), topNumber.second))
            }
            if (categoryCounts.isNotEmpty()) {
                // Categories are listed in ThreatCategories.categories order, and only those with
                // a non-zero count appear.
                val present = ThreatCategories.categories.filter { (categoryCounts[it] ?: 0) > 0 }
                parts.add(present.joinToString(", ", transform = Lambda(1, summary)) + ".")
            }
            val text = parts.joinToString(" ")
            val builder = NotificationBuilder(context, "filter_summary")
            builder.notification.icon = 2131230860
            builder.title = NotificationBuilder.limitLength(Translations.translate("Laporan minggu ini"))
            builder.text = NotificationBuilder.limitLength(text)
            val style = BigTextLayout()
            style.bigText = NotificationBuilder.limitLength(text)
            builder.setStyle(style)
            builder.silent = true
            builder.setFlag(16, true)
            builder.contentIntent = PendingIntent.getActivity(
                context, 21,
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("tab", "home"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notification: Notification = builder.build()
            runCatching {
                context.getSystemService(NotificationManager::class.java).notify(4305, notification)
            }
        }
    }
}
