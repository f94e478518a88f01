/*
 * Renders a dialog body offering to make this app the default SMS app, with an explanation and two
 * buttons. Accepting clears the dialog flag and calls requestSmsRole with the activity and
 * launcher. Declining clears the flag, sets smsPrefs.offered and calls refresh with the model and
 * the tick counter.
 */
package id.zalrolin.app

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.Md

@Composable
internal fun ColumnScope.SmsRoleDialogContent(
    activity: MainActivity,
    smsRoleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    model: AppModel,
    smsDialog: MutableState<Boolean>,
    tick: MutableIntState,
) {
    DialogTitle("SMS", tr("Jadikan Zalrolin aplikasi SMS utama?"))
    // Each sentence goes through tr on its own, and the newline and bullet separators are joined
    // outside it, so tr never receives them.
    Text(
        tr("Dengan menjadi aplikasi SMS utama, Zalrolin bisa memindahkan SMS penipuan, pinjol, dan judi online ke Karantina lalu menghapusnya otomatis.") +
            "\n\n• " + tr("SMS dianalisis di HP ini dan tidak dikirim ke server.") +
            "\n• " + tr("SMS berisi kode OTP dan SMS dari bank tidak pernah dihapus otomatis.") +
            "\n• " + tr("Fitur chat RCS dari aplikasi pesan bawaan tidak tersedia selama Zalrolin menjadi aplikasi SMS utama. MMS (gambar, grup) belum ditampilkan di versi ini.") +
            "\n• " + tr("Anda bisa kembali ke aplikasi SMS lama kapan saja lewat Atur."),
        style = Md.t(14.sp, 400, Md.text, lineHeight = 21.sp),
    )
    Spacer(Modifier.height(18.dp))
    // The dialog flag is cleared first, before the activity and launcher are handed to
    // requestSmsRole.
    ActionButton(tr("Jadikan aplikasi SMS utama"), onClick = {
        smsDialog.value = false
        requestSmsRole(activity, smsRoleLauncher)
    })
    Spacer(Modifier.height(10.dp))
    ActionButton(tr("Tidak, cukup filter notifikasi"), filled = false) {
        smsDialog.value = false
        // The offered preference is set before refresh is called, so refresh runs against the
        // updated value.
        model.smsPrefs.offered = true
        refresh(model, tick)
    }
}
