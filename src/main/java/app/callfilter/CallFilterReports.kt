package app.callfilter

import android.app.AlarmManager
import android.content.Context
import app.backup.BurstGuard
import app.backup.HeldStore
import app.backup.PhoneNumbers
import app.backup.ThreatCategories
import app.backup.Translations
import app.sms.filter.ReportStore
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.wa.AppStore
import id.zalrolin.engine.mobile.Mobile

// App function left out of the build: buildNumberWarnings has no caller. (postWeeklyReport, which
// AlertReceiver and the settings call, stands in CallFilterUtils.)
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
            val fromNumber = HeldStore(context).readAll().filter { PhoneNumbers.normalize(it.sender) == number }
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
    }
}
