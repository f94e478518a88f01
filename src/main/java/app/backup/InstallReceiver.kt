package app.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/** Receives PACKAGE_ADDED (registered by [ApkGuard.register]) and checks the new package off the
 *  main thread. */
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pkg = intent.data?.schemeSpecificPart ?: return
        val appCtx = context.applicationContext
        val pending = goAsync()
        Thread {
            // A failed check is only logged.
            runCatching { ApkGuard.inspectPackage(appCtx, pkg) }
                .onFailure { Log.w("ApkGuard", "Gagal memeriksa $pkg", it) }
            pending.finish()
        }.start()
    }
}
