/*
 * Renders the body of a test dialog in which a pasted message is scored by Mobile.analyzeText. The
 * text arrives as a plain value while edits go to testText, so the caller must rebuild this
 * content with the new text for the field to change. Each edit clears testResult, so a score is
 * never shown next to text it was not computed from.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField
import id.zalrolin.app.ui.Md
import id.zalrolin.engine.mobile.Mobile

internal class ZalrolinAppTestDialogContent(
    private val text: String,
    private val testText: MutableState<String?>,
    private val testResult: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        DialogTitle(tr("Kata kunci saya"), tr("Uji teks"))
        FlatField(text, { testText.value = it; testResult.value = null }, tr("Tempel pesan yang ingin diuji"), lines=3)
        // The result block is only composed while a result is present.
        testResult.value?.let {
            Spacer(Modifier.height(12.dp))
            Text(text=it, style=Md.t(13.sp, 500, Md.text, lineHeight=20.sp))
        }
        Spacer(Modifier.height(18.dp))
        // The button stays disabled for empty or whitespace-only text. Exceptions from the
        // analyzer are caught and shown inline as "Gagal: " plus the message.
        ActionButton(tr("Hitung skor"), enabled=text.isNotBlank()) {
			testResult.value = runCatching { Mobile.analyzeText(text) }.fold(
				onSuccess = { it },
				onFailure = { "Gagal: " + it.message }
			)
		}
        Spacer(Modifier.height(10.dp))
        // Clearing the text closes the dialog
        ActionButton(tr("Tutup"), false) { testText.value = null }
    }
}
