/*
 * Builds the app's whole Compose screen tree and posts its alert notifications. GuardApp keeps its
 * screen state in composer-remembered slots and picks one of four layouts: a lock screen, a
 * welcome screen, the onboarding steps or the tabbed main layout. It then stacks every dialog
 * whose flag or value is set, and TabBar draws the bottom bar for the main layout. Launcher
 * callbacks and effects report back by writing those states or by calling refreshState; because
 * the root reads the refresh counter, a write to it recomposes the tree. The notification helpers
 * register channels before posting through notifySafely, and handlePendingIntent applies and then
 * clears the one-shot navigation fields left on MainActivity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST") @file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.guard.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.role.RoleManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.provider.ContactsContract
import android.view.DragEvent
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.FileProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import kotlin.coroutines.EmptyCoroutineContext
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.app.NotificationCompat
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.fillMaxHeight
import id.zalrolin.app.ui.FlatDialog
import id.zalrolin.app.ui.ConfirmDialog
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.runtime.DisposableEffect



import id.zalrolin.app.ui.SettingsScreen
import id.zalrolin.app.ui.SettingsCategoryScreen
import id.zalrolin.app.Burst
import id.zalrolin.app.ui.BlocklistScreen
import id.zalrolin.app.ui.KeywordsScreen
import id.zalrolin.app.ui.GuideScreen
import id.zalrolin.app.ui.LoansScreen
import id.zalrolin.app.ui.SettingsCat
import id.zalrolin.app.PhoneNumberDialogContent
import id.zalrolin.app.PairingCodeDialogContent
import app.backup.HeldItem
import id.zalrolin.app.BackupPasswordContent
import id.zalrolin.app.IntegrityDialogContent
import id.zalrolin.app.SelfTestDialogContent
import id.zalrolin.app.ZalrolinKeywordActions as KeywordActions
import id.zalrolin.app.requestNotifications
import id.zalrolin.app.ZalrolinAppKeywordDialogContent
import id.zalrolin.app.ZalrolinAppTestDialogContent
import id.zalrolin.app.ZalrolinAppScheduleDialog
import id.zalrolin.app.CreatePdfAction as OpenAction
import id.zalrolin.app.ZalrolinAppLoanDialog
import id.zalrolin.app.AddNumberDialogContent
import id.zalrolin.app.ImportNumbersDialogContent
import id.zalrolin.app.PhoneNumbers
import id.zalrolin.app.ZalrolinAppShareDialogContent
import id.zalrolin.app.ZalrolinAppConsentDialogContent

import id.zalrolin.app.pollWhileResumed
import id.zalrolin.app.ZalrolinLoanActions as RuleActions
import id.zalrolin.app.zalrolinRequestRole
import id.zalrolin.app.SettingsActionsImpl as SettingsActions
import id.zalrolin.app.ProtectionDialogContent
import id.zalrolin.app.Page as Sheet
import id.zalrolin.app.SmsRoleDialogContent
import id.zalrolin.app.CleanupDialogContent
import id.zalrolin.app.BurstDialogContent
import id.zalrolin.app.Tab

import id.zalrolin.app.zalrolinOpenBattery
import id.zalrolin.app.zalrolinOpenNotifAccess
import id.zalrolin.app.unlockEffect
import id.zalrolin.app.Quiet
import app.backup.Translations
import id.zalrolin.app.UnlockAction
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.MainActivity
import id.zalrolin.app.R
import id.zalrolin.app.sms.SmsCleanup
import id.zalrolin.app.wa.WaPrefs as Prefs
import id.zalrolin.engine.mobile.Mobile
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import androidx.activity.result.ActivityResult



import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier

import org.json.JSONObject

import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher




import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf











import androidx.compose.runtime.Updater
import id.zalrolin.app.ZalrolinSmsActions as SmsActions

import androidx.compose.ui.text.style.TextAlign

import id.zalrolin.app.ZalrolinQuietActions

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable


import id.zalrolin.app.ZalrolinHistoryActions
import id.zalrolin.app.ui.Attention as Alert
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.LockScreen
import id.zalrolin.app.ui.OnboardingScreen
import id.zalrolin.app.ui.WelcomeScreen
import id.zalrolin.app.ui.BrandHeader
import id.zalrolin.app.ui.Rule
import id.zalrolin.app.ui.HomeScreen
import id.zalrolin.app.ui.SmsScreen
import id.zalrolin.app.ui.HistoryScreen
import id.zalrolin.app.ui.EvidenceScreen
import id.zalrolin.app.ui.RightsScreen
import id.zalrolin.app.ui.CheckScreen
import id.zalrolin.app.Pillar
import id.zalrolin.app.ui.categoryLabel
import id.zalrolin.app.ui.Md as Palette
import id.zalrolin.app.ui.PermissionStep
import id.zalrolin.app.ui.prettyNumber
import id.zalrolin.app.ui.WaAction as Prompt
import id.zalrolin.app.ui.SmsThread as SmsTarget
import androidx.activity.compose.ManagedActivityResultLauncher

abstract class GuardScreens {
    abstract fun render()

    companion object {
        // Casts without a check, as every read* helper here does, so a state holding another type
        // throws ClassCastException. GuardApp opens the backup password dialog whenever this
        // returns non-null, and the open-document callback arranges that by writing "import".
        @JvmStatic
        fun readImportText(state: MutableState<*>): String? = state.value as String?

        @JvmStatic
        fun Context.showTransferWarning(item: HeldItem) {
            // Posts a high-priority warning for a held message that asks for a transfer or names
            // an account number, with a tap target into the app and one action button. Channels
            // are registered first so that the apk_alert channel exists even on the first post
            // after install.
            createNotificationChannels()
            // The sender goes through maskSender and fills {0}, and the app name fills {1}. When
            // item.hidden is true, a translated suffix is inserted between that sentence and the
            // fixed translated advice; otherwise the advice follows directly.
            val message = Translations.format(
                "Pesan dari {0} di {1} minta transfer atau menyebut nomor rekening",
                maskSender(item.sender), item.app
            ) + (if (item.hidden) Translations.translate(" dan sudah disembunyikan") else "") +
                Translations.translate(". Jangan transfer sebelum cek rekeningnya di cekrekening.id dan pastikan lewat telepon ke orang yang Anda kenal. Kalau ragu, Kontak OJK 157.")
            // Request code 4490 keeps this action's PendingIntent apart from the content intent
            // below, which uses code 4. The intent only views a fixed web address, and
            // FLAG_IMMUTABLE stops anyone receiving it from filling in extras.
            val check = PendingIntent.getActivity(
                this, 4490,
                Intent("android.intent.action.VIEW", Uri.parse("https://cekrekening.id")), PendingIntent.FLAG_IMMUTABLE
            )
            // Shares the apk_alert channel with showApkWarning, so a user who silences that
            // channel silences both kinds of warning.
            val builder = NotificationCompat.Builder(this, "apk_alert")
            builder.setSmallIcon(R.drawable.ic_stat)
            builder.setContentTitle(Translations.translate("Jangan transfer dulu"))
            builder.setContentText(message)
            val style = BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)
            // 1 is NotificationCompat.PRIORITY_HIGH, which only matters below Android 8. On later
            // versions the channel's importance of 4 decides how the alert appears.
            builder.priority = 1
            builder.setAutoCancel(true)
            // A tap opens MainActivity with the tab extra "held". When that value reaches
            // handlePendingIntent as MainActivity.pendingTab, it selects the History tab with the
            // held filter.
            builder.setContentIntent(openAppPendingIntent("held", 4))
            builder.addAction(0, "Cek rekening", check)
            // The id is item.id % 9 + 4490, so a non-negative id lands in 4490..4498. Id 20 gives
            // 20 % 9 = 2 and posts as 4492, and a later item with id 29 also gives 4492 and
            // replaces it. At most nine of these warnings show at once for non-negative ids.
            notifySafely((item.id % 9).toInt() + 4490, builder.build())
        }

        // A non-null value opens the integrity notice dialog, whose close lambda resets the state
        // to null.
        @JvmStatic
        fun readNotice(state: MutableState<*>): String? = state.value as String?

        @JvmStatic
        fun readShowLimits(state: MutableState<*>): Boolean = state.value as Boolean

        // True opens the loan-rule form dialog. The form's four text fields are remembered inside
        // that dialog's group, so they start empty each time it opens.
        @JvmStatic
        fun readShowAddRule(state: MutableState<*>): Boolean = state.value as Boolean

        // A non-null prompt opens the consent dialog, which is handed the prompt state itself and
        // can clear it.
        @JvmStatic
        fun readPrompt(state: MutableState<*>): Prompt? = state.value as Prompt?

        @JvmStatic
        fun readLocked(state: MutableState<*>): Boolean = state.value as Boolean

        // Opens the first battery-related settings screen the device accepts. A toast is shown
        // when the user still has to find the setting by hand or choose the right option there.
        @JvmStatic
        fun openBatterySettings(activity: MainActivity, model: AppModel) {
            // The package: URI points the request dialog and the app details screen at this app.
            // The third intent takes no data because it opens the general optimization list.
            val uri = Uri.parse("package:" + activity.packageName)
            // The order matters. While battery is still restricted, the direct request dialog
            // comes first and three intents are tried. Otherwise only two remain, starting with
            // app details.
            val intents = buildList {
                if (!model.batteryUnrestricted) {
                    add(Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", uri))
                }
                add(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
                add(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
            }
            // The first settings screen that opens wins
            val opened = intents.firstOrNull { intent ->
                runCatching { activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
            }
            // If nothing opened, the toast gives the manual menu path. If the app was already
            // unrestricted, the screen reached is app details or the general list, and the toast
            // names the battery option to pick. When the request dialog opened for a restricted
            // app, no toast is shown.
            if (opened == null) {
                toast(activity, Translations.translate("Buka Pengaturan \u203a Baterai secara manual"))
            } else if (model.batteryUnrestricted) {
                toast(activity, Translations.translate("Pilih Baterai \u203a Tidak dibatasi"))
            }
        }

        // Sends the user to grant notification-listener access. It prefers the detail page for
        // this app's own listener component and falls back to the general listener list.
        @JvmStatic
        fun openListenerSettings(activity: MainActivity) {
            // The extra carries the flattened package/class name, which lets the detail screen
            // show the toggle for just this listener. runCatching captures any exception from
            // startActivity, such as no activity handling the action, instead of throwing it.
            val first = runCatching { activity.startActivity(Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS").putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME", android.content.ComponentName(activity.packageName, "id.zalrolin.app.notif.NotifFilterService").flattenToString())) }
            // Only a second failure changes the hint. Both successful paths tell the user which
            // entry to switch on, while a double failure spells out the menu path to follow by
            // hand.
            val message = if (first.isFailure) {
                val second = runCatching {
                    activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                }
                if (second.isFailure) {
                    "Buka Pengaturan \u203a Notifikasi \u203a Akses notifikasi"
                } else {
                    "Hidupkan \"Zalrolin \u00b7 filter SMS dan notifikasi\""
                }
            } else {
                "Hidupkan \"Zalrolin \u00b7 filter SMS dan notifikasi\""
            }
            // The chosen hint is translated at the time of showing, like every toast text in these
            // helpers.
            toast(activity, Translations.translate(message))
        }

        // Turns quiet mode on for duration milliseconds, asks for contacts access when it is
        // missing, shows when the mode ends and refreshes the model. handlePendingIntent calls it
        // with 86400000, which is 24 hours.
        @JvmStatic
        fun enableQuietMode(
            activity: MainActivity, model: AppModel, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
            scope: CoroutineScope, refresh: MutableIntState, duration: Long
        ) {
            Quiet.on(activity, duration)
            // The contacts request comes after Quiet.on, so quiet mode is on whether or not the
            // user grants access. The contacts launcher's own callback refreshes again once the
            // user answers.
            if (!model.contactsGranted) {
                contactsLauncher.launch("android.permission.READ_CONTACTS")
            }
            // Read after Quiet.on, so the toast shows whatever end time is stored at that moment.
            // Long.MAX_VALUE selects the wording without "until", and both wordings format the end
            // through Quiet.endsLabel.
            val until = model.store.quietUntil
            toast(
                activity,
                if (until == Long.MAX_VALUE) Translations.format("Mode Tenang hidup {0}", Quiet.endsLabel(until))
                else Translations.format("Mode Tenang hidup sampai {0}", Quiet.endsLabel(until))
            )
            // Refreshes on the composition scope so that screens reading the model redraw with
            // quiet mode on.
            refreshState(scope, model, refresh)
        }

        // Launches model.refresh on the given scope and returns at once. GuardApp passes the scope
        // remembered for its composition, so a refresh still running when GuardApp leaves
        // composition is cancelled along with that scope.
        @JvmStatic
        fun refreshState(scope: CoroutineScope, model: AppModel, refresh: MutableIntState) {
            scope.launch { model.refresh(refresh) }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Earlier versions skip the
        // request, so the launcher callback never runs and nothing is refreshed.
        @JvmStatic
        fun requestNotificationPermission(launcher: ActivityResultLauncher<Any?>) {
            if (Build.VERSION.SDK_INT >= 33) {
                launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Asks for the call-screening role through the platform role dialog, handing the request
        // intent to launcher. When the role cannot be requested, a toast says the phone lacks
        // support.
        @JvmStatic
        fun requestScreeningRole(activity: MainActivity, launcher: ActivityResultLauncher<Any?>) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            // getSystemService returns null where RoleManager does not exist. The safe call sends
            // both that case and an unavailable role to the toast below.
            if (roleManager?.isRoleAvailable("android.app.role.CALL_SCREENING") == true) {
                launcher.launch(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"))
                // Returning here keeps the unsupported-device toast for the fall-through path
                // only.
                return
            }
            toast(activity, Translations.translate("HP ini tidak mendukung penyaring panggilan"))
        }

        // Shares a file through the system chooser using a content URI. The authority packageName
        // + ".files" must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths, and nothing
        // here catches it.
        @JvmStatic
        fun shareFile(activity: MainActivity, file: File, mimeType: String, title: String) {
            // FileProvider resolves the longest configured root that contains the canonical path.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".files", file)
            // FLAG_GRANT_READ_URI_PERMISSION lets the app the user picks read the stream URI
            // without the provider being exported.
            activity.startActivity(
                Intent.createChooser(
                    Intent("android.intent.action.SEND").setType(mimeType)
                        .putExtra("android.intent.extra.STREAM", uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), title
                )
            )
        }

        // Shows a short toast tied to the activity context.
        @JvmStatic
        fun toast(activity: MainActivity, message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        // Opens the system chooser with a fixed warning text the user can send to contacts. Only
        // the chooser title goes through Translations; the message body does not.
        @JvmStatic
        fun shareWarning(activity: MainActivity) {
            val intent = Intent("android.intent.action.SEND").setType("text/plain")
                .putExtra(
                    "android.intent.extra.TEXT",
                    "Halo, ini saya. Jika ada yang mengaku penagih pinjaman online dan menyebut nama saya, tolong abaikan dan jangan berikan data apa pun. Nomor saya sedang diserbu penagih, dan saya sudah melapor. Terima kasih sudah memahami."
                )
            // runCatching drops any failure to start the chooser, so the user gets no feedback
            // when no app can take the text.
            runCatching {
                activity.startActivity(Intent.createChooser(intent, Translations.translate("Kirim pesan peringatan ke kontak")))
            }
        }

        // Posts the warning for a held message that carried APK attachments. It names the files
        // and taps into the app's held list.
        @JvmStatic
        fun Context.showApkWarning(item: HeldItem) {
            createNotificationChannels()
            var names = item.apkFiles.joinToString(", ")
            // An empty apkFiles list joins to "", so a generic file label is shown instead of a
            // blank name.
            if (names.length == 0) {
                names = "berkas .apk"
            }
            // The hidden variant says the message was removed and leaves out the app name. The
            // other variant names the app and tells the user not to download. Unlike the transfer
            // warning, neither text goes through Translations.
            val message = if (item.hidden) {
                "Pesan dari " + maskSender(item.sender) + " berisi " + names +
                    " dan sudah dihapus. Jangan pasang aplikasi dari pesan. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
            } else {
                "Pesan dari " + maskSender(item.sender) + " di " + item.app + " berisi " + names +
                    ". Jangan unduh atau pasang. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
            }
            val builder = NotificationCompat.Builder(this, "apk_alert")
            builder.setSmallIcon(R.drawable.ic_stat_apk)
            builder.setContentTitle(Translations.translate("Jangan pasang file ini"))
            builder.setContentText(message)
            val style = BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)
            builder.priority = 1
            builder.setAutoCancel(true)
            builder.setContentIntent(openAppPendingIntent("held", 2))
            // item.id % 50 + 4400 keeps up to fifty APK warnings apart. Id 123 gives 23 and posts
            // as 4423, and id 173 later replaces it. For non-negative ids this range (4400..4449)
            // never meets the 4490..4498 range of transfer warnings, so the two kinds never
            // replace each other.
            notifySafely((item.id % 50).toInt() + 4400, builder.build())
        }

        // Posts a short-lived label for an incoming call. It lists the match reasons and offers
        // block and allow buttons whose broadcasts go to AlertReceiver carrying the number.
        @JvmStatic
        fun Context.showCallerLabel(number: String, reasons: ArrayList<*>, silenced: Boolean) {
            createNotificationChannels()
            // The title wording depends on whether any reason matched. The number is then appended
            // through prettyNumber after a middle dot.
            val title = Translations.translate(if (reasons.isEmpty()) "Nomor di luar kontak" else "Mirip nomor penagih") +
                " \u00b7 " + prettyNumber(number)
            val prefix = if (silenced) Translations.translate("Berdering tanpa suara. ") else ""
            val joined = reasons.joinToString(". ")
            // Example: silenced true with reasons ["A", "B"] gives the silent-ringing prefix
            // followed by "A. B". With no reasons, the joined text is empty and the body falls
            // back to the not-in-contacts sentence.
            val message = prefix + (if (joined.length == 0) Translations.translate("Tidak ada di kontak Anda.") else joined)
            val builder = NotificationCompat.Builder(this, "caller_label")
            builder.setSmallIcon(R.drawable.ic_stat)
            builder.setContentTitle(title)
            builder.setContentText(message)
            val style = BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)
            builder.priority = 1
            // "call" is NotificationCompat.CATEGORY_CALL.
            builder.setCategory("call")
            builder.setAutoCancel(true)
            // The label removes itself after 120000 ms, which is two minutes, since it only
            // concerns the call that is ringing.
            builder.setTimeoutAfter(120000L)
            builder.setContentIntent(openAppPendingIntent("home", 12))
            // Block and allow use request codes 13 and 14. FLAG_UPDATE_CURRENT makes each new
            // label write its number extra into the existing PendingIntents, so both buttons
            // always act on the latest call.
            builder.addAction(
                0, Translations.translate("Blokir"),
                PendingIntent.getBroadcast(
                    this, 13,
                    Intent(this, AlertReceiver::class.java).setAction("id.zalrolin.BLOCK_NUMBER").putExtra("number", number),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            builder.addAction(
                0, Translations.translate("Izinkan"),
                PendingIntent.getBroadcast(
                    this, 14,
                    Intent(this, AlertReceiver::class.java).setAction("id.zalrolin.ALLOW_NUMBER").putExtra("number", number),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // The fixed id 4304 means the label for a new call replaces the previous one instead
            // of stacking.
            notifySafely(4304, builder.build())
        }

        // Registers the five channels the app posts to. Every show* helper calls this before
        // posting. Creating a channel whose id already exists does not reset the user's choices
        // for it, so repeated calls do no harm.
        @JvmStatic
        fun Context.createNotificationChannels() {
            // The !! throws NullPointerException if the lookup returns null; unlike notifySafely,
            // nothing here catches it.
            val manager = getSystemService(NotificationManager::class.java)!!
            // The importance values are platform constants: 2 is IMPORTANCE_LOW, 3 is
            // IMPORTANCE_DEFAULT and 4 is IMPORTANCE_HIGH. Channel names are translated at the
            // time of the call.
            manager.createNotificationChannel(
                NotificationChannel("filter_summary", Translations.translate("Ringkasan notifikasi ditahan"), 2)
            )
            manager.createNotificationChannel(NotificationChannel("apk_alert", Translations.translate("Peringatan APK"), 4))
            manager.createNotificationChannel(
                NotificationChannel("burst_alert", Translations.translate("Saran blokir awalan"), 3)
            )
            manager.createNotificationChannel(
                NotificationChannel("quiet_status", Translations.translate("Status Mode Tenang"), 2)
            )
            manager.createNotificationChannel(NotificationChannel("caller_label", Translations.translate("Label penelepon"), 4))
        }

        // Draws the bottom tab bar: a column holding a divider and a 64 dp row with one
        // equal-width cell per entry of tabs. Each cell has a top indicator, an icon and an
        // uppercase label. It drives the Composer directly, so every group start and end must stay
        // balanced and in the same order on each pass. tabs holds Tab values, and onSelect
        // receives the tapped Tab.
        @JvmStatic
        fun TabBar(selected: Tab, tabs: ArrayList<*>, onSelect: Function1<Any?, Unit>, p: Composer, changed: Int) {
            // The restart group lets the runtime re-run just this function when state it read
            // changes, using the lambda registered at the end.
            p.startRestartGroup(1570566434)
            // Each parameter owns a three-bit slot in dirty: selected at bits 1-3, tabs at 4-6 and
            // onSelect at 7-9. A reported change adds the higher value of the slot (4, 32 or 256),
            // and no change adds the lower value (2, 16 or 128). selected is compared by ordinal,
            // the other two by instance.
            val dirty = changed or (if (p.changed(selected.ordinal)) 4 else 2) or
                (if (p.changedInstance(tabs)) 32 else 16) or (if (p.changedInstance(onSelect)) 256 else 128)
            // Example: changed = 0 with nothing changed gives dirty = 2 | 16 | 128 = 146. Masking
            // with 0x93 keeps 146, so the bar is skipped when the composer allows. Any changed
            // argument lacks its low bit, and bit 0 of changed (set on restarts) breaks the match
            // too, which forces the body to run.
            if ((dirty and 0x93) == 146 && p.skipping) {
                p.skipToGroupEnd()
            } else {
                val base = Modifier
                // The background is applied before the padding, so the bar colour also paints
                // behind the system navigation bar while the content sits above it.
                val barModifier = base.background(Palette.bg).navigationBarsPadding()
                val columnPolicy = p.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                val columnHash = p.compoundKeyHash
                val columnLocals = p.currentCompositionLocalMap
                val columnModifier = p.materialize(barModifier)
                val constructor = ComposeUiNode.Constructor
                // This node pattern repeats for every layout node in the file. startNode is
                // followed by createNode on the first pass or useNode to reuse the existing node.
                // Then come the measure policy, composition locals, key hash and modifier, and
                // finally a matching endNode.
                p.startNode()
                if (p.inserting) {
                    p.createNode(constructor)
                } else {
                    p.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set applies the value to the node only when inserting or when it differs
                // from the remembered one, so unchanged policies and locals cost no node update.
                Updater<ComposeUiNode>(p).set(columnPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(p).set(columnLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is kept in the slot table and pushed to the node only on
                // first insert or when it changes.
                if (p.inserting || p.rememberedValue() != columnHash) {
                    p.updateRememberedValue(columnHash); p.apply(columnHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(p).set(columnModifier, setModifier)
                // Rule draws the divider line above the row of cells.
                p.call { Rule() }
                val rowSized = base.fillMaxWidth(1.0f).height(64.dp)
                val rowModifier = rowSized.background(Palette.bg)
                val rowPolicy = p.call { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
                val rowHash = p.compoundKeyHash
                val rowLocals = p.currentCompositionLocalMap
                val rowMaterialized = p.materialize(rowModifier)
                p.startNode()
                if (p.inserting) {
                    p.createNode(constructor)
                } else {
                    p.useNode()
                }
                Updater<ComposeUiNode>(p).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(p).set(rowLocals, setLocals)
                if (p.inserting || p.rememberedValue() != rowHash) {
                    p.updateRememberedValue(rowHash); p.apply(rowHash, setHash)
                }
                Updater<ComposeUiNode>(p).set(rowMaterialized, setModifier)
                // The replace group wraps the loop, so the number of cells can change between
                // passes without shifting the groups that follow.
                p.startReplaceGroup(-974072290)
                // Cells have no key, so their slots go by position. When the SMS tab is hidden,
                // later tabs move down one position, which is why the click lambda check below
                // also compares tab.ordinal.
                tabs.forEachIndexed { index, item ->
                    val tab = item as Tab
                    val isSelected = tab == selected
                    val color = if (isSelected) Palette.text else Palette.muted
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Each cell takes weight 1 with fill, so n tabs split the row evenly. On a 360
                    // dp row, five tabs give 72 dp per cell. Every cell after the first takes a 1
                    // dp start inset from inside its own width.
                    val cell = LayoutWeightElement(1.0f, true).fillMaxHeight().padding(
                        start = (if (index == 0) 0.toFloat() else 1.toFloat()).dp, top = 0.0f.dp, end = 0.0f.dp, bottom = 0.0f.dp
                    )
                    val cellBackground = cell.background(Palette.bg)
                    p.startReplaceGroup(-1633490746)
                    // The remembered click lambda is rebuilt when the onSelect slot of dirty reads
                    // exactly 256 (reported changed) or when this position now holds a different
                    // tab. Otherwise the lambda from the last pass is reused and keeps calling
                    // onSelect with its captured tab.
                    val invalid = ((dirty and 0x380) == 256) or p.changed(tab.ordinal)
                    var click = p.rememberedValue()
                    if (invalid || click === Composer.Empty) {
                        click = { onSelect.invoke(tab) }
                        p.updateRememberedValue(click)
                    }
                    p.endReplaceGroup()
                    // clickable is applied after the background, so the whole padded cell reacts
                    // to taps.
                    val clickable = cellBackground.clickable(onClick = click as Function0<Unit>)
                    val cellPolicy = p.call { columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally) }
                    val cellHash = p.compoundKeyHash
                    val cellLocals = p.currentCompositionLocalMap
                    val cellModifier = p.materialize(clickable)
                    val cellConstructor = ComposeUiNode.Constructor
                    p.startNode()
                    if (p.inserting) {
                        p.createNode(cellConstructor)
                    } else {
                        p.useNode()
                    }
                    Updater<ComposeUiNode>(p).set(cellPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p).set(cellLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val cellSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != cellHash) {
                        p.updateRememberedValue(cellHash); p.apply(cellHash, cellSetHash)
                    }
                    Updater<ComposeUiNode>(p).set(cellModifier, ComposeUiNode.SetModifier)
                    // The 3 dp strip takes the accent colour only on the selected cell. Other
                    // cells paint it in the background colour, so every cell keeps the same height
                    // and the icons stay aligned.
                    val indicator = base.fillMaxWidth(1.0f).height(3.dp)
                    p.call { Box(
                        indicator.background(if (isSelected) Palette.accent else Palette.bg),
                        
                    ) }
                    p.call { Spacer(base.height(9.dp)) }
                    val iconSize = Modifier.size(22.dp)
                    p.call { Icon(tab.icon, null, iconSize, color) }
                    p.call { Spacer(base.height(5.dp)) }
                    // Locale.ROOT keeps upper-casing independent of the device locale, so labels
                    // never pick up locale-specific letter rules.
                    val label = Translations.translate(tab.label).uppercase(java.util.Locale.ROOT)
                    // The selected label uses weight 800 and the others 700. All labels use 11.5
                    // sp text with 0.07 em letter spacing and the same colour as their icon.
                    p.call { Text(
                        label, textAlign = TextAlign.Center, style =
                        Palette.t(
                            11.5.sp, if (isSelected) 800 else 700, color,
                            0.07.em
                        ),
                    ) }
                    // Closes the cell node. The two endNode calls after the loop close the row and
                    // then the outer column, matching the two startNode calls made before it.
                    p.endNode()
                }
                p.endReplaceGroup()
                p.endNode()
                p.endNode()
            }
            // endRestartGroup returns a scope only when the body read state. The registered lambda
            // re-invokes TabBar with the same arguments and bit 0 set through updateChangedFlags,
            // so the rerun does not skip.
            val scope = p.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> TabBar(selected, tabs, onSelect, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Root composable for MainActivity. It remembers the model, a refresh counter, a coroutine
        // scope and dozens of states, and builds activity-result launchers and effects that write
        // into them. It then computes the home alerts and renders one of four layouts inside a
        // full-screen box, followed by every open dialog. Group keys and the order of remember
        // calls work as slot positions: inserting, removing or reordering any of them changes
        // which stored value each read receives.
        @JvmStatic
        fun GuardApp(activity: MainActivity, p: Composer, changed: Int) {
            p.startRestartGroup(1934466997)
            // Only the activity parameter is tracked. It counts as unchanged (2) unless
            // changedInstance reports a new instance (4). With changed = 0 and the same activity,
            // the masked value is 2 and the body is skipped when the composer allows.
            if (((changed or (if (p.changedInstance(activity)) 4 else 2)) and 3) == 2 && p.skipping) {
                p.skipToGroupEnd()
            } else {
                p.startReplaceGroup(1849434622)
                var o = p.rememberedValue()
                val empty = Composer.Empty
                if (o === empty) {
                    // The model is created once from the activity and kept in the slot table.
                    // Later passes reuse the same instance, so the changedInstance(model) checks
                    // below stay false unless this slot is created anew.
                    o = AppModel(activity)
                    p.updateRememberedValue(o)
                }
                val model = o as AppModel
                // refresh starts at 0. Writes to it signal that model data changed, and the root
                // body reads it through touchRefresh.
                var o1 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o1 === empty) {
                    o1 = mutableIntStateOf(0)
                    p.updateRememberedValue(o1)
                }
                val refresh = o1 as MutableIntState
                p.endReplaceGroup()
                var o2 = p.rememberedValue()
                if (o2 === empty) {
                    // Builds a coroutine scope tied to this composition, the way
                    // rememberCoroutineScope does. It is cancelled when GuardApp leaves
                    // composition, so coroutines started through refreshState end with the screen.
                    o2 = CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(EmptyCoroutineContext, p))
                    p.updateRememberedValue(o2)
                }
                val scope = (o2 as CompositionScopedCoroutineScopeCanceller).coroutineScope
                p.startReplaceGroup(1849434622)
                var o3 = p.rememberedValue()
                if (o3 === empty) {
                    // The init lambda is remembered so rememberSaveable always receives the same
                    // function. It runs only when nothing was restored, so the saved tab survives
                    // rotation and process recreation and starts at Home otherwise.
                    o3 = { mutableStateOf(Tab.Home) }
                    p.updateRememberedValue(o3)
                }
                p.endReplaceGroup()
                val tab = p.call { rememberSaveable(init = o3 as () -> Any) } as MutableState<Tab>
                p.startReplaceGroup(1849434622)
                var o4 = p.rememberedValue()
                if (o4 === empty) {
                    o4 = { mutableStateOf(Sheet.None) }
                    p.updateRememberedValue(o4)
                }
                p.endReplaceGroup()
                // sheet selects a full-screen page drawn in place of the tab content; Sheet.None
                // shows the tabs. Like tab, it is saveable.
                val sheet = p.call { rememberSaveable(init = o4 as () -> Any) } as MutableState<Sheet>
                p.startReplaceGroup(5004770)
                val modelChanged1 = p.changedInstance(model)
                var o5 = p.rememberedValue()
                if (modelChanged1 || o5 === empty) {
                    // onboarding and introDone read store.onboarded only when first created or
                    // when the model instance changes; after that their saved values win. On a
                    // fresh install (onboarded false), onboarding is true and introDone is false,
                    // which selects the welcome screen.
                    o5 = { mutableStateOf(!model.store.onboarded) }
                    p.updateRememberedValue(o5)
                }
                p.endReplaceGroup()
                val onboarding = p.call { rememberSaveable(init = o5 as () -> Any) } as MutableState<Boolean>
                p.startReplaceGroup(1849434622)
                var o6 = p.rememberedValue()
                if (o6 === empty) {
                    o6 = { mutableIntStateOf(0) }
                    p.updateRememberedValue(o6)
                }
                p.endReplaceGroup()
                // Index into the onboarding steps, saved so that a rotation keeps the current
                // step.
                val stepIndex = p.call { rememberSaveable(init = o6 as () -> Any) } as MutableIntState
                p.startReplaceGroup(5004770)
                val modelChanged2 = p.changedInstance(model)
                var o7 = p.rememberedValue()
                if (modelChanged2 || o7 === empty) {
                    o7 = { mutableStateOf(model.store.onboarded) }
                    p.updateRememberedValue(o7)
                }
                p.endReplaceGroup()
                val introDone = p.call { rememberSaveable(init = o7 as () -> Any) } as MutableState<Boolean>
                p.startReplaceGroup(1849434622)
                var o8 = p.rememberedValue()
                // The states from here through confirmClearHeld use plain remember. They survive
                // recomposition but not activity recreation, so open dialogs and typed codes reset
                // when the activity is rebuilt.
                if (o8 === empty) {
                    o8 = mutableStateOf(false)
                    p.updateRememberedValue(o8)
                }
                val showStatus = o8 as MutableState<Boolean>
                var o9 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o9 === empty) {
                    o9 = mutableStateOf(false)
                    p.updateRememberedValue(o9)
                }
                val showNewPassword = o9 as MutableState<Boolean>
                var o10 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o10 === empty) {
                    o10 = mutableStateOf(false)
                    p.updateRememberedValue(o10)
                }
                val showChangePassword = o10 as MutableState<Boolean>
                var o11 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o11 === empty) {
                    o11 = mutableStateOf(false)
                    p.updateRememberedValue(o11)
                }
                val showPairing = o11 as MutableState<Boolean>
                var o12 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o12 === empty) {
                    o12 = mutableStateOf(false)
                    p.updateRememberedValue(o12)
                }
                val showCode = o12 as MutableState<Boolean>
                var o13 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o13 === empty) {
                    o13 = mutableStateOf("")
                    p.updateRememberedValue(o13)
                }
                // Filled by the phone-number dialog and shown by the pairing-code dialog; both
                // dialogs receive this state.
                val pairingCode = o13 as MutableState<String>
                var o14 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o14 === empty) {
                    o14 = mutableStateOf(false)
                    p.updateRememberedValue(o14)
                }
                val confirmUnlink = o14 as MutableState<Boolean>
                var o15 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o15 === empty) {
                    o15 = mutableStateOf(null)
                    p.updateRememberedValue(o15)
                }
                // A non-null message opens the self-test result dialog, and closing that dialog
                // writes null.
                val infoMessage = o15 as MutableState<String?>
                var o16 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o16 === empty) {
                    o16 = mutableStateOf(false)
                    p.updateRememberedValue(o16)
                }
                val showBurst = o16 as MutableState<Boolean>
                var o17 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o17 === empty) {
                    o17 = mutableStateOf(false)
                    p.updateRememberedValue(o17)
                }
                val showKeywords = o17 as MutableState<Boolean>
                var o18 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o18 === empty) {
                    o18 = mutableStateOf(false)
                    p.updateRememberedValue(o18)
                }
                val confirmReset = o18 as MutableState<Boolean>
                var o19 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o19 === empty) {
                    o19 = mutableStateOf(false)
                    p.updateRememberedValue(o19)
                }
                val showSmsGuide = o19 as MutableState<Boolean>
                var o20 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o20 === empty) {
                    o20 = mutableStateOf(false)
                    p.updateRememberedValue(o20)
                }
                val showSmsRole = o20 as MutableState<Boolean>
                var o21 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o21 === empty) {
                    o21 = mutableStateOf(null)
                    p.updateRememberedValue(o21)
                }
                // null means no SMS target is selected. handlePendingIntent can set one from a
                // pending request, and selecting any tab clears it.
                val smsTarget = o21 as MutableState<SmsTarget?>
                var o22 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o22 === empty) {
                    o22 = mutableStateOf(null)
                    p.updateRememberedValue(o22)
                }
                // A non-null list opens the cleanup dialog. The settings actions receive this
                // state cast to a non-null element type.
                val importList = o22 as MutableState<List<SmsCleanup.Hit>?>
                var o23 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o23 === empty) {
                    o23 = mutableStateOf(false)
                    p.updateRememberedValue(o23)
                }
                val settingsFlag = o23 as MutableState<Boolean>
                var o24 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o24 === empty) {
                    o24 = mutableStateOf(null)
                    p.updateRememberedValue(o24)
                }
                // A non-null value opens the backup password dialog. The open-document callback
                // writes "import" here, and the dialog's dismiss path writes null.
                val importText = o24 as MutableState<String?>
                var o25 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o25 === empty) {
                    o25 = mutableStateOf(null)
                    p.updateRememberedValue(o25)
                }
                // A byte array handed to the backup dialog and passed to saveBackup when the
                // create-document picker returns.
                val pickedUri = o25 as MutableState<ByteArray?>
                var o26 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o26 === empty) {
                    o26 = mutableStateOf(null)
                    p.updateRememberedValue(o26)
                }
                // Holds the Uri returned by the open-document picker. It is set just before
                // importText, so the backup dialog sees both on the same pass.
                val pickedName = o26 as MutableState<Uri?>
                var o27 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o27 === empty) {
                    o27 = mutableStateOf(null)
                    p.updateRememberedValue(o27)
                }
                val notice = o27 as MutableState<String?>
                var o28 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o28 === empty) {
                    o28 = mutableStateOf(false)
                    p.updateRememberedValue(o28)
                }
                val showLimits = o28 as MutableState<Boolean>
                var o29 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o29 === empty) {
                    o29 = mutableStateOf(false)
                    p.updateRememberedValue(o29)
                }
                val showAddRule = o29 as MutableState<Boolean>
                var o30 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o30 === empty) {
                    o30 = mutableStateOf(null)
                    p.updateRememberedValue(o30)
                }
                val prompt = o30 as MutableState<Prompt?>
                var o31 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o31 === empty) {
                    // The lock state is read from the appLock preference only when this slot is
                    // first filled. Because it is not saveable, a recreated activity reads the
                    // preference again and starts locked if app lock is on.
                    o31 = mutableStateOf(model.store.prefs.getBoolean("appLock", false))
                    p.updateRememberedValue(o31)
                }
                val locked = o31 as MutableState<Boolean>
                var o32 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o32 === empty) {
                    o32 = mutableStateOf(0L)
                    p.updateRememberedValue(o32)
                }
                // A Long starting at 0, handed to the lifecycle watcher together with locked and
                // resumed.
                val lastPause = o32 as MutableState<Long>
                var o33 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o33 === empty) {
                    o33 = mutableStateOf(null)
                    p.updateRememberedValue(o33)
                }
                // Any non-null testText opens the text-test dialog, even the empty string.
                // testResult carries the analysis output or a failure message.
                val testText = o33 as MutableState<String?>
                var o34 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o34 === empty) {
                    o34 = mutableStateOf(null)
                    p.updateRememberedValue(o34)
                }
                val testResult = o34 as MutableState<String?>
                var o35 = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                if (o35 === empty) {
                    o35 = mutableStateOf(false)
                    p.updateRememberedValue(o35)
                }
                val confirmClearHeld = o35 as MutableState<Boolean>
                // Closes the last of the plain remember groups; the saveable history and settings
                // states below each get their own group.
                p.endReplaceGroup()
                p.startReplaceGroup(1849434622)
                var o36 = p.rememberedValue()
                if (o36 === empty) {
                    o36 = { mutableStateOf("calls") }
                    p.updateRememberedValue(o36)
                }
                p.endReplaceGroup()
                // The history filter key. This file writes only "calls", "wa" or "held" to it, and
                // it is saved across recreation together with the search query.
                val historyFilter = p.call { rememberSaveable(init = o36 as () -> Any) } as MutableState<String>
                p.startReplaceGroup(1849434622)
                var o37 = p.rememberedValue()
                if (o37 === empty) {
                    o37 = { mutableStateOf("") }
                    p.updateRememberedValue(o37)
                }
                p.endReplaceGroup()
                val historyQuery = p.call { rememberSaveable(init = o37 as () -> Any) } as MutableState<String>
                p.startReplaceGroup(1849434622)
                var o38 = p.rememberedValue()
                if (o38 === empty) {
                    o38 = { mutableStateOf("") }
                    p.updateRememberedValue(o38)
                }
                p.endReplaceGroup()
                // Holds the id of the open settings category. SettingsCat.of decides whether the
                // id names a category; closing a category and pressing back both write "" here,
                // and the fatal-state alerts write a category id.
                val updateJson = p.call { rememberSaveable(init = o38 as () -> Any) } as MutableState<String>

                // Launcher results only act as a trigger. roleLauncher, permissionLauncher,
                // contactsLauncher and notifyLauncher ignore the result and call refreshState, so
                // the model rereads role and permission state.
                val roleContract = ActivityResultContracts.StartActivityForResult()
                p.startReplaceGroup(-1746271574)
                val roleInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o39 = p.rememberedValue()
                if (roleInvalid || o39 === empty) {
                    o39 = { _: Any? -> refreshState(scope, model, refresh) }
                    p.updateRememberedValue(o39)
                }
                p.endReplaceGroup()
                // The callback lambda is rebuilt when the scope or model instance changes.
                // rememberLauncherForActivityResult always calls the latest callback passed to it,
                // so the launcher itself stays the same.
                val roleLauncher = p.call { rememberLauncherForActivityResult(roleContract, o39 as (Any?) -> Unit) }
                val permissionContract = ActivityResultContracts.RequestMultiplePermissions()
                p.startReplaceGroup(-1746271574)
                val permissionInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o40 = p.rememberedValue()
                if (permissionInvalid || o40 === empty) {
                    o40 = { _: Any? -> refreshState(scope, model, refresh) }
                    p.updateRememberedValue(o40)
                }
                p.endReplaceGroup()
                val permissionLauncher = p.call { rememberLauncherForActivityResult(permissionContract, o40 as (Any?) -> Unit) }
                val smsRoleContract = ActivityResultContracts.StartActivityForResult()
                p.startReplaceGroup(-1224400529)
                val smsRoleInvalid = p.changedInstance(model) or p.changedInstance(scope) or
                    p.changedInstance(activity) or p.changedInstance(permissionLauncher)
                var o41 = p.rememberedValue()
                if (smsRoleInvalid || o41 === empty) {
                    // The SMS-role result goes to smsRoleResult together with the activity and the
                    // permission launcher. The lambda is rebuilt when any of those instances
                    // changes.
                    o41 = { _: Any? -> smsRoleResult(model, activity, permissionLauncher, refresh) }
                    p.updateRememberedValue(o41)
                }
                p.endReplaceGroup()
                val smsRoleLauncher = p.call { rememberLauncherForActivityResult(smsRoleContract, o41 as (Any?) -> Unit) }
                val contactsContract = ActivityResultContracts.RequestPermission()
                p.startReplaceGroup(-1746271574)
                val contactsInvalid = p.changedInstance(model) or p.changedInstance(scope)
                var o42 = p.rememberedValue()
                if (contactsInvalid || o42 === empty) {
                    o42 = { _: Any? -> refreshState(scope, model, refresh) }
                    p.updateRememberedValue(o42)
                }
                p.endReplaceGroup()
                val contactsLauncher = p.call { rememberLauncherForActivityResult(contactsContract, o42 as (Any?) -> Unit) }
                val notifyContract = ActivityResultContracts.RequestPermission()
                p.startReplaceGroup(-1746271574)
                val notifyInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o43 = p.rememberedValue()
                if (notifyInvalid || o43 === empty) {
                    o43 = { _: Any? -> refreshState(scope, model, refresh) }
                    p.updateRememberedValue(o43)
                }
                p.endReplaceGroup()
                val notifyLauncher = p.call { rememberLauncherForActivityResult(notifyContract, o43 as (Any?) -> Unit) }
                // CreateDocument asks the user where to write an application/octet-stream file.
                // The chosen Uri, or null when the user cancels, goes to saveBackup along with
                // pickedUri.
                val createContract = ActivityResultContracts.CreateDocument("application/octet-stream")
                p.startReplaceGroup(-1633490746)
                val createInvalid = p.changedInstance(activity)
                var o44 = p.rememberedValue()
                if (createInvalid || o44 === empty) {
                    o44 = { uri: Any? -> saveBackup(activity, pickedUri, uri as Uri?) }
                    p.updateRememberedValue(o44)
                }
                p.endReplaceGroup()
                val createLauncher = p.call { rememberLauncherForActivityResult(createContract, o44 as (Any?) -> Unit) }
                val openContract = ActivityResultContracts.OpenDocument()
                p.startReplaceGroup(-1633490746)
                var o45 = p.rememberedValue()
                if (o45 === empty) {
                    // A null Uri from a cancelled picker changes nothing. Otherwise the Uri is
                    // stored and importText becomes "import", which opens the backup password
                    // dialog on the next pass.
                    o45 = { uri: Any? -> if (uri != null) { pickedName.value = uri as Uri; importText.value = "import" } }
                    p.updateRememberedValue(o45)
                }
                p.endReplaceGroup()
                val openLauncher = p.call { rememberLauncherForActivityResult(openContract, o45 as (Any?) -> Unit) }
                // homeHandlers and the other action holders below are built anew on every pass
                // rather than remembered. Each wraps the launchers and states it is given.
                val homeHandlers = ZalrolinQuietActions(activity, model, contactsLauncher, refresh)
                // The lifecycle of the nearest LifecycleOwner, which keys the watcher effect
                // below.
                val lifecycle = (p.consume(LocalLifecycleOwner) as LifecycleOwner).lifecycle
                p.startReplaceGroup(1849434622)
                var o46 = p.rememberedValue()
                if (o46 === empty) {
                    o46 = mutableStateOf(false)
                    p.updateRememberedValue(o46)
                }
                // Starts false and is handed to the lifecycle watcher. Its value keys the resume
                // effect below.
                val resumed = o46 as MutableState<Boolean>
                p.endReplaceGroup()
                p.startReplaceGroup(-1224400529)
                // The watcher lambda is rebuilt whenever a captured instance or state object
                // changes. DisposableEffect is keyed only on lifecycle, though, so a rebuilt
                // lambda takes effect only when the lifecycle changes and the effect restarts.
                val watcherInvalid = p.changedInstance(model) or p.changedInstance(activity) or p.changedInstance(scope) or
                    p.changed(tab) or p.changed(historyFilter) or p.changed(sheet) or
                    p.changedInstance(contactsLauncher) or p.changedInstance(lifecycle)
                var o47 = p.rememberedValue()
                if (watcherInvalid || o47 === empty) {
                    o47 = lifecycleWatcher(
                        lifecycle, model, resumed, lastPause, locked, activity, scope, refresh, tab,
                        historyFilter, sheet, testText, testResult, smsTarget, showSmsRole,
                        contactsLauncher, pairingCode, showCode
                    )
                    p.updateRememberedValue(o47)
                }
                p.endReplaceGroup()
                // The effect's dispose runs when GuardApp leaves composition or when the lifecycle
                // key changes.
                p.call { DisposableEffect(lifecycle, o47 as DisposableEffectScope.() -> DisposableEffectResult) }
                val resumedValue = resumed.value
                p.startReplaceGroup(-1746271574)
                val resumeInvalid = p.changedInstance(model)
                var o48 = p.rememberedValue()
                if (resumeInvalid || o48 === empty) {
                    o48 = resumeEffect(model, resumed, refresh)
                    p.updateRememberedValue(o48)
                }
                p.endReplaceGroup()
                // LaunchedEffect restarts its coroutine each time resumedValue flips, cancelling
                // the previous run. Its body comes from resumeEffect, built from model, resumed
                // and refresh.
                p.call { LaunchedEffect(resumedValue, o48 as suspend CoroutineScope.() -> Unit) }
                // Reading recreateCounter here makes GuardApp observe it. Any change recomposes
                // this body and relaunches the intent effect keyed on the new count; that effect
                // is built from the same states handlePendingIntent takes.
                val intentCount = MainActivity.recreateCounter.intValue
                p.startReplaceGroup(-1224400529)
                val intentInvalid = p.changed(tab) or p.changed(historyFilter) or p.changed(sheet) or
                    p.changedInstance(model) or p.changedInstance(activity) or
                    p.changedInstance(contactsLauncher) or p.changedInstance(scope)
                var o49 = p.rememberedValue()
                if (intentInvalid || o49 === empty) {
                    o49 = intentEffect(
                        model, tab, historyFilter, sheet, testText, testResult, smsTarget, showSmsRole,
                        activity, contactsLauncher, scope, refresh
                    )
                    p.updateRememberedValue(o49)
                }
                p.endReplaceGroup()
                p.call { LaunchedEffect(intentCount, o49 as suspend CoroutineScope.() -> Unit) }
                // Like homeHandlers, these action objects are rebuilt on every pass. settings
                // receives most of the dialog flags, so its actions open dialogs by writing them.
                val historyHandlers = ZalrolinHistoryActions(model, activity, refresh, confirmClearHeld)
                val settings = SettingsActions(
                    activity, roleLauncher, contactsLauncher, notifyLauncher, model, refresh, sheet,
                    confirmReset, prompt, showPairing, confirmUnlink, infoMessage, stepIndex, onboarding,
                    importText, openLauncher, showLimits, showSmsRole, settingsFlag, importList.let { it as MutableState<List<SmsCleanup.Hit>> }, notice, showStatus
                )
                val ruleActions = RuleActions(showAddRule, model, refresh)
                // keywordActions receives testText cast to a non-null String state along with
                // testResult, so its test action can open the test dialog.
                val keywordActions = KeywordActions(showKeywords, activity, model, refresh, testText.let { it as MutableState<String> }, testResult)
                val smsActions = SmsActions(activity, model, refresh)

                // The alert list is rebuilt every pass from current model values, always in this
                // order: burst suggestion, SMS-role offer, call screening, listener access, engine
                // fatal state, unlinked account, notifications and battery. HomeScreen receives
                // the list.
                p.startReplaceGroup(-697123234)
                val alerts = buildList<Alert> {
                    val burst = model.store.pendingSuggestion()
                    // Each conditional alert sits in its own replace group. The remembered action
                    // inside keeps its slot whether or not the condition held on earlier passes.
                    p.startReplaceGroup(-697124007)
                    if (burst != null) {
                        // Example: a suggestion with four numbers fills {0} with 4 and {1} with
                        // Burst.span(burst). The body shows the prefix through prettyNumber,
                        // followed by an ellipsis.
                        val title = Translations.format(
                            "{0} nomor mirip menghubungi dalam {1}", burst.numbers.size, Burst.span(burst)
                        )
                        val body = Translations.format(
                            "Ketuk untuk memblokir awalan {0}\u2026 agar semua nomor serupa ditolak.",
                            prettyNumber(burst.prefix)
                        )
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            // This action only sets showBurst. The dialog near the end also
                            // requires a pending suggestion at that moment, so if the suggestion
                            // clears first, the flag alone shows nothing.
                            action = { showBurst.value = true }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697114328)
                    val defaultSms = model.smsDefault
                    val prefs = model.store
                    // The SMS-role offer needs all four conditions. This app is not the default
                    // SMS app, the offer was never dismissed (closing the SMS-role dialog sets
                    // offered), the stored "onboarded" flag is true, and the call-screening role
                    // is held.
                    if (!defaultSms && !model.smsPrefs.offered && prefs.prefs.getBoolean("onboarded", false) &&
                        model.roleHeld
                    ) {
                        val title = Translations.translate("Karantina SMS penipuan")
                        val body = Translations.translate("Jadikan Zalrolin aplikasi SMS utama agar SMS penipuan dan penagih tidak masuk kotak masuk. Ketuk untuk penjelasan.")
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            action = { showSmsRole.value = true }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697103373)
                    // Shown whenever the call-screening role is missing. The action requests the
                    // role through zalrolinRequestRole with roleLauncher, whose callback
                    // refreshes.
                    if (!model.roleHeld) {
                        val title = Translations.translate("Penyaring panggilan belum aktif")
                        val body = Translations.translate("Telepon penagih masih berdering. Ketuk untuk memberi izin.")
                        p.startReplaceGroup(-1633490746)
                        val invalid = p.changedInstance(activity) or p.changedInstance(roleLauncher)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = { zalrolinRequestRole(activity, roleLauncher) }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697097948)
                    // Shown only when the filter is switched on, listener access is missing and
                    // onboarding has finished, so new users do not see this warning during setup.
                    if (model.filterEnabled && !model.filterGranted && prefs.prefs.getBoolean("onboarded", false)) {
                        val title = Translations.translate("Filter SMS dan notifikasi belum diizinkan")
                        val body = Translations.translate("Notifikasi penipuan dan penagih masih muncul. Ketuk untuk memberi akses.")
                        p.startReplaceGroup(5004770)
                        val invalid = p.changedInstance(activity)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = { zalrolinOpenNotifAccess(activity) }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697089448)
                    // The fatal string from the engine preferences picks one of three alerts; any
                    // other value, including null, adds none. All three actions switch to the
                    // Settings tab and write the same category id into updateJson.
                    val fatal = model.waPrefs.fatal
                    when (fatal) {
                        "stream_replaced" -> {
                            p.startReplaceGroup(332722910)
                            val title = Translations.translate("Sesi WhatsApp dipakai perangkat lain")
                            val body = Translations.translate("Matikan bot lain, lalu nyalakan lagi")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = { tab.value = Tab.Settings; updateJson.value = "whatsapp" }
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        "logged_out" -> {
                            p.startReplaceGroup(332717265)
                            val title = Translations.translate("WhatsApp dilepas dari Zalrolin")
                            val body = Translations.translate("Tautkan ulang di Atur \u203a WhatsApp")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = { tab.value = Tab.Settings; updateJson.value = "whatsapp" }
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        "temporary_ban" -> {
                            p.startReplaceGroup(332728893)
                            val title = Translations.translate("WhatsApp membatasi akun sementara")
                            val body = Translations.translate("Mesin dihentikan untuk melindungi akun")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = { tab.value = Tab.Settings; updateJson.value = "whatsapp" }
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        else -> {
                            // The empty group keeps the shape of the when stable when no fatal
                            // alert applies.
                            p.startReplaceGroup(1724819131)
                            p.endReplaceGroup()
                        }
                    }
                    // The unlinked alert does not depend on the fatal one, so both can appear. Its
                    // action opens the pairing dialog.
                    if (model.waPrefs.enabled && !model.wa.linked) {
                        val title = Translations.translate("WhatsApp belum ditautkan")
                        val body = Translations.translate("Ketuk untuk membuat kode pairing")
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            action = { showPairing.value = true }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697064118)
                    // Only the notification permission flag is checked; the action calls
                    // requestNotifications with notifyLauncher.
                    if (!model.notificationsGranted) {
                        val title = Translations.translate("Notifikasi dimatikan")
                        val body = Translations.translate("Status perlindungan tidak akan terlihat")
                        p.startReplaceGroup(5004770)
                        val invalid = p.changedInstance(notifyLauncher)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = { requestNotifications(notifyLauncher) }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697059008)
                    // Battery limits matter only when something has to run in the background.
                    // Besides a restricted battery, this alert needs either the screening role or
                    // the engine switched on.
                    if (!model.batteryUnrestricted && (model.roleHeld || model.waPrefs.enabled)) {
                        val title = Translations.translate("Baterai membatasi Zalrolin")
                        val body = Translations.translate("Perlu satu ketukan agar tetap aktif")
                        p.startReplaceGroup(-1633490746)
                        val invalid = p.changedInstance(activity) or p.changedInstance(model)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = { zalrolinOpenBattery(activity, model) }
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                }
                p.endReplaceGroup()

                // The root box fills the screen. The chosen layout is its first child, and every
                // open dialog is composed after it inside the same node.
                val base = Modifier
                val rootSized = base.fillMaxSize()
                val rootModifier = rootSized.background(Palette.bg)
                val topStart = Alignment.TopStart
                val rootPolicy = p.call { rememberBoxMeasurePolicy(topStart, false) }
                val rootHash = p.compoundKeyHash
                val rootLocals = p.currentCompositionLocalMap
                val rootMaterialized = p.materialize(rootModifier)
                val rootConstructor = ComposeUiNode.Constructor
                p.startNode()
                if (p.inserting) {
                    p.createNode(rootConstructor)
                } else {
                    p.useNode()
                }
                Updater<ComposeUiNode>(p).set(rootPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(p).set(rootLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val rootSetHash = ComposeUiNode.SetCompositeKeyHash
                if (p.inserting || p.rememberedValue() != rootHash) {
                    p.updateRememberedValue(rootHash); p.apply(rootHash, rootSetHash)
                }
                Updater<ComposeUiNode>(p).set(rootMaterialized, ComposeUiNode.SetModifier)
                // The value is ignored; the read makes this restart scope depend on refresh, so
                // any write to the counter re-runs GuardApp and rereads every model value.
                touchRefresh(refresh)
                val isLocked = readLocked(locked)
                val columnStart = Alignment.Start
                // The layout is chosen here. When locked, the lock screen shows. Otherwise, while
                // onboarding is true, the welcome screen shows until introDone is set and the
                // onboarding steps after that; once onboarding is false, the main layout shows.
                if (isLocked) {
                    p.startReplaceGroup(1861039166)
                    // Status and navigation bar padding keep the lock screen content clear of both
                    // system bars.
                    val lockModifier = base.statusBarsPadding().navigationBarsPadding()
                    val lockPolicy = p.call { columnMeasurePolicy(Arrangement.Top, columnStart) }
                    val lockHash = p.compoundKeyHash
                    val lockLocals = p.currentCompositionLocalMap
                    val lockMaterialized = p.materialize(lockModifier)
                    val lockConstructor = ComposeUiNode.Constructor
                    p.startNode()
                    if (p.inserting) {
                        p.createNode(lockConstructor)
                    } else {
                        p.useNode()
                    }
                    Updater<ComposeUiNode>(p).set(lockPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p).set(lockLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val lockSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != lockHash) {
                        p.updateRememberedValue(lockHash); p.apply(lockHash, lockSetHash)
                    }
                    Updater<ComposeUiNode>(p).set(lockMaterialized, ComposeUiNode.SetModifier)
                    p.startReplaceGroup(-1633490746)
                    val unlockInvalid = p.changedInstance(activity)
                    var unlock = p.rememberedValue()
                    if (unlockInvalid || unlock === empty) {
                        // The unlock action comes from UnlockAction, built from the activity and
                        // the locked state. It is rebuilt only when the activity instance changes.
                        unlock = UnlockAction.lockUnlockAction(activity, locked)
                        p.updateRememberedValue(unlock)
                    }
                    p.endReplaceGroup()
                    p.call { LockScreen(unlock as () -> Unit) }
                    p.endNode()
                    p.startReplaceGroup(-1633490746)
                    val effectInvalid = p.changedInstance(activity)
                    var effect = p.rememberedValue()
                    if (effectInvalid || effect === empty) {
                        // Keyed on Unit, this effect runs once each time the lock branch enters
                        // composition, using the body from unlockOnStart. Leaving the branch
                        // cancels it.
                        effect = unlockOnStart(activity, locked)
                        p.updateRememberedValue(effect)
                    }
                    p.endReplaceGroup()
                    p.call { LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit) }
                    p.startReplaceGroup(5004770)
                    val backInvalid = p.changedInstance(activity)
                    var back = p.rememberedValue()
                    if (backInvalid || back === empty) {
                        // While locked, back sends the whole task to the background instead of
                        // leaving the lock screen or finishing the activity.
                        back = { activity.moveTaskToBack(true) }
                        p.updateRememberedValue(back)
                    }
                    p.endReplaceGroup()
                    p.call { BackHandler(true, back as () -> Unit) }
                    p.endReplaceGroup()
                } else if (!onboarding.value || readIntroDone(introDone)) {
                    if (onboarding.value) {
                        p.startReplaceGroup(1861590005)
                        p.startReplaceGroup(-1463911025)
                        val firstTitle = Translations.translate("Izin pertama")
                        val firstHeading = Translations.translate("Menyaring\npanggilan masuk")
                        val firstBody = Translations.translate("Android perlu izin Anda agar Zalrolin bisa menolak panggilan sebelum HP berdering. Nomor pemanggil diperiksa di HP ini dan tidak dikirim ke mana pun.")
                        val firstSkip = Translations.translate("aplikasi tetap jalan, tapi telepon penagih akan berdering seperti biasa.")
                        // Each step's granted flag is read from the model on every pass, so after
                        // a launcher's refresh the step reflects the new permission state.
                        val screening = model.roleHeld
                        p.startReplaceGroup(-1633490746)
                        val firstInvalid = p.changedInstance(activity) or p.changedInstance(roleLauncher)
                        var firstAction = p.rememberedValue()
                        if (firstInvalid || firstAction === empty) {
                            firstAction = { zalrolinRequestRole(activity, roleLauncher) }
                            p.updateRememberedValue(firstAction)
                        }
                        p.endReplaceGroup()
                        // Each step bundles the translated texts, the granted flag from the model,
                        // and the remembered action that asks for that permission.
                        val firstStep = PermissionStep(
                            firstTitle, firstHeading, firstBody, firstSkip, screening, firstAction as Function0<Unit>
                        )
                        val secondTitle = Translations.translate("Izin kedua")
                        val secondHeading = Translations.translate("Mengenali\nkontak Anda")
                        val secondBody = Translations.translate("Kontak dipakai agar orang yang Anda simpan selalu bisa menelepon, baik lewat seluler maupun WhatsApp. Kontak tidak disalin dan tidak dikirim ke server.")
                        val secondSkip = Translations.translate("aturan tolak nomor di luar kontak dan Mode Tenang tidak bisa dipakai.")
                        val contacts = model.contactsGranted
                        p.startReplaceGroup(5004770)
                        val secondInvalid = p.changedInstance(contactsLauncher)
                        var secondAction = p.rememberedValue()
                        if (secondInvalid || secondAction === empty) {
                            secondAction = { contactsLauncher.launch("android.permission.READ_CONTACTS") }
                            p.updateRememberedValue(secondAction)
                        }
                        p.endReplaceGroup()
                        val secondStep = PermissionStep(
                            secondTitle, secondHeading, secondBody, secondSkip, contacts, secondAction as Function0<Unit>
                        )
                        val thirdTitle = Translations.translate("Izin ketiga")
                        val thirdHeading = Translations.translate("Memberi tahu\nsaat bertindak")
                        val thirdBody = Translations.translate("Notifikasi menunjukkan status perlindungan WhatsApp dan kode pairing. Tidak ada iklan atau promosi.")
                        val thirdSkip = Translations.translate("perlindungan tetap jalan, tapi Anda tidak melihat statusnya.")
                        val notifications = model.notificationsGranted
                        p.startReplaceGroup(5004770)
                        val thirdInvalid = p.changedInstance(notifyLauncher)
                        var thirdAction = p.rememberedValue()
                        if (thirdInvalid || thirdAction === empty) {
                            thirdAction = { requestNotifications(notifyLauncher) }
                            p.updateRememberedValue(thirdAction)
                        }
                        p.endReplaceGroup()
                        val thirdStep = PermissionStep(
                            thirdTitle, thirdHeading, thirdBody, thirdSkip, notifications, thirdAction as Function0<Unit>
                        )
                        val fourthTitle = Translations.translate("Izin keempat")
                        val fourthHeading = Translations.translate("Menyaring SMS\ndan notifikasi chat")
                        val fourthBody = Translations.translate("Zalrolin membaca notifikasi dari aplikasi SMS dan WhatsApp untuk mengenali pesan penipuan, penagih, dan promosi pinjol, lalu menyembunyikannya. Pesan aslinya tetap ada. Isi pesan tidak keluar dari HP.")
                        val fourthSkip = Translations.translate("notifikasi penipuan tetap muncul. Panggilan dan chat WhatsApp tetap disaring.")
                        val listenerAccess = model.filterGranted
                        p.startReplaceGroup(5004770)
                        val fourthInvalid = p.changedInstance(activity)
                        var fourthAction = p.rememberedValue()
                        if (fourthInvalid || fourthAction === empty) {
                            fourthAction = { zalrolinOpenNotifAccess(activity) }
                            p.updateRememberedValue(fourthAction)
                        }
                        p.endReplaceGroup()
                        val fourthStep = PermissionStep(
                            fourthTitle, fourthHeading, fourthBody, fourthSkip, listenerAccess, fourthAction as Function0<Unit>
                        )
                        // The four permission steps run in this order: call screening, contacts,
                        // notifications and listener access. The battery step follows in its own
                        // group.
                        val permissionSteps = listOf(firstStep, secondStep, thirdStep, fourthStep)
                        p.startReplaceGroup(-1463910562)
                        val lastTitle = Translations.translate("Langkah terakhir")
                        val lastHeading = Translations.translate("Tetap aktif\ndi latar belakang")
                        val lastBody = Translations.translate("Samsung dan HP lain sering mematikan aplikasi yang berjalan di latar. Izinkan Zalrolin memakai baterai tanpa batas.")
                        val lastSkip = Translations.translate("perlindungan bisa berhenti diam-diam saat HP lama tidak dipakai.")
                        val battery = model.batteryUnrestricted
                        p.startReplaceGroup(-1633490746)
                        val lastInvalid = p.changedInstance(activity) or p.changedInstance(model)
                        var lastAction = p.rememberedValue()
                        if (lastInvalid || lastAction === empty) {
                            lastAction = { zalrolinOpenBattery(activity, model) }
                            p.updateRememberedValue(lastAction)
                        }
                        p.endReplaceGroup()
                        // That makes five steps in all, so steps.lastIndex is 4.
                        val steps = permissionSteps + PermissionStep(
                            lastTitle, lastHeading, lastBody, lastSkip, battery, lastAction as Function0<Unit>
                        )
                        p.endReplaceGroup()
                        p.endReplaceGroup()
                        // Like the lock screen, the steps column is padded for both system bars.
                        val stepsModifier = base.statusBarsPadding().navigationBarsPadding()
                        val stepsPolicy = p.call { columnMeasurePolicy(Arrangement.Top, columnStart) }
                        val stepsHash = p.compoundKeyHash
                        val stepsLocals = p.currentCompositionLocalMap
                        val stepsMaterialized = p.materialize(stepsModifier)
                        val stepsConstructor = ComposeUiNode.Constructor
                        p.startNode()
                        if (p.inserting) {
                            p.createNode(stepsConstructor)
                        } else {
                            p.useNode()
                        }
                        Updater<ComposeUiNode>(p).set(stepsPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p).set(stepsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val stepsSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (p.inserting || p.rememberedValue() != stepsHash) {
                            p.updateRememberedValue(stepsHash); p.apply(stepsHash, stepsSetHash)
                        }
                        Updater<ComposeUiNode>(p).set(stepsMaterialized, ComposeUiNode.SetModifier)
                        // A saved index is clamped into range, so 7 becomes 4 and -1 becomes 0. A
                        // stale saved value therefore cannot index past the list.
                        val current = readStep(stepIndex).coerceIn(0, steps.lastIndex)
                        p.startReplaceGroup(-1224400529)
                        val nextInvalid = p.changed(stepIndex) or p.changedInstance(steps) or
                            p.changed(onboarding) or p.changedInstance(model)
                        var next = p.rememberedValue()
                        if (nextInvalid || next === empty) {
                            // Advances one step. On the last step (index 4) it ends onboarding in
                            // both the saved state and the store, which switches to the main
                            // layout on the next pass.
                            next = { if (stepIndex.intValue < steps.lastIndex) stepIndex.intValue++ else { onboarding.value = false; model.store.onboarded = true } }
                            p.updateRememberedValue(next)
                        }
                        p.endReplaceGroup()
                        p.startReplaceGroup(-1224400529)
                        val skipInvalid = p.changed(stepIndex) or p.changedInstance(steps) or
                            p.changed(onboarding) or p.changedInstance(model)
                        var skip = p.rememberedValue()
                        if (skipInvalid || skip === empty) {
                            // skip has the same body as next: declining a permission only moves
                            // on, and nothing records that it was declined.
                            skip = { if (stepIndex.intValue < steps.lastIndex) stepIndex.intValue++ else { onboarding.value = false; model.store.onboarded = true } }
                            p.updateRememberedValue(skip)
                        }
                        p.endReplaceGroup()
                        // OnboardingScreen receives the five steps, the clamped index and the two
                        // callbacks.
                        p.call { OnboardingScreen(steps, current, next as () -> Unit, skip as () -> Unit) }
                        p.endNode()
                        p.startReplaceGroup(-1633490746)
                        val backInvalid = p.changed(onboarding) or p.changedInstance(model)
                        var back = p.rememberedValue()
                        if (backInvalid || back === empty) {
                            // Back on any step ends onboarding at once, exactly as finishing the
                            // last step does.
                            back = { onboarding.value = false; model.store.onboarded = true }
                            p.updateRememberedValue(back)
                        }
                        p.endReplaceGroup()
                        p.call { BackHandler(true, back as () -> Unit) }
                        p.endReplaceGroup()
                    } else {
                        p.startReplaceGroup(1864452514)
                        // The main layout is a full-size column below the status bar. It holds the
                        // content box, which takes the remaining height, and then the tab bar.
                        val mainModifier = base.fillMaxSize().statusBarsPadding()
                        val topArrangement = Arrangement.Top
                        val mainPolicy = p.call { columnMeasurePolicy(topArrangement, columnStart) }
                        val mainHash = p.compoundKeyHash
                        val mainLocals = p.currentCompositionLocalMap
                        val mainMaterialized = p.materialize(mainModifier)
                        val mainConstructor = ComposeUiNode.Constructor
                        p.startNode()
                        if (p.inserting) {
                            p.createNode(mainConstructor)
                        } else {
                            p.useNode()
                        }
                        Updater<ComposeUiNode>(p).set(mainPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p).set(mainLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val mainSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (p.inserting || p.rememberedValue() != mainHash) {
                            p.updateRememberedValue(mainHash); p.apply(mainHash, mainSetHash)
                        }
                        Updater<ComposeUiNode>(p).set(mainMaterialized, ComposeUiNode.SetModifier)
                        // Weight 1 with fill gives the content box all the height left after the
                        // tab bar is measured.
                        val contentModifier = LayoutWeightElement(1.0f, true)
                        val contentPolicy = p.call { rememberBoxMeasurePolicy(topStart, false) }
                        val contentHash = p.compoundKeyHash
                        val contentLocals = p.currentCompositionLocalMap
                        val contentMaterialized = p.materialize(contentModifier)
                        val contentConstructor = ComposeUiNode.Constructor
                        p.startNode()
                        if (p.inserting) {
                            p.createNode(contentConstructor)
                        } else {
                            p.useNode()
                        }
                        Updater<ComposeUiNode>(p).set(contentPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p).set(contentLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val contentSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (p.inserting || p.rememberedValue() != contentHash) {
                            p.updateRememberedValue(contentHash); p.apply(contentHash, contentSetHash)
                        }
                        Updater<ComposeUiNode>(p).set(contentMaterialized, ComposeUiNode.SetModifier)
                        // Sheet ordinal 0 shows the tab content, and ordinals 1-6 each show a full
                        // page instead. The branches follow the enum order, so inserting a Sheet
                        // entry shifts every page, and an ordinal above 6 reaches the throwing
                        // branch.
                        when (sheet.value.ordinal) {
                            0 -> {
                                p.startReplaceGroup(1443593910)
                                // Tab ordinals 0-4 map to the home, SMS, history, evidence and
                                // settings screens. An ordinal above 4 throws
                                // NoWhenBranchMatchedException, so a new Tab entry needs a branch
                                // here.
                                when (tab.value.ordinal) {
                                    0 -> {
                                        p.startReplaceGroup(-1477452433)
                                        val homePolicy = p.call { columnMeasurePolicy(topArrangement, columnStart) }
                                        val homeHash = p.compoundKeyHash
                                        val homeLocals = p.currentCompositionLocalMap
                                        val homeMaterialized = p.materialize(base)
                                        val homeConstructor = ComposeUiNode.Constructor
                                        p.startNode()
                                        if (p.inserting) {
                                            p.createNode(homeConstructor)
                                        } else {
                                            p.useNode()
                                        }
                                        Updater<ComposeUiNode>(p).set(homePolicy, ComposeUiNode.SetMeasurePolicy)
                                        Updater<ComposeUiNode>(p).set(homeLocals, ComposeUiNode.SetResolvedCompositionLocals)
                                        val homeSetHash = ComposeUiNode.SetCompositeKeyHash
                                        if (p.inserting || p.rememberedValue() != homeHash) {
                                            p.updateRememberedValue(homeHash); p.apply(homeHash, homeSetHash)
                                        }
                                        Updater<ComposeUiNode>(p).set(homeMaterialized, ComposeUiNode.SetModifier)
                                        // BrandHeader shows the model's current protection label
                                        // above the home content.
                                        p.call { BrandHeader(model.protectionLabel()) }
                                        p.startReplaceGroup(5004770)
                                        val openInvalid = p.changed(tab)
                                        var open = p.rememberedValue()
                                        if (openInvalid || open === empty) {
                                            // Home's open callback switches to the Evidence tab.
                                            open = { tab.value = Tab.Evidence }
                                            p.updateRememberedValue(open)
                                        }
                                        p.endReplaceGroup()
                                        p.startReplaceGroup(-1224400529)
                                        val navInvalid = p.changed(historyQuery) or p.changed(historyFilter) or
                                            p.changed(tab) or p.changed(sheet)
                                        var nav = p.rememberedValue()
                                        if (navInvalid || nav === empty) {
                                            // Tapping a pillar jumps to History, filtered for that
                                            // pillar. The query becomes the pillar's label, and
                                            // ordinal 0 selects "calls", 1 selects "wa" and any
                                            // other ordinal selects "held"; any open sheet closes.
                                            // Example: a pillar with ordinal 2 sets the filter to
                                            // "held" and the tab to History.
                                            nav = { pillar: Any? -> historyQuery.value = (pillar as Pillar).label; historyFilter.value = when (pillar.ordinal) { 0 -> "calls"; 1 -> "wa"; else -> "held" }; tab.value = Tab.History; sheet.value = Sheet.None }
                                            p.updateRememberedValue(nav)
                                        }
                                        p.endReplaceGroup()
                                        p.call { HomeScreen(
                                            model, alerts, homeHandlers, open as () -> Unit,
                                            nav as (Pillar) -> Unit) }
                                        
                                        p.endNode()
                                        p.endReplaceGroup()
                                    }
                                    1 -> {
                                        p.startReplaceGroup(-1477431741)
                                        val target = readSmsTarget(smsTarget)
                                        p.startReplaceGroup(5004770)
                                        var setter = p.rememberedValue()
                                        if (setter === empty) {
                                            // The setter only writes smsTarget, whose state object
                                            // never changes, so it is remembered once with no
                                            // invalidation check.
                                            setter = { target: Any? -> smsTarget.value = target as SmsTarget? }
                                            p.updateRememberedValue(setter)
                                        }
                                        p.endReplaceGroup()
                                        p.call { SmsScreen(target, setter as (SmsTarget?) -> Unit, smsActions) }
                                        p.endReplaceGroup()
                                    }
                                    2 -> {
                                        p.startReplaceGroup(-1477428614)
                                        // The filter and query values go down together with
                                        // setters that write back into the saved states.
                                        val filter = readHistoryFilter(historyFilter)
                                        p.startReplaceGroup(5004770)
                                        val filterInvalid = p.changed(historyFilter)
                                        var onFilter = p.rememberedValue()
                                        if (filterInvalid || onFilter === empty) {
                                            onFilter = { value: Any? -> historyFilter.value = value as String }
                                            p.updateRememberedValue(onFilter)
                                        }
                                        p.endReplaceGroup()
                                        val query = readHistoryQuery(historyQuery)
                                        p.startReplaceGroup(5004770)
                                        val queryInvalid = p.changed(historyQuery)
                                        var onQuery = p.rememberedValue()
                                        if (queryInvalid || onQuery === empty) {
                                            onQuery = { value: Any? -> historyQuery.value = value as String }
                                            p.updateRememberedValue(onQuery)
                                        }
                                        p.endReplaceGroup()
                                        p.call { HistoryScreen(
                                            model, historyHandlers, filter, onFilter as (String) -> Unit,
                                            query, onQuery as (String) -> Unit) }
                                        
                                        p.endReplaceGroup()
                                    }
                                    3 -> {
                                        p.startReplaceGroup(-1477423799)
                                        p.startReplaceGroup(-1633490746)
                                        val openInvalid = p.changedInstance(activity) or p.changedInstance(model)
                                        var open = p.rememberedValue()
                                        if (openInvalid || open === empty) {
                                            // OpenAction is built from the activity and model and
                                            // rebuilt when either instance changes. EvidenceScreen
                                            // receives it as its open callback.
                                            open = OpenAction(activity, model)
                                            p.updateRememberedValue(open)
                                        }
                                        p.endReplaceGroup()
                                        p.startReplaceGroup(5004770)
                                        var guide = p.rememberedValue()
                                        if (guide === empty) {
                                            // The guide callback raises showSmsGuide, which opens
                                            // the share guide dialog further down.
                                            guide = { showSmsGuide.value = true }
                                            p.updateRememberedValue(guide)
                                        }
                                        p.endReplaceGroup()
                                        p.call { EvidenceScreen(model, open as () -> Unit, guide as () -> Unit) }
                                        p.endReplaceGroup()
                                    }
                                    4 -> {
                                        p.startReplaceGroup(1444619452)
                                        // A null versionName shows as an empty string. The package
                                        // info for this app is queried on every pass through this
                                        // branch.
                                        val versionName = activity.packageManager
                                            .getPackageInfo(activity.packageName, 0).versionName ?: ""
                                        val json = updateJson.value
                                        // A null result shows the settings overview; any category
                                        // shows that category's screen with a close callback.
                                        val update = SettingsCat.of(json)
                                        if (update == null) {
                                            p.startReplaceGroup(-1477412124)
                                            val engineVersion = Mobile.version()
                                            p.startReplaceGroup(5004770)
                                            val setInvalid = p.changed(updateJson)
                                            var onJson = p.rememberedValue()
                                            if (setInvalid || onJson === empty) {
                                                // Picking a category stores its id. The next pass
                                                // moves to the category screen, and because
                                                // updateJson is saveable, the choice survives
                                                // recreation.
                                                onJson = { cat: Any? -> updateJson.value = (cat as SettingsCat).id }
                                                p.updateRememberedValue(onJson)
                                            }
                                            p.endReplaceGroup()
                                            p.call { SettingsScreen(
                                                model, versionName, engineVersion, settings,
                                                onJson as (SettingsCat) -> Unit
                                            ) }
                                            p.endReplaceGroup()
                                        } else {
                                            p.startReplaceGroup(-1477407656)
                                            val engineVersion = Mobile.version()
                                            p.startReplaceGroup(5004770)
                                            val closeInvalid = p.changed(updateJson)
                                            var close = p.rememberedValue()
                                            if (closeInvalid || close === empty) {
                                                // Closing a category writes the empty id back.
                                                close = { updateJson.value = "" }
                                                p.updateRememberedValue(close)
                                            }
                                            p.endReplaceGroup()
                                            p.call { SettingsCategoryScreen(
                                                update, model, versionName, engineVersion, settings,
                                                close as () -> Unit
                                            ) }
                                            p.endReplaceGroup()
                                        }
                                        p.endReplaceGroup()
                                    }
                                    else -> {
                                        p.startReplaceGroup(-1477453108)
                                        p.endReplaceGroup()
                                        throw NoWhenBranchMatchedException()
                                    }
                                }
                                p.endReplaceGroup()
                            }
                            1 -> {
                                p.startReplaceGroup(-1477477512)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                // newPassword and changePassword only raise flags. Their dialogs
                                // are composed after the main layout, outside the sheet, so they
                                // stay open across sheet changes.
                                var newPassword = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                                if (newPassword === empty) {
                                    newPassword = { showNewPassword.value = true }
                                    p.updateRememberedValue(newPassword)
                                }
                                var changePassword = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                                if (changePassword === empty) {
                                    changePassword = { showChangePassword.value = true }
                                    p.updateRememberedValue(changePassword)
                                }
                                p.endReplaceGroup()
                                p.startReplaceGroup(-1746271574)
                                val resultInvalid = p.changedInstance(model) or p.changedInstance(scope)
                                var onResult = p.rememberedValue()
                                if (resultInvalid || onResult === empty) {
                                    // Removes the number from the store and refreshes so that the
                                    // list redraws without it.
                                    onResult = { number: Any? -> model.store.remove(number as String); refreshState(scope, model, refresh) }
                                    p.updateRememberedValue(onResult)
                                }
                                p.endReplaceGroup()
                                p.call { BlocklistScreen(
                                    model, close as () -> Unit, newPassword as () -> Unit,
                                    changePassword as () -> Unit, onResult as (String) -> Unit
                                ) }
                                p.endReplaceGroup()
                            }
                            2 -> {
                                p.startReplaceGroup(-1477470950)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                p.call { RightsScreen(close as () -> Unit) }
                                p.endReplaceGroup()
                            }
                            3 -> {
                                p.startReplaceGroup(-1477468205)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                p.call { KeywordsScreen(model, close as () -> Unit, keywordActions) }
                                p.endReplaceGroup()
                            }
                            4 -> {
                                p.startReplaceGroup(-1477464295)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                p.call { GuideScreen(close as () -> Unit) }
                                p.endReplaceGroup()
                            }
                            5 -> {
                                p.startReplaceGroup(-1477461165)
                                // model.loans is read on each pass and passed to the loans page
                                // along with the rule actions.
                                val held = model.loans
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                p.call { LoansScreen(held, close as () -> Unit, ruleActions) }
                                p.endReplaceGroup()
                            }
                            6 -> {
                                p.startReplaceGroup(-1477457255)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = { sheet.value = Sheet.None }
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                p.call { CheckScreen(close as () -> Unit) }
                                p.endReplaceGroup()
                            }
                            else -> {
                                p.startReplaceGroup(-1477477049)
                                p.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        p.endNode()
                        // While a sheet is open, back closes the sheet instead of leaving the tab.
                        if (sheet.value != Sheet.None) {
                            p.startReplaceGroup(-1950268587)
                            p.startReplaceGroup(5004770)
                            val backInvalid = p.changed(sheet)
                            var back = p.rememberedValue()
                            if (backInvalid || back === empty) {
                                back = { sheet.value = Sheet.None }
                                p.updateRememberedValue(back)
                            }
                            p.endReplaceGroup()
                            p.call { BackHandler(true, back as () -> Unit) }
                            p.endReplaceGroup()
                        } else {
                            // With no sheet open, back inside a settings category returns to the
                            // settings overview. Otherwise an empty group is started, so the
                            // shared endReplaceGroup after this block always has a group to close,
                            // and no back handler is registered.
                            if (tab.value == Tab.Settings && updateJson.value.length > 0) {
                                p.startReplaceGroup(-1950265163)
                                p.startReplaceGroup(5004770)
                                val backInvalid = p.changed(updateJson)
                                var back = p.rememberedValue()
                                if (backInvalid || back === empty) {
                                    back = { updateJson.value = "" }
                                    p.updateRememberedValue(back)
                                }
                                p.endReplaceGroup()
                                p.call { BackHandler(true, back as () -> Unit) }
                            } else {
                                p.startReplaceGroup(-328647155)
                            }
                            p.endReplaceGroup()
                        }
                        val currentTab = tab.value
                        // Tabs appear in Tab.entries order, leaving out Sms unless this app is the
                        // default SMS app.
                        val visibleTabs = ArrayList<Tab>()
                        for (item in Tab.entries) {
                            // The SMS tab is only shown while this app is the default SMS app
                            if (item == Tab.Sms && !model.smsDefault) {
                                continue
                            }
                            visibleTabs.add(item)
                        }
                        p.startReplaceGroup(-1746271574)
                        val selectInvalid = p.changed(tab) or p.changed(sheet)
                        var onSelect = p.rememberedValue()
                        if (selectInvalid || onSelect === empty) {
                            // Selecting a tab also closes any sheet and clears the SMS target, so
                            // each tab opens at its top level.
                            onSelect = { item: Any? -> tab.value = item as Tab; sheet.value = Sheet.None; smsTarget.value = null }
                            p.updateRememberedValue(onSelect)
                        }
                        p.endReplaceGroup()
                        // TabBar is called with changed 0, so it compares each argument itself.
                        // visibleTabs is a new list on every pass, so changedInstance(tabs)
                        // reports a change and the bar body runs each time GuardApp does.
                        TabBar(currentTab, visibleTabs, onSelect as Function1<Any?, Unit>, p, 0)
                        p.endNode()
                        p.endReplaceGroup()
                    }
                } else {
                    // The welcome branch, reached while onboarding is true and introDone is still
                    // false.
                    p.startReplaceGroup(1861287724)
                    val introModifier = base.statusBarsPadding().navigationBarsPadding()
                    val introPolicy = p.call { columnMeasurePolicy(Arrangement.Top, columnStart) }
                    val introHash = p.compoundKeyHash
                    val introLocals = p.currentCompositionLocalMap
                    val introMaterialized = p.materialize(introModifier)
                    val introConstructor = ComposeUiNode.Constructor
                    p.startNode()
                    if (p.inserting) {
                        p.createNode(introConstructor)
                    } else {
                        p.useNode()
                    }
                    Updater<ComposeUiNode>(p).set(introPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p).set(introLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val introSetHash = ComposeUiNode.SetCompositeKeyHash
                    if (p.inserting || p.rememberedValue() != introHash) {
                        p.updateRememberedValue(introHash); p.apply(introHash, introSetHash)
                    }
                    Updater<ComposeUiNode>(p).set(introMaterialized, ComposeUiNode.SetModifier)
                    p.startReplaceGroup(5004770)
                    val doneInvalid = p.changed(introDone)
                    var done = p.rememberedValue()
                    if (doneInvalid || done === empty) {
                        // Finishing the welcome screen only sets introDone, which moves to the
                        // onboarding steps. The store is written later, when onboarding ends.
                        done = { introDone.value = true }
                        p.updateRememberedValue(done)
                    }
                    p.endReplaceGroup()
                    p.call { WelcomeScreen(done as () -> Unit) }
                    p.endNode()
                    p.startReplaceGroup(5004770)
                    val backInvalid = p.changedInstance(activity)
                    var back = p.rememberedValue()
                    if (backInvalid || back === empty) {
                        back = { activity.moveTaskToBack(true) }
                        p.updateRememberedValue(back)
                    }
                    p.endReplaceGroup()
                    // As on the lock screen, back here sends the task to the background.
                    p.call { BackHandler(true, back as () -> Unit) }
                    p.endReplaceGroup()
                }

                // The dialogs below are stacked in a fixed order after the layout. Each sits in
                // its own replace group with a distinct key, so opening or closing one does not
                // disturb the slots of the others.
                p.startReplaceGroup(-1463783920)
                if (readShowNewPassword(showNewPassword)) {
                    p.startReplaceGroup(1849434622)
                    var input = p.rememberedValue()
                    if (input === empty) {
                        // The dialog's text state is remembered inside this conditional group. It
                        // is dropped when the dialog closes and starts empty when the dialog opens
                        // again.
                        input = mutableStateOf("")
                        p.updateRememberedValue(input)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showNewPassword.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    // showNewPassword opens the add-number dialog, which receives the model, the
                    // input, its own flag and the refresh counter.
                    val body = AddNumberDialogContent.addNumberDialogContent(activity, model, input as MutableState<String>, showNewPassword, refresh)
                    p.call { FlatDialog(close as () -> Unit, body) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463760902)
                if (readShowChangePassword(showChangePassword)) {
                    p.startReplaceGroup(1849434622)
                    var input = p.rememberedValue()
                    if (input === empty) {
                        input = mutableStateOf("")
                        p.updateRememberedValue(input)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showChangePassword.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    // showChangePassword opens the import-numbers dialog with its own fresh input
                    // state.
                    p.call { FlatDialog(
                        close as () -> Unit,
                        ImportNumbersDialogContent.importNumbersDialogContent(model, activity, input as MutableState<String>, showChangePassword, refresh)
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463732449)
                if (readShowPairing(showPairing)) {
                    p.startReplaceGroup(1849434622)
                    var phone = p.rememberedValue()
                    if (phone === empty) {
                        val saved = model.waPrefs.phone
                        // The phone field is pre-filled from the stored pairing phone, or left
                        // empty, each time the dialog opens.
                        phone = mutableStateOf(saved ?: "")
                        p.updateRememberedValue(phone)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showPairing.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { PhoneNumberDialogContent(activity, notifyLauncher, phone as MutableState<String>, pairingCode, showPairing, showCode)(this) }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463698635)
                // showCode is read directly rather than through a read* helper. The phone-number
                // dialog receives this state, and this dialog shows pairingCode.
                if (showCode.value) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { showCode.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { PairingCodeDialogContent(activity, pairingCode, showCode)(this) }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463658187)
                if (readConfirmUnlink(confirmUnlink)) {
                    val title = Translations.translate("Putuskan dari WhatsApp?")
                    val body = Translations.translate("Chat dan panggilan WhatsApp tidak lagi dimoderasi sampai ditautkan ulang.")
                    p.startReplaceGroup(-1224400529)
                    val confirmInvalid = p.changedInstance(activity) or p.changedInstance(scope) or p.changedInstance(model)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        // Confirm runs the unlink helper with the activity, model and refresh. The
                        // lambda is rebuilt when the activity, scope or model instance changes.
                        confirm = { unlinkWhatsApp(activity, model, refresh) }
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (cancel === empty) {
                        cancel = { confirmUnlink.value = false }
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    p.call { ConfirmDialog(
                        title, body, "Putuskan", confirm as () -> Unit, cancel as () -> Unit
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463646502)
                if (readShowKeywords(showKeywords)) {
                    p.startReplaceGroup(1849434622)
                    var word = p.rememberedValue()
                    if (word === empty) {
                        word = mutableStateOf("")
                        p.updateRememberedValue(word)
                    }
                    var weight = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (weight === empty) {
                        // The keyword dialog starts with weight text "20" and category index 0,
                        // which is "CUSTOM" in the list below. All three fields reset each time
                        // the dialog opens.
                        weight = mutableStateOf("20")
                        p.updateRememberedValue(weight)
                    }
                    var category = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (category === empty) {
                        category = mutableIntStateOf(0)
                        p.updateRememberedValue(category)
                    }
                    p.endReplaceGroup()
                    // Pairs of stored key and display label; the dialog keeps the selected
                    // position in category.
                    val categories = listOf(
                        "CUSTOM" to "Kata kustom",
                        "COLLECTION" to "Penagihan", "THREAT" to "Ancaman",
                        "PROMO" to "Promosi", "SCAM" to "Penipuan"
                    )
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { showKeywords.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ZalrolinAppKeywordDialogContent(
                                model, activity, word as MutableState<String>, weight as MutableState<String>,
                                categories, category as MutableIntState, showKeywords, refresh
                            )(this) }
                    ) }
                }
                p.endReplaceGroup()
                val tested = readTestText(testText)
                p.startReplaceGroup(-1463574337)
                // Any non-null text, even "", opens the test dialog. handlePendingIntent writes ""
                // for the test action, so the dialog opens with an empty text.
                if (tested != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { testText.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ZalrolinAppTestDialogContent(tested, testText, testResult)(this) }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463548642)
                if (readShowLimits(showLimits)) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        // The schedule fields start from the model's schedule values truncated by
                        // toInt, so 21.0 shows as "21". They are read only when the dialog first
                        // opens.
                        first = mutableStateOf((model.scheduleStart).toInt().toString())
                        p.updateRememberedValue(first)
                    }
                    var second = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (second === empty) {
                        second = mutableStateOf((model.scheduleEnd).toInt().toString())
                        p.updateRememberedValue(second)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showLimits.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ZalrolinAppScheduleDialog(
                                model, first as MutableState<String>, second as MutableState<String>,
                                showLimits, refresh
                            ).run { invoke() } }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463512856)
                if (readShowAddRule(showAddRule)) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        first = mutableStateOf("")
                        p.updateRememberedValue(first)
                    }
                    var second = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (second === empty) {
                        second = mutableStateOf("")
                        p.updateRememberedValue(second)
                    }
                    var third = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (third === empty) {
                        third = mutableStateOf("")
                        p.updateRememberedValue(third)
                    }
                    var fourth = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (fourth === empty) {
                        fourth = mutableStateOf("")
                        p.updateRememberedValue(fourth)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showAddRule.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    // The loan form object is rebuilt on every pass around the four remembered
                    // fields, which start empty each time the dialog opens.
                    val form = ZalrolinAppLoanDialog(
                        model, activity, first as MutableState<String>, second as MutableState<String>,
                        third as MutableState<String>, fourth as MutableState<String>, showAddRule, refresh
                    )
                    p.call { FlatDialog(close as () -> Unit, { form.run { invoke() } }) }
                }
                p.endReplaceGroup()
                val imported = readImportText(importText)
                p.startReplaceGroup(-1463469287)
                if (imported != null) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        first = mutableStateOf("")
                        p.updateRememberedValue(first)
                    }
                    var second = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (second === empty) {
                        second = mutableStateOf("")
                        p.updateRememberedValue(second)
                    }
                    var flag = p.run { endReplaceGroup(); startReplaceGroup(1849434622); rememberedValue() }
                    if (flag === empty) {
                        flag = mutableStateOf(false)
                        p.updateRememberedValue(flag)
                    }
                    // Dismissing clears importText only while flag is false. While flag holds
                    // true, dismiss does nothing and the dialog stays open.
                    var close = p.run { endReplaceGroup(); startReplaceGroup(-1633490746); rememberedValue() }
                    if (close === empty) {
                        close = { if (!(flag as MutableState<Boolean>).value) importText.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    // The backup dialog receives the imported value, the create-document launcher
                    // cast to its String-to-Uri type, the password fields, flag, both picked-file
                    // states and importText.
                    val body = BackupPasswordContent(
                        imported, activity, createLauncher as ManagedActivityResultLauncher<String, Uri>, model, first as MutableState<String>,
                        second as MutableState<String>, flag as MutableState<Boolean>, pickedUri, pickedName, importText, refresh
                    )
                    p.call { FlatDialog(close as () -> Unit, { body.run { invoke() } }) }
                }
                p.endReplaceGroup()
                val noticeText = readNotice(notice)
                p.startReplaceGroup(-1463396369)
                // A non-null notice opens the integrity dialog. The same state is handed in, so
                // the dialog can reset it.
                if (noticeText != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { notice.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { IntegrityDialogContent(noticeText, notice).run { invoke() } }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463383108)
                if (readShowSmsGuide(showSmsGuide)) {
                    p.startReplaceGroup(1849434622)
                    var page = p.rememberedValue()
                    if (page === empty) {
                        // The page index for the share guide restarts at 0 each time the guide
                        // opens.
                        page = mutableIntStateOf(0)
                        p.updateRememberedValue(page)
                    }
                    var close = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (close === empty) {
                        close = { showSmsGuide.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ZalrolinAppShareDialogContent(model, activity, page as MutableIntState, showSmsGuide).run { invoke() } }
                    ) }
                }
                p.endReplaceGroup()
                val currentPrompt = readPrompt(prompt)
                p.startReplaceGroup(-1463316524)
                // The consent dialog receives the settings actions and the prompt state;
                // dismissing it sets the prompt to null.
                if (currentPrompt != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { prompt.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ZalrolinAppConsentDialogContent(model, settings, currentPrompt, prompt).run { invoke() } }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463254427)
                if (readShowStatus(showStatus)) {
                    // The status rows are (label, active, detail) triples, built fresh from the
                    // model on each pass while the dialog is open.
                    val rows = buildList {
                        add(
                            Triple(
                                Translations.translate("Penyaring panggilan"), model.roleHeld,
                                Translations.translate("Telepon penagih ditolak sebelum berdering")
                            )
                        )
                        add(
                            Triple(
                                Translations.translate("Izin kontak"), model.contactsGranted,
                                Translations.translate("Kontak tersimpan selalu lolos")
                            )
                        )
                        add(
                            Triple(
                                Translations.translate("Izin notifikasi"), model.notificationsGranted,
                                Translations.translate("Peringatan dan ringkasan bisa tampil")
                            )
                        )
                        add(
                            Triple(
                                Translations.translate("Akses notifikasi"), model.filterGranted,
                                Translations.translate("Notifikasi SMS dan chat penipuan disembunyikan")
                            )
                        )
                        add(
                            Triple(
                                Translations.translate("Blokir aktif"), model.enabled,
                                Translations.translate("Aturan panggilan sedang dijalankan")
                            )
                        )
                        add(
                            Triple(
                                Translations.translate("Baterai tidak dibatasi"), model.batteryUnrestricted,
                                Translations.translate("Mesin WhatsApp tidak dimatikan sistem")
                            )
                        )
                        // The engine row is active when the wa engine is running. Its detail shows
                        // the linked user after a "+" or a translated not-linked text.
                        add(
                            Triple(
                                Translations.translate("Mesin WhatsApp"), model.wa.running,
                                if (model.wa.linked) "Tertaut ke +" + model.wa.user
                                else Translations.translate("Belum ditautkan")
                            )
                        )
                        // The detection row always shows as active. Example: threshold 60.7
                        // becomes 60 through toInt, and 12 custom keywords fill {2}, after the
                        // engine version in {0}.
                        add(
                            Triple(
                                Translations.translate("Mesin deteksi"), true,
                                Translations.format(
                                    "Zalrolin Engine {0} \u00b7 ambang {1} \u00b7 {2} kata tambahan", Mobile.version(),
                                    model.threshold.toInt(), model.keywords.size
                                )
                            )
                        )
                    }
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { showStatus.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { ProtectionDialogContent(rows, showStatus) }
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463186647)
                if (readShowSmsRole(showSmsRole)) {
                    p.startReplaceGroup(-1633490746)
                    val closeInvalid = p.changedInstance(model)
                    var close = p.rememberedValue()
                    if (closeInvalid || close === empty) {
                        // Dismissing the SMS-role dialog also sets smsPrefs.offered, which stops
                        // the SMS-role alert from appearing on the home list again.
                        close = { showSmsRole.value = false; model.smsPrefs.offered = true }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body: @Composable ColumnScope.() -> Unit = { SmsRoleDialogContent(activity, smsRoleLauncher, model, showSmsRole, refresh) }
                    p.call { FlatDialog(close as () -> Unit, body) }
                }
                p.endReplaceGroup()
                val pendingImport = readImportList(importList)
                p.startReplaceGroup(-1463142915)
                // The cleanup dialog gets the hits cast to their element type, and closing it sets
                // the list back to null.
                if (pendingImport != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { importList.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body: @Composable ColumnScope.() -> Unit = { CleanupDialogContent(pendingImport as List<SmsCleanup.Hit>, activity, model, importList, refresh) }
                    p.call { FlatDialog(close as () -> Unit, body) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463093846)
                if (readConfirmReset(confirmReset)) {
                    val title = Translations.translate("Hapus semua data?")
                    val body = Translations.translate("Perangkat tertaut WhatsApp dilepas, lalu daftar blokir, riwayat, catatan notifikasi, kata kunci, dan pengaturan dihapus dari HP ini. ") +
                        "Aplikasi tertutup dan kembali seperti baru dipasang. Tidak bisa dibatalkan."
                    val confirmLabel = Translations.translate("Hapus semua")
                    p.startReplaceGroup(-1633490746)
                    val confirmInvalid = p.changedInstance(model) or p.changedInstance(activity)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        // Confirm runs wipeAll with the activity; cancel only lowers the flag.
                        confirm = { wipeAll(activity) }
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (cancel === empty) {
                        cancel = { confirmReset.value = false }
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    p.call { ConfirmDialog(
                        title, body, confirmLabel, confirm as () -> Unit, cancel as () -> Unit
                    ) }
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463070557)
                if (readConfirmClearHeld(confirmClearHeld)) {
                    val title = Translations.translate("Hapus semua catatan notifikasi?")
                    val body = Translations.translate("Catatan notifikasi yang ditahan dan peringatan APK dihapus dari HP ini. Pesan di aplikasi asal tidak terpengaruh.")
                    val confirmLabel = Translations.translate("Hapus")
                    p.startReplaceGroup(-1746271574)
                    val confirmInvalid = p.changedInstance(model) or p.changedInstance(scope)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        // clearHeld receives the model and the refresh counter. The lambda is
                        // rebuilt when the model or scope instance changes.
                        confirm = { clearHeld(model, refresh) }
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = p.run { endReplaceGroup(); startReplaceGroup(5004770); rememberedValue() }
                    if (cancel === empty) {
                        cancel = { confirmClearHeld.value = false }
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    p.call { ConfirmDialog(
                        title, body, confirmLabel, confirm as () -> Unit, cancel as () -> Unit
                    ) }
                }
                p.endReplaceGroup()
                // The suggestion is read again here instead of being reused from the alert list,
                // so the dialog shows only while a suggestion is pending right now.
                val burst = model.store.pendingSuggestion()
                p.startReplaceGroup(-1463057418)
                if (readShowBurst(showBurst) && burst != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { showBurst.value = false }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { BurstDialogContent(burst, activity, model, showBurst, refresh) }
                    ) }
                }
                p.endReplaceGroup()
                val info = readInfoMessage(infoMessage)
                p.startReplaceGroup(-1463019562)
                // A non-null info message opens the self-test result dialog, which can reset the
                // state itself.
                if (info != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = { infoMessage.value = null }
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    p.call { FlatDialog(
                        close as () -> Unit,
                        { SelfTestDialogContent(info, infoMessage) }
                    ) }
                }
                p.endReplaceGroup()
                // Closes the root box node opened before the layout choice. Every branch above
                // must leave the node stack balanced for this call to match.
                p.endNode()
            }
            // Same restart pattern as TabBar: the scope re-invokes GuardApp with the activity and
            // bit 0 set, so the rerun is not skipped.
            val restartScope = p.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope { c, _ -> GuardApp(activity, c, updateChangedFlags(changed or 1)) }
            }
        }

        // Builds a HeldItem from a stored JSON object by position, so the argument order must
        // match the HeldItem constructor. Missing keys fall back as follows: numbers to 0, strings
        // to "", sc to 0.0, lists to empty, apk to false and h to true.
        @JvmStatic
        fun parseMessage(o: JSONObject) =
            HeldItem(
                o.optLong("id"),
                o.optLong("t"),
                o.optString("k"),
                o.optString("pkg"),
                o.optString("app"),
                o.optString("s"),
                o.optString("x"),
                o.optDouble("sc", 0.0),
                o.optStringList("c"),
                o.optStringList("b"),
                o.optStringList("r"),
                o.optBoolean("apk"),
                o.optStringList("af"),
                o.optBoolean("h", true),
                o.optString("ph"),
                o.optString("hh"),
            )

        // Applies the one-shot navigation requests MainActivity left in its static pending fields,
        // then clears each one so that a later run of the intent effect does not replay it. The
        // order is tab, then analysis query, then page, then prefix action, and a later step may
        // overwrite the tab or sheet an earlier one set.
        @JvmStatic
        fun handlePendingIntent(
            model: AppModel, tab: MutableState<Tab>, historyFilter: MutableState<String>, sheet: MutableState<Sheet>,
            testText: MutableState<String?>, testResult: MutableState<String?>, smsTarget: MutableState<SmsTarget?>,
            showSmsRole: MutableState<Boolean>, activity: MainActivity, contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
            scope: CoroutineScope, refresh: MutableIntState
        ) {
            val pendingTab = MainActivity.pendingTab
            val none = Sheet.None
            // "held" opens History with the held filter and "home" opens Home; both close any
            // sheet. Other values leave the tab alone but are still cleared below.
            if (pendingTab == "held") {
                tab.value = Tab.History
                historyFilter.value = "held"
                sheet.value = none
            } else if (pendingTab == "home") {
                tab.value = Tab.Home
                sheet.value = none
            }
            MainActivity.pendingTab = null
            val text = MainActivity.pendingQuery
            // The pending query is cleared before analysis. Mobile.analyzeText runs directly in
            // this call, and its result, or "Gagal: " plus the exception message, fills
            // testResult, while testText opens the test dialog.
            if (text != null) {
                MainActivity.pendingQuery = null
                testText.value = text
                val result = runCatching { Mobile.analyzeText(text) }
                val error = result.exceptionOrNull()
                testResult.value = if (error != null) "Gagal: " + error.message else result.getOrNull() as String?
            }
            // "loans" opens the loans page over the Settings tab.
            if (MainActivity.pendingPage == "loans") {
                sheet.value = Sheet.Loans
                tab.value = Tab.Settings
            }
            if (MainActivity.pendingPage == "sms") {
                sheet.value = none
                // When this app is the default SMS app, the SMS tab opens with a target built from
                // the pending time, number and message; a pendingTime of 0 with a blank number
                // gives null instead. Otherwise the SMS-role dialog is raised.
                if (model.smsDefault) {
                    tab.value = Tab.Sms
                    val address = MainActivity.pendingNumber ?: ""
                    smsTarget.value = if (MainActivity.pendingTime == 0L && address.isBlank()) null
                    else SmsTarget(MainActivity.pendingTime, address, MainActivity.pendingMessage ?: "")
                } else {
                    writeShowSmsRole(showSmsRole, true)
                }
                // The SMS fields are cleared whether or not they were used, so a later "sms"
                // request cannot pick up an old number.
                MainActivity.pendingTime = 0L
                MainActivity.pendingNumber = null
                MainActivity.pendingMessage = null
            }
            MainActivity.pendingPage = null
            val action = MainActivity.pendingPrefix
            // "quiet" turns quiet mode on for 86400000 ms (24 hours) unless it is already active,
            // then returns to Home. "test" opens an empty test dialog by writing "" and clears any
            // old result.
            if (action == "quiet") {
                if (!Quiet.active(activity)) {
                    enableQuietMode(activity, model, contactsLauncher, scope, refresh, 86400000L)
                } else {
                    toast(activity, Translations.translate("Mode Tenang sudah hidup"))
                }
                tab.value = Tab.Home
                sheet.value = none
            } else if (action == "test") {
                testText.value = ""
                testResult.value = null
            }
            MainActivity.pendingPrefix = null
        }

        // Reads a JSON array into a list of strings. A missing key or a non-array value gives an
        // empty list, and each element goes through optString, so a non-string element becomes its
        // string form.
        @JvmStatic
        fun JSONObject.optStringList(name: String): List<String> =
            optJSONArray(name)?.let { arr -> List(arr.length(), arr::optString) } ?: emptyList()

        // A non-null value opens the test dialog in GuardApp.
        @JvmStatic
        fun readTestText(state: MutableState<*>): String? = state.value as String?

        @JvmStatic
        fun readConfirmClearHeld(state: MutableState<*>): Boolean = state.value as Boolean

        // Casts without a check, so a non-String value throws ClassCastException; the same holds
        // for readHistoryQuery below.
        @JvmStatic
        fun readHistoryFilter(state: MutableState<*>): String = state.value as String

        @JvmStatic
        fun readHistoryQuery(state: MutableState<*>): String = state.value as String

        // Reads intValue directly; GuardApp clamps the result to the step range itself.
        @JvmStatic
        fun readStep(state: MutableIntState): Int = state.intValue

        // Only reads the counter, and the read is what matters: it makes the calling restart scope
        // observe refresh. Without it, a write to the counter alone would not recompose GuardApp.
        @JvmStatic
        fun touchRefresh(state: MutableIntState) {
            state.intValue
        }

        // Reports whether a number belongs to a saved contact, leaning toward true. A null or
        // blank number, a missing READ_CONTACTS permission and a failed lookup all return true.
        // Only a null cursor or a lookup with no rows returns false; for example, an unsaved
        // number with permission granted gives count 0 and false.
        @JvmStatic
        fun isContact(ctx: Context, number: String?): Boolean {
            if (number != null && !number.isBlank() &&
                ctx.checkSelfPermission("android.permission.READ_CONTACTS") == 0
            ) {
                // PhoneLookup's filter URI matches the number the way the contacts provider does,
                // and Uri.encode escapes characters such as + or #. Only _id is requested because
                // only the row count is used.
                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                try {
                    // use closes the cursor after counting, including when count throws.
                    val cursor = ctx.contentResolver.query(uri, arrayOf("_id"), null, null, null) ?: return false
                    return cursor.use { it.count > 0 }
                } catch (e: Exception) {
                    // Lookup failures count as a known contact
                }
            }
            return true
        }

        // true lets GuardApp move from the welcome screen to the onboarding steps.
        @JvmStatic
        fun readIntroDone(state: MutableState<*>): Boolean = state.value as Boolean

        // true opens the protection status dialog.
        @JvmStatic
        fun readShowStatus(state: MutableState<*>): Boolean = state.value as Boolean

        // Builds the engine's JSON configuration string. Every value is a string, and all are
        // fixed except the pairing number and the restart count taken from prefs. Example: a null
        // phone and 3 restarts give PAIRING_NUMBER "" and SERVICE_RESTARTS "3".
        @JvmStatic
        fun engineConfig(prefs: Prefs): String {
            val config = JSONObject()
            config.put("MODE", "DELETE_AND_NOTIFY")
            config.put("DELETE_THRESHOLD", "60")
            config.put("LOG_THRESHOLD", "30")
            config.put("DELETE_SCOPE", "chat")
            config.put("AUTO_BLOCK", "true")
            config.put("AUTO_BLOCK_THRESHOLD", "0")
            config.put("REJECT_CALLS", "unknown")
            config.put("CALL_REJECT_NOTIFY", "true")
            config.put("NOTIFY_TARGET", "self")
            config.put("NOTIFY_INCLUDE_SNIPPET", "false")
            config.put("DEFAULT_COUNTRY_CODE", "62")
            config.put("LOG_STORE_SNIPPET", "false")
            config.put("LOG_RETENTION_DAYS", "14")
            config.put("LOG_MASK_NUMBER", "false")
            config.put("DELETE_BOTH_JIDS", "true")
            config.put("IGNORE_OLDER_THAN_SEC", "120")
            config.put("ML_ENABLED", "true")
            val sp = prefs
            val phone = sp.phone
            // A missing phone is sent as an empty string, so the key is always present.
            config.put("PAIRING_NUMBER", phone ?: "")
            config.put("SERVICE_RESTARTS", sp.restarts.toString())
            return config.toString()
        }

        @JvmStatic
        fun readShowNewPassword(state: MutableState<*>): Boolean = state.value as Boolean

        // Posts through NotificationManager inside runCatching, so a null service or any exception
        // from notify is dropped and the caller carries on without the notification.
        @JvmStatic
        fun Context.notifySafely(id: Int, n: Notification) {
            runCatching {
                getSystemService(NotificationManager::class.java)!!.notify(id, n)
            }
        }

        @JvmStatic
        fun readShowChangePassword(state: MutableState<*>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowPairing(state: MutableState<*>): Boolean = state.value as Boolean

        // A plain setter on a Boolean state; writeToggle and writeShowSmsRole have the same body.
        @JvmStatic
        fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // FLAG_ACTIVITY_SINGLE_TOP: an open activity receives the tab extra instead of starting a
        // second copy. Request codes must differ per tab, or the extras
        // would be overwritten.
        @JvmStatic
        fun Context.openAppPendingIntent(tab: String, requestCode: Int): PendingIntent {
            // Apps targeting Android 12 or later must choose FLAG_IMMUTABLE or FLAG_MUTABLE.
            // FLAG_UPDATE_CURRENT puts the latest tab extra on an existing intent with the same
            // code. The codes in use are 1 for the digest, 2 for APK warnings, 4 for transfer
            // warnings and 12 for caller labels.
            return PendingIntent.getActivity(
                this, requestCode,
                Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tab", tab), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        @JvmStatic
        fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // true opens the unlink confirmation.
        @JvmStatic
        fun readConfirmUnlink(state: MutableState<*>): Boolean = state.value as Boolean

        // A non-null message opens the self-test result dialog.
        @JvmStatic
        fun readInfoMessage(state: MutableState<*>): String? = state.value as String?

        @JvmStatic
        fun readShowBurst(state: MutableState<*>): Boolean = state.value as Boolean

        // true opens the keyword dialog.
        @JvmStatic
        fun readShowKeywords(state: MutableState<*>): Boolean = state.value as Boolean

        // true opens the wipe-all confirmation.
        @JvmStatic
        fun readConfirmReset(state: MutableState<*>): Boolean = state.value as Boolean

        // Reformats a sender only when it looks like a phone number. It needs at least nine digits
        // in the raw text and at least nine characters after PhoneNumbers.normalize, and then
        // passes through prettyNumber. Any other sender, such as a short code or a name, comes
        // back unchanged.
        @JvmStatic
        fun maskSender(sender: String): String {
            var digits = 0
            for (i in 0 until sender.length) {
                if (Character.isDigit(sender[i])) {
                    digits++
                }
            }
            // The && runs normalize only after the digit count passes. Example: "BANKXYZ" has 0
            // digits and is returned as is, while a twelve-digit mobile number passes both checks
            // and comes back formatted.
            return if (digits >= 9 && PhoneNumbers.normalize(sender).length >= 9) prettyNumber(sender) else sender
        }

        @JvmStatic
        fun readShowSmsGuide(state: MutableState<*>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowSmsRole(state: MutableState<*>): Boolean = state.value as Boolean

        // Posts or replaces the single digest of hidden notifications. notifId supplies the count
        // shown in the title, while the notification itself always posts as 4301.
        @JvmStatic
        fun Context.showDigestNotification(notifId: Int, summary: HeldItem) {
            createNotificationChannels()
            val other = maskSender(summary.sender)
            // The labels are the first matched brand followed by up to two category labels.
            // Example: brands ["A"] and categories ["SCAM", "SCAM", "PROMO"] take the first two
            // categories, both SCAM, and distinct below reduces the title to "A" and one SCAM
            // label.
            val parties = buildList {
                val matches = summary.brands
                if (!matches.isEmpty()) {
                    add(matches.first())
                }
                addAll(summary.categories.take(2).map { categoryLabel(it) })
            }
            var title = parties.distinct().joinToString(" \u00b7 ")
            // When nothing matched, the apk flag chooses between two fallback titles.
            if (title.length == 0) {
                title = if (summary.apk) "Berkas APK" else "Pesan mencurigakan"
            }
            // The body names the latest message's app, its masked sender and the same labels; the
            // expanded text adds a translated pointer to the app's history.
            val body = "Terakhir: ${summary.app} \u00b7 $other \u00b7 $title"
            val builder = NotificationCompat.Builder(this, "filter_summary").apply {
                setSmallIcon(R.drawable.ic_stat)
                // notifId fills {0} as the number of notifications hidden today.
                setContentTitle(
                    Translations.format("{0} notifikasi mencurigakan disembunyikan hari ini", notifId)
                )
                setContentText(body)
                setStyle(BigTextStyle().also {
                    it.bigText(
                        body + Translations.translate("\nPesan aslinya tetap ada di aplikasi asal. Buka Zalrolin \u203a Riwayat \u203a Notifikasi.")
                    )
                })
                setSilent(true)
                // Only-alert-once and silent keep digest updates from buzzing; auto-cancel
                // makes a tap dismiss the digest.
                setOnlyAlertOnce(true)
                setAutoCancel(true)
                setContentIntent(openAppPendingIntent("held", 1))
            }
            // The fixed id 4301 keeps one digest on screen and replaces it on every call.
            notifySafely(4301, builder.build())
        }

        // Used by handlePendingIntent to raise the SMS-role dialog.
        @JvmStatic
        fun writeShowSmsRole(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // A null result leaves the SMS screen with no target selected.
        @JvmStatic
        fun readSmsTarget(state: MutableState<*>): SmsTarget? = state.value as SmsTarget?

        @JvmStatic
        fun readImportList(state: MutableState<*>): List<*>? = state.value as List<*>?

        @JvmStatic
        fun formatFloat(value: Float): String {
            // Formats a Float with one decimal. NaN and the infinities get fixed names; finite
            // values are scaled by 10, truncated toward zero, bumped up when the remainder is at
            // least 0.5, and divided back.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // decimals is always 1 here, so factor is 10.
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
            // Example: 2.46 scales to 24.6, whole is 24 and the remainder 0.6 reaches 0.5, giving
            // 25 / 10 = 2.5. For -2.46 the remainder is -0.6, below 0.5, so the result is -2.4.
            // Float.toString then prints the value, using E notation from 10^7 upward.
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }
    }
}
