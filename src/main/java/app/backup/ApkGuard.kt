package app.backup

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat

import app.guard.ui.GuardScreens
import id.zalrolin.app.R

/** Memantau pemasangan aplikasi dari luar toko resmi yang meminta izin yang sering
 *  disalahgunakan (kontak, SMS, log panggilan, aksesibilitas, akses notifikasi, overlay,
 *  memasang aplikasi lain), lalu menampilkan peringatan. */
object ApkGuard {

    // Paket dari toko terpercaya diabaikan (tidak mengganggu pemasangan wajar)
    private val TRUSTED_INSTALLERS = setOf(
        "com.android.vending",            // Play Store
        "com.sec.android.app.samsungapps",// Galaxy Store
        "com.samsung.android.galaxyapps",
        "com.huawei.appmarket",           // AppGallery
        "com.xiaomi.market", "com.xiaomi.mipicks",
        "com.oppo.market", "com.heytap.market",
        "com.vivo.appstore", "com.bbk.appstore",
        "com.amazon.venezia"
    )

    // Izin yang meminta akses ke kontak/SMS/notifikasi/overlay/memasang
    private val PERMISSION_LABELS = mapOf(
        android.Manifest.permission.READ_CONTACTS to "Kontak",
        android.Manifest.permission.READ_SMS to "SMS",
        android.Manifest.permission.RECEIVE_SMS to "SMS",
        android.Manifest.permission.READ_CALL_LOG to Translations.translate("Log panggilan"),
        "android.permission.BIND_ACCESSIBILITY_SERVICE" to "Aksesibilitas",
        android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE to Translations.translate("Akses notifikasi"),
        android.Manifest.permission.SYSTEM_ALERT_WINDOW to Translations.translate("Tampil di atas aplikasi lain"),
        android.Manifest.permission.REQUEST_INSTALL_PACKAGES to Translations.translate("Memasang aplikasi lain")
    )

