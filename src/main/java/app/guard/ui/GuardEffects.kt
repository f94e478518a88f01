package app.guard.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.backup.Translations
import app.runtime.EngineShutdownRunnable
import id.zalrolin.app.MainActivity
import id.zalrolin.app.Page
import id.zalrolin.app.Tab
import id.zalrolin.app.ZalrolinWaObserverDisposable
import id.zalrolin.app.pollWhileResumed
import id.zalrolin.app.unlockEffect
import id.zalrolin.app.sms.SmsModule
import id.zalrolin.app.sms.SystemBlock
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.SmsThread
import id.zalrolin.app.wa.WaBus
import id.zalrolin.app.wa.WaEventHub
import id.zalrolin.app.wa.WaEngineService
import id.zalrolin.engine.mobile.Mobile
import kotlinx.coroutines.CoroutineScope

/*
 * The root's effects and confirm actions that the screens leave to GuardApp.
 */

/**
 * Resume marks the app resumed, locks it again after more than 30 s away, restarts the WhatsApp
 * engine when it is enabled but not running, purges old quarantined SMS, refreshes and applies the
 * pending launch extras.
 * Pause records when the app left. Engine events re-read the pairing code and refresh.
 */
fun lifecycleWatcher(
    lifecycle: Lifecycle, model: AppModel, resumed: MutableState<Boolean>, lastPause: MutableState<Long>,
    locked: MutableState<Boolean>, activity: MainActivity, scope: CoroutineScope, refresh: MutableIntState,
    tab: MutableState<Tab>, historyFilter: MutableState<String>, sheet: MutableState<Page>,
    testText: MutableState<String?>, testResult: MutableState<String?>, smsTarget: MutableState<SmsThread?>,
    showSmsRole: MutableState<Boolean>, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    pairingCode: MutableState<String>, showCode: MutableState<Boolean>,
): DisposableEffectScope.() -> DisposableEffectResult = {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            resumed.value = true
            val away = lastPause.value
            if (model.store.appLock && away > 0 && System.currentTimeMillis() - away > 30000) {
                locked.value = true
            }
            // Start failures are swallowed; the home alerts show the engine state.
            if (model.waPrefs.enabled && !Mobile.isRunning()) {
                runCatching { WaEngineService.start(activity) }
            }
            // The quarantine purge and the system block sync run off the main thread on every resume.
            Thread {
                runCatching { model.quarantineStore.purge(model.smsPrefs.retentionDays) }
                SystemBlock.syncIfEnabled(activity)
            }.start()
            pairingCode.value = WaBus.pairingCode
            GuardScreens.refreshState(scope, model, refresh)
            GuardScreens.handlePendingIntent(
                model, tab, historyFilter, sheet, testText, testResult, smsTarget, showSmsRole,
                activity, contactsLauncher, scope, refresh
            )
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            resumed.value = false
            lastPause.value = System.currentTimeMillis()
        }
    }
    val bus = WaEventHub.Observer { _, _ ->
        pairingCode.value = WaBus.pairingCode
        model.refresh(refresh)
    }
    lifecycle.addObserver(observer)
    WaBus.add(bus)
    ZalrolinWaObserverDisposable(lifecycle, observer, bus)
}

/**
 * Wipes everything: logs the linked WhatsApp device out, stops the engine, clears the
 * notifications and then the app data, which also closes the app. Each step is best effort.
 */
fun wipeAll(context: Context) {
    Thread(EngineShutdownRunnable(context.applicationContext, 2)).start()
}

/** Unlinks WhatsApp through the engine service, which logs out and then stops. */
fun unlinkWhatsApp(activity: MainActivity, model: AppModel, refresh: MutableIntState) {
    runCatching {
        activity.startForegroundService(
            Intent(activity, WaEngineService::class.java).setAction("id.zalrolin.wa.LOGOUT")
        )
    }
    model.waPrefs.enabled = false
    model.refresh(refresh)
}

/** Clears every held notification record and APK warning. */
fun clearHeld(model: AppModel, refresh: MutableIntState) {
    model.heldStore.replaceAll(emptyList())
    model.refresh(refresh)
}

/** Writes the encrypted backup to the document the user picked; a cancelled pick drops it. */
fun saveBackup(activity: MainActivity, bytes: MutableState<ByteArray?>, uri: Uri?) {
    val data = bytes.value
    bytes.value = null
    if (uri == null || data == null) return
    val result = runCatching {
        activity.contentResolver.openOutputStream(uri)!!.use { it.write(data) }
    }
    val error = result.exceptionOrNull()
    Toast.makeText(
        activity,
        if (error == null) Translations.format("Cadangan tersimpan ({0} KB)", data.size / 1024)
        else Translations.format("Gagal menyimpan: {0}", error.message),
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * After the SMS role request: the offer counts as made whatever the outcome. When the app is now
 * the default SMS app, the SMS permissions still missing are asked for.
 */
fun smsRoleResult(
    model: AppModel, activity: MainActivity, permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    refresh: MutableIntState,
) {
    model.smsPrefs.offered = true
    model.refresh(refresh)
    if (SmsModule.isDefault(activity)) {
        // Only the first three permissions are checked; one missing asks for the whole set.
        if (!SmsModule.hasPermissions(activity)) permissionLauncher.launch(SmsModule.PERMISSIONS)
        Toast.makeText(activity, Translations.translate("Zalrolin kini aplikasi SMS utama"), Toast.LENGTH_SHORT).show()
    }
}

/** While resumed, refreshes every 2 s; keyed on the resumed flag by the caller. */
fun resumeEffect(model: AppModel, resumed: MutableState<Boolean>, refresh: MutableIntState): suspend CoroutineScope.() -> Unit =
    { pollWhileResumed(resumed, model, refresh) }

/** Applies a new launch intent's extras once; keyed on the intent counter by the caller. */
fun intentEffect(
    model: AppModel, tab: MutableState<Tab>, historyFilter: MutableState<String>, sheet: MutableState<Page>,
    testText: MutableState<String?>, testResult: MutableState<String?>, smsTarget: MutableState<SmsThread?>,
    showSmsRole: MutableState<Boolean>, activity: MainActivity, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    scope: CoroutineScope, refresh: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    GuardScreens.handlePendingIntent(
        model, tab, historyFilter, sheet, testText, testResult, smsTarget, showSmsRole, activity, contactsLauncher, scope, refresh
    )
}

/** Asks to unlock as soon as the lock screen shows. */
fun unlockOnStart(activity: MainActivity, locked: MutableState<Boolean>): suspend CoroutineScope.() -> Unit =
    { unlockEffect(activity, locked) }
