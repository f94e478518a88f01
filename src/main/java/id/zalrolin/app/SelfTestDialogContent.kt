/*
 * Displays the WhatsApp engine self-test result text r unchanged under a fixed title, with a
 * single close button. That button only writes null into selfTest, so closing the dialog is left
 * to whatever observes that state.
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
import id.zalrolin.app.ui.Md

/**
 * Shows the result text of the WhatsApp engine self-test.
 */
@Composable
internal fun ColumnScope.SelfTestDialogContent(
    r: String,
    selfTest: MutableState<String?>
) {
    DialogTitle("WhatsApp", tr("Uji mesin"))
    Text(
        r,
        style = Md.t(14.sp, 500, Md.text, lineHeight = 22.sp)
    )
    Spacer(Modifier.height(18.dp))
    ActionButton(tr("Tutup"), false) { selfTest.value = null }
}
