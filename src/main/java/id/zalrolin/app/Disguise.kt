/*
 * Switches which of two launcher components is enabled, showing either the normal or the disguised
 * icon, then stores the chosen state in BlockStore.
 */
package id.zalrolin.app

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** Menukar ikon peluncur antara tampilan asli dan samaran. */
object Disguise {
    private fun main(ctx: Context) = ComponentName(ctx, "id.zalrolin.app.Launcher")
    private fun alt(ctx: Context) = ComponentName(ctx, "id.zalrolin.app.LauncherDisguise")
    fun apply(ctx: Context, disguised: Boolean) {
        val pm = ctx.packageManager
        // Enabling the target entry before disabling the other keeps one launcher entry enabled at
        // every step; DONT_KILL_APP keeps the running process alive.
        pm.setComponentEnabledSetting(if (disguised) alt(ctx) else main(ctx), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(if (disguised) main(ctx) else alt(ctx), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        BlockStore(ctx).disguised = disguised
    }
}
