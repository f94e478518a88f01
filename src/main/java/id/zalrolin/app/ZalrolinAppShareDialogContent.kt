/*
 * Renders the complaint-letter dialog body: a title, a note, a row of addressee chips tied to the
 * shared who index, and two buttons. Both buttons read who.intValue when clicked, take the second
 * component of that entry in ComplaintLetter.ADDRESSEES as the target, and build the letter with
 * ComplaintLetter.build. Share sends the text to a system chooser, while copy puts it on the
 * clipboard and shows a toast. Each button then sets letterDialog to false. who must hold a valid
 * index into ADDRESSEES at click time, or the lookup throws.
 */
package id.zalrolin.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.ComplaintLetter
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md

/**
 * The opt-in is required because FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
class ZalrolinAppShareDialogContent(
    private val model: AppModel,
    private val activity: MainActivity,
    private val who: MutableIntState,
    private val letterDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DialogTitle(tr("Berkas bukti"), tr("Surat pengaduan"))
        Text(
            tr("Surat terisi dari catatan di HP: jumlah panggilan, nomor tersering, dan kutipan pesan yang ditahan. Lengkapi nama dan alamat sebelum dikirim."),
            style = Md.sub,
        )
        Spacer(Modifier.height(12.dp))
        // Pilihan penerima surat
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // AddresseeChips receives the same who state that share and copy read at click time.
            AddresseeChips(who)()
        }
        Spacer(Modifier.height(18.dp))
        // Keyed on model, the ColumnScope receiver and activity. who is read inside the lambda, so
        // the current selection is used without re-keying.
        val share = remember(model, this, activity) {
            {
                val target = ComplaintLetter.ADDRESSEES[who.intValue].second
                val text = ComplaintLetter.build(model, target)
                // runCatching swallows any exception from startActivity, such as
                // ActivityNotFoundException, and letterDialog is still set to false afterwards.
                runCatching {
                    activity.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                            tr("Bagikan surat pengaduan"),
                        ),
                    )
                }
                letterDialog.value = false
                Unit
            }
        }
        ActionButton(tr("Bagikan surat"), onClick = share)
        Spacer(Modifier.height(10.dp))
        // Builds the same text as share, for example from the second entry's target when
        // who.intValue is 1.
        val copy = remember(model, activity) {
            {
                val text = ComplaintLetter.build(model, ComplaintLetter.ADDRESSEES[who.intValue].second)
                activity.getSystemService(ClipboardManager::class.java)!!
                    .setPrimaryClip(ClipData.newPlainText("surat", text))
                toast(activity, tr("Surat disalin"))
                letterDialog.value = false
                Unit
            }
        }
        ActionButton(tr("Salin"), false, onClick = copy)
    }
}
