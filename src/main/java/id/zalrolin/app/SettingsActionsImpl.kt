/*
 * Implements the settings screen's callbacks against the shared AppModel, the activity-result
 * launchers and the Compose state holders passed in by the caller. Most toggles write into
 * model.store, model.filterPrefs or model.smsPrefs, sometimes push the value into the Mobile
 * engine, and then call zalrolinRefresh. Navigation and dialog actions only set a page or dialog
 * state, which the screen observes. Slower work (self-test, log export, SMS purge, system block
 * sync, inbox scan) runs on a plain Thread and hands its result back through runOnUiThread before
 * touching UI state.
 */
package id.zalrolin.app

import android.Manifest
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.callfilter.CallFilterUtils

import id.zalrolin.app.sms.SmsCleanup
import id.zalrolin.app.sms.SmsModule
import id.zalrolin.app.sms.SystemBlock
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.Sensitivity
import id.zalrolin.app.ui.SettingsActions
import id.zalrolin.app.ui.WaAction
import id.zalrolin.app.wa.WaEngineService
import id.zalrolin.engine.mobile.Mobile

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Bridges the settings screen's SettingsActions callbacks to the model, launchers and dialog
 * state. Each setter writes the new value first, then calls zalrolinRefresh with tick so the screen
 * reads the updated value on its next pass.
 */
