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
import androidx.glance.appwidget.protobuf.ByteString
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase_Impl
import autofill.AutofillState
import callbacks.CancelAction
import callbacks.StructureAction
import checks.Args
import collection.ObjectList
import compat.BigTextStyle
import compat.EdgeEffects
import compat.NotificationBuilder
import contenttypes.ContentDataType
import contenttypes.ContentType
import contenttypes.ContentTypeValues
import continuations.ToContinuation
import contracts.Contracts
import coroutines.CancellableContinuationImpl
import coroutines.CoroutineScope
import coroutines.Launcher
import coroutines.NoBranchException
import density.Density
import dialogs.Dialogs
import dialogs.Panels
import dnd.DragInfo
import durations.DurationUnit
import effects.RegisterEffect
import fitting.FitChecks
import fling.FlingConstants
import futurehelpers.DirectExecutor
import futurehelpers.Futures
import futures.ListenableFuture
import gestures.Component
import gestures.EdgeApi21
import gestures.EdgeApi31
import gestures.PointerVelocity
import home.ActivityAction
import home.BatteryAction
import home.Burst
import home.BurstText
import home.ClearHeld
import home.ContactsResult
import home.DialogBody
import home.Dismiss
import home.FileResult
import home.FormBody
import app.backup.HeldItem
import home.ImportBody
import home.InfoBody
import home.IntentEffect
import home.KeywordActions
import home.LaunchAction
import home.LifecycleWatcher
import home.ModelAction
import home.ModelInit
import home.OpenAction
import home.PairToggle
import app.backup.PasswordDialog
import home.PermissionResult
import app.backup.PhoneNumbers
import home.PickResult
import home.RefreshTask
import home.Restart
import home.ResumeEffect
import home.RuleActions
import home.ScreeningAction
import home.SettingsActions
import home.SettingsNav
import home.Sheet
import home.SheetBody
import home.StatusBody
import home.StepNav
import home.Tab
import home.TabBarRestart
import home.TabSelect
import home.TextDialogBody
import home.TextSetter
import home.Toggle
import app.backup.Translations
import home.UnlockEffect
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.MainActivity
import id.zalrolin.app.R
import id.zalrolin.app.wa.Initial
import id.zalrolin.app.wa.Prefs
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
import lambdas.Composables
import launchers.Keys
import launchers.Launcher as ResultLauncher
import launchers.LauncherHolder
import launchers.RegistryOwners
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.LayoutKit
import layout.Rows
import layout.Weights
import material.Icons
import material.Texts
import modifier.Alignments
import modifier.Materialize
import modifier.Modifiers
import node.LayoutNode
import node.NodeSetters
import org.json.JSONObject
import owners.RegistryOwner
import pages.Pages
import paths.PathStrategy
import pointer.HistoricalPoint
import pointer.PointerChange
import pointer.Pointers
import ranges.Ranges
import runtime.Composer
import runtime.ComposerKeys
import runtime.DisposableEffectImpl
import runtime.IntState
import runtime.MutableState
import runtime.Runtime
import saveable.RegistryLocals
import saveable.SaveRegistry
import saveable.SaveableHolder
import saveable.SaveableUpdate
import saveable.Savers
import savers.Saver
import semantics.Role
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsKey
import semantics.SemanticsProps
import shared.Helpers
import sms.SmsActions
import sqlite.Query
import style.TextAlign
import text.AnnotatedText
import text.Handlers
import toggle.ToggleState
import units.Units
import util.Utils
import vectors.VectorList
import velocity.AxisTracker
import widgets.AboutSheet
import widgets.Alert
import widgets.AppModel
import widgets.Chrome
import widgets.Palette
import app.spam.ui.PermissionStep
import widgets.PhoneFormat
import widgets.Prompt
import widgets.SmsTarget
import widgets.UpdateParser

/**
 * Base for the guard UI screens; the companion holds the shared helpers, notification builders and
 * the composable entry points used by the activity.
 */
abstract class GuardScreens : Component {
    abstract fun render()

