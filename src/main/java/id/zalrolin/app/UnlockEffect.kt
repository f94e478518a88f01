package id.zalrolin.app

import androidx.compose.runtime.MutableState

/** Effect body that lifts the app lock. */
internal fun unlockEffect(activity: MainActivity, lockedState: MutableState<Boolean>) {
    // Runs unlock with the activity and lock state it was given.
    unlock(activity, lockedState)
}
