/*
 * Dialog body that takes a password and then either writes an encrypted backup or restores one
 * from backupUri, depending on whether mode equals "export". All fields, the busy flag and the
 * dialog visibility are caller-owned state. The work runs on a plain background thread, and
 * results are applied back on the UI thread. Export stores the bytes in backupBytes before
 * launching createDoc, so they are already set when the document result arrives. Restore needs
 * backupUri set beforehand, then toasts the result and refreshes the model.
 */
package id.zalrolin.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField
import id.zalrolin.app.ui.Md

/** Konten dialog kata sandi ekspor/impor cadangan terenkripsi. */
internal class BackupPasswordContent(
    private val mode: String,
    private val activity: MainActivity,
    private val createDoc: ManagedActivityResultLauncher<String, Uri>,
    private val model: AppModel,
    private val pw: MutableState<String>,
    private val pw2: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val backupBytes: MutableState<ByteArray?>,
    private val backupUri: MutableState<Uri?>,
    private val backupPwDialog: MutableState<String?>,
    private val tick: MutableIntState,
) {
    @Composable
    context(ColumnScope)
    operator fun invoke() {
        DialogTitle(tr("HP ini"), if (mode == "export") tr("Kata sandi cadangan") else tr("Kata sandi berkas"))
        Text(
            if (mode == "export")
                tr("Berkas dienkripsi AES-256 dengan kata sandi ini. Tanpa kata sandi, cadangan tidak bisa dipulihkan. Minimal 6 karakter.")
            else
                tr("Masukkan kata sandi yang dipakai saat membuat cadangan. Data di HP ini akan diganti."),
            style = Md.sub
        )
        FlatField(pw.value, { pw.value = it }, tr("Kata sandi"), password = true)
        if (mode == "export") {
            FlatField(pw2.value, { pw2.value = it }, tr("Ulangi kata sandi"), password = true)
        }
        Spacer(Modifier.height(18.dp))
        // For example, "abc123" against "abc124" stays disabled in export mode. In restore mode
        // pw2 is ignored and only length and busy matter.
        val canConfirm = !busy.value && pw.value.length >= 6 && (mode != "export" || pw.value == pw2.value)
        // Setting busy first disables both buttons, so a second tap cannot start another thread
        // while one is running.
        val onConfirm: () -> Unit = {
            busy.value = true
            Thread {
                runCatching {
                    if (mode == "export") {
                        // The export branch yields an empty string so both branches produce a
                        // String. Only the restore result is shown to the user.
                        backupBytes.value = Backup.encryptedExport(activity, pw.value.toCharArray())
                        ""
                    } else {
                        // Both !! throw inside runCatching, so a null Uri or an unopenable stream
                        // ends in the failure toast.
                        val bytes = activity.contentResolver.openInputStream(backupUri.value!!)!!
                            .use { it.readBytes() }
                        Backup.restoreEncrypted(activity, bytes, pw.value.toCharArray())
                    }
                }.also {
                    activity.runOnUiThread {
                        // busy is cleared on both success and failure, re-enabling the buttons.
                        busy.value = false
                        it.onSuccess {
                            // The dialog closes only on success. On failure it stays open with the
                            // entered password, which this code does not clear.
                            backupPwDialog.value = null
                            if (mode == "export") {
                                createDoc.launch(Backup.suggestedName())
                            } else {
                                toast(activity, "Dipulihkan: " + it)
                                refresh(model, tick)
                            }
                        }
                        // Falls back to "Gagal" when the exception carries no message.
                        it.onFailure { e -> toast(activity, e.message ?: "Gagal") }
                    }
                }
            }.start()
        }
        ActionButton(tr(if (mode == "export") "Simpan cadangan" else "Pulihkan"), enabled = canConfirm, onClick = onConfirm)
        Spacer(Modifier.height(10.dp))
        val onCancel: () -> Unit = {
            backupPwDialog.value = null
        }
        // Cancel is disabled while busy, so the dialog stays open until the background work
        // reports back.
        ActionButton(tr("Batal"), false, enabled = !busy.value, onClick = onCancel)
    }
}