    companion object {
        @JvmStatic
        fun readImportText(state: MutableState<Any?>): String? = state.value as String?

        @JvmStatic
        fun Context.showTransferWarning(item: HeldItem) {
            createNotificationChannels()
            val message = Translations.format(
                "Pesan dari {0} di {1} minta transfer atau menyebut nomor rekening",
                maskSender(item.sender), item.app
            ) + (if (item.hidden) Translations.tr(" dan sudah disembunyikan") else "") +
                Translations.tr(". Jangan transfer sebelum cek rekeningnya di cekrekening.id dan pastikan lewat telepon ke orang yang Anda kenal. Kalau ragu, Kontak OJK 157.")
            val check = PendingIntent.getActivity(
                this, 4490,
                Intent("android.intent.action.VIEW", Uri.parse("https://cekrekening.id")), 67108864
            )
            val builder = NotificationBuilder(this, "apk_alert")
            builder.notification.icon = R.drawable.ic_stat
            builder.title = NotificationBuilder.limit(Translations.tr("Jangan transfer dulu"))
            builder.text = NotificationBuilder.limit(message)
            val style = BigTextStyle()
            style.bigText = NotificationBuilder.limit(message)
            builder.setStyle(style)
            builder.priority = 1
            // Flag 16 is auto-cancel, so tapping the notification dismisses it.
            builder.setFlag(16, true)
            builder.contentIntent = openAppPendingIntent("held", 4)
            builder.addAction("Cek rekening", check)
            // Ids 4490 to 4498 rotate by item id mod 9, so at most nine of these alerts are shown
            // at once; a later item with the same remainder replaces an older one.
            notifySafely((item.id % 9).toInt() + 4490, builder.build())
        }

        @JvmStatic
        fun readNotice(state: MutableState<Any?>): String? = state.value as String?

        @JvmStatic
        fun readShowLimits(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowAddRule(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readPrompt(state: MutableState<Any?>): Prompt? = state.value as Prompt?

        @JvmStatic
        fun readLocked(state: MutableState<Any?>): Boolean = state.value as Boolean

        // Tries battery settings screens in order, from most to least direct. The direct exemption
        // request is only included while the app is still restricted.
        @JvmStatic
        fun openBatterySettings(activity: MainActivity, model: AppModel) {
            val uri = Uri.parse("package:" + activity.packageName)
            val intents = buildList {
                if (!model.batteryUnrestricted()) {
                    add(Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", uri))
                }
                add(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
                add(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
            }
            // The first settings screen that opens wins
            val opened = intents.firstOrNull { intent ->
                runCatching { activity.startActivity(intent.addFlags(268435456)) }.isSuccess
            }
            if (opened == null) {
                toast(activity, Translations.tr("Buka Pengaturan \u203a Baterai secara manual"))
            } else if (model.batteryUnrestricted()) {
                toast(activity, Translations.tr("Pilih Baterai \u203a Tidak dibatasi"))
            }
        }

        // Falls back from the app-specific listener settings page to the general one. The toast
        // tells the user to enable the listener when a page opened, or explains how to navigate
        // there manually when neither opened.
        @JvmStatic
        fun openListenerSettings(activity: MainActivity) {
            val first = runCatching { activity.startActivity(Pages.listenerSettingsIntent(activity)) }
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
            toast(activity, Translations.tr(message))
        }

        // Starts quiet mode for duration ms and asks for contacts when that permission is missing.
        // The toast reads the stored end time back; Long.MAX_VALUE means quiet mode has no end and
        // uses the wording without "until".
        @JvmStatic
        fun enableQuietMode(
            activity: MainActivity, model: AppModel, contactsLauncher: ResultLauncher,
            scope: CoroutineScope, refresh: IntState, duration: Long
        ) {
            Contract.startQuietMode(activity, duration)
            if (!model.hasContacts()) {
                contactsLauncher.launch("android.permission.READ_CONTACTS")
            }
            val until = model.prefs.sp.getLong("quietUntil", 0L)
            toast(
                activity,
                if (until == Long.MAX_VALUE) Translations.format("Mode Tenang hidup {0}", Contract.formatUntil(until))
                else Translations.format("Mode Tenang hidup sampai {0}", Contract.formatUntil(until))
            )
            refreshState(scope, model, refresh)
        }

        @JvmStatic
        fun refreshState(scope: CoroutineScope, model: AppModel, refresh: IntState) {
            Launcher.launch(scope, null, RefreshTask(model, refresh, null), 3)
        }

        @JvmStatic
        fun requestNotificationPermission(launcher: ResultLauncher) {
            // The notification runtime permission only exists from API 33; older versions grant it
            // at install, so no request is made.
            if (Build.VERSION.SDK_INT >= 33) {
                launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        @JvmStatic
        fun requestScreeningRole(activity: MainActivity, launcher: ResultLauncher) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            if (roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
                launcher.launch(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"))
                return
            }
            toast(activity, Translations.tr("HP ini tidak mendukung penyaring panggilan"))
        }

        // Shares a file through the FileProvider authority packageName + ".files". It uses the
        // longest configured root that contains the file's canonical path.
        @JvmStatic
        fun shareFile(activity: MainActivity, file: File, mimeType: String, title: String) {
            val strategy = FileProvider.c(activity, activity.packageName + ".files") as PathStrategy
            val canonicalPath = try {
                file.canonicalPath
            } catch (e: IOException) {
                // An unresolvable path is rejected rather than shared, since the root match below
                // relies on the canonical form.
                throw IllegalArgumentException("Failed to resolve canonical path for $file")
            }
            var best: Map.Entry<Any?, Any?>? = null
            for (entry in (strategy.roots as Map<Any?, Any?>).entries) {
                val path = (entry.value as File).path
                if (PathStrategy.belongsToRoot(canonicalPath, path) &&
                    (best == null || path.length > (best.value as File).path.length)
                ) {
                    best = entry
                }
            }
            if (best == null) {
                throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
            }
            val rootPath = (best.value as File).path
            val relative = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
            else canonicalPath.substring(rootPath.length + 1)
            // The root name is fully encoded while the relative part keeps "/" so its directory
            // structure survives in the URI.
            val encoded = Uri.encode(best.key as String) + "/" + Uri.encode(relative, "/")
            val uri = Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encoded).build()
            activity.startActivity(
                Intent.createChooser(
                    Intent("android.intent.action.SEND").setType(mimeType)
                        .putExtra("android.intent.extra.STREAM", uri).addFlags(1), title
                )
            )
        }

        @JvmStatic
        fun toast(activity: MainActivity, message: String) {
            Toast.makeText(activity, message, 0).show()
        }

        @JvmStatic
        fun shareWarning(activity: MainActivity) {
            val intent = Intent("android.intent.action.SEND").setType("text/plain")
                .putExtra(
                    "android.intent.extra.TEXT",
                    "Halo, ini saya. Jika ada yang mengaku penagih pinjaman online dan menyebut nama saya, tolong abaikan dan jangan berikan data apa pun. Nomor saya sedang diserbu penagih, dan saya sudah melapor. Terima kasih sudah memahami."
                )
            runCatching {
                activity.startActivity(Intent.createChooser(intent, Translations.tr("Kirim pesan peringatan ke kontak")))
            }
        }

        // Posts an APK warning for a held item; the wording depends on whether the message was
        // already hidden.
        @JvmStatic
        fun Context.showApkWarning(item: HeldItem) {
            createNotificationChannels()
            var names = item.apkNames.joinToString(", ")
            // No parsed file names falls back to a generic ".apk file" label.
            if (names.length == 0) {
                names = "berkas .apk"
            }
            val message = if (item.hidden) {
                "Pesan dari " + maskSender(item.sender) + " berisi " + names +
                    " dan sudah dihapus. Jangan pasang aplikasi dari pesan. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
            } else {
                "Pesan dari " + maskSender(item.sender) + " di " + item.app + " berisi " + names +
                    ". Jangan unduh atau pasang. Penipu dan pinjol ilegal memakai APK untuk mencuri kontak dan SMS."
            }
            val builder = NotificationBuilder(this, "apk_alert")
            builder.notification.icon = 2131230861
            builder.title = NotificationBuilder.limit(Translations.tr("Jangan pasang file ini"))
            builder.text = NotificationBuilder.limit(message)
            val style = BigTextStyle()
            style.bigText = NotificationBuilder.limit(message)
            builder.setStyle(style)
            builder.priority = 1
            builder.setFlag(16, true)
            builder.contentIntent = openAppPendingIntent("held", 2)
            // Ids 4400 to 4449 rotate by item id mod 50, so older APK alerts can be replaced once
            // fifty items share a remainder.
            notifySafely((item.id % 50).toInt() + 4400, builder.build())
        }

        @JvmStatic
        fun Context.showCallerLabel(number: String, reasons: ArrayList<*>, silenced: Boolean) {
            // Calls need a loud channel ready. The label notification times out after 2 minutes,
            // and a fixed id means a new call replaces the old label.
            createNotificationChannels()
            val title = Translations.tr(if (reasons.isEmpty()) "Nomor di luar kontak" else "Mirip nomor penagih") +
                " \u00b7 " + PhoneFormat.format(number)
            val prefix = if (silenced) Translations.tr("Berdering tanpa suara. ") else ""
            // An empty reason list falls back to the "not in your contacts" text, matching the
            // title chosen above.
            val joined = reasons.joinToString(". ")
            val message = prefix + (if (joined.length == 0) Translations.tr("Tidak ada di kontak Anda.") else joined)
            val builder = NotificationBuilder(this, "caller_label")
            builder.notification.icon = R.drawable.ic_stat
            builder.title = NotificationBuilder.limit(title)
            builder.text = NotificationBuilder.limit(message)
            val style = BigTextStyle()
            style.bigText = NotificationBuilder.limit(message)
            builder.setStyle(style)
            builder.priority = 1
            builder.category = "call"
            builder.setFlag(16, true)
            builder.timeoutMs = 120000L
            builder.contentIntent = openAppPendingIntent("home", 12)
            builder.addAction(
                Translations.tr("Blokir"),
                PendingIntent.getBroadcast(
                    this, 13,
                    Intent(this, AlertReceiver::class.java).setAction("id.zalrolin.BLOCK_NUMBER").putExtra("number", number),
                    201326592
                )
            )
            builder.addAction(
                Translations.tr("Izinkan"),
                PendingIntent.getBroadcast(
                    this, 14,
                    Intent(this, AlertReceiver::class.java).setAction("id.zalrolin.ALLOW_NUMBER").putExtra("number", number),
                    201326592
                )
            )
            notifySafely(4304, builder.build())
        }

        @JvmStatic
        fun Context.createNotificationChannels() {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel("filter_summary", Translations.tr("Ringkasan notifikasi ditahan"), 2)
            )
            manager.createNotificationChannel(NotificationChannel("apk_alert", Translations.tr("Peringatan APK"), 4))
            manager.createNotificationChannel(
                NotificationChannel("burst_alert", Translations.tr("Saran blokir awalan"), 3)
            )
            manager.createNotificationChannel(
                NotificationChannel("quiet_status", Translations.tr("Status Mode Tenang"), 2)
            )
            manager.createNotificationChannel(NotificationChannel("caller_label", Translations.tr("Label penelepon"), 4))
        }

        // Bottom tab bar: a divider above a 64 dp row of equal-weight cells. Each cell has a 3 dp
        // accent bar when selected, an icon, and an uppercase label.
        @JvmStatic
        fun TabBar(selected: Tab, tabs: ArrayList<*>, onSelect: Function1<Any?, Unit>, p: Composer, changed: Int) {
            p.startRestartGroup(1570566434)
            val dirty = changed or (if (p.changedInt(selected.ordinal)) 4 else 2) or
                (if (p.changedInstance(tabs)) 32 else 16) or (if (p.changedInstance(onSelect)) 256 else 128)
            // Mask 0x93 with result 146 means none of the three params changed, so the whole bar
            // can skip.
            if ((dirty and 0x93) == 146 && p.skipping()) {
                p.skipToGroupEnd()
            } else {
                val base = Modifiers.base
                val barModifier = LayoutKit.navBarPadding(androidx.compose.foundation.a_2.a(Palette.background(), base))
                val columnPolicy = Columns.policy(Arrangements.top, Alignments.columnStart, p, 0)
                val columnHash = p.keyHash
                val columnLocals = p.localsMap()
                val columnModifier = Materialize.materialize(p, barModifier)
                val constructor = NodeSetters.constructor
                p.startNode()
                if (p.inserting) {
                    p.createNode(constructor)
                } else {
                    p.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                Runtime.applySetter(setPolicy, p, columnPolicy)
                val setLocals = NodeSetters.setLocals
                Runtime.applySetter(setLocals, p, columnLocals)
                val setHash = NodeSetters.setKeyHash
                if (p.inserting || p.rememberedValue() != columnHash) {
                    Helpers.applyHash(columnHash, p, columnHash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                Runtime.applySetter(setModifier, p, columnModifier)
                Chrome.divider(0.0f, 0L, p, 0, 3)
                val rowSized = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.a_2.c(base, 1.0f), 64)
                val rowModifier = androidx.compose.foundation.a_2.a(Palette.panel(), rowSized)
                val rowPolicy = Rows.policy(Arrangements.start, Alignments.rowTop, p, 0)
                val rowHash = p.keyHash
                val rowLocals = p.localsMap()
                val rowMaterialized = Materialize.materialize(p, rowModifier)
                p.startNode()
                if (p.inserting) {
                    p.createNode(constructor)
                } else {
                    p.useNode()
                }
                Runtime.applySetter(setPolicy, p, rowPolicy)
                Runtime.applySetter(setLocals, p, rowLocals)
                if (p.inserting || p.rememberedValue() != rowHash) {
                    Helpers.applyHash(rowHash, p, rowHash, setHash)
                }
                Runtime.applySetter(setModifier, p, rowMaterialized)
                p.startReplaceGroup(-974072290)
                tabs.forEachIndexed { index, item ->
                    val tab = item as Tab
                    val isSelected = tab == selected
                    val color = if (isSelected) Palette.highlight() else Palette.muted()
                    // Weight must be positive; the constant 1 always passes.
                    if (!(1.0f > 0.0)) {
                        Args.fail("invalid weight; must be greater than zero")
                    }
                    val cell = androidx.compose.foundation.layout.a_2.j(
                        LayoutWeightElement(1.0f, true).then(androidx.compose.foundation.layout.a_2.b),
                        if (index == 0) 0.toFloat() else 1.toFloat(), 0.0f, 0.0f, 0.0f, 14
                    )
                    val cellBackground = androidx.compose.foundation.a_2.a(Palette.background(), cell)
                    p.startReplaceGroup(-1633490746)
                    // Bits 0x380 equal to 256 mean onSelect changed, so the cached click for this
                    // tab is rebuilt.
                    val invalid = ((dirty and 0x380) == 256) or p.changedInt(tab.ordinal)
                    var click = p.rememberedValue()
                    if (invalid || click === ComposerKeys.empty) {
                        click = TabClick(2, onSelect, tab)
                        p.updateRememberedValue(click)
                    }
                    p.endGroup(false)
                    val clickable = androidx.compose.foundation.a_2.c(cellBackground, null, click as Function0<Unit>, 7)
                    val cellPolicy = Columns.policy(Arrangements.top, Alignments.columnCenter, p, 48)
                    val cellHash = p.keyHash
                    val cellLocals = p.localsMap()
                    val cellModifier = Materialize.materialize(p, clickable)
                    val cellConstructor = NodeSetters.constructor
                    p.startNode()
                    if (p.inserting) {
                        p.createNode(cellConstructor)
                    } else {
                        p.useNode()
                    }
                    Runtime.applySetter(NodeSetters.setMeasurePolicy, p, cellPolicy)
                    Runtime.applySetter(NodeSetters.setLocals, p, cellLocals)
                    val cellSetHash = NodeSetters.setKeyHash
                    if (p.inserting || p.rememberedValue() != cellHash) {
                        Helpers.applyHash(cellHash, p, cellHash, cellSetHash)
                    }
                    Runtime.applySetter(NodeSetters.setModifier, p, cellModifier)
                    val indicator = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.a_2.c(base, 1.0f), 3)
                    Boxes.box(
                        androidx.compose.foundation.a_2.a(if (isSelected) Palette.accent else Palette.background(), indicator),
                        p, 0
                    )
                    LayoutKit.spacer(p, androidx.compose.foundation.layout.a_2.d(base, 9))
                    val iconSize = androidx.compose.foundation.layout.a_2.l(22)
                    Icons.icon(tab.icon, iconSize, color, p, 432)
                    LayoutKit.spacer(p, androidx.compose.foundation.layout.a_2.d(base, 5))
                    val label = Translations.tr(tab.label).uppercase(java.util.Locale.ROOT)
                    Texts.text(
                        label, null, 0L, 0L, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        Palette.textStyle(
                            Palette.shared, Units.sp(11.5), if (isSelected) 800 else 700, color,
                            Units.em(0.07), 0L, 16
                        ),
                        p, 0, 65022
                    )
                    p.endGroup(true)
                }
                p.endGroup(false)
                p.endGroup(true)
                p.endGroup(true)
            }
            val scope = p.endRestartGroup()
            if (scope != null) {
                scope.block = TabBarRestart(selected, tabs, onSelect, changed, 0)
            }
        }

        // Root composable: it holds all screen state, builds the launchers and effects, then shows
        // the lock screen, onboarding, intro or the main tabs, with any open dialogs layered on
        // top.
        @JvmStatic
        fun GuardApp(activity: MainActivity, p: Composer, changed: Int) {
            p.startRestartGroup(1934466997)
            if (((changed or (if (p.changedInstance(activity)) 4 else 2)) and 3) == 2 && p.skipping()) {
                p.skipToGroupEnd()
            } else {
                p.startReplaceGroup(1849434622)
                var o = p.rememberedValue()
                val empty = ComposerKeys.empty
                if (o === empty) {
                    o = AppModel(activity)
                    p.updateRememberedValue(o)
                }
                val model = o as AppModel
                var o1 = Helpers.nextRemembered(p, 1849434622)
                if (o1 === empty) {
                    o1 = IntState(0)
                    p.updateRememberedValue(o1)
                }
                val refresh = o1 as IntState
                p.endReplaceGroup()
                var o2 = p.rememberedValue()
                if (o2 === empty) {
                    o2 = Runtime.createScope(p)
                    p.updateRememberedValue(o2)
                }
                val scope = o2 as CoroutineScope
                p.startReplaceGroup(1849434622)
                var o3 = p.rememberedValue()
                if (o3 === empty) {
                    o3 = Initial(4)
                    p.updateRememberedValue(o3)
                }
                p.endReplaceGroup()
                // Tab, sheet, onboarding, step, intro and history state are saveable and survive
                // recreation; plain mutableStateOf flags below do not.
                val tab = rememberSaved(arrayOf(), null, o3 as Function0<Any?>, p, 3072, 6) as MutableState<Any?>
                p.startReplaceGroup(1849434622)
                var o4 = p.rememberedValue()
                if (o4 === empty) {
                    o4 = Initial(3)
                    p.updateRememberedValue(o4)
                }
                p.endReplaceGroup()
                val sheet = rememberSaved(arrayOf(), null, o4 as Function0<Any?>, p, 3072, 6) as MutableState<Any?>
                p.startReplaceGroup(5004770)
                val modelChanged1 = p.changedInstance(model)
                var o5 = p.rememberedValue()
                if (modelChanged1 || o5 === empty) {
                    o5 = ModelInit(model, 0)
                    p.updateRememberedValue(o5)
                }
                p.endReplaceGroup()
                val onboarding = rememberSaved(arrayOf(), null, o5 as Function0<Any?>, p, 0, 6) as MutableState<Any?>
                p.startReplaceGroup(1849434622)
                var o6 = p.rememberedValue()
                if (o6 === empty) {
                    o6 = Initial(5)
                    p.updateRememberedValue(o6)
                }
                p.endReplaceGroup()
                val stepIndex = rememberSaved(arrayOf(), null, o6 as Function0<Any?>, p, 3072, 6) as IntState
                p.startReplaceGroup(5004770)
                val modelChanged2 = p.changedInstance(model)
                var o7 = p.rememberedValue()
                if (modelChanged2 || o7 === empty) {
                    o7 = ModelInit(model, 1)
                    p.updateRememberedValue(o7)
                }
                p.endReplaceGroup()
                val introDone = rememberSaved(arrayOf(), null, o7 as Function0<Any?>, p, 0, 6) as MutableState<Any?>
                p.startReplaceGroup(1849434622)
                var o8 = p.rememberedValue()
                if (o8 === empty) {
                    o8 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o8)
                }
                val showStatus = o8 as MutableState<Any?>
                var o9 = Helpers.nextRemembered(p, 1849434622)
                if (o9 === empty) {
                    o9 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o9)
                }
                val showNewPassword = o9 as MutableState<Any?>
                var o10 = Helpers.nextRemembered(p, 1849434622)
                if (o10 === empty) {
                    o10 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o10)
                }
                val showChangePassword = o10 as MutableState<Any?>
                var o11 = Helpers.nextRemembered(p, 1849434622)
                if (o11 === empty) {
                    o11 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o11)
                }
                val showPairing = o11 as MutableState<Any?>
                var o12 = Helpers.nextRemembered(p, 1849434622)
                if (o12 === empty) {
                    o12 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o12)
                }
                val showCode = o12 as MutableState<Any?>
                var o13 = Helpers.nextRemembered(p, 1849434622)
                if (o13 === empty) {
                    o13 = Runtime.mutableStateOf("")
                    p.updateRememberedValue(o13)
                }
                val pairingCode = o13 as MutableState<Any?>
                var o14 = Helpers.nextRemembered(p, 1849434622)
                if (o14 === empty) {
                    o14 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o14)
                }
                val confirmUnlink = o14 as MutableState<Any?>
                var o15 = Helpers.nextRemembered(p, 1849434622)
                if (o15 === empty) {
                    o15 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o15)
                }
                val infoMessage = o15 as MutableState<Any?>
                var o16 = Helpers.nextRemembered(p, 1849434622)
                if (o16 === empty) {
                    o16 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o16)
                }
                val showBurst = o16 as MutableState<Any?>
                var o17 = Helpers.nextRemembered(p, 1849434622)
                if (o17 === empty) {
                    o17 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o17)
                }
                val showKeywords = o17 as MutableState<Any?>
                var o18 = Helpers.nextRemembered(p, 1849434622)
                if (o18 === empty) {
                    o18 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o18)
                }
                val confirmReset = o18 as MutableState<Any?>
                var o19 = Helpers.nextRemembered(p, 1849434622)
                if (o19 === empty) {
                    o19 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o19)
                }
                val showSmsGuide = o19 as MutableState<Any?>
                var o20 = Helpers.nextRemembered(p, 1849434622)
                if (o20 === empty) {
                    o20 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o20)
                }
                val showSmsRole = o20 as MutableState<Any?>
                var o21 = Helpers.nextRemembered(p, 1849434622)
                if (o21 === empty) {
                    o21 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o21)
                }
                val smsTarget = o21 as MutableState<Any?>
                var o22 = Helpers.nextRemembered(p, 1849434622)
                if (o22 === empty) {
                    o22 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o22)
                }
                val importList = o22 as MutableState<Any?>
                var o23 = Helpers.nextRemembered(p, 1849434622)
                if (o23 === empty) {
                    o23 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o23)
                }
                val settingsFlag = o23 as MutableState<Any?>
                var o24 = Helpers.nextRemembered(p, 1849434622)
                if (o24 === empty) {
                    o24 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o24)
                }
                val importText = o24 as MutableState<Any?>
                var o25 = Helpers.nextRemembered(p, 1849434622)
                if (o25 === empty) {
                    o25 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o25)
                }
                val pickedUri = o25 as MutableState<Any?>
                var o26 = Helpers.nextRemembered(p, 1849434622)
                if (o26 === empty) {
                    o26 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o26)
                }
                val pickedName = o26 as MutableState<Any?>
                var o27 = Helpers.nextRemembered(p, 1849434622)
                if (o27 === empty) {
                    o27 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o27)
                }
                val notice = o27 as MutableState<Any?>
                var o28 = Helpers.nextRemembered(p, 1849434622)
                if (o28 === empty) {
                    o28 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o28)
                }
                val showLimits = o28 as MutableState<Any?>
                var o29 = Helpers.nextRemembered(p, 1849434622)
                if (o29 === empty) {
                    o29 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o29)
                }
                val showAddRule = o29 as MutableState<Any?>
                var o30 = Helpers.nextRemembered(p, 1849434622)
                if (o30 === empty) {
                    o30 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o30)
                }
                val prompt = o30 as MutableState<Any?>
                var o31 = Helpers.nextRemembered(p, 1849434622)
                if (o31 === empty) {
                    // The lock starts engaged whenever app lock is enabled in prefs.
                    o31 = Runtime.mutableStateOf(model.prefs.sp.getBoolean("appLock", false))
                    p.updateRememberedValue(o31)
                }
                val locked = o31 as MutableState<Any?>
                var o32 = Helpers.nextRemembered(p, 1849434622)
                if (o32 === empty) {
                    o32 = Runtime.mutableStateOf(0L)
                    p.updateRememberedValue(o32)
                }
                val lastPause = o32 as MutableState<Any?>
                var o33 = Helpers.nextRemembered(p, 1849434622)
                if (o33 === empty) {
                    o33 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o33)
                }
                val testText = o33 as MutableState<Any?>
                var o34 = Helpers.nextRemembered(p, 1849434622)
                if (o34 === empty) {
                    o34 = Runtime.mutableStateOf(null)
                    p.updateRememberedValue(o34)
                }
                val testResult = o34 as MutableState<Any?>
                var o35 = Helpers.nextRemembered(p, 1849434622)
                if (o35 === empty) {
                    o35 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o35)
                }
                val confirmClearHeld = o35 as MutableState<Any?>
                p.endReplaceGroup()
                p.startReplaceGroup(1849434622)
                var o36 = p.rememberedValue()
                if (o36 === empty) {
                    o36 = Initial(6)
                    p.updateRememberedValue(o36)
                }
                p.endReplaceGroup()
                val historyFilter = rememberSaved(arrayOf(), null, o36 as Function0<Any?>, p, 3072, 6) as MutableState<Any?>
                p.startReplaceGroup(1849434622)
                var o37 = p.rememberedValue()
                if (o37 === empty) {
                    o37 = Initial(7)
                    p.updateRememberedValue(o37)
                }
                p.endReplaceGroup()
                val historyQuery = rememberSaved(arrayOf(), null, o37 as Function0<Any?>, p, 3072, 6) as MutableState<Any?>
                p.startReplaceGroup(1849434622)
                var o38 = p.rememberedValue()
                if (o38 === empty) {
                    o38 = Initial(8)
                    p.updateRememberedValue(o38)
                }
                p.endReplaceGroup()
                val updateJson = rememberSaved(arrayOf(), null, o38 as Function0<Any?>, p, 3072, 6) as MutableState<Any?>

                val roleContract = Contracts(4)
                p.startReplaceGroup(-1746271574)
                val roleInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o39 = p.rememberedValue()
                if (roleInvalid || o39 === empty) {
                    o39 = PermissionResult(scope, model, refresh, 3)
                    p.updateRememberedValue(o39)
                }
                p.endReplaceGroup()
                val roleLauncher = rememberLauncher(roleContract, o39 as Function1<Any?, Unit>, p, 0)
                val permissionContract = Contracts(2)
                p.startReplaceGroup(-1746271574)
                val permissionInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o40 = p.rememberedValue()
                if (permissionInvalid || o40 === empty) {
                    o40 = PermissionResult(scope, model, refresh, 4)
                    p.updateRememberedValue(o40)
                }
                p.endReplaceGroup()
                val permissionLauncher = rememberLauncher(permissionContract, o40 as Function1<Any?, Unit>, p, 0)
                val smsRoleContract = Contracts(4)
                p.startReplaceGroup(-1224400529)
                val smsRoleInvalid = p.changedInstance(model) or p.changedInstance(scope) or
                    p.changedInstance(activity) or p.changedInstance(permissionLauncher)
                var o41 = p.rememberedValue()
                if (smsRoleInvalid || o41 === empty) {
                    o41 = ContactsResult(model, activity, permissionLauncher, scope, refresh, 0)
                    p.updateRememberedValue(o41)
                }
                p.endReplaceGroup()
                val smsRoleLauncher = rememberLauncher(smsRoleContract, o41 as Function1<Any?, Unit>, p, 0)
                val contactsContract = Contracts(3)
                p.startReplaceGroup(-1746271574)
                val contactsInvalid = p.changedInstance(model) or p.changedInstance(scope)
                var o42 = p.rememberedValue()
                if (contactsInvalid || o42 === empty) {
                    o42 = PermissionResult(model, scope, refresh, 1)
                    p.updateRememberedValue(o42)
                }
                p.endReplaceGroup()
                val contactsLauncher = rememberLauncher(contactsContract, o42 as Function1<Any?, Unit>, p, 0)
                val notifyContract = Contracts(3)
                p.startReplaceGroup(-1746271574)
                val notifyInvalid = p.changedInstance(scope) or p.changedInstance(model)
                var o43 = p.rememberedValue()
                if (notifyInvalid || o43 === empty) {
                    o43 = PermissionResult(scope, model, refresh, 2)
                    p.updateRememberedValue(o43)
                }
                p.endReplaceGroup()
                val notifyLauncher = rememberLauncher(notifyContract, o43 as Function1<Any?, Unit>, p, 0)
                val createContract = Contracts(0)
                p.startReplaceGroup(-1633490746)
                val createInvalid = p.changedInstance(activity)
                var o44 = p.rememberedValue()
                if (createInvalid || o44 === empty) {
                    o44 = PickResult(pickedUri, activity, 0)
                    p.updateRememberedValue(o44)
                }
                p.endReplaceGroup()
                val createLauncher = rememberLauncher(createContract, o44 as Function1<Any?, Unit>, p, 0)
                val openContract = Contracts(1)
                p.startReplaceGroup(-1633490746)
                var o45 = p.rememberedValue()
                if (o45 === empty) {
                    o45 = FileResult(pickedName, importText, 0)
                    p.updateRememberedValue(o45)
                }
                p.endReplaceGroup()
                val openLauncher = rememberLauncher(openContract, o45 as Function1<Any?, Unit>, p, 48)
                val homeHandlers = Handlers(activity, model, contactsLauncher, scope, refresh)
                val lifecycle = (p.consume(LocalLifecycleOwner) as LifecycleOwner).lifecycle
                p.startReplaceGroup(1849434622)
                var o46 = p.rememberedValue()
                if (o46 === empty) {
                    o46 = Runtime.mutableStateOf(false)
                    p.updateRememberedValue(o46)
                }
                val resumed = o46 as MutableState<Any?>
                p.endReplaceGroup()
                p.startReplaceGroup(-1224400529)
                val watcherInvalid = p.changedInstance(model) or p.changedInstance(activity) or p.changedInstance(scope) or
                    p.changed(tab) or p.changed(historyFilter) or p.changed(sheet) or
                    p.changedInstance(contactsLauncher) or p.changedInstance(lifecycle)
                var o47 = p.rememberedValue()
                if (watcherInvalid || o47 === empty) {
                    o47 = LifecycleWatcher(
                        lifecycle, model, resumed, lastPause, locked, activity, scope, refresh, tab,
                        historyFilter, sheet, testText, testResult, smsTarget, showSmsRole,
                        contactsLauncher, pairingCode, showCode
                    )
                    p.updateRememberedValue(o47)
                }
                p.endReplaceGroup()
                // Keyed on lifecycle, so the watcher is re-registered when the owner changes.
                Runtime.disposableEffect(lifecycle, o47 as Function1<Any?, Any?>, p)
                val resumedValue = resumed.value as Boolean
                p.startReplaceGroup(-1746271574)
                val resumeInvalid = p.changedInstance(model)
                var o48 = p.rememberedValue()
                if (resumeInvalid || o48 === empty) {
                    o48 = ResumeEffect(model, resumed, refresh, null)
                    p.updateRememberedValue(o48)
                }
                p.endReplaceGroup()
                // Re-runs each time the resumed flag flips.
                Runtime.launchedEffect(o48 as Function2<Any?, Any?, Any?>, p, resumedValue)
                val intentCount = Utils.intentCounter().value()
                p.startReplaceGroup(-1224400529)
                val intentInvalid = p.changed(tab) or p.changed(historyFilter) or p.changed(sheet) or
                    p.changedInstance(model) or p.changedInstance(activity) or
                    p.changedInstance(contactsLauncher) or p.changedInstance(scope)
                var o49 = p.rememberedValue()
                if (intentInvalid || o49 === empty) {
                    o49 = IntentEffect(
                        model, tab, historyFilter, sheet, testText, testResult, smsTarget, showSmsRole,
                        activity, contactsLauncher, scope, refresh, null
                    )
                    p.updateRememberedValue(o49)
                }
                p.endReplaceGroup()
                // Keyed on the intent counter, so each new launch intent is processed once.
                Runtime.launchedEffect(o49 as Function2<Any?, Any?, Any?>, p, intentCount)
                val historyHandlers = Handlers(model, activity, scope, refresh, confirmClearHeld)
                val settings = SettingsActions(
                    activity, roleLauncher, contactsLauncher, notifyLauncher, model, scope, refresh, sheet,
                    confirmReset, prompt, showPairing, confirmUnlink, infoMessage, stepIndex, onboarding,
                    importText, openLauncher, showLimits, showSmsRole, settingsFlag, importList, notice, showStatus
                )
                val ruleActions = RuleActions(showAddRule, refresh, scope, model)
                val keywordActions = KeywordActions(showKeywords, activity, scope, model, refresh, testText, testResult)
                val smsActions = SmsActions(activity, scope, model, refresh)

                p.startReplaceGroup(-697123234)
                // Alerts are collected in a fixed order, which is the order shown on the home
                // screen.
                val alerts = buildList<Alert> {
                    val burst = model.burst.value as Burst?
                    p.startReplaceGroup(-697124007)
                    if (burst != null) {
                        val title = Translations.format(
                            "{0} nomor mirip menghubungi dalam {1}", burst.numbers().size, BurstText.window(burst)
                        )
                        val body = Translations.format(
                            "Ketuk untuk memblokir awalan {0}\u2026 agar semua nomor serupa ditolak.",
                            PhoneFormat.format(burst.prefix())
                        )
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            action = Dismiss(showBurst, 5)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697114328)
                    val defaultSms = model.isDefaultSms()
                    val prefs = model.prefs
                    // The SMS quarantine alert only appears after onboarding and once call
                    // screening is active, and only while another app holds the SMS role.
                    if (!defaultSms && !model.smsRole().isHeld() && prefs.sp.getBoolean("onboarded", false) &&
                        model.isScreening()
                    ) {
                        val title = Translations.tr("Karantina SMS penipuan")
                        val body = Translations.tr("Jadikan Zalrolin aplikasi SMS utama agar SMS penipuan dan penagih tidak masuk kotak masuk. Ketuk untuk penjelasan.")
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            action = Toggle(showSmsRole, 0)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697103373)
                    if (!model.isScreening()) {
                        val title = Translations.tr("Penyaring panggilan belum aktif")
                        val body = Translations.tr("Telepon penagih masih berdering. Ketuk untuk memberi izin.")
                        p.startReplaceGroup(-1633490746)
                        val invalid = p.changedInstance(activity) or p.changedInstance(roleLauncher)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = ScreeningAction(activity, roleLauncher, 0)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697097948)
                    if (model.wantsListener() && !model.hasListenerAccess() && prefs.sp.getBoolean("onboarded", false)) {
                        val title = Translations.tr("Filter SMS dan notifikasi belum diizinkan")
                        val body = Translations.tr("Notifikasi penipuan dan penagih masih muncul. Ketuk untuk memberi akses.")
                        p.startReplaceGroup(5004770)
                        val invalid = p.changedInstance(activity)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = ActivityAction(activity, 0)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697089448)
                    // A stored fatal engine state maps to one alert; any unknown or empty value
                    // shows none.
                    val fatal = model.enginePrefs.sp.getString("fatal", "") ?: ""
                    when (fatal) {
                        "stream_replaced" -> {
                            p.startReplaceGroup(332722910)
                            val title = Translations.tr("Sesi WhatsApp dipakai perangkat lain")
                            val body = Translations.tr("Matikan bot lain, lalu nyalakan lagi")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = PairToggle(tab, updateJson, 1)
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        "logged_out" -> {
                            p.startReplaceGroup(332717265)
                            val title = Translations.tr("WhatsApp dilepas dari Zalrolin")
                            val body = Translations.tr("Tautkan ulang di Atur \u203a WhatsApp")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = PairToggle(tab, updateJson, 0)
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        "temporary_ban" -> {
                            p.startReplaceGroup(332728893)
                            val title = Translations.tr("WhatsApp membatasi akun sementara")
                            val body = Translations.tr("Mesin dihentikan untuk melindungi akun")
                            p.startReplaceGroup(-1633490746)
                            val invalid = p.changed(tab) or p.changed(updateJson)
                            var action = p.rememberedValue()
                            if (invalid || action === empty) {
                                action = PairToggle(tab, updateJson, 2)
                                p.updateRememberedValue(action)
                            }
                            p.endReplaceGroup()
                            add(Alert(title, body, action as Function0<Unit>))
                            p.endReplaceGroup()
                        }
                        else -> {
                            p.startReplaceGroup(1724819131)
                            p.endReplaceGroup()
                        }
                    }
                    if (model.engine().enabled && !model.engine().linked) {
                        val title = Translations.tr("WhatsApp belum ditautkan")
                        val body = Translations.tr("Ketuk untuk membuat kode pairing")
                        p.startReplaceGroup(5004770)
                        var action = p.rememberedValue()
                        if (action === empty) {
                            action = Toggle(showPairing, 1)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697064118)
                    if (!model.hasNotifications()) {
                        val title = Translations.tr("Notifikasi dimatikan")
                        val body = Translations.tr("Status perlindungan tidak akan terlihat")
                        p.startReplaceGroup(5004770)
                        val invalid = p.changedInstance(notifyLauncher)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = LaunchAction(notifyLauncher, 0)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                    p.startReplaceGroup(-697059008)
                    if (!model.batteryUnrestricted() && (model.isScreening() || model.engine().enabled)) {
                        val title = Translations.tr("Baterai membatasi Zalrolin")
                        val body = Translations.tr("Perlu satu ketukan agar tetap aktif")
                        p.startReplaceGroup(-1633490746)
                        val invalid = p.changedInstance(activity) or p.changedInstance(model)
                        var action = p.rememberedValue()
                        if (invalid || action === empty) {
                            action = BatteryAction(activity, model, 0)
                            p.updateRememberedValue(action)
                        }
                        p.endReplaceGroup()
                        add(Alert(title, body, action as Function0<Unit>))
                    }
                    p.endReplaceGroup()
                }
                p.endReplaceGroup()

                val base = Modifiers.base
                val rootSized = androidx.compose.foundation.layout.a_2.b(base)
                val rootModifier = androidx.compose.foundation.a_2.a(Palette.background(), rootSized)
                val topStart = Alignments.boxTopStart
                val rootPolicy = Boxes.policy(topStart, false)
                val rootHash = Runtime.keyHash(p)
                val rootLocals = p.currentLocals()
                val rootMaterialized = Materialize.materialize(p, rootModifier)
                val rootConstructor = NodeSetters.constructorFn()
                p.startNode()
                if (p.isInserting()) {
                    p.createNode(rootConstructor)
                } else {
                    p.useNode()
                }
                Runtime.applySetter(NodeSetters.measurePolicySetter(), p, rootPolicy)
                Runtime.applySetter(NodeSetters.localsSetter(), p, rootLocals)
                val rootSetHash = NodeSetters.keyHashSetter()
                if (p.isInserting() || p.rememberedValue() != rootHash) {
                    Helpers.applyHash(rootHash, p, rootHash, rootSetHash)
                }
                Runtime.applySetter(NodeSetters.modifierSetter(), p, rootMaterialized)
                // Reads the refresh counter so that bumping it recomposes this scope.
                touchRefresh(refresh)
                val isLocked = readLocked(locked)
                val columnStart = Alignments.columnStart
                if (isLocked) {
                    p.startReplaceGroup(1861039166)
                    val lockModifier = LayoutKit.navBarPadding(LayoutKit.statusBarPadding(base))
                    val lockPolicy = Columns.policy(Arrangements.top, columnStart, p, 0)
                    val lockHash = Runtime.keyHash(p)
                    val lockLocals = p.currentLocals()
                    val lockMaterialized = Materialize.materialize(p, lockModifier)
                    val lockConstructor = NodeSetters.constructorFn()
                    p.startNode()
                    if (p.isInserting()) {
                        p.createNode(lockConstructor)
                    } else {
                        p.useNode()
                    }
                    Runtime.applySetter(NodeSetters.measurePolicySetter(), p, lockPolicy)
                    Runtime.applySetter(NodeSetters.localsSetter(), p, lockLocals)
                    val lockSetHash = NodeSetters.keyHashSetter()
                    if (p.isInserting() || p.rememberedValue() != lockHash) {
                        Helpers.applyHash(lockHash, p, lockHash, lockSetHash)
                    }
                    Runtime.applySetter(NodeSetters.modifierSetter(), p, lockMaterialized)
                    p.startReplaceGroup(-1633490746)
                    val unlockInvalid = p.changedInstance(activity)
                    var unlock = p.rememberedValue()
                    if (unlockInvalid || unlock === empty) {
                        unlock = OpenAction(activity, locked)
                        p.updateRememberedValue(unlock)
                    }
                    p.endReplaceGroup()
                    Dialogs.lockScreen(unlock as Function0<Unit>, p, 0)
                    p.endNode()
                    p.startReplaceGroup(-1633490746)
                    val effectInvalid = p.changedInstance(activity)
                    var effect = p.rememberedValue()
                    if (effectInvalid || effect === empty) {
                        effect = UnlockEffect(activity, locked, null)
                        p.updateRememberedValue(effect)
                    }
                    p.endReplaceGroup()
                    Runtime.launchedEffect(effect as Function2<Any?, Any?, Any?>, p, Unit)
                    p.startReplaceGroup(5004770)
                    val backInvalid = p.changedInstance(activity)
                    var back = p.rememberedValue()
                    if (backInvalid || back === empty) {
                        back = ActivityAction(activity, 1)
                        p.updateRememberedValue(back)
                    }
                    p.endReplaceGroup()
                    Contract.backHandler(false, back as Function0<Unit>, p, 0)
                    p.endReplaceGroup()
                } else if (!(onboarding.value as Boolean) || readIntroDone(introDone)) {
                    if (onboarding.value as Boolean) {
                        p.startReplaceGroup(1861590005)
                        p.startReplaceGroup(-1463911025)
                        val firstTitle = Translations.tr("Izin pertama")
                        val firstHeading = Translations.tr("Menyaring\npanggilan masuk")
                        val firstBody = Translations.tr("Android perlu izin Anda agar Zalrolin bisa menolak panggilan sebelum HP berdering. Nomor pemanggil diperiksa di HP ini dan tidak dikirim ke mana pun.")
                        val firstSkip = Translations.tr("aplikasi tetap jalan, tapi telepon penagih akan berdering seperti biasa.")
                        val screening = model.isScreening()
                        p.startReplaceGroup(-1633490746)
                        val firstInvalid = p.changedInstance(activity) or p.changedInstance(roleLauncher)
                        var firstAction = p.rememberedValue()
                        if (firstInvalid || firstAction === empty) {
                            firstAction = ScreeningAction(activity, roleLauncher, 1)
                            p.updateRememberedValue(firstAction)
                        }
                        p.endReplaceGroup()
                        val firstStep = PermissionStep(
                            firstTitle, firstHeading, firstBody, firstSkip, screening, firstAction as Function0<Unit>
                        )
                        val secondTitle = Translations.tr("Izin kedua")
                        val secondHeading = Translations.tr("Mengenali\nkontak Anda")
                        val secondBody = Translations.tr("Kontak dipakai agar orang yang Anda simpan selalu bisa menelepon, baik lewat seluler maupun WhatsApp. Kontak tidak disalin dan tidak dikirim ke server.")
                        val secondSkip = Translations.tr("aturan tolak nomor di luar kontak dan Mode Tenang tidak bisa dipakai.")
                        val contacts = model.hasContacts()
                        p.startReplaceGroup(5004770)
                        val secondInvalid = p.changedInstance(contactsLauncher)
                        var secondAction = p.rememberedValue()
                        if (secondInvalid || secondAction === empty) {
                            secondAction = LaunchAction(contactsLauncher, 1)
                            p.updateRememberedValue(secondAction)
                        }
                        p.endReplaceGroup()
                        val secondStep = PermissionStep(
                            secondTitle, secondHeading, secondBody, secondSkip, contacts, secondAction as Function0<Unit>
                        )
                        val thirdTitle = Translations.tr("Izin ketiga")
                        val thirdHeading = Translations.tr("Memberi tahu\nsaat bertindak")
                        val thirdBody = Translations.tr("Notifikasi menunjukkan status perlindungan WhatsApp dan kode pairing. Tidak ada iklan atau promosi.")
                        val thirdSkip = Translations.tr("perlindungan tetap jalan, tapi Anda tidak melihat statusnya.")
                        val notifications = model.hasNotifications()
                        p.startReplaceGroup(5004770)
                        val thirdInvalid = p.changedInstance(notifyLauncher)
                        var thirdAction = p.rememberedValue()
                        if (thirdInvalid || thirdAction === empty) {
                            thirdAction = LaunchAction(notifyLauncher, 2)
                            p.updateRememberedValue(thirdAction)
                        }
                        p.endReplaceGroup()
                        val thirdStep = PermissionStep(
                            thirdTitle, thirdHeading, thirdBody, thirdSkip, notifications, thirdAction as Function0<Unit>
                        )
                        val fourthTitle = Translations.tr("Izin keempat")
                        val fourthHeading = Translations.tr("Menyaring SMS\ndan notifikasi chat")
                        val fourthBody = Translations.tr("Zalrolin membaca notifikasi dari aplikasi SMS dan WhatsApp untuk mengenali pesan penipuan, penagih, dan promosi pinjol, lalu menyembunyikannya. Pesan aslinya tetap ada. Isi pesan tidak keluar dari HP.")
                        val fourthSkip = Translations.tr("notifikasi penipuan tetap muncul. Panggilan dan chat WhatsApp tetap disaring.")
                        val listenerAccess = model.hasListenerAccess()
                        p.startReplaceGroup(5004770)
                        val fourthInvalid = p.changedInstance(activity)
                        var fourthAction = p.rememberedValue()
                        if (fourthInvalid || fourthAction === empty) {
                            fourthAction = ActivityAction(activity, 3)
                            p.updateRememberedValue(fourthAction)
                        }
                        p.endReplaceGroup()
                        val fourthStep = PermissionStep(
                            fourthTitle, fourthHeading, fourthBody, fourthSkip, listenerAccess, fourthAction as Function0<Unit>
                        )
                        val permissionSteps = listOf(firstStep, secondStep, thirdStep, fourthStep)
                        p.startReplaceGroup(-1463910562)
                        val lastTitle = Translations.tr("Langkah terakhir")
                        val lastHeading = Translations.tr("Tetap aktif\ndi latar belakang")
                        val lastBody = Translations.tr("Samsung dan HP lain sering mematikan aplikasi yang berjalan di latar. Izinkan Zalrolin memakai baterai tanpa batas.")
                        val lastSkip = Translations.tr("perlindungan bisa berhenti diam-diam saat HP lama tidak dipakai.")
                        val battery = model.batteryUnrestricted()
                        p.startReplaceGroup(-1633490746)
                        val lastInvalid = p.changedInstance(activity) or p.changedInstance(model)
                        var lastAction = p.rememberedValue()
                        if (lastInvalid || lastAction === empty) {
                            lastAction = BatteryAction(activity, model, 1)
                            p.updateRememberedValue(lastAction)
                        }
                        p.endReplaceGroup()
                        val steps = permissionSteps + PermissionStep(
                            lastTitle, lastHeading, lastBody, lastSkip, battery, lastAction as Function0<Unit>
                        )
                        p.endReplaceGroup()
                        p.endReplaceGroup()
                        val stepsModifier = LayoutKit.navBarPadding(LayoutKit.statusBarPadding(base))
                        val stepsPolicy = Columns.policy(Arrangements.top, columnStart, p, 0)
                        val stepsHash = Runtime.keyHash(p)
                        val stepsLocals = p.currentLocals()
                        val stepsMaterialized = Materialize.materialize(p, stepsModifier)
                        val stepsConstructor = NodeSetters.constructorFn()
                        p.startNode()
                        if (p.isInserting()) {
                            p.createNode(stepsConstructor)
                        } else {
                            p.useNode()
                        }
                        Runtime.applySetter(NodeSetters.measurePolicySetter(), p, stepsPolicy)
                        Runtime.applySetter(NodeSetters.localsSetter(), p, stepsLocals)
                        val stepsSetHash = NodeSetters.keyHashSetter()
                        if (p.isInserting() || p.rememberedValue() != stepsHash) {
                            Helpers.applyHash(stepsHash, p, stepsHash, stepsSetHash)
                        }
                        Runtime.applySetter(NodeSetters.modifierSetter(), p, stepsMaterialized)
                        // The saved step index is clamped, so a stale value cannot point past the
                        // 5 steps.
                        val current = readStep(stepIndex).coerceIn(0, steps.lastIndex)
                        p.startReplaceGroup(-1224400529)
                        val nextInvalid = p.changed(stepIndex) or p.changedInstance(steps) or
                            p.changed(onboarding) or p.changedInstance(model)
                        var next = p.rememberedValue()
                        if (nextInvalid || next === empty) {
                            next = StepNav(steps, model, stepIndex, onboarding, 0)
                            p.updateRememberedValue(next)
                        }
                        p.endReplaceGroup()
                        p.startReplaceGroup(-1224400529)
                        val skipInvalid = p.changed(stepIndex) or p.changedInstance(steps) or
                            p.changed(onboarding) or p.changedInstance(model)
                        var skip = p.rememberedValue()
                        if (skipInvalid || skip === empty) {
                            skip = StepNav(steps, model, stepIndex, onboarding, 1)
                            p.updateRememberedValue(skip)
                        }
                        p.endReplaceGroup()
                        Panels.onboardingPager(steps, current, next as Function0<Unit>, skip as Function0<Unit>, p, 0)
                        p.endNode()
                        p.startReplaceGroup(-1633490746)
                        val backInvalid = p.changed(onboarding) or p.changedInstance(model)
                        var back = p.rememberedValue()
                        if (backInvalid || back === empty) {
                            back = ModelAction(model, onboarding, 0)
                            p.updateRememberedValue(back)
                        }
                        p.endReplaceGroup()
                        Contract.backHandler(false, back as Function0<Unit>, p, 0)
                        p.endReplaceGroup()
                    } else {
                        p.startReplaceGroup(1864452514)
                        val mainModifier = LayoutKit.statusBarPadding(androidx.compose.foundation.layout.a_2.b(base))
                        val topArrangement = Arrangements.top
                        val mainPolicy = Columns.policy(topArrangement, columnStart, p, 0)
                        val mainHash = Runtime.keyHash(p)
                        val mainLocals = p.currentLocals()
                        val mainMaterialized = Materialize.materialize(p, mainModifier)
                        val mainConstructor = NodeSetters.constructorFn()
                        p.startNode()
                        if (p.isInserting()) {
                            p.createNode(mainConstructor)
                        } else {
                            p.useNode()
                        }
                        Runtime.applySetter(NodeSetters.measurePolicySetter(), p, mainPolicy)
                        Runtime.applySetter(NodeSetters.localsSetter(), p, mainLocals)
                        val mainSetHash = NodeSetters.keyHashSetter()
                        if (p.isInserting() || p.rememberedValue() != mainHash) {
                            Helpers.applyHash(mainHash, p, mainHash, mainSetHash)
                        }
                        Runtime.applySetter(NodeSetters.modifierSetter(), p, mainMaterialized)
                        val contentModifier = Weights.fill()
                        val contentPolicy = Boxes.policy(topStart, false)
                        val contentHash = Runtime.keyHash(p)
                        val contentLocals = p.currentLocals()
                        val contentMaterialized = Materialize.materialize(p, contentModifier)
                        val contentConstructor = NodeSetters.constructorFn()
                        p.startNode()
                        if (p.isInserting()) {
                            p.createNode(contentConstructor)
                        } else {
                            p.useNode()
                        }
                        Runtime.applySetter(NodeSetters.measurePolicySetter(), p, contentPolicy)
                        Runtime.applySetter(NodeSetters.localsSetter(), p, contentLocals)
                        val contentSetHash = NodeSetters.keyHashSetter()
                        if (p.isInserting() || p.rememberedValue() != contentHash) {
                            Helpers.applyHash(contentHash, p, contentHash, contentSetHash)
                        }
                        Runtime.applySetter(NodeSetters.modifierSetter(), p, contentMaterialized)
                        // A non-None sheet replaces the tab content; sheet and tab ordinals
                        // outside the known range throw.
                        when ((sheet.value as Sheet).ordinal) {
                            0 -> {
                                p.startReplaceGroup(1443593910)
                                when ((tab.value as Tab).ordinal) {
                                    0 -> {
                                        p.startReplaceGroup(-1477452433)
                                        val homePolicy = Columns.policy(topArrangement, columnStart, p, 0)
                                        val homeHash = Runtime.keyHash(p)
                                        val homeLocals = p.currentLocals()
                                        val homeMaterialized = Materialize.materialize(p, base)
                                        val homeConstructor = NodeSetters.constructorFn()
                                        p.startNode()
                                        if (p.isInserting()) {
                                            p.createNode(homeConstructor)
                                        } else {
                                            p.useNode()
                                        }
                                        Runtime.applySetter(NodeSetters.measurePolicySetter(), p, homePolicy)
                                        Runtime.applySetter(NodeSetters.localsSetter(), p, homeLocals)
                                        val homeSetHash = NodeSetters.keyHashSetter()
                                        if (p.isInserting() || p.rememberedValue() != homeHash) {
                                            Helpers.applyHash(homeHash, p, homeHash, homeSetHash)
                                        }
                                        Runtime.applySetter(NodeSetters.modifierSetter(), p, homeMaterialized)
                                        Chrome.header(model.stats(), p, 0)
                                        p.startReplaceGroup(5004770)
                                        val openInvalid = p.changed(tab)
                                        var open = p.rememberedValue()
                                        if (openInvalid || open === empty) {
                                            open = Toggle(tab, 11)
                                            p.updateRememberedValue(open)
                                        }
                                        p.endReplaceGroup()
                                        p.startReplaceGroup(-1224400529)
                                        val navInvalid = p.changed(historyQuery) or p.changed(historyFilter) or
                                            p.changed(tab) or p.changed(sheet)
                                        var nav = p.rememberedValue()
                                        if (navInvalid || nav === empty) {
                                            nav = SettingsNav(historyQuery, historyFilter, tab, sheet)
                                            p.updateRememberedValue(nav)
                                        }
                                        p.endReplaceGroup()
                                        Pages.homeScreen(
                                            model, alerts, homeHandlers, open as Function0<Unit>,
                                            nav as Function1<Any?, Unit>, p, 0
                                        )
                                        p.endNode()
                                        p.endReplaceGroup()
                                    }
                                    1 -> {
                                        p.startReplaceGroup(-1477431741)
                                        val target = readSmsTarget(smsTarget)
                                        p.startReplaceGroup(5004770)
                                        var setter = p.rememberedValue()
                                        if (setter === empty) {
                                            setter = TextSetter(smsTarget, 0)
                                            p.updateRememberedValue(setter)
                                        }
                                        p.endReplaceGroup()
                                        Panels.smsScreen(target, setter as Function1<Any?, Unit>, smsActions, p, 48)
                                        p.endReplaceGroup()
                                    }
                                    2 -> {
                                        p.startReplaceGroup(-1477428614)
                                        val filter = readHistoryFilter(historyFilter)
                                        p.startReplaceGroup(5004770)
                                        val filterInvalid = p.changed(historyFilter)
                                        var onFilter = p.rememberedValue()
                                        if (filterInvalid || onFilter === empty) {
                                            onFilter = TextSetter(historyFilter, 1)
                                            p.updateRememberedValue(onFilter)
                                        }
                                        p.endReplaceGroup()
                                        val query = readHistoryQuery(historyQuery)
                                        p.startReplaceGroup(5004770)
                                        val queryInvalid = p.changed(historyQuery)
                                        var onQuery = p.rememberedValue()
                                        if (queryInvalid || onQuery === empty) {
                                            onQuery = TextSetter(historyQuery, 2)
                                            p.updateRememberedValue(onQuery)
                                        }
                                        p.endReplaceGroup()
                                        Panels.historyScreen(
                                            model, historyHandlers, filter, onFilter as Function1<Any?, Unit>,
                                            query, onQuery as Function1<Any?, Unit>, p, 0
                                        )
                                        p.endReplaceGroup()
                                    }
                                    3 -> {
                                        p.startReplaceGroup(-1477423799)
                                        p.startReplaceGroup(-1633490746)
                                        val openInvalid = p.changedInstance(activity) or p.changedInstance(model)
                                        var open = p.rememberedValue()
                                        if (openInvalid || open === empty) {
                                            open = OpenAction(activity, model)
                                            p.updateRememberedValue(open)
                                        }
                                        p.endReplaceGroup()
                                        p.startReplaceGroup(5004770)
                                        var guide = p.rememberedValue()
                                        if (guide === empty) {
                                            guide = Toggle(showSmsGuide, 12)
                                            p.updateRememberedValue(guide)
                                        }
                                        p.endReplaceGroup()
                                        Pages.smsHelpScreen(model, open as Function0<Unit>, guide as Function0<Unit>, p, 384)
                                        p.endReplaceGroup()
                                    }
                                    4 -> {
                                        p.startReplaceGroup(1444619452)
                                        val versionName = activity.packageManager
                                            .getPackageInfo(activity.packageName, 0).versionName ?: ""
                                        val json = updateJson.value as String
                                        val update = UpdateParser.parse(json)
                                        if (update == null) {
                                            p.startReplaceGroup(-1477412124)
                                            val engineVersion = Mobile.version()
                                            p.startReplaceGroup(5004770)
                                            val setInvalid = p.changed(updateJson)
                                            var onJson = p.rememberedValue()
                                            if (setInvalid || onJson === empty) {
                                                onJson = TextSetter(updateJson, 3)
                                                p.updateRememberedValue(onJson)
                                            }
                                            p.endReplaceGroup()
                                            Dialogs.settingsScreen(
                                                model, versionName, engineVersion, settings,
                                                onJson as Function1<Any?, Unit>, p, 0
                                            )
                                            p.endReplaceGroup()
                                        } else {
                                            p.startReplaceGroup(-1477407656)
                                            val engineVersion = Mobile.version()
                                            p.startReplaceGroup(5004770)
                                            val closeInvalid = p.changed(updateJson)
                                            var close = p.rememberedValue()
                                            if (closeInvalid || close === empty) {
                                                close = Toggle(updateJson, 13)
                                                p.updateRememberedValue(close)
                                            }
                                            p.endReplaceGroup()
                                            Dialogs.updateScreen(
                                                update, model, versionName, engineVersion, settings,
                                                close as Function0<Unit>, p, 0
                                            )
                                            p.endReplaceGroup()
                                        }
                                        p.endReplaceGroup()
                                    }
                                    else -> {
                                        p.startReplaceGroup(-1477453108)
                                        p.endReplaceGroup()
                                        throw NoBranchException(4)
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
                                    close = Toggle(sheet, 3)
                                    p.updateRememberedValue(close)
                                }
                                var newPassword = Helpers.nextRemembered(p, 5004770)
                                if (newPassword === empty) {
                                    newPassword = Toggle(showNewPassword, 4)
                                    p.updateRememberedValue(newPassword)
                                }
                                var changePassword = Helpers.nextRemembered(p, 5004770)
                                if (changePassword === empty) {
                                    changePassword = Toggle(showChangePassword, 5)
                                    p.updateRememberedValue(changePassword)
                                }
                                p.endReplaceGroup()
                                p.startReplaceGroup(-1746271574)
                                val resultInvalid = p.changedInstance(model) or p.changedInstance(scope)
                                var onResult = p.rememberedValue()
                                if (resultInvalid || onResult === empty) {
                                    onResult = PermissionResult(model, scope, refresh, 0)
                                    p.updateRememberedValue(onResult)
                                }
                                p.endReplaceGroup()
                                Dialogs.loansSheet(
                                    model, close as Function0<Unit>, newPassword as Function0<Unit>,
                                    changePassword as Function0<Unit>, onResult as Function1<Any?, Unit>, p, 3456
                                )
                                p.endReplaceGroup()
                            }
                            2 -> {
                                p.startReplaceGroup(-1477470950)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = Toggle(sheet, 6)
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                Pages.helpSheet(close as Function0<Unit>, p, 0)
                                p.endReplaceGroup()
                            }
                            3 -> {
                                p.startReplaceGroup(-1477468205)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = Toggle(sheet, 7)
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                Dialogs.keywordsSheet(model, close as Function0<Unit>, keywordActions, p, 0)
                                p.endReplaceGroup()
                            }
                            4 -> {
                                p.startReplaceGroup(-1477464295)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = Toggle(sheet, 8)
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                Dialogs.privacySheet(close as Function0<Unit>, p, 0)
                                p.endReplaceGroup()
                            }
                            5 -> {
                                p.startReplaceGroup(-1477461165)
                                val held = model.held.value as List<*>
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = Toggle(sheet, 9)
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                Dialogs.heldSheet(held, close as Function0<Unit>, ruleActions, p, 0)
                                p.endReplaceGroup()
                            }
                            6 -> {
                                p.startReplaceGroup(-1477457255)
                                p.startReplaceGroup(5004770)
                                val closeInvalid = p.changed(sheet)
                                var close = p.rememberedValue()
                                if (closeInvalid || close === empty) {
                                    close = Toggle(sheet, 10)
                                    p.updateRememberedValue(close)
                                }
                                p.endReplaceGroup()
                                AboutSheet.show(close as Function0<Unit>, p, 0)
                                p.endReplaceGroup()
                            }
                            else -> {
                                p.startReplaceGroup(-1477477049)
                                p.endReplaceGroup()
                                throw NoBranchException(4)
                            }
                        }
                        p.endNode()
                        // Back closes an open sheet first, then an update view on the Settings
                        // tab; otherwise it is left to the system.
                        if (sheet.value as Sheet != Sheet.None) {
                            p.startReplaceGroup(-1950268587)
                            p.startReplaceGroup(5004770)
                            val backInvalid = p.changed(sheet)
                            var back = p.rememberedValue()
                            if (backInvalid || back === empty) {
                                back = Toggle(sheet, 14)
                                p.updateRememberedValue(back)
                            }
                            p.endReplaceGroup()
                            Contract.backHandler(false, back as Function0<Unit>, p, 0)
                            p.endReplaceGroup()
                        } else {
                            if (tab.value as Tab == Tab.Settings && (updateJson.value as String).length > 0) {
                                p.startReplaceGroup(-1950265163)
                                p.startReplaceGroup(5004770)
                                val backInvalid = p.changed(updateJson)
                                var back = p.rememberedValue()
                                if (backInvalid || back === empty) {
                                    back = Toggle(updateJson, 15)
                                    p.updateRememberedValue(back)
                                }
                                p.endReplaceGroup()
                                Contract.backHandler(false, back as Function0<Unit>, p, 0)
                            } else {
                                p.startReplaceGroup(-328647155)
                            }
                            p.endReplaceGroup()
                        }
                        val currentTab = tab.value as Tab
                        val visibleTabs = ArrayList<Tab>()
                        // Tab order follows Tab.entries.
                        for (item in Tab.entries) {
                            // The SMS tab is only shown while this app is the default SMS app
                            if (item == Tab.Sms && !model.isDefaultSms()) {
                                continue
                            }
                            visibleTabs.add(item)
                        }
                        p.startReplaceGroup(-1746271574)
                        val selectInvalid = p.changed(tab) or p.changed(sheet)
                        var onSelect = p.rememberedValue()
                        if (selectInvalid || onSelect === empty) {
                            onSelect = TabSelect(tab, sheet, smsTarget, 0)
                            p.updateRememberedValue(onSelect)
                        }
                        p.endReplaceGroup()
                        TabBar(currentTab, visibleTabs, onSelect as Function1<Any?, Unit>, p, 0)
                        p.endNode()
                        p.endReplaceGroup()
                    }
                } else {
                    p.startReplaceGroup(1861287724)
                    val introModifier = LayoutKit.navBarPadding(LayoutKit.statusBarPadding(base))
                    val introPolicy = Columns.policy(Arrangements.top, columnStart, p, 0)
                    val introHash = Runtime.keyHash(p)
                    val introLocals = p.currentLocals()
                    val introMaterialized = Materialize.materialize(p, introModifier)
                    val introConstructor = NodeSetters.constructorFn()
                    p.startNode()
                    if (p.isInserting()) {
                        p.createNode(introConstructor)
                    } else {
                        p.useNode()
                    }
                    Runtime.applySetter(NodeSetters.measurePolicySetter(), p, introPolicy)
                    Runtime.applySetter(NodeSetters.localsSetter(), p, introLocals)
                    val introSetHash = NodeSetters.keyHashSetter()
                    if (p.isInserting() || p.rememberedValue() != introHash) {
                        Helpers.applyHash(introHash, p, introHash, introSetHash)
                    }
                    Runtime.applySetter(NodeSetters.modifierSetter(), p, introMaterialized)
                    p.startReplaceGroup(5004770)
                    val doneInvalid = p.changed(introDone)
                    var done = p.rememberedValue()
                    if (doneInvalid || done === empty) {
                        done = Toggle(introDone, 2)
                        p.updateRememberedValue(done)
                    }
                    p.endReplaceGroup()
                    Panels.introScreen(done as Function0<Unit>, p, 0)
                    p.endNode()
                    p.startReplaceGroup(5004770)
                    val backInvalid = p.changedInstance(activity)
                    var back = p.rememberedValue()
                    if (backInvalid || back === empty) {
                        back = ActivityAction(activity, 2)
                        p.updateRememberedValue(back)
                    }
                    p.endReplaceGroup()
                    Contract.backHandler(false, back as Function0<Unit>, p, 0)
                    p.endReplaceGroup()
                }

                p.startReplaceGroup(-1463783920)
                if (readShowNewPassword(showNewPassword)) {
                    p.startReplaceGroup(1849434622)
                    var input = p.rememberedValue()
                    if (input === empty) {
                        input = Runtime.mutableStateOf("")
                        p.updateRememberedValue(input)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showNewPassword, 16)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body = PasswordDialog(activity, model, scope, input as MutableState<Any?>, showNewPassword, refresh)
                    Dialogs.dialog(close as Function0<Unit>, Composables.composable(-1383616962, body, p), p, 54)
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463760902)
                if (readShowChangePassword(showChangePassword)) {
                    p.startReplaceGroup(1849434622)
                    var input = p.rememberedValue()
                    if (input === empty) {
                        input = Runtime.mutableStateOf("")
                        p.updateRememberedValue(input)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showChangePassword, 17)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(
                            597545117,
                            PasswordDialog(model, activity, scope, input as MutableState<Any?>, showChangePassword, refresh), p
                        ),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463732449)
                if (readShowPairing(showPairing)) {
                    p.startReplaceGroup(1849434622)
                    var phone = p.rememberedValue()
                    if (phone === empty) {
                        val saved = model.enginePrefs.sp.getString("phone", "")
                        phone = Runtime.mutableStateOf(saved ?: "")
                        p.updateRememberedValue(phone)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showPairing, 18)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(
                            -1716260100,
                            DialogBody(activity, notifyLauncher, phone as MutableState<Any?>, pairingCode, showPairing, showCode, 0),
                            p
                        ),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463698635)
                if (showCode.value as Boolean) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(showCode, 19)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(264901979, TextDialogBody(activity, pairingCode, showCode, 0), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463658187)
                if (readConfirmUnlink(confirmUnlink)) {
                    val title = Translations.tr("Putuskan dari WhatsApp?")
                    val body = Translations.tr("Chat dan panggilan WhatsApp tidak lagi dimoderasi sampai ditautkan ulang.")
                    p.startReplaceGroup(-1224400529)
                    val confirmInvalid = p.changedInstance(activity) or p.changedInstance(scope) or p.changedInstance(model)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = home.Unlink(activity, scope, model, refresh)
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = Helpers.nextRemembered(p, 5004770)
                    if (cancel === empty) {
                        cancel = Toggle(confirmUnlink, 20)
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    Dialogs.confirmDialog(
                        title, body, "Putuskan", confirm as Function0<Unit>, cancel as Function0<Unit>, p, 24960
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463646502)
                if (readShowKeywords(showKeywords)) {
                    p.startReplaceGroup(1849434622)
                    var word = p.rememberedValue()
                    if (word === empty) {
                        word = Runtime.mutableStateOf("")
                        p.updateRememberedValue(word)
                    }
                    var weight = Helpers.nextRemembered(p, 1849434622)
                    if (weight === empty) {
                        weight = Runtime.mutableStateOf("20")
                        p.updateRememberedValue(weight)
                    }
                    var category = Helpers.nextRemembered(p, 1849434622)
                    if (category === empty) {
                        category = IntState(0)
                        p.updateRememberedValue(category)
                    }
                    p.endReplaceGroup()
                    val categories = listOf(
                        "CUSTOM" to "Kata kustom",
                        "COLLECTION" to "Penagihan", "THREAT" to "Ancaman",
                        "PROMO" to "Promosi", "SCAM" to "Penipuan"
                    )
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(showKeywords, 21)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(
                            -67741159,
                            FormBody(
                                model, activity, scope, word as MutableState<Any?>, weight as MutableState<Any?>,
                                categories, category as IntState, showKeywords, refresh
                            ),
                            p
                        ),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                // A non-null test text opens the test dialog, so setting it to "" still shows the
                // dialog.
                val tested = readTestText(testText)
                p.startReplaceGroup(-1463574337)
                if (tested != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(testText, 22)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(1694737260, TextDialogBody(tested, testText, testResult, 1), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463548642)
                if (readShowLimits(showLimits)) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        first = Runtime.mutableStateOf((model.minScore.value as Number).toInt().toString())
                        p.updateRememberedValue(first)
                    }
                    var second = Helpers.nextRemembered(p, 1849434622)
                    if (second === empty) {
                        second = Runtime.mutableStateOf((model.windowLimit.value as Number).toInt().toString())
                        p.updateRememberedValue(second)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showLimits, 23)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(
                            1913420920,
                            DialogBody(
                                model, scope, first as MutableState<Any?>, second as MutableState<Any?>,
                                showLimits, refresh, 1
                            ),
                            p
                        ),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463512856)
                if (readShowAddRule(showAddRule)) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        first = Runtime.mutableStateOf("")
                        p.updateRememberedValue(first)
                    }
                    var second = Helpers.nextRemembered(p, 1849434622)
                    if (second === empty) {
                        second = Runtime.mutableStateOf("")
                        p.updateRememberedValue(second)
                    }
                    var third = Helpers.nextRemembered(p, 1849434622)
                    if (third === empty) {
                        third = Runtime.mutableStateOf("")
                        p.updateRememberedValue(third)
                    }
                    var fourth = Helpers.nextRemembered(p, 1849434622)
                    if (fourth === empty) {
                        fourth = Runtime.mutableStateOf("")
                        p.updateRememberedValue(fourth)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showAddRule, 24)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val form = FormBody(
                        model, activity, scope, first as MutableState<Any?>, second as MutableState<Any?>,
                        third as MutableState<Any?>, fourth as MutableState<Any?>, showAddRule, refresh
                    )
                    Dialogs.dialog(close as Function0<Unit>, Composables.composable(-400384297, form, p), p, 54)
                }
                p.endReplaceGroup()
                val imported = readImportText(importText)
                p.startReplaceGroup(-1463469287)
                if (imported != null) {
                    p.startReplaceGroup(1849434622)
                    var first = p.rememberedValue()
                    if (first === empty) {
                        first = Runtime.mutableStateOf("")
                        p.updateRememberedValue(first)
                    }
                    var second = Helpers.nextRemembered(p, 1849434622)
                    if (second === empty) {
                        second = Runtime.mutableStateOf("")
                        p.updateRememberedValue(second)
                    }
                    var flag = Helpers.nextRemembered(p, 1849434622)
                    if (flag === empty) {
                        flag = Runtime.mutableStateOf(false)
                        p.updateRememberedValue(flag)
                    }
                    var close = Helpers.nextRemembered(p, -1633490746)
                    if (close === empty) {
                        close = PairToggle(flag as MutableState<Any?>, importText, 3)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body = ImportBody(
                        imported, activity, createLauncher, scope, model, first as MutableState<Any?>,
                        second as MutableState<Any?>, flag as MutableState<Any?>, pickedUri, pickedName, importText, refresh
                    )
                    Dialogs.dialog(close as Function0<Unit>, Composables.composable(-1104719019, body, p), p, 54)
                }
                p.endReplaceGroup()
                val noticeText = readNotice(notice)
                p.startReplaceGroup(-1463396369)
                if (noticeText != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(notice, 25)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(876443060, InfoBody(noticeText, notice, 0), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463383108)
                if (readShowSmsGuide(showSmsGuide)) {
                    p.startReplaceGroup(1849434622)
                    var page = p.rememberedValue()
                    if (page === empty) {
                        page = IntState(0)
                        p.updateRememberedValue(page)
                    }
                    var close = Helpers.nextRemembered(p, 5004770)
                    if (close === empty) {
                        close = Toggle(showSmsGuide, 26)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(1580777782, SheetBody(model, activity, page as IntState, showSmsGuide, 0), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                val currentPrompt = readPrompt(prompt)
                p.startReplaceGroup(-1463316524)
                if (currentPrompt != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(prompt, 27)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(2054198564, SheetBody(model, settings, currentPrompt, prompt, 1), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463254427)
                if (readShowStatus(showStatus)) {
                    val rows = buildList {
                        add(
                            Triple(
                                Translations.tr("Penyaring panggilan"), model.isScreening(),
                                Translations.tr("Telepon penagih ditolak sebelum berdering")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Izin kontak"), model.hasContacts(),
                                Translations.tr("Kontak tersimpan selalu lolos")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Izin notifikasi"), model.hasNotifications(),
                                Translations.tr("Peringatan dan ringkasan bisa tampil")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Akses notifikasi"), model.hasNotificationAccess(),
                                Translations.tr("Notifikasi SMS dan chat penipuan disembunyikan")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Blokir aktif"), model.isBlocking(),
                                Translations.tr("Aturan panggilan sedang dijalankan")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Baterai tidak dibatasi"), model.batteryUnrestricted(),
                                Translations.tr("Mesin WhatsApp tidak dimatikan sistem")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Mesin WhatsApp"), model.engine().isRunning(),
                                if (model.engine().linked) "Tertaut ke +" + model.engine().phone()
                                else Translations.tr("Belum ditautkan")
                            )
                        )
                        add(
                            Triple(
                                Translations.tr("Mesin deteksi"), true,
                                Translations.format(
                                    "Zalrolin Engine {0} \u00b7 ambang {1} \u00b7 {2} kata tambahan", Mobile.version(),
                                    model.threshold().toInt(), model.keywords().size
                                )
                            )
                        )
                    }
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(showStatus, 28)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(-199036338, StatusBody(1, rows, showStatus), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463186647)
                if (readShowSmsRole(showSmsRole)) {
                    p.startReplaceGroup(-1633490746)
                    val closeInvalid = p.changedInstance(model)
                    var close = p.rememberedValue()
                    if (closeInvalid || close === empty) {
                        close = ModelAction(model, showSmsRole, 1)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body = DialogBody(activity, smsRoleLauncher, model, scope, showSmsRole, refresh)
                    Dialogs.dialog(close as Function0<Unit>, Composables.composable(1782125741, body, p), p, 48)
                }
                p.endReplaceGroup()
                val pendingImport = readImportList(importList)
                p.startReplaceGroup(-1463142915)
                if (pendingImport != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Toggle(importList, 29)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    val body = DialogBody(pendingImport, activity, scope, model, importList, refresh, 3)
                    Dialogs.dialog(close as Function0<Unit>, Composables.composable(1854358981, body, p), p, 54)
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463093846)
                if (readConfirmReset(confirmReset)) {
                    val title = Translations.tr("Hapus semua data?")
                    val body = Translations.tr("Perangkat tertaut WhatsApp dilepas, lalu daftar blokir, riwayat, catatan notifikasi, kata kunci, dan pengaturan dihapus dari HP ini. ") +
                        "Aplikasi tertutup dan kembali seperti baru dipasang. Tidak bisa dibatalkan."
                    val confirmLabel = Translations.tr("Hapus semua")
                    p.startReplaceGroup(-1633490746)
                    val confirmInvalid = p.changedInstance(model) or p.changedInstance(activity)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = BatteryAction(activity, model)
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = Helpers.nextRemembered(p, 5004770)
                    if (cancel === empty) {
                        cancel = Dismiss(confirmReset, 0)
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    Dialogs.confirmDialog(
                        title, body, confirmLabel, confirm as Function0<Unit>, cancel as Function0<Unit>, p, 24576
                    )
                }
                p.endReplaceGroup()
                p.startReplaceGroup(-1463070557)
                if (readConfirmClearHeld(confirmClearHeld)) {
                    val title = Translations.tr("Hapus semua catatan notifikasi?")
                    val body = Translations.tr("Catatan notifikasi yang ditahan dan peringatan APK dihapus dari HP ini. Pesan di aplikasi asal tidak terpengaruh.")
                    val confirmLabel = Translations.tr("Hapus")
                    p.startReplaceGroup(-1746271574)
                    val confirmInvalid = p.changedInstance(model) or p.changedInstance(scope)
                    var confirm = p.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = ClearHeld(model, scope, refresh, 0)
                        p.updateRememberedValue(confirm)
                    }
                    var cancel = Helpers.nextRemembered(p, 5004770)
                    if (cancel === empty) {
                        cancel = Dismiss(confirmClearHeld, 1)
                        p.updateRememberedValue(cancel)
                    }
                    p.endReplaceGroup()
                    Dialogs.confirmDialog(
                        title, body, confirmLabel, confirm as Function0<Unit>, cancel as Function0<Unit>, p, 24576
                    )
                }
                p.endReplaceGroup()
                val burst = model.burst.value as Burst?
                p.startReplaceGroup(-1463057418)
                // The burst dialog needs both the flag and a current burst; a burst that clears
                // while the dialog is open hides it.
                if (readShowBurst(showBurst) && burst != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Dismiss(showBurst, 2)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(-864322614, DialogBody(burst, activity, scope, model, showBurst, refresh, 4), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                val info = readInfoMessage(infoMessage)
                p.startReplaceGroup(-1463019562)
                if (info != null) {
                    p.startReplaceGroup(5004770)
                    var close = p.rememberedValue()
                    if (close === empty) {
                        close = Dismiss(infoMessage, 3)
                        p.updateRememberedValue(close)
                    }
                    p.endReplaceGroup()
                    Dialogs.dialog(
                        close as Function0<Unit>,
                        Composables.composable(-1770005295, InfoBody(info, infoMessage, 1), p),
                        p, 54
                    )
                }
                p.endReplaceGroup()
                p.endNode()
            }
            val restartScope = p.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(Restart(changed, 0, activity))
            }
        }

        // Maps a stored held-item JSON object. Missing fields default to 0, "" or empty lists; the
        // hidden flag "h" defaults to true.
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

        // Applies the one-shot navigation fields left on MainActivity and clears each one, so a
        // recomposition never applies them twice.
        @JvmStatic
        fun handlePendingIntent(
            model: AppModel, tab: MutableState<Any?>, historyFilter: MutableState<Any?>, sheet: MutableState<Any?>,
            testText: MutableState<Any?>, testResult: MutableState<Any?>, smsTarget: MutableState<Any?>,
            showSmsRole: MutableState<Any?>, activity: MainActivity, contactsLauncher: ResultLauncher,
            scope: CoroutineScope, refresh: IntState
        ) {
            val pendingTab = MainActivity.pendingTab
            val none = Sheet.None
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
            if (text != null) {
                MainActivity.pendingQuery = null
                testText.value = text
                // Analysis failures are shown as text in the result instead of being thrown.
                val result = runCatching { Mobile.analyzeText(text) }
                val error = result.exceptionOrNull()
                testResult.value = if (error != null) "Gagal: " + error.message else result.getOrNull() as String?
            }
            if (MainActivity.pendingPage == "loans") {
                sheet.value = Sheet.Loans
                tab.value = Tab.Settings
            }
            if (MainActivity.pendingPage == "sms") {
                sheet.value = none
                if (model.isDefaultSms()) {
                    tab.value = Tab.Sms
                    val address = MainActivity.pendingNumber ?: ""
                    // With no thread id and a blank address, no conversation is opened.
                    smsTarget.value = if (MainActivity.pendingTime == 0L && address.isBlank()) null
                    else SmsTarget(MainActivity.pendingTime, address, MainActivity.pendingMessage ?: "")
                } else {
                    writeShowSmsRole(showSmsRole, true)
                }
                MainActivity.pendingTime = 0L
                MainActivity.pendingNumber = null
                MainActivity.pendingMessage = null
            }
            MainActivity.pendingPage = null
            val action = MainActivity.pendingPrefix
            if (action == "quiet") {
                if (!Prefs.isQuiet(model.prefs)) {
                    // The quiet action uses a 24 hour duration (86,400,000 ms).
                    enableQuietMode(activity, model, contactsLauncher, scope, refresh, 86400000L)
                } else {
                    toast(activity, Translations.tr("Mode Tenang sudah hidup"))
                }
                tab.value = Tab.Home
                sheet.value = none
            } else if (action == "test") {
                testText.value = ""
                testResult.value = null
            }
            MainActivity.pendingPrefix = null
        }

        @JvmStatic
        fun JSONObject.optStringList(name: String): List<String> =
            optJSONArray(name)?.let { arr -> List(arr.length(), arr::optString) } ?: emptyList()

        @JvmStatic
        fun readTestText(state: MutableState<Any?>): String? = state.value as String?

        @JvmStatic
        fun readConfirmClearHeld(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readHistoryFilter(state: MutableState<Any?>): String = state.value as String

        @JvmStatic
        fun readHistoryQuery(state: MutableState<Any?>): String = state.value as String

        @JvmStatic
        fun readStep(state: IntState): Int = state.intValue()

        @JvmStatic
        fun touchRefresh(state: IntState) {
            state.intValue()
        }

        // Returns true when the number matches a contact. A null or blank number, no contacts
        // permission, or a failed lookup all count as a contact too. Only a lookup that finds no
        // match returns false.
        @JvmStatic
        fun isContact(ctx: Context, number: String?): Boolean {
            if (number != null && !number.isBlank() &&
                ctx.checkSelfPermission("android.permission.READ_CONTACTS") == 0
            ) {
                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                try {
                    // A null cursor from the resolver counts as not a contact.
                    val cursor = ctx.contentResolver.query(uri, arrayOf("_id"), null, null, null) ?: return false
                    return cursor.use { it.count > 0 }
                } catch (e: Exception) {
                    // Lookup failures count as a known contact
                }
            }
            return true
        }

        @JvmStatic
        fun readIntroDone(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowStatus(state: MutableState<Any?>): Boolean = state.value as Boolean

        // Builds the engine config JSON. All values are strings, and only the pairing phone and
        // restart count come from prefs.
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
            val sp = prefs.sp
            val phone = sp.getString("phone", "")
            config.put("PAIRING_NUMBER", phone ?: "")
            config.put("SERVICE_RESTARTS", sp.getInt("restarts", 0).toString())
            return config.toString()
        }

        @JvmStatic
        fun readShowNewPassword(state: MutableState<Any?>): Boolean = state.value as Boolean

        // Posting failures are swallowed so that a missing permission or a disabled channel cannot
        // crash the caller.
        @JvmStatic
        fun Context.notifySafely(id: Int, n: Notification) {
            runCatching {
                getSystemService(NotificationManager::class.java).notify(id, n)
            }
        }

        @JvmStatic
        fun readShowChangePassword(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowPairing(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun writeFlag(state: MutableState<Any?>, value: Boolean) {
            state.value = value
        }

        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an open activity receives the tab extra
        // instead of starting a second copy. Request codes must differ per tab, or the extras
        // would be overwritten.
        @JvmStatic
        fun Context.openAppPendingIntent(tab: String, requestCode: Int): PendingIntent {
            return PendingIntent.getActivity(
                this, requestCode,
                Intent(this, MainActivity::class.java).addFlags(536870912).putExtra("tab", tab), 201326592
            )
        }

        @JvmStatic
        fun writeToggle(state: MutableState<Any?>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun readConfirmUnlink(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readInfoMessage(state: MutableState<Any?>): String? = state.value as String?

        @JvmStatic
        fun readShowBurst(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowKeywords(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readConfirmReset(state: MutableState<Any?>): Boolean = state.value as Boolean

        // A sender with at least 9 digits, counted both raw and after digit extraction, is shown
        // in phone format; shorter ids and names pass through unchanged.
        @JvmStatic
        fun maskSender(sender: String): String {
            var digits = 0
            for (i in 0 until sender.length) {
                if (Character.isDigit(sender[i])) {
                    digits++
                }
            }
            return if (digits >= 9 && PhoneNumbers.digits(sender).length >= 9) PhoneFormat.format(sender) else sender
        }

        @JvmStatic
        fun readShowSmsGuide(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun readShowSmsRole(state: MutableState<Any?>): Boolean = state.value as Boolean

        // Daily digest of hidden notifications. notifId is shown as the count in the title, and
        // the fixed id 4301 means each call updates a single digest instead of stacking new ones.
        @JvmStatic
        fun Context.showDigestNotification(notifId: Int, summary: HeldItem) {
            createNotificationChannels()
            val other = maskSender(summary.sender)
            val parties = buildList {
                val matches = summary.matches
                if (!matches.isEmpty()) {
                    add(matches.first())
                }
                // The title lists the first match plus at most two category labels, with
                // duplicates removed.
                addAll(summary.categories.take(2).map { PhoneFormat.label(it) })
            }
            var title = parties.distinct().joinToString(" \u00b7 ")
            if (title.length == 0) {
                title = if (summary.apk) "Berkas APK" else "Pesan mencurigakan"
            }
            val body = "Terakhir: ${summary.app} \u00b7 $other \u00b7 $title"
            val builder = NotificationBuilder(this, "filter_summary").apply {
                notification.icon = R.drawable.ic_stat
                this.title = NotificationBuilder.limit(
                    Translations.format("{0} notifikasi mencurigakan disembunyikan hari ini", notifId)
                )
                text = NotificationBuilder.limit(body)
                setStyle(BigTextStyle().also {
                    it.bigText = NotificationBuilder.limit(
                        body + Translations.tr("\nPesan aslinya tetap ada di aplikasi asal. Buka Zalrolin \u203a Riwayat \u203a Notifikasi.")
                    )
                })
                silent = true
                // Flag 8 (only alert once) and silent keep digest updates from buzzing; flag 16
                // makes a tap dismiss the digest.
                setFlag(8, true)
                setFlag(16, true)
                contentIntent = openAppPendingIntent("held", 1)
            }
            notifySafely(4301, builder.build())
        }

        @JvmStatic
        fun writeShowSmsRole(state: MutableState<Any?>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun readSmsTarget(state: MutableState<Any?>): SmsTarget? = state.value as SmsTarget?

        @JvmStatic
        fun readImportList(state: MutableState<Any?>): List<*>? = state.value as List<*>?

        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }
    }
}
