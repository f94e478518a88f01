package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.Quiet
import id.zalrolin.app.sms.SmsModule
import id.zalrolin.app.tr

// Settings screen: header, protection check and the list of settings categories with their summaries.
@Composable
fun SettingsScreen(
    model: AppModel,
    appVersion: String,
    engineVersion: String,
    actions: SettingsActions,
    onOpen: (SettingsCat) -> Unit,
) {
    // Quiet mode counts as on while its end time lies in the future.
    val quiet = model.quietUntil > System.currentTimeMillis()
    // Translated once and reused by every on/off summary below.
    val onT = tr("hidup"); val offT = tr("mati")
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Atur"))
        ListRow(tr("Pemeriksaan perlindungan"), sub = tr("Cek semua izin dan layanan dalam satu daftar"),
            onClick = actions::checkProtection) {
            Row(Modifier.padding(top = 6.dp)) {
                // Ink appears only when the role is held and the filter is active; any gap gets
                // the Accent tone.
                Chip(
                    model.protectionLabel(),
                    if (model.roleHeld && model.filterActive()) ChipTone.Ink else ChipTone.Accent,
                )
            }
        }
        Rule(1.dp, Md.n300)
        SectionLabel(tr("Pengaturan"))
        // Pengaturan dikategorikan.
        ListRow(tr(SettingsCat.Calls.title), sub = listOf(
            tr(if (model.roleHeld) "Penyaring aktif" else "Penyaring belum diizinkan"),
            tr(if (model.blockUnknown && model.contactsGranted) "tolak nomor di luar kontak" else "hanya daftar blokir"),
            "${model.numbers.size} ${tr("nomor diblokir")}").joinToString(" · "), onClick = {
            onOpen(SettingsCat.Calls)
        })
        ListRow(
            tr(SettingsCat.Quiet.title),
            sub = if (quiet) "${tr("Hidup")} · ${tr("berakhir")} ${Quiet.endsLabel(model.quietUntil)}"
                  else "${tr("Mati")} · ${tr("tile, widget, pesan untuk kontak")}",
            onClick = { onOpen(SettingsCat.Quiet) },
        )
        ListRow(tr(SettingsCat.Messages.title), sub = when {
            // A missing permission outranks the enabled flag, so an enabled filter without the
            // grant still reads as not allowed.
            !model.filterGranted -> tr("Filter belum diizinkan")
            // If no channel is switched on, the list is empty and the text ends in a bare
            // separator, "Filter aktif · ".
            model.filterEnabled -> tr("Filter aktif") + " · " +
                listOfNotNull("SMS".takeIf { model.filterSms },
                    "WhatsApp".takeIf { model.filterWa },
                    "Telegram".takeIf { model.filterTelegram }).joinToString(", ")
            else -> tr("Filter dijeda")
        }, onClick = { onOpen(SettingsCat.Messages) })
        // Sensitivity.of returns null for a threshold that matches no named level, and the row
        // then shows the raw threshold truncated by toInt(), so 7.9 reads as "Ambang 7".
        ListRow(tr(SettingsCat.Detect.title), sub = "${Sensitivity.of(model.threshold)?.label?.let { tr(it) }
            ?: "${tr("Ambang")} ${model.threshold.toInt()}"} · ${tr("Model ML")} ${if (model.mlEnabled) onT else offT} · ${model.keywords.size} ${tr("kata kunci")}", onClick = { onOpen(SettingsCat.Detect) })
        // The link state is read only while the WhatsApp service runs; linked but not connected
        // reads as still connecting.
        ListRow(tr(SettingsCat.WhatsApp.title),
            sub = if (!model.wa.running) tr("Mati") else tr(when {
                model.wa.linked && model.wa.connected -> "Aktif, tertaut"
                model.wa.linked -> "Aktif, menyambung"; else -> "Aktif, belum ditautkan" }), onClick = { onOpen(SettingsCat.WhatsApp) })
        // The SMS default row exists only while SmsModule is enabled.
        if (SmsModule.enabled)
            ListRow(tr(SettingsCat.SmsDefault.title), sub = if (model.smsDefault)
                "${tr("Aktif")} · ${tr("Karantina")} ${model.quarantine.size}"
                else "${tr("Belum aktif")} · ${tr("SMS penipuan masuk Karantina sebelum tampil")}", onClick = { onOpen(SettingsCat.SmsDefault) })
        ListRow(tr(SettingsCat.Device.title),
            sub = "${tr("Notifikasi")} ${if (model.notificationsGranted) onT else offT} · " +
                "${tr("baterai")} ${tr(if (model.batteryUnrestricted) "tidak dibatasi" else "dibatasi")} · " +
                "${tr("laporan mingguan")} ${if (model.weeklyReport) onT else offT}", onClick = {
            onOpen(SettingsCat.Device)
        })
        // Theme values other than "light" and "dark" fall back to the system label, and any
        // language other than "en" or "system" shows as Indonesia.
        ListRow(tr(SettingsCat.Appearance.title),
            sub = "${tr("Tema")} ${tr(when (model.theme) { "light" -> "terang"; "dark" -> "gelap"; else -> "sistem" })} · " +
                "${when (model.lang) { "en" -> "English"; "system" -> tr("bahasa sistem"); else -> "Indonesia" }} · " +
                "${tr("ikon samaran")} ${if (model.disguised) onT else offT}", onClick = { onOpen(SettingsCat.Appearance) })
        ListRow(tr(SettingsCat.Security.title),
            sub = "${tr("Kunci aplikasi")} ${if (model.appLock) onT else offT} · " +
                "${tr("riwayat")} ${model.retentionDays} ${tr("hari")} · ${tr("cadangan, integritas, hapus data")}", onClick = {
            onOpen(SettingsCat.Security)
        })
        // Last row of the list: drawn without its divider.
        ListRow(tr(SettingsCat.Help.title),
            sub = tr("Hak Anda, Cek pinjol, Pinjaman saya, Panduan HP, Tentang"), showDivider = false,
            onClick = { onOpen(SettingsCat.Help) })
        Rule(1.dp, Md.n300)
        FootNote("${tr("Aplikasi memblokir teror penagihan, bukan menghapus kewajiban pinjaman yang sah.")} Zalrolin v$appVersion · Zalrolin Engine $engineVersion")
    }
}
