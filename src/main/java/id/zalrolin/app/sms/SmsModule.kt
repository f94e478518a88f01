package id.zalrolin.app.sms

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.provider.Telephony

/**
 * Sakelar dan status modul SMS: peran SMS default, izin, dan intent untuk memintanya.
 */
object SmsModule {
    val enabled: Boolean get() = true

    /** True bila Peran SMS dipegang saat ini. */
    fun isDefault(ctx: Context): Boolean {
        // This check returns false only if enabled is false; it is currently always true.
        if (!enabled) return false
        // The RoleManager check and the default-package check are alternatives, and any exception
        // yields false.
        return runCatching {
            val rm = ctx.getSystemService(RoleManager::class.java)
            (rm != null && rm.isRoleHeld(RoleManager.ROLE_SMS)) ||
                Telephony.Sms.getDefaultSmsPackage(ctx) == ctx.packageName
        }.getOrDefault(false)
    }

    /** Ringkasan state untuk Debug & Verifikasi. */
    fun state(ctx: Context): String {
        // Exceptions are turned into a text state instead of being thrown; a missing RoleManager
        // shows null for availability and held.
        return runCatching {
            val rm = ctx.getSystemService(RoleManager::class.java)
            val avail = rm?.isRoleAvailable(RoleManager.ROLE_SMS)
            val held = rm?.isRoleHeld(RoleManager.ROLE_SMS)
            val def = Telephony.Sms.getDefaultSmsPackage(ctx)
            val perms = hasPermissions(ctx)
            "peran tersedia=$avail dipegang=$held default=$def izin=$perms"
        }.getOrElse { "gagal: ${it.message}" }
    }

    /** Izin modul SMS; tiga yang pertama diperiksa oleh [hasPermissions]. */
    val PERMISSIONS = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
    )

    /** True bila izin SMS inti sudah di-grant. */
    fun hasPermissions(ctx: Context): Boolean =
        PERMISSIONS.take(3).all {
            ctx.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

    /** Intent meminta Peran SMS via dialog sistem. */
    fun requestIntent(ctx: Context): Intent? {
        // This returns null when there is no RoleManager or the SMS role is unavailable; callers
        // can fall back to defaultAppsIntent.
        val rm = ctx.getSystemService(RoleManager::class.java) ?: return null
        if (!rm.isRoleAvailable(RoleManager.ROLE_SMS)) return null
        return rm.createRequestRoleIntent(RoleManager.ROLE_SMS)
    }

    /** Layar aplikasi default di Setelan sistem (navigasi bila dialog gagal muncul). */
    fun defaultAppsIntent(): Intent =
        Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