class SettingsActionsImpl(
    private val activity: MainActivity,
    private val roleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val notifLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val model: AppModel,
    private val tick: MutableIntState,
    private val page: MutableState<Page>,
    private val wipeDialog: MutableState<Boolean>,
    private val consentDialog: MutableState<WaAction?>,
    private val phoneDialog: MutableState<Boolean>,
    private val unlinkDialog: MutableState<Boolean>,
    private val selfTest: MutableState<String?>,
    private val onboardingIndex: MutableIntState,
    private val onboarding: MutableState<Boolean>,
    private val backupPwDialog: MutableState<String?>,
    private val openDoc: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val scheduleDialog: MutableState<Boolean>,
    private val smsDialog: MutableState<Boolean>,
    private val cleanupBusy: MutableState<Boolean>,
    private val cleanupHits: MutableState<List<SmsCleanup.Hit>>,
    private val integrityDialog: MutableState<String?>,
    private val protectionDialog: MutableState<Boolean>,
) : SettingsActions {
    override fun requestRole() {
        zalrolinRequestRole(activity, roleLauncher)
    }

    override fun requestContacts() {
        // Only shows the system permission prompt; the grant or denial arrives in
        // contactsLauncher's own callback, not here.
        contactsLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun requestNotifications() {
        zalrolinRequestNotifications(notifLauncher)
    }

    override fun openBattery() {
        zalrolinOpenBattery(activity, model)
    }

    override fun setEnabled(v: Boolean) {
        model.store.enabled = v
        zalrolinRefresh(model, tick)
    }

    override fun setBlockUnknown(v: Boolean) {
        model.store.blockUnknown = v
        zalrolinRefresh(model, tick)
    }

    override fun setBlockHidden(v: Boolean) {
        model.store.blockHidden = v
        zalrolinRefresh(model, tick)
    }

    override fun setQuiet(v: Boolean) {
        if (v) {
            // The duration is one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
            zalrolinQuietOn(activity, model, contactsLauncher, tick, 24 * 60 * 60 * 1000L)
        } else {
            Quiet.off(activity)
            zalrolinRefresh(model, tick)
        }
    }

    override fun addQuietTile() {
        zalrolinAddQuietTile(activity)
    }

    override fun shareTemplate() {
        zalrolinShareTemplate(activity)
    }

    override fun setSensitivity(level: Sensitivity) {
        // runCatching turns an engine failure into an error toast instead of an exception. toInt()
        // drops any fraction, so a threshold of 72.9 is shown as 72. The refresh below runs on
        // both outcomes.
        runCatching { Mobile.setThreshold(level.threshold) }
            .onSuccess { zalrolinToast(activity, "Sensitivitas ${level.label}, ambang ${level.threshold.toInt()}") }
            .onFailure { zalrolinToast(activity, "Gagal: ${it.message}") }
        zalrolinRefresh(model, tick)
    }

    override fun openKeywords() {
        zalrolinSetPage(page, Page.Keywords)
    }

    override fun setAppLock(v: Boolean) {
        // Both directions need a successful AppLock.authenticate prompt, and model.store.appLock
        // changes only inside onOk. A failed or cancelled prompt leaves the stored flag as it was
        // and skips the refresh. The cast requires MainActivity to be a FragmentActivity, or it
        // throws ClassCastException.
        if (!v) {
            AppLock.authenticate(
                activity as FragmentActivity,
                tr("Matikan kunci aplikasi"),
                tr("Konfirmasi dengan sidik jari, wajah, atau PIN HP"),
                onOk = {
                    model.store.appLock = false
                    zalrolinRefresh(model, tick)
                },
                onFail = {},
            )
        } else if (!AppLock.canUse(activity)) {
            // Turning the lock on is refused up front when AppLock.canUse reports no usable screen
            // lock. Turning it off skips this check.
            zalrolinToast(activity, tr("Atur kunci layar HP dulu (PIN, pola, sidik jari)"))
        } else {
            AppLock.authenticate(
                activity as FragmentActivity,
                tr("Hidupkan kunci aplikasi"),
                tr("Konfirmasi dengan sidik jari, wajah, atau PIN HP"),
                onOk = {
                    model.store.appLock = true
                    zalrolinToast(activity, tr("Kunci aplikasi hidup"))
                    zalrolinRefresh(model, tick)
                },
                onFail = {},
            )
        }
    }

    override fun wipeData() {
        zalrolinSetWipeDialog(wipeDialog, true)
    }

    override fun openBlocklist() {
        zalrolinSetPage(page, Page.Blocklist)
    }

    override fun openRights() {
        zalrolinSetPage(page, Page.Rights)
    }

    override fun waAction(action: WaAction) {
        when {
            // Enabling or linking asks for consent first
            (action == WaAction.Enable || action == WaAction.Link) && !model.waPrefs.consent -> {
                zalrolinSetConsentDialog(consentDialog, action)
            }
            else -> {
                when (action) {
                    WaAction.Enable -> {
                        zalrolinRequestNotifications(notifLauncher)
                        // The stored fatal text is cleared before enabled is set and the service
                        // is started, so the new run does not carry the old value.
                        model.waPrefs.fatal = ""
                        model.waPrefs.enabled = true
                        WaEngineService.start(activity)
                    }
                    // Stop only stops the service and leaves waPrefs.enabled unchanged.
                    WaAction.Stop -> WaEngineService.stop(activity)
                    WaAction.Link -> zalrolinSetPhoneDialog(phoneDialog, true)
                    WaAction.Unlink -> zalrolinSetUnlinkDialog(unlinkDialog, true)
                }
                zalrolinRefresh(model, tick)
            }
        }
    }

    override fun waSelfTest() {
        // The placeholder text is set on the calling thread, so the screen shows progress before
        // the background test starts.
        zalrolinSetSelfTest(selfTest, tr("Menguji DNS, HTTPS, database, dan mesin deteksi…"))
        Thread {
            val out = runCatching {
                val dir = File(activity.cacheDir, "selftest").absolutePath
                Mobile.selfTest(dir)
            }.getOrElse { "GAGAL\n${it.message}" }
            activity.runOnUiThread { zalrolinSetSelfTest(selfTest, out) }
        }.start()
    }

    override fun waExport() {
        Thread {
            val dir = File(WaEngineService.engineDir(activity), "logs")
            // At most three files are collected, and missing ones are dropped by the filter.
            val files = listOf("bot.log", "bot.log.1", "detections.jsonl")
                .map { File(dir, it) }
                .filter { it.exists() }
            // When no log exists, no zip is written and only a toast is shown.
            if (files.isEmpty()) {
                activity.runOnUiThread { zalrolinToast(activity, tr("Belum ada log")) }
                return@Thread
            }
            val out = File(activity.cacheDir, "diag")
            out.mkdirs()
            // The name is fixed, so each export truncates and replaces the previous zip in the
            // cache.
            val zip = File(out, "zalrolin-diagnostik.zip")
            // use closes the stream even if copying throws, which also writes the zip's closing
            // directory.
            ZipOutputStream(zip.outputStream()).use { z ->
                files.forEach { f ->
                    z.putNextEntry(ZipEntry(f.name))
                    f.inputStream().use { it.copyTo(z) }
                    z.closeEntry()
                }
                z.putNextEntry(ZipEntry("status.json"))
                // status.json is always added. It holds the engine's status JSON only while
                // Mobile.isRunning() is true, otherwise the literal {}. For example, with only
                // bot.log present and the engine stopped, the zip holds bot.log and status.json =
                // {}.
                val status = if (Mobile.isRunning()) Mobile.statusJSON() else "{}"
                z.write(status.toByteArray())
                z.closeEntry()
            }
            activity.runOnUiThread {
                zalrolinShare(activity, zip, "application/zip", tr("Ekspor diagnostik"))
            }
        }.start()
    }

    override fun showOnboarding() {
        // The index is reset before the flag is set, so onboarding always opens at its first step.
        zalrolinSetOnboardingIndex(onboardingIndex, 0)
        zalrolinSetOnboarding(onboarding, true)
    }

    override fun openNotifAccess() {
        zalrolinOpenNotifAccess(activity)
    }

    override fun setFilterEnabled(v: Boolean) {
        model.filterPrefs.enabled = v
        zalrolinRefresh(model, tick)
    }

    override fun setFilterSms(v: Boolean) {
        model.filterPrefs.sms = v
        zalrolinRefresh(model, tick)
    }

    override fun setFilterWa(v: Boolean) {
        model.filterPrefs.whatsapp = v
        zalrolinRefresh(model, tick)
    }

    override fun setFilterTelegram(v: Boolean) {
        model.filterPrefs.telegram = v
        zalrolinRefresh(model, tick)
    }

    override fun setApkGuard(v: Boolean) {
        model.filterPrefs.apkGuard = v
        zalrolinRefresh(model, tick)
    }

    override fun setBurst(v: Boolean) {
        model.store.burstEnabled = v
        zalrolinRefresh(model, tick)
    }

    override fun setRepeatAllow(v: Boolean) {
        model.store.repeatAllow = v
        zalrolinRefresh(model, tick)
    }

    override fun setRetention(days: Int) {
        // Only the setting is stored here. Unlike setSmsRetention, no purge is started.
        model.store.retentionDays = days
        zalrolinRefresh(model, tick)
    }

    override fun setUnknownAction(v: String) {
        model.store.unknownAction = v
        zalrolinRefresh(model, tick)
    }

    override fun setGroupAction(group: String, v: String) {
        model.filterPrefs.setAction(group, v)
        zalrolinRefresh(model, tick)
    }

    override fun openGuide() {
        zalrolinSetPage(page, Page.Guide)
    }

    override fun backup() {
        // No export happens here. The dialog state is set to "export" and the password dialog
        // carries on from there.
        zalrolinSetBackupPwDialog(backupPwDialog, "export")
    }

    override fun restore() {
        runCatching {
            openDoc.launch(
                arrayOf("application/octet-stream", "*/*"),
            )
        }.onFailure { zalrolinToast(activity, tr("Tidak ada pemilih berkas")) }
    }

    override fun setWeekly(v: Boolean) {
        model.store.weeklyReport = v
        // The schedule is refreshed whenever the toggle changes, after weeklyReport is stored, so
        // CallFilterUtils.scheduleWeeklyReport sees the new setting.
        CallFilterUtils.scheduleWeeklyReport(activity)
        zalrolinRefresh(model, tick)
    }

    override fun sendWeeklyNow() {
        // The permission request is not awaited. The report is posted right away, so on first use
        // it can be posted before the permission is granted.
        zalrolinRequestNotifications(notifLauncher)
        CallFilterUtils.postWeeklyReport(activity)
        zalrolinToast(activity, tr("Laporan dikirim sebagai notifikasi"))
    }

    override fun addWidget() {
        // When requestPin returns false, no pin dialog was shown, so the toast tells the user how
        // to add the widget by hand.
        if (!QuietWidget.requestPin(activity)) {
            zalrolinToast(activity, tr("Tahan layar utama › Widget › Zalrolin"))
        }
    }

    override fun setSchedule(on: Boolean) {
        model.store.scheduleOn = on
        zalrolinRefresh(model, tick)
    }

    override fun setScheduleHours(start: Int, end: Int) {
        // Both hours are stored as given, with no range or ordering check. For example, start 22
        // and end 6 are kept exactly like that.
        model.store.scheduleStart = start
        model.store.scheduleEnd = end
        zalrolinRefresh(model, tick)
    }

    override fun customSchedule() {
        zalrolinSetScheduleDialog(scheduleDialog, true)
    }

    override fun setDisguise(v: Boolean) {
        runCatching { Disguise.apply(activity, v) }
            .onSuccess {
                zalrolinToast(activity, tr(if (v) "Ikon launcher kini \"Catatan\"" else "Ikon Zalrolin dikembalikan"))
            }.onFailure { zalrolinToast(activity, "Gagal: ${it.message}") }
        // The refresh runs whether Disguise.apply succeeded or threw.
        zalrolinRefresh(model, tick)
    }

    override fun openLoans() {
        zalrolinSetPage(page, Page.Loans)
    }

    override fun openCheck() {
        zalrolinSetPage(page, Page.Check)
    }

    override fun openSmsDialog() {
        zalrolinSetSmsDialog(smsDialog, true)
    }

    override fun setContactAction(v: String) {
        // On success the runCatching block yields the tr(...) confirmation as its last expression.
        // On failure it yields the error text. Either way the toast is shown.
        val msg = runCatching { Mobile.setContactAction(v); tr("Aksi untuk kontak disimpan") }
            .getOrElse { "Gagal: ${it.message}" }
        zalrolinToast(activity, msg)
        zalrolinRefresh(model, tick)
    }

    override fun openDefaultApps() {
        runCatching {
            // startActivity throws when no activity handles the intent. That is caught, and the
            // toast gives the manual settings path instead.
            activity.startActivity(SmsModule.defaultAppsIntent())
        }.onFailure {
            zalrolinToast(activity, tr("Buka Setelan › Aplikasi › Aplikasi default › SMS"))
        }
    }

    override fun setSmsRetention(days: Int) {
        // The preference is written at once. Then purge runs with the same day count off the UI
        // thread, and the refresh waits for the purge to finish so the screen reads the purged
        // store.
        model.smsPrefs.retentionDays = days
        Thread {
            model.quarantineStore.purge(days)
            activity.runOnUiThread { zalrolinRefresh(model, tick) }
        }.start()
    }

    override fun setSmsDeleteDirect(v: Boolean) {
        model.smsPrefs.deleteDirect = v
        zalrolinRefresh(model, tick)
    }

    override fun setSystemBlock(v: Boolean) {
        // The preference is stored before the sync or clear result is known, so it stays set even
        // when the operation fails.
        model.smsPrefs.systemBlock = v
        Thread {
            val n =
                if (v) SystemBlock.sync(activity)
                else SystemBlock.clear(activity)
            activity.runOnUiThread {
                val msg =
                    when {
                        // A negative count is read as not being the default SMS app, whatever v
                        // is. Otherwise v chooses the wording, for example v = true with n = 12
                        // gives the copied message with 12.
                        n < 0 -> tr("Tidak bisa: Zalrolin bukan aplikasi SMS utama")
                        v -> trf("{0} nomor disalin ke daftar blokir Android", n)
                        else -> trf("{0} nomor dihapus dari daftar blokir Android", n)
                    }
                zalrolinToast(activity, msg)
                zalrolinRefresh(model, tick)
            }
        }.start()
    }

    override fun cleanupSms() {
        // cleanupBusy is read and set on the UI thread before the thread starts, so a second tap
        // during a scan returns here instead of starting a parallel scan.
        if (zalrolinIsCleanupBusy(cleanupBusy)) return
        zalrolinSetCleanupBusy(cleanupBusy, true)
        zalrolinToast(activity, tr("Memindai kotak masuk…"))
        Thread {
            val hits = runCatching { SmsCleanup.scan(activity) }
                .getOrDefault(emptyList())
            activity.runOnUiThread {
                zalrolinSetCleanupBusy(cleanupBusy, false)
                // The busy flag is cleared and the hits are published together on the UI thread,
                // after the scan finishes.
                zalrolinSetCleanupHits(cleanupHits, hits)
            }
        }.start()
    }

    override fun resetFeedback() {
        Feedback.reset()
        zalrolinToast(activity, tr("Penyesuaian umpan balik dihapus"))
        zalrolinRefresh(model, tick)
    }

    override fun setTheme(v: String) {
        model.store.theme = v
        // The theme is stored first because applyThemeColors is called right after and the screen
        // should pick up the new value.
        activity.applyThemeColors()
        zalrolinRefresh(model, tick)
    }

    override fun setLang(v: String) {
        model.store.lang = v
        // The language is both stored and pushed into Lang.state, so observers of that state
        // switch right away.
        Lang.state.value = v
        zalrolinRefresh(model, tick)
    }

    override fun setML(v: Boolean) {
        model.filterPrefs.ml = v
        // The preference is stored even if the engine call throws. The failure is swallowed, so
        // the stored flag and the engine can disagree.
        runCatching { Mobile.setMLEnabled(v) }
        zalrolinRefresh(model, tick)
    }

    override fun verifyIntegrity() {
        // Both checks run synchronously on the calling thread. Each returns an ok flag and a
        // record count, which go into the text below.
        val (okLog, nLog) = model.store.verifyLog()
        val (okHeld, nHeld) = model.heldStore.verifyChain()
        zalrolinSetIntegrityDialog(
            integrityDialog,
            tr("Riwayat panggilan: ") + (
                if (okLog) trf("utuh, {0} catatan berantai.", nLog)
                else tr("RANTAI TERPUTUS, ada catatan yang berubah atau hilang.")
                ) +
                tr("\nCatatan notifikasi: ") + (
                if (okHeld) trf("utuh, {0} catatan berantai.", nHeld)
                else tr("RANTAI TERPUTUS, ada catatan yang berubah atau hilang.")
                ) +
                tr("\n\nKepala rantai panggilan: ") + model.store.logChainHead().take(16).ifEmpty { "-" } +
                tr("\nKepala rantai notifikasi: ") + model.heldStore.latestPreview.take(16).ifEmpty { "-" } +
                tr("\n\nSetiap catatan dirantai dengan SHA-256 saat dicatat dan disimpan terenkripsi dengan kunci di Keystore HP. Nilai kepala rantai ikut dicetak di berkas PDF."),
        )
    }

    override fun checkProtection() {
        // The refresh comes before the dialog opens, so the protection dialog reads freshly
        // updated values.
        zalrolinRefresh(model, tick)
        zalrolinSetProtectionDialog(protectionDialog, true)
    }
}
