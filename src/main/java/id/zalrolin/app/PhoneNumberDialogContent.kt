/*
 * Collects the phone number for pairing and, on confirm, starts the pairing request. The field
 * writes into phoneNumberState directly. The confirm button normalizes that value and rejects
 * results shorter than ten characters with a toast. Otherwise it clears any previous code, swaps
 * the phone dialog for the pairing dialog and asks WaEngineService to pair. Cancel only sets
 * phoneDialogState to false.
 */
package id.zalrolin.app

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField
import id.zalrolin.app.ui.Md
import id.zalrolin.app.wa.WaBus
import id.zalrolin.app.wa.WaConfig
import id.zalrolin.app.wa.WaEngineService

/** Dialog body asking for the WhatsApp number that a pairing code is requested for. */
internal class PhoneNumberDialogContent(
    private val activity: MainActivity,
    private val notifLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val phoneNumberState: MutableState<String>,
    private val pairingCodeState: MutableState<String>,
    private val phoneDialogState: MutableState<Boolean>,
    private val pairingDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(flatDialog: ColumnScope) {
        DialogTitle("WhatsApp", tr("Nomor WhatsApp Anda"))
        Text(
            tr("Nomor akun WhatsApp di HP ini. Kode pairing dibuat untuk nomor ini."),
            style = Md.sub
        )
        // Each keystroke is written straight to phoneNumberState, so the text survives
        // recomposition and is what onPairClick later reads.
        FlatField(phoneNumberState.value, { phoneNumberState.value = it }, tr("0812… atau 62812…"), true)
        Spacer(Modifier.height(18.dp))
        ActionButton(tr("Buat kode pairing")) {
            onPairClick(
                activity,
                phoneNumberState,
                notifLauncher,
                pairingCodeState,
                phoneDialogState,
                pairingDialogState
            )
        }
        Spacer(Modifier.height(10.dp))
        ActionButton(tr("Batal"), false) { phoneDialogState.value = false }
    }

    private fun onPairClick(
        activity: MainActivity,
        phoneNumberState: MutableState<String>,
        notifLauncher: ManagedActivityResultLauncher<String, Boolean>,
        pairingCodeState: MutableState<String>,
        phoneDialogState: MutableState<Boolean>,
        pairingDialogState: MutableState<Boolean>,
    ) {
        // The length check runs on the normalized value, not the raw input. A result shorter than
        // 10 characters stops here, and no dialog state changes.
        val phone = WaConfig.normalizePhone(phoneNumberState.value)
        if (phone.length < 10) {
            toast(activity, tr("Nomor tidak valid"))
            return
        }
        // Notification permission is requested before the pair call is made.
        requestNotifications(notifLauncher)
        // Both the shared last code and the local state are reset, so the pairing dialog opens on
        // its placeholder rather than on an earlier attempt's code.
        WaBus.setLastPairingCode("")
        pairingCodeState.value = ""
        // The phone dialog is closed before the pairing dialog opens, so the two are not shown
        // together.
        phoneDialogState.value = false
        pairingDialogState.value = true
        // The pair request is issued last, once the pairing dialog is already set to show with an
        // empty code.
        WaEngineService.pair(activity, phone)
    }
}
