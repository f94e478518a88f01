package app.backup

import androidx.compose.runtime.MutableIntState
import app.spam.ui.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** muat snapshot di IO, terapkan ke AppState, lalu naikkan penghitung */
internal class CounterRefresh(private val sink: AppState, private val counter: MutableIntState) {
    suspend operator fun invoke() {
        // Loading runs on the IO dispatcher; a null snapshot returns early, so neither the state
        // nor the counter is touched.
        val before = withContext(Dispatchers.IO) { AppStateLoader(sink) } ?: return
        sink.mutateSnapshot(before)
        // The counter rises only after the snapshot has been applied.
        counter.intValue++
    }
}
