/*
 * Asks the shared burstGuard to update Glance widgets, and logs any Throwable as a warning without
 * rethrowing it.
 */
package app.backup

import android.content.Context
import android.util.Log

/** segarkan widget; kegagalan hanya dicatat */
internal class WidgetRefresher(private val context: Context) {
    suspend operator fun invoke() {
        try {
            QuietWidget.burstGuard.updateGlanceWidgets(context)
        } catch (t: Throwable) {
            Log.w("QuietWidget", "Gagal menyegarkan widget", t)
        }
    }
}
