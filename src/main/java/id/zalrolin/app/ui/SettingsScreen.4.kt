package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.tr
import id.zalrolin.app.trf

@Composable
private fun WhatsAppBlock(model: AppModel, actions: SettingsActions) {
    val wa = model.wa
    val pairing = model.waPrefs.fatal
    // Order matters: every fatal case also matches !wa.running, so they must come before the
    // generic "starting" and "off" branches. A stored fatal value is ignored while the engine
    // runs.
    val (headline, detail) = when {
        // The engine stopped after a fatal error: say which one and what to do next.
        !wa.running && pairing == "logged_out" -> tr("Dilepas dari WhatsApp") to tr("Tautkan ulang untuk melanjutkan.")
        !wa.running && pairing == "stream_replaced" -> tr("Sesi dipakai perangkat lain") to tr("Matikan bot lain, lalu nyalakan lagi.")
        !wa.running && pairing == "temporary_ban" -> tr("Akun dibatasi sementara") to tr("Mesin dihentikan untuk melindungi akun.")
        // Enabled but not running, with no fatal reason, reads as starting up. The empty detail
        // suppresses the subtitle and its spacer.
        !wa.running && model.waPrefs.enabled -> tr("Menyalakan mesin…") to ""
        !wa.running -> tr("Mati") to tr("Hapus chat penipu dan penagih, blokir pengirim, dan tolak panggilan WhatsApp dari nomor tak dikenal.")
        wa.connected -> "Terhubung" to "+${wa.user}"
        // Checked before !wa.linked so a pending pairing code is shown instead of the unlinked
        // hint.
        wa.state == "pairing" -> tr("Menunggu kode dimasukkan") to formatPairing(wa.pairingCode)
        !wa.linked -> "Belum ditautkan" to tr("Tautkan dengan kode pairing dari WhatsApp.")
        else -> tr("Menyambung ulang…") to "+${wa.user}"
    }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 14.dp)) {
        Row(verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f)) {
                Text(headline, style = Md.t(20.sp, 800, Md.text, (-0.02).em))
                if (detail.isNotEmpty()) { Spacer(Modifier.height(4.dp)); Text(detail, style = Md.sub) }
            }
            if (wa.connected) { Spacer(Modifier.width(12.dp)); Chip("Hidup", ChipTone.Ink) }
        }
        if (wa.linked) {
            Spacer(Modifier.height(12.dp))
            Text(
                trf("Diperiksa {0} · dihapus {1} · diblokir {2} · panggilan ditolak {3}", wa.checked, wa.deleted, wa.blocked, wa.callsRejected),
                style = Md.small,
            )
            Text(
                trf("Mode {0} · cakupan {1} · panggilan {2}. Ubah lewat perintah !mode, !scope, !calls di chat ke nomor sendiri.", wa.mode, wa.scope, wa.calls),
                style = Md.small,
            )
        }
        Spacer(Modifier.height(14.dp))

        // At most one primary action: start the engine, or link it once it runs.
        val next: WaAction? = when {
            !wa.running -> WaAction.Enable
            !wa.linked -> WaAction.Link
            else -> null
        }
        when (next) {
            // Enabled yet not running is labelled as a restart rather than a first start.
            WaAction.Enable -> ActionButton(tr(if (model.waPrefs.enabled) "Nyalakan ulang mesin" else "Nyalakan perlindungan WhatsApp")) { actions.waAction(WaAction.Enable) }
            WaAction.Link -> ActionButton(tr("Tautkan WhatsApp")) { actions.waAction(WaAction.Link) }
            else -> Unit
        }
        // Stop also shows when the engine is enabled but not running, so a failed or fatal start
        // can still be switched off.
        if (wa.running || model.waPrefs.enabled) {
            // The gap is only needed when a primary button sits above.
            if (next != null) Spacer(Modifier.height(10.dp))
            ActionButton(tr("Matikan perlindungan WhatsApp"), false) { actions.waAction(WaAction.Stop) }
        }
        if (wa.linked) {
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Putuskan dari WhatsApp"), false) { actions.waAction(WaAction.Unlink) }
        }

        // Labels and keys share one order: choice i maps to key i in both lists.
        ChoiceRow(
            tr("Pesan terdeteksi dari kontak"),
            tr("Akun teman bisa dibajak untuk mengirim undangan APK atau minta transfer. Untuk kontak tersimpan: hapus pesannya saja tanpa memblokir dan tanpa menghapus chat, label saja, atau biarkan."),
            listOf(tr("Hapus pesan saja"), "Label", tr("Biarkan")),
            listOf("message", "label", "allow").indexOf(model.contactAction).coerceAtLeast(0),
        ) { whatsAppContactAction(actions, listOf("message", "label", "allow"), it) }

        Row(Modifier.padding(top = 8.dp)) {
            LinkText(tr("Uji mesin"), Md.accent700, actions::waSelfTest)
            Spacer(Modifier.width(20.dp))
            LinkText(tr("Ekspor diagnostik"), Md.n700, actions::waExport)
        }
    }
    Rule(1.dp, Md.n300)
}
