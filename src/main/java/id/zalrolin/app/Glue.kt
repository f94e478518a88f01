package id.zalrolin.app

import app.backup.TileAddResultConsumer
import app.guard.ui.GuardScreens
import androidx.activity.result.ActivityResultLauncher
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import id.zalrolin.app.sms.SmsCleanup
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.EvidencePdf
import id.zalrolin.app.ui.WaAction
import java.io.File
import java.util.function.Consumer

// Small helpers the root's dialog and action classes call: toasts, refresh, state setters,
// permission and settings requests, sharing, quiet mode and unlock.

fun toast(activity: MainActivity, message: String) = GuardScreens.toast(activity, message)

@JvmName("toastOn")
fun MainActivity.toast(message: String) = GuardScreens.toast(this, message)

fun zalrolinToast(activity: MainActivity, message: String) = GuardScreens.toast(activity, message)

fun zalrolinAppToast(activity: MainActivity, message: String) = GuardScreens.toast(activity, message)

fun refresh(model: AppModel, tick: MutableIntState) = model.refresh(tick)

fun zalrolinRefresh(model: AppModel, tick: MutableIntState) = model.refresh(tick)

fun zalrolinAppRefresh(model: AppModel, tick: MutableIntState) = model.refresh(tick)

fun isResumed(resumed: MutableState<Boolean>): Boolean = resumed.value

fun zalrolinSetPage(page: MutableState<Page>, value: Page) { page.value = value }
fun zalrolinSetWipeDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetConsentDialog(state: MutableState<WaAction?>, v: WaAction?) { state.value = v }
fun zalrolinSetPhoneDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetUnlinkDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetSelfTest(state: MutableState<String?>, v: String?) { state.value = v }
fun zalrolinSetOnboardingIndex(state: MutableIntState, v: Int) { state.intValue = v }
fun zalrolinSetOnboarding(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetBackupPwDialog(state: MutableState<String?>, v: String?) { state.value = v }
fun zalrolinSetScheduleDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetSmsDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinSetCleanupBusy(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun zalrolinIsCleanupBusy(state: MutableState<Boolean>): Boolean = state.value
fun zalrolinSetCleanupHits(state: MutableState<List<SmsCleanup.Hit>>, v: List<SmsCleanup.Hit>) { state.value = v }
fun zalrolinSetIntegrityDialog(state: MutableState<String?>, v: String?) { state.value = v }
fun zalrolinSetProtectionDialog(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun setAddDialogOpen(state: MutableState<Boolean>, v: Boolean) { state.value = v }
fun setImportDialogOpen(state: MutableState<Boolean>, v: Boolean) { state.value = v }

/** Asks for the call-screening role; phones without it get a toast. */
@Suppress("UNCHECKED_CAST")
fun zalrolinRequestRole(activity: MainActivity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) =
    GuardScreens.requestScreeningRole(activity, launcher as ActivityResultLauncher<Any?>)

/** The notification permission exists from API 33; older versions grant it at install. */
@Suppress("UNCHECKED_CAST")
fun requestNotifications(launcher: ManagedActivityResultLauncher<String, Boolean>) =
    GuardScreens.requestNotificationPermission(launcher as ActivityResultLauncher<Any?>)

fun zalrolinRequestNotifications(launcher: ManagedActivityResultLauncher<String, Boolean>) =
    requestNotifications(launcher)

/** Asks for the SMS role, or opens the default-apps screen when the dialog is unavailable. */
fun requestSmsRole(activity: MainActivity, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = id.zalrolin.app.sms.SmsModule.requestIntent(activity)
    if (intent != null) launcher.launch(intent)
    else runCatching { activity.startActivity(id.zalrolin.app.sms.SmsModule.defaultAppsIntent()) }
        .onFailure { toast(activity, tr("Buka Setelan › Aplikasi › Aplikasi default › SMS")) }
}

/**
 * Tries battery screens from the most to the least direct; the exemption request is offered only
 * while the app is still restricted.
 */
fun zalrolinOpenBattery(activity: MainActivity, model: AppModel) = GuardScreens.openBatterySettings(activity, model)

/** Opens this app's notification-access page, falling back to the general list. */
fun zalrolinOpenNotifAccess(activity: MainActivity) = GuardScreens.openListenerSettings(activity)

/** Offers the Mode Tenang tile (API 33+); older phones get the manual steps. */
@Suppress("UNCHECKED_CAST")
fun zalrolinAddQuietTile(activity: MainActivity) {
    if (Build.VERSION.SDK_INT < 33) {
        toast(activity, tr("Buka panel Quick Settings › ubah › seret \"Mode Tenang\" ke atas"))
        return
    }
    activity.getSystemService(StatusBarManager::class.java)!!.requestAddTileService(
        ComponentName(activity, QuietTileService::class.java), tr("Mode Tenang"),
        Icon.createWithResource(activity, R.drawable.ic_stat), activity.mainExecutor, TileAddResultConsumer(activity) as Consumer<Int>,
    )
}

/** Shares the warning message for the user's contacts. */
fun shareTemplate(activity: MainActivity) = GuardScreens.shareWarning(activity)

fun zalrolinShareTemplate(activity: MainActivity) = shareTemplate(activity)

/** Shares a file through the app's FileProvider (authority "<package>.files"). */
fun zalrolinShare(activity: MainActivity, file: File, mimeType: String, title: String) =
    GuardScreens.shareFile(activity, file, mimeType, title)

/** Writes the evidence PDF and shares it; a failure is shown as a toast. */
fun createPdf(activity: MainActivity, model: AppModel) {
    runCatching { EvidencePdf.create(activity, model) }
        .onSuccess { zalrolinShare(activity, it, "application/pdf", tr("Bagikan berkas bukti")) }
        .onFailure { toast(activity, trf("Gagal membuat PDF: {0}", it.message)) }
}

/** Starts Mode Tenang for [durationMs]; Long.MAX_VALUE means until turned off. */
fun quietOn(
    activity: MainActivity, model: AppModel, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    tick: MutableIntState, durationMs: Long,
) = GuardScreens.enableQuietMode(activity, model, contactsLauncher, activity.lifecycleScope, tick, durationMs)

fun zalrolinQuietOn(
    activity: MainActivity, model: AppModel, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    tick: MutableIntState, durationMs: Long,
) = quietOn(activity, model, contactsLauncher, tick, durationMs)

/** Asks for biometrics or the phone PIN and lifts the lock on success. */
fun unlock(activity: MainActivity, locked: MutableState<Boolean>) {
    AppLock.authenticate(
        activity as FragmentActivity,
        tr("Buka Zalrolin"),
        tr("Sidik jari, wajah, atau PIN HP"),
        onOk = { locked.value = false },
        onFail = {},
    )
}
