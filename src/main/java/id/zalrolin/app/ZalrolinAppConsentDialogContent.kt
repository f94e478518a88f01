/*
 * Renders the WhatsApp-link consent dialog body into the caller's ColumnScope, using the model,
 * action handler, pending action and dialog state passed to the constructor. The invoke operator
 * shows a title, a warning text and two buttons. The confirm button writes the consent flag into
 * model.waPrefs, sets consentDialog to null and passes pendingAction to settingsActions.waAction,
 * in that order. The cancel button only sets consentDialog to null. The same consentDialog state
 * object is shared with the caller, and setting it to null is the only signal these buttons give.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md
import id.zalrolin.app.ui.SettingsActions
import id.zalrolin.app.ui.WaAction

/**
 * Isi dialog persetujuan sebelum menautkan Zalrolin ke WhatsApp. Setelah
 * disetujui, persetujuan disimpan dan tindakan yang tertunda dijalankan.
 */
class ZalrolinAppConsentDialogContent(
    private val model: AppModel,
    private val settingsActions: SettingsActions,
    private val pendingAction: WaAction,
    private val consentDialog: MutableState<WaAction?>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DialogTitle("WhatsApp", tr("Tautkan Zalrolin ke WhatsApp"))
        // Only the first paragraph is passed through tr; the bullet paragraphs after it are plain
        // string literals concatenated onto whatever tr returns.
        Text(
            text =
                tr("Zalrolin akan menjadi salah satu perangkat tertaut di WhatsApp Anda, seperti WhatsApp Web. Dengan begitu, chat penipu dan penagih bisa dihapus, pengirim diblokir, dan panggilan tak dikenal ditolak otomatis, walau layar mati.\n\n") +
                    "• Perangkat tertaut pihak ketiga bukan fitur yang disediakan WhatsApp untuk aplikasi lain. WhatsApp dapat membatasi akun yang memakainya.\n" +
                    "• Kunci sesi disimpan di penyimpanan privat HP ini dan tidak dikirim ke server.\n" +
                    "• Anda tetap memakai aplikasi WhatsApp seperti biasa.\n" +
                    "• Untuk berhenti, tekan \"Putuskan\" di Zalrolin atau keluarkan perangkat dari menu Perangkat tertaut di WhatsApp.\n\n" +
                    "Yang menaikkan risiko pembatasan:\n" +
                    "• Menautkan dan memutus berulang kali dalam waktu singkat.\n" +
                    "• Lebih dari satu perangkat tertaut pihak ketiga di akun yang sama.\n" +
                    "• Mengirim pesan massal. Mesin ini tidak pernah mengirim pesan ke orang lain, hanya ke nomor Anda sendiri.\n" +
                    "Bila WhatsApp membatasi akun, mesin berhenti sendiri dan menampilkan pemberitahuan. Pemulihan lewat verifikasi ulang nomor di WhatsApp.\n\n" +
                    "Zalrolin hanya menyediakan alat. Keputusan menautkan dan segala akibatnya pada akun WhatsApp Anda menjadi tanggung jawab Anda sendiri.",
            style = Md.t(13.5.sp, 400, Md.text, lineHeight = 20.sp),
        )
        Spacer(Modifier.height(18.dp))
        // Keyed on model, settingsActions and pendingAction, so recompositions reuse one lambda
        // instance until one of those changes; consentDialog is a constructor val and is simply
        // captured.
        val confirm = remember(model, settingsActions, pendingAction) {
            {
                model.waPrefs.consent = true
                // The dialog state is cleared before waAction is called, so it is already null
                // even if waAction throws.
                consentDialog.value = null
                settingsActions.waAction(pendingAction)
                // The explicit Unit makes the lambda's type () -> Unit for onClick, whatever
                // waAction returns.
                Unit
            }
        }
        ActionButton(
            text = tr("Saya mengerti dan bertanggung jawab, tautkan"),
            onClick = confirm,
        )
        Spacer(Modifier.height(10.dp))
        // Cancel leaves the consent flag untouched and never runs pendingAction.
        ActionButton(tr("Batal"), false, onClick = { consentDialog.value = null })
    }
}