    /** Memeriksa paket yang baru dipasang dan memberi peringatan bila paket itu berasal dari
     *  luar toko resmi serta meminta izin berisiko. Peringatan hanya sekali per paket. */
    @JvmStatic
    fun inspectPackage(ctx: Context, pkgName: String) {
        // Sakelar fitur; aktif secara default
        if (!ctx.applicationContext
                .getSharedPreferences("notif_filter", Context.MODE_PRIVATE)
                .getBoolean("apkGuard", true)) return
        // Jangan pernah memperingatkan aplikasi kita sendiri (debug & rilis)
        val self = ctx.packageName.removeSuffix(".dev")
        // The ".dev" suffix is stripped so that both build variants match the same base name. The
        // prefix test also skips any package named below that base.
        if (pkgName == self || pkgName.startsWith("$self.")) return

        val pm = ctx.packageManager
        // A lookup that throws (for example, when the package is already gone) yields an empty
        // installer, and an empty installer is treated as untrusted.
        val installer = runCatching {
            if (Build.VERSION.SDK_INT >= 30) {
                pm.getInstallSourceInfo(pkgName).installingPackageName
            } else {
                @Suppress("DEPRECATION") pm.getInstallerPackageName(pkgName)
            }
        }.getOrNull().orEmpty()
        if (installer in TRUSTED_INSTALLERS) return  // dari toko resmi: wajar

        val pkgInfo = pm.getPackageInfo(
            pkgName, PackageManager.GET_PERMISSIONS or PackageManager.GET_SERVICES
        )

        // The list is copied to a mutable one so that service bind permissions can be appended. A
        // null requestedPermissions array gives an empty list.
        val granted = (pkgInfo.requestedPermissions?.toList() ?: emptyList()).toMutableList()
        // Layanan yang memakai izin BIND_ACCESSIBILITY_SERVICE/NOTIFICATION-LISTENER secara
        // langsung lewat manifest (bukan izin "meminta"), tetap diperiksa.
        pkgInfo.services?.forEach { svc ->
            if (svc.permission == "android.permission.BIND_ACCESSIBILITY_SERVICE" ||
                svc.permission == android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) {
                granted.add(svc.permission)
            }
        }
        // distinct() is needed because READ_SMS and RECEIVE_SMS share the label "SMS". An app that
        // requests both shows "SMS" only once.
        val found = PERMISSION_LABELS.filter { (perm, _) -> perm in granted }.values.distinct()
        if (found.isEmpty()) return  // tidak ada izin berisiko

        val appLabel = runCatching {
            // If applicationInfo is null or the label lookup fails, the package name is used as
            // the label.
            pm.getApplicationLabel(pkgInfo.applicationInfo!!).toString()
        }.getOrDefault(pkgName)
        // An empty installer and both system package installers all count as a direct APK install.
        // Any other installer is named in the text.
        val kanal = if (installer.isEmpty()) Translations.translate("dipasang langsung dari berkas APK") else
            if (installer == "com.google.android.packageinstaller" ||
                installer == "com.android.packageinstaller") Translations.translate("dipasang langsung dari berkas APK")
            else Translations.format("dipasang lewat {0}", installer)

        val isi = "Aplikasi $appLabel ($pkgName) $kanal dan meminta izin " +
            "${found.joinToString(", ")}. Penipu dan pinjol ilegal memakai izin ini untuk " +
            "meneror kontak Anda. Jangan buka bila Anda tidak mengenalnya. Copot bila ragu."

        val store = HeldStore(ctx)
        // The duplicate check uses the package, the label and the exact text. A reinstall that
        // produces the same message is not stored or notified again.
        if (store.alreadyAlerted(pkgName, appLabel, isi)) return
        val sekarang = System.currentTimeMillis()
        // The returned item is used afterwards, because its id decides the notification slot.
        val held = store.appendMessage(HeldItem(
            0L, sekarang, "apk_install", pkgName, appLabel, appLabel, isi, 0.0,
            listOf("APK"), emptyList(),
            found.map { Translations.format("Meminta izin {0}", it) },
            true, listOf(pkgName), false, "", ""))
        Log.w("ApkGuard",
            "Aplikasi mencurigakan dipasang: $pkgName ($installer) izin $found")
        // The channel must exist before notifying on Android 8+, or the notification is dropped.
        with(GuardScreens) { ctx.createNotificationChannels() }
        val uri = android.net.Uri.parse("package:$pkgName")
        // Request codes 3 and 4 keep the two PendingIntents separate. FLAG_IMMUTABLE is mandatory
        // on Android 12+.
        val copot = PendingIntent.getActivity(ctx, 3,
            Intent(Intent.ACTION_DELETE, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val info = PendingIntent.getActivity(ctx, 4,
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val n = NotificationCompat.Builder(ctx, "apk_alert")
            .setSmallIcon(R.drawable.ic_stat_apk) // ikon notifikasi peringatan APK
            .setContentTitle("Aplikasi dari luar toko resmi: ${held.app}")
            .setContentText(held.snippet)
            .setStyle(NotificationCompat.BigTextStyle().bigText(held.snippet))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(info)
            .addAction(0, "Copot", copot)
            .addAction(0, Translations.translate("Info aplikasi"), info)
            .build()
        // Notification ids stay within 4400..4449. For example, id 123 gives 4423. Items whose ids
        // are 50 apart share a slot, so the newer one replaces the older.
        with(GuardScreens) { ctx.notifySafely(4400 + (held.id % 50).toInt(), n) }
    }

    // Kelas layanan yang sudah mendaftarkan penerima; satu pendaftaran per kelas layanan
    private val registeredServices = HashSet<String>()
    /**
     * One receiver instance is shared by every registering service.
     */
    private val receiver = app.backup.InstallReceiver()

    @Synchronized
    fun register(svc: android.app.Service) {
        val key = svc.javaClass.name
        // Registration is keyed by service class, so repeated calls from the same service do not
        // register twice.
        if (key in registeredServices) return
        // hanya tangkap PACKAGE_ADDED berskema data package
        val filter = android.content.IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            .apply { addDataScheme("package") }
        // The key is recorded only on success, so a failed registration is retried on the next
        // call.
        runCatching {
            // Android 13+ requires an explicit export flag. PACKAGE_ADDED is sent by the system,
            // so the receiver is exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                svc.registerReceiver(receiver, filter, null, null,
                    Context.RECEIVER_EXPORTED
                )
            else
                @Suppress("UnspecifiedRegisterReceiverFlag")
                svc.registerReceiver(receiver, filter, null, null, 0)
        }.onSuccess { registeredServices.add(key) }
            .onFailure { Log.w("ApkGuard", "Gagal mendaftar penerima", it) }
    }

    @Synchronized
    fun unregister(svc: android.app.Service) {
        val key = svc.javaClass.name
        // The key is removed before unregistering. Errors from unregisterReceiver are ignored.
        if (!registeredServices.remove(key)) return  // tidak pernah terdaftar → biarkan
        runCatching { svc.unregisterReceiver(receiver) }
    }
}

/** True when the same alert (package, label and text) is already in the held log. */
private fun HeldStore.alreadyAlerted(pkg: String, app: String, text: String): Boolean =
    loadMessages().any { it.pkg == pkg && it.app == app && it.snippet == text }
