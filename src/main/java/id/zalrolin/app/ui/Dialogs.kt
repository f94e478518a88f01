/*
 * Holds the shared dialog and form pieces. FlatDialog wraps caller content in a full-width
 * bordered Dialog, and ConfirmDialog builds a two-button prompt from it and DialogTitle. FlatField
 * overlays a placeholder on a BasicTextField and uses its flags to pick the keyboard and masking.
 * LockScreen is a plain column whose one button hands control to onUnlock.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.zalrolin.app.tr

/** Dialog modal seragam: tepi tajam 2dp warna teks, tanpa kelengkungan. */
@Composable
fun FlatDialog(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Back presses and outside taps only call onDismiss, and the dialog keeps no open state, so
    // the caller must stop composing FlatDialog to close it.
    Dialog(onDismissRequest = onDismiss) {
        // Padding comes after border, so the 2dp edge is the outer rim and the 20dp gap lies
        // inside it.
        Column(
            Modifier.fillMaxWidth().background(Md.bg).border(2.dp, Md.text).padding(20.dp),
            content = content,
        )
    }
}

@Composable
fun DialogTitle(kicker: String?, title: String) {
    // A null kicker drops both the label and its 8dp spacer, so the title starts flush at the top.
    if (kicker != null) { Kicker(kicker); Spacer(Modifier.height(8.dp)) }
    Text(title, style = Md.t(21.sp, 800, Md.text, lineHeight = 25.sp))
    Spacer(Modifier.height(12.dp))
}

@Composable
fun FlatField(value: String, onChange: (String) -> Unit, placeholder: String,
              phone: Boolean = false, lines: Int = 1, password: Boolean = false) {
    Column {
        Box(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
            // The placeholder shows only while value is empty and sits under the field in the same
            // Box, so it disappears with the first typed character.
            if (value.isEmpty()) Text(placeholder, style = Md.t(16.sp, 400, Md.n400))
            // Phone is checked before password: with both true the keyboard is Phone but the text
            // is still masked, since masking looks only at password.
            BasicTextField(
                value, onChange,
                textStyle = Md.t(16.sp, 500, Md.text),
                cursorBrush = SolidColor(Md.accent),
                keyboardOptions = KeyboardOptions(keyboardType =
                    if (phone) KeyboardType.Phone
                    else if (password) KeyboardType.Password
                    else KeyboardType.Text),
                visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
                minLines = lines, modifier = Modifier.fillMaxWidth(),
            )
        }
        Rule()
    }
}

@Composable
fun ConfirmDialog(title: String, body: String, confirm: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    FlatDialog(onDismiss) {
        DialogTitle(null, title)
        Text(body, style = Md.sub)
        Spacer(Modifier.height(18.dp))
        // onConfirm runs first and onDismiss second, so confirming always closes the dialog as
        // well.
        ActionButton(confirm) { onConfirm(); onDismiss() }
        Spacer(Modifier.height(10.dp))
        // Cancel only calls onDismiss, the same path as tapping outside.
        ActionButton(tr("Batal"), filled = false, onClick = onDismiss)
    }
}

@Composable
fun LockScreen(onUnlock: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text("ZALROLIN", style = Md.brand)
        Spacer(Modifier.height(48.dp))
        Kicker(tr("Terkunci"))
        Spacer(Modifier.height(10.dp))
        Text(tr("Buka dengan sidik jari,\nwajah, atau PIN HP"), style = Md.t(30.sp, 800, Md.text, lineHeight = 33.sp))
        Spacer(Modifier.height(12.dp))
        Text(tr("Riwayat, catatan notifikasi, dan berkas bukti hanya terbuka untuk Anda. Perlindungan tetap berjalan saat terkunci."), style = Md.sub)
        Spacer(Modifier.height(28.dp))
        // The button only reports the tap; any unlock check is the caller's job in onUnlock.
        ActionButton(tr("Buka"), onClick = onUnlock)
    }
}
