/*
 * Handles keyword-list actions: add and test only reset Compose state for a dialog or the test
 * panel, while remove calls the Mobile engine on the calling thread, reports success or the
 * exception message in a toast, then refreshes.
 */
package id.zalrolin.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.KeywordActions
import id.zalrolin.engine.mobile.Mobile

class ZalrolinKeywordActions(
    private val addKeywordDialog: MutableState<Boolean>,
    private val activity: MainActivity,
    private val model: AppModel,
    private val tick: MutableIntState,
    private val testText: MutableState<String>,
    private val testResult: MutableState<String?>,
) : KeywordActions {
    override fun add() {
        addKeywordDialog.value = true
    }

    override fun remove(term: String) {
        val result = kotlin.runCatching { Mobile.removeKeyword(term) }
        toast(
            activity,
            if (result.isSuccess) "\"$term\" dihapus" else "Gagal: " + result.exceptionOrNull()?.message,
        )
        refresh(model, tick)
    }

    override fun test() {
        testText.value = ""
        // Clearing both fields resets the test panel to empty input with no result.
        testResult.value = null
    }
}
