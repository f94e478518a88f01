/*
 * Wraps unlock(activity, locked) in a no-argument callback for UI handlers.
 */
package id.zalrolin.app

import androidx.compose.runtime.MutableState

object UnlockAction {
    fun lockUnlockAction(activity: MainActivity, locked: MutableState<Boolean>): () -> Unit = { unlock(activity, locked) }
}
