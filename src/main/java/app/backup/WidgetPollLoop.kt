/*
 * Polls every two seconds while enabled stays true. Each pass loads state on IO, applies it with
 * mutateSnapshot and bumps counter when that reports a change or the minute has rolled over.
 */
package app.backup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.spam.ui.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** segarkan tiap 2 detik dan naikkan penghitung bila snapshot berubah atau menit berganti; berhenti saat enabled false */
internal class WidgetPollLoop(
    private val scope: AppState,
    private val enabled: MutableState<Boolean>,
    private val counter: MutableIntState,
) {
    suspend operator fun invoke() {
        var lastObservedMinute = System.currentTimeMillis() / 60_000L
        while (enabled.value) {
            delay(2_000)
            // A null load skips the pass without touching counter or the minute.
            val before = withContext(Dispatchers.IO) { SessionStateCollector(scope) } ?: continue
            val changed = scope.mutateSnapshot(before)
            // Epoch millis divided by 60000 gives the minute: 119999 gives 1 and 120000 gives 2,
            // so crossing that boundary bumps the counter.
            val nowMinute = System.currentTimeMillis() / 60_000L
            if (changed || nowMinute != lastObservedMinute) {
                counter.intValue++
                lastObservedMinute = nowMinute
            }
        }
    }
}
