package id.zalrolin.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import id.zalrolin.app.ui.AppModel
import kotlinx.coroutines.delay

// Refresh every 2 seconds for as long as the app stays resumed.
suspend fun pollWhileResumed(resumed: MutableState<Boolean>, model: AppModel, tick: MutableIntState) {
    while (isResumed(resumed)) {
        // The delay comes first, so one refresh may still run after the app stops being resumed.
        delay(2000)
        refresh(model, tick)
    }
}
