package app.spam.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** App-wide dark/light choice, set by MainActivity from the "theme" preference. */
object ThemeState {
    @JvmField
    val darkModeState: MutableState<Boolean> = mutableStateOf(false)
}
