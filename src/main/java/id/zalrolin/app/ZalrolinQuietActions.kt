/*
 * Turns Quiet mode on, off or longer by delegating to quietOn and Quiet with durations in
 * milliseconds, refreshing after off and extend.
 */
package id.zalrolin.app

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.QuietActions

/** Mode Tenang: nyalakan, matikan, perpanjang, bagikan template. */
class ZalrolinQuietActions(
    private val activity: MainActivity,
    private val model: AppModel,
    private val contactsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val tick: MutableIntState,
) : QuietActions {
    /**
     * Hours become milliseconds as a Long, so 2 hours gives 7,200,000; the Long factor keeps large
     * hour counts from overflowing Int.
     */
    override fun on(hours: Int) = quietOn(activity, model, contactsLauncher, tick, 3_600_000L * hours)

    override fun indefinite() = quietOn(activity, model, contactsLauncher, tick, Long.MAX_VALUE)

    override fun off() {
        Quiet.off(activity)
        refresh(model, tick)
    }

    override fun extend() {
        // 86,400,000 ms is one day.
        Quiet.extend(activity, 86_400_000L)
        refresh(model, tick)
    }

    override fun shareTemplate() = shareTemplate(activity)
}
