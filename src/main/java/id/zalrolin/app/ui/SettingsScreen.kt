/*
 * Builds the settings screens in Compose. SettingsScreen shows one summary row per category,
 * composed from AppModel fields, and passes the chosen SettingsCat to onOpen.
 * SettingsCategoryScreen then draws that category's toggles, choices and links. The screens only
 * read AppModel: every change goes out through a SettingsActions or KeywordActions call, or
 * through the blocklist callbacks. So a control shows its new state only after the caller supplies
 * an updated model. WhatsAppBlock derives a status line and a set of buttons from the engine
 * state, and BlocklistScreen and KeywordsScreen list the user's own entries with remove links.
 */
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.trf
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement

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
    // Computed once and reused by every summary that ends in an on or off word, so those rows
    // share the same two words.
    val onT = tr("hidup"); val offT = tr("mati")
    // rememberScrollState keeps the scroll offset across recompositions, so the list does not jump
    // back to the top when the model changes.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Atur"))
        // The protection chip uses the calm Ink tone only when the call-screening role is held and
        // filterActive() is true; if either is missing it uses Accent.
        ListRow(tr("Pemeriksaan perlindungan"), sub = tr("Cek semua izin dan layanan dalam satu daftar"),
            onClick = actions::checkProtection) {
            Row(Modifier.padding(top = 6.dp)) {
                Chip(
                    model.protectionLabel(),
                    if (model.roleHeld && model.filterActive()) ChipTone.Ink else ChipTone.Accent,
                )
            }
        }
        // Divides the protection check from the category list below it.
        Rule(1.dp, Md.n300)
        SectionLabel(tr("Pengaturan"))
        // Pengaturan dikategorikan.
        ListRow(tr(SettingsCat.Calls.title), sub = listOf(
            tr(if (model.roleHeld) "Penyaring aktif" else "Penyaring belum diizinkan"),
            tr(if (model.blockUnknown && model.contactsGranted) "tolak nomor di luar kontak" else "hanya daftar blokir"),
            "${model.numbers.size} ${tr("nomor diblokir")}").joinToString(" · "), onClick = {
            onOpen(SettingsCat.Calls)
        })
        // The quiet flag is read from the clock only when this composes, so the summary switches
        // from on to off at the end time only on a later recomposition.
        ListRow(
            tr(SettingsCat.Quiet.title),
            sub = if (quiet) "${tr("Hidup")} · ${tr("berakhir")} ${Quiet.endsLabel(model.quietUntil)}"
                  else "${tr("Mati")} · ${tr("tile, widget, pesan untuk kontak")}",
            onClick = { onOpen(SettingsCat.Quiet) },
        )
        // The branches are checked in order, so a missing permission hides everything else.
        // Example: granted, enabled, SMS and Telegram on, WhatsApp off gives "Filter aktif · SMS,
        // Telegram". With all three channels off, nothing follows the separator.
        ListRow(tr(SettingsCat.Messages.title), sub = when {
            !model.filterGranted -> tr("Filter belum diizinkan")
            model.filterEnabled -> tr("Filter aktif") + " · " +
                listOfNotNull("SMS".takeIf { model.filterSms },
                    "WhatsApp".takeIf { model.filterWa },
                    "Telegram".takeIf { model.filterTelegram }).joinToString(", ")
            else -> tr("Filter dijeda")
        }, onClick = { onOpen(SettingsCat.Messages) })
        // Sensitivity.of returns null when the threshold matches no named level, and the row then
        // shows the raw threshold instead. toInt truncates, so a threshold of 65.7 reads "Ambang
        // 65".
        ListRow(tr(SettingsCat.Detect.title), sub = "${Sensitivity.of(model.threshold)?.label?.let { tr(it) }
            ?: "${tr("Ambang")} ${model.threshold.toInt()}"} · ${tr("Model ML")} ${if (model.mlEnabled) onT else offT} · ${model.keywords.size} ${tr("kata kunci")}", onClick = { onOpen(SettingsCat.Detect) })
        // A stopped engine reads as off whatever its link state. A running one is described by
        // linked and connected together, then linked alone, then not linked.
        ListRow(tr(SettingsCat.WhatsApp.title),
            sub = if (!model.wa.running) tr("Mati") else tr(when {
                model.wa.linked && model.wa.connected -> "Aktif, tertaut"
                model.wa.linked -> "Aktif, menyambung"; else -> "Aktif, belum ditautkan" }), onClick = { onOpen(SettingsCat.WhatsApp) })
        // This row appears only when SmsModule.enabled; the SmsDefault branch in
        // SettingsCategoryScreen does not check that flag itself.
        if (SmsModule.enabled)
            ListRow(tr(SettingsCat.SmsDefault.title), sub = if (model.smsDefault)
                "${tr("Aktif")} · ${tr("Karantina")} ${model.quarantine.size}"
                else "${tr("Belum aktif")} · ${tr("SMS penipuan masuk Karantina sebelum tampil")}", onClick = { onOpen(SettingsCat.SmsDefault) })
        // Three facts on one line: notification permission, battery restriction and the weekly
        // report, each rendered with the shared on and off words.
        ListRow(tr(SettingsCat.Device.title),
            sub = "${tr("Notifikasi")} ${if (model.notificationsGranted) onT else offT} · " +
                "${tr("baterai")} ${tr(if (model.batteryUnrestricted) "tidak dibatasi" else "dibatasi")} · " +
                "${tr("laporan mingguan")} ${if (model.weeklyReport) onT else offT}", onClick = {
            onOpen(SettingsCat.Device)
        })
        // Any theme other than "light" or "dark" reads as system, and any language other than "en"
        // or "system" reads as Indonesia. That includes values the Appearance choices never write.
        ListRow(tr(SettingsCat.Appearance.title),
            sub = "${tr("Tema")} ${tr(when (model.theme) { "light" -> "terang"; "dark" -> "gelap"; else -> "sistem" })} · " +
                "${when (model.lang) { "en" -> "English"; "system" -> tr("bahasa sistem"); else -> "Indonesia" }} · " +
                "${tr("ikon samaran")} ${if (model.disguised) onT else offT}", onClick = { onOpen(SettingsCat.Appearance) })
        // The retention count is shown as stored, followed by the day word. The backup and wipe
        // actions are only named here.
        ListRow(tr(SettingsCat.Security.title),
            sub = "${tr("Kunci aplikasi")} ${if (model.appLock) onT else offT} · " +
                "${tr("riwayat")} ${model.retentionDays} ${tr("hari")} · ${tr("cadangan, integritas, hapus data")}", onClick = {
            onOpen(SettingsCat.Security)
        })
        // Last row of the list: drawn without its divider.
        ListRow(tr(SettingsCat.Help.title),
            sub = tr("Hak Anda, Cek pinjol, Pinjaman saya, Panduan HP, Tentang"), showDivider = false,
            onClick = { onOpen(SettingsCat.Help) })
        // Closes the category list before the footnote.
        Rule(1.dp, Md.n300)
        // The notice is passed through tr, but the product name and the two version strings are
        // appended unchanged.
        FootNote("${tr("Aplikasi memblokir teror penagihan, bukan menghapus kewajiban pinjaman yang sah.")} Zalrolin v$appVersion · Zalrolin Engine $engineVersion")
    }
}

// Lays out the controls for the selected settings category.
@Composable
fun SettingsCategoryScreen(
    cat: SettingsCat, model: AppModel, appVersion: String, engineVersion: String,
    actions: SettingsActions, onBack: () -> Unit,
) {
    // Same rule as the quiet flag in SettingsScreen, evaluated on each composition of this screen.
    val quietActive = model.quietUntil > System.currentTimeMillis()
    Column(
        Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Header gets onBack here, unlike the top-level settings header.
        Header(tr(cat.title), onBack = onBack)
        when (cat) {
            SettingsCat.Calls -> {
                // Tapping only requests the role while it is missing; once the role is held, the
                // handler does nothing, so the role cannot be given up from this row.
                ToggleRow(tr("Penyaring panggilan"),
                    tr(if (model.roleHeld) "Android mengizinkan Zalrolin menolak panggilan" else "Belum diizinkan. Ketuk untuk memberi izin."),
                    model.roleHeld, tr("Aktif"), tr("Beri izin")) { if (!model.roleHeld) actions.requestRole() }
                ToggleRow(tr("Blokir aktif"), tr("Jeda sementara tanpa menghapus daftar"),
                    model.enabled, onToggle = { actions.setEnabled(!model.enabled) })
                // Shows as on only when the stored flag and the Contacts permission are both true.
                // Without the permission a tap asks for it instead of flipping the flag, so
                // blockUnknown can stay true while the row reads off.
                ToggleRow(tr("Tolak nomor di luar kontak"),
                    tr(if (model.contactsGranted) "Kontak tersimpan dan nomor yang diizinkan tetap masuk" else "Butuh izin Kontak"),
                    model.blockUnknown && model.contactsGranted,
                    onToggle = {
                        if (!model.contactsGranted) actions.requestContacts()
                        else actions.setBlockUnknown(!model.blockUnknown)
                    })
                // The order of opts must match the three labels, because the tap handler maps the
                // chosen position back through opts. A stored value outside the list gives indexOf
                // -1.
                if (model.blockUnknown && model.contactsGranted) {
                    val opts = listOf("reject", "silence", "label")
                    ChoiceRow(tr("Aksi untuk nomor di luar kontak"),
                        tr("Tolak: tidak berdering. Senyapkan: berdering tanpa suara, masih bisa diangkat. Label: berdering biasa, dengan notifikasi \"Mirip nomor penagih\" bila ada tandanya. Mode Tenang selalu menolak."),
                        listOf(tr("Tolak"), tr("Senyapkan"), "Label"),
                        opts.indexOf(model.unknownAction)) { actions.setUnknownAction(opts[it]) }
                }
                // Both the schedule and the action choice depend on the same effective condition
                // as the toggle above, so they disappear while Contacts is not granted.
                if (model.blockUnknown && model.contactsGranted) {
                    // Hours are zero-padded and given ".00", so start 20 and end 8 read
                    // "20.00–08.00"; this sentence is built without tr.
                    ToggleRow(tr("Jadwal tolak nomor di luar kontak"),
                        if (model.scheduleOn) "Berlaku pukul ${"%02d".format(model.scheduleStart)}.00–" +
                            "${"%02d".format(model.scheduleEnd)}.00. Di luar jam itu nomor asing berdering biasa. " +
                            "Mode Tenang tetap berlaku kapan saja."
                        else tr("Sepanjang hari. Hidupkan untuk membatasi ke jam tertentu, misalnya malam saja."),
                        model.scheduleOn, onToggle = { actions.setSchedule(!model.scheduleOn) })
                    if (model.scheduleOn) {
                        // Each pair is start hour to end hour, in the same order as the first
                        // three labels. A stored pair that matches none of them, such as 22 to 6,
                        // selects index 3, "Lainnya", and selectSchedule sends that index to
                        // customSchedule.
                        val presets = listOf(20 to 8, 8 to 20, 9 to 17)
                        ChoiceRow(tr("Jam berlaku"), null,
                            listOf(tr("Malam 20–08"), tr("Siang 08–20"), tr("Kerja 09–17"), tr("Lainnya")),
                            presets.indexOf(model.scheduleStart to model.scheduleEnd).let { if (it < 0) 3 else it }) { selectSchedule(actions, presets, it) }
                    }
                }
                // Hidden-number rejection is a plain flag flip with no permission check here.
                ToggleRow(tr("Tolak nomor tersembunyi"), tr("Private number / tanpa ID penelepon"),
                    model.blockHidden, onToggle = { actions.setBlockHidden(!model.blockHidden) })
                // The three-minute window and the Quiet exception are stated only in this text;
                // the setting itself is the repeatAllow flag.
                ToggleRow(tr("Loloskan panggilan berulang"),
                    tr("Nomor bukan kontak yang menelepon lagi dalam 3 menit dibiarkan berdering, " +
                        "misalnya kurir atau dokter. Penagih juga sering menelepon berulang, jadi bawaan " +
                        "mati. Tidak berlaku saat Mode Tenang."),
                    model.repeatAllow, onToggle = { actions.setRepeatAllow(!model.repeatAllow) })
                // The 3 and 6 are literals filled into {0} and {1} of this text; the toggle stores
                // only burstEnabled.
                ToggleRow(tr("Deteksi serbuan"),
                    trf("Sarankan blokir awalan bila {0} nomor mirip menghubungi dalam {1} jam", 3, 6L),
                    model.burstEnabled, onToggle = { actions.setBurst(!model.burstEnabled) })
                // The second positional argument fills the row's time slot, so the count sits
                // beside the title and the description sits below.
                ListRow(tr("Daftar blokir"), "${model.numbers.size} ${tr("nomor")}",
                    tr("Tambah, impor, atau hapus nomor"), onClick = actions::openBlocklist)
                // An information row with no onClick; the list of always-allowed numbers here is
                // text only.
                ListRow(tr("Selalu lolos"),
                    sub = tr("Nomor darurat 110, 112, 113, 115, 118, 119, KPAI 129, OJK 157, nomor layanan pendek " +
                        "seperti 1500888 atau 188, kontak tersimpan, dan nomor yang Anda izinkan tidak " +
                        "pernah ditolak aturan apa pun."))
                Rule(1.dp, Md.n300)
            }
            SettingsCat.Quiet -> {
                // The toggle sends the opposite of the time-based quietActive, not a stored flag,
                // so tapping after the end time has passed turns quiet mode on again.
                ToggleRow(tr("Mode Tenang"),
                    if (quietActive) trf("Berakhir {0}. Matikan dari sini, Beranda, notifikasi, atau tile.", Quiet.endsLabel(model.quietUntil))
                    else tr("Satu ketukan: tahan panggilan dan notifikasi dari nomor di luar kontak, " +
                        "tolak panggilan WhatsApp tak dikenal. 24 jam; durasi lain di Beranda."),
                    quietActive, onToggle = { actions.setQuiet(!quietActive) })
                // Tile, widget and template rows each call a single action with no state of their
                // own on this screen.
                ListRow(tr("Tile Mode Tenang"),
                    sub = tr("Tambahkan sakelar Mode Tenang ke panel Quick Settings"),
                    onClick = actions::addQuietTile)
                ListRow(tr("Widget layar utama"),
                    sub = tr("Panggilan ditolak hari ini dan sakelar Mode Tenang di layar utama"),
                    onClick = actions::addWidget)
                ListRow(tr("Pesan untuk kontak"),
                    sub = tr("Bagikan pesan peringatan agar keluarga dan teman mengabaikan penagih yang menyebut nama Anda"),
                    onClick = actions::shareTemplate)
            }
            SettingsCat.Messages -> {
                // Shown as on from filterActive(). The off label becomes "Beri izin" until access
                // is granted, and a tap then opens notification access instead of changing
                // filterEnabled.
                ToggleRow(tr("Filter notifikasi"),
                    if (!model.filterGranted) tr("Belum diizinkan. Ketuk untuk memberi akses notifikasi.")
                    else if (model.filterEnabled)
                        tr("Notifikasi penipuan dan penagih dari SMS dan chat disembunyikan. Pesan aslinya tetap ada.")
                    else tr("Dijeda. Notifikasi ditampilkan seperti biasa."),
                    model.filterActive(), tr("Aktif"), if (model.filterGranted) tr("Jeda") else tr("Beri izin"),
                    onToggle = { if (!model.filterGranted) actions.openNotifAccess() else actions.setFilterEnabled(!model.filterEnabled) })
                // The three channel toggles are flipped independently of the main filter switch,
                // so they keep their values while the filter is paused.
                ToggleRow("SMS", tr("Samsung Messages dan Google Messages. SMS berisi kode OTP tidak pernah disembunyikan."),
                    model.filterSms, onToggle = { actions.setFilterSms(!model.filterSms) })
                ToggleRow("WhatsApp", tr("Cadangan saat mesin WhatsApp mati. Pesan dari kontak tersimpan tidak disentuh."),
                    model.filterWa, onToggle = { actions.setFilterWa(!model.filterWa) })
                ToggleRow("Telegram", tr("Pesan pribadi dari pengirim bukan kontak"),
                    model.filterTelegram, onToggle = { actions.setFilterTelegram(!model.filterTelegram) })
                // The order of these keys matches the labels Sembunyikan, Label and Biarkan, so
                // the chosen position maps straight to the stored action.
                val opts = listOf("hide", "label", "allow")
                // One choice row per group in CategoryGroups.ALL. A key missing from LABELS uses
                // the key as its title, and any group not named in the when gets the APK
                // description.
                for (key in CategoryGroups.ALL) {
                    // A group with no stored action counts as "hide". getOrElse in the handler
                    // also falls back to "hide" if the chosen position is outside opts.
                    ChoiceRow(tr(CategoryGroups.LABELS[key] ?: key),
                        when (key) {
                            "collection" -> tr("Tagihan, ancaman, pelecehan, desakan. Sembunyikan disarankan.")
                            "payment" -> tr("Salah transfer, minta transfer, nomor rekening, QRIS, hadiah palsu.")
                            "link" -> tr("Tautan verifikasi akun, kurir, hadiah, domain pinjol, tautan pendek.")
                            "promo" -> tr("Tawaran pinjaman dan nama pinjol. Label saja bila Anda ingin tetap melihat notifikasinya.")
                            else -> tr("Kiriman berkas atau tautan .apk. Selalu diperingatkan; pilihan ini hanya mengatur notifikasinya.")
                        },
                        listOf(tr("Sembunyikan"), "Label", tr("Biarkan")),
                        opts.indexOf(model.groupActions[key] ?: "hide")) { c ->
                        actions.setGroupAction(key, opts.getOrElse(c) { "hide" })
                    }
                }
                // A separate flag from the per-group choices above, stored through setApkGuard.
                ToggleRow(tr("Peringatan APK"),
                    tr("Kiriman file .apk diperingatkan apa pun skornya. Aplikasi dari luar toko resmi yang " +
                        "minta izin Kontak/SMS diberi tombol Copot."),
                    model.apkGuard, onToggle = { actions.setApkGuard(!model.apkGuard) })
            }
            SettingsCat.Detect -> {
                // sens is null for a custom threshold. Sensitivity.entries.indexOf(null) is then
                // -1, and the prefix text shows the current threshold so the value is still
                // visible.
                val sens = Sensitivity.of(model.threshold)
                ChoiceRow(tr("Sensitivitas"),
                    (if (sens == null) trf("Ambang saat ini {0} (diatur lewat !threshold). ", model.threshold.toInt()) else "") +
                        tr("Seimbang bertindak pada skor 60. Rendah (75) lebih jarang bertindak. Ketat (50) " +
                        "menahan lebih banyak, tetapi pesan biasa tentang cicilan atau pinjol bisa ikut. " +
                        "Berlaku untuk WhatsApp dan filter notifikasi."),
                    Sensitivity.entries.map { tr(it.label) },
                    Sensitivity.entries.indexOf(sens)) { actions.setSensitivity(Sensitivity.entries[it]) }
                // The +20 cap and the rule-signal condition are stated only in this text; the
                // toggle stores mlEnabled alone.
                ToggleRow(tr("Model ML"),
                    tr("Model kecil di HP ikut menilai pesan. Hanya menambah skor, maksimal +20, dan hanya " +
                        "bila aturan sudah menemukan sinyal. Dilatih dari contoh pesan pinjol Indonesia."),
                    model.mlEnabled, onToggle = { actions.setML(!model.mlEnabled) })
                // The count shown is of the user's own keywords in model.keywords.
                ListRow(tr("Kata kunci saya"), "${model.keywords.size} ${tr("kata")}",
                    tr("Tambah kata atau kalimat khas penagih Anda beserta bobotnya"), onClick = actions::openKeywords)
                // Each feedback entry maps a category to a multiplier, listed by key and shown as
                // a percentage, so 1.2 reads "120%" and 0.5 reads "50%". onClick is null and no
                // chip is drawn while the map is empty; otherwise a tap resets all multipliers.
                ListRow(tr("Umpan balik"),
                    if (model.feedback.isEmpty()) tr("belum ada") else "${model.feedback.size} kategori",
                    tr("\"Bukan spam\" dan \"Ini spam\" di Riwayat menggeser bobot kategori 10% per ketukan " +
                        "(50–150%), hanya di HP ini.") +
                        (if (model.feedback.isEmpty()) "" else "\n" + model.feedback.entries
                            .sortedBy { it.key }
                            .joinToString(" · ") { (cat, mult) -> "${categoryLabel(cat)} ${(mult * 100).toInt()}%" }),
                    onClick = if (model.feedback.isEmpty()) null else actions::resetFeedback,
                    content = {
                        if (model.feedback.isNotEmpty())
                            Row(Modifier.padding(top = 6.dp)) { Chip(tr("Ketuk untuk setel ulang"), ChipTone.Outline) }
                    })
            }
            // The WhatsApp category is drawn entirely by WhatsAppBlock.
            SettingsCat.WhatsApp -> WhatsAppBlock(model, actions)
            SettingsCat.SmsDefault -> {
                // The controls below are shown only while this app holds the default SMS role;
                // otherwise one row offers to take it.
                if (model.smsDefault) {
                    ListRow(tr("Zalrolin adalah aplikasi SMS utama"),
                        sub = tr("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil. SMS berisi " +
                            "OTP dan dari bank selalu masuk. Ketuk untuk kembali ke aplikasi SMS lama."),
                        onClick = actions::openDefaultApps, content = { DefaultAppBadge(true) })
                    // The same 1, 7 and 30 list labels the options, finds the current one and maps
                    // a tap back. coerceAtLeast(0) makes any other stored retention select 1 day.
                    ChoiceRow(tr("Karantina dihapus otomatis"),
                        tr("SMS di Karantina dihapus permanen setelah jangka ini."),
                        listOf(1, 7, 30).map { "$it ${tr("hari")}" },
                        listOf(1, 7, 30).indexOf(model.smsRetention).coerceAtLeast(0)) { i ->
                            actions.setSmsRetention(listOf(1, 7, 30)[i])
                        }
                    // Direct deletion applies to SMS carrying APK links; this toggle stores only
                    // the flag.
                    ToggleRow(tr("Hapus langsung kiriman APK"),
                        tr("SMS berisi tautan berkas APK dihapus tanpa masuk Karantina. Catatannya tetap ada di Riwayat."),
                        model.smsDeleteDirect, onToggle = { actions.setSmsDeleteDirect(!model.smsDeleteDirect) })
                    // Copying to the system blocklist is stated here to skip prefix entries; the
                    // toggle itself just flips systemBlock.
                    ToggleRow(tr("Blokir tingkat sistem"),
                        tr("Nomor lengkap di daftar blokir disalin ke daftar blokir Android, berlaku juga di " +
                            "aplikasi Telepon bawaan. Awalan tidak ikut."),
                        model.systemBlock, onToggle = { actions.setSystemBlock(!model.systemBlock) })
                    // Starts the inbox cleanup through one action; the grouping and confirmation
                    // steps are described but not handled here.
                    ListRow(tr("Bersihkan SMS lama"),
                        sub = tr("Pindai kotak masuk, tampilkan hasil per kelompok, lalu pindahkan ke Karantina setelah konfirmasi."),
                        onClick = actions::cleanupSms)
                } else {
                    // The chip appears only when quarantine already holds messages, for example
                    // left over from an earlier period as default app.
                    ListRow(tr("Jadikan aplikasi SMS utama"),
                        sub = tr("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil, bukan " +
                            "sekadar notifikasinya disembunyikan. Chat RCS tidak tersedia selama aktif."),
                        onClick = actions::openSmsDialog,
                        content = {
                            if (model.quarantine.isNotEmpty())
                                Row(Modifier.padding(top = 6.dp)) { Chip("${model.quarantine.size} ${tr("di Karantina")}", ChipTone.Outline) }
                        })
                }
            }
            SettingsCat.Device -> {
                // Taps do nothing once notifications are granted, so the permission cannot be
                // revoked from here.
                ToggleRow(tr("Notifikasi"), tr("Status perlindungan dan kode pairing"),
                    model.notificationsGranted, tr("Aktif"), tr("Beri izin"),
                    onToggle = { if (!model.notificationsGranted) actions.requestNotifications() })
                // Every tap opens the battery settings whatever the current state; only the
                // subtitle and the off label change.
                ToggleRow(tr("Baterai tidak dibatasi"),
                    if (model.batteryUnrestricted) tr("Ketuk untuk membuka info aplikasi › Baterai › Tidak dibatasi")
                    else tr("Ketuk agar Android tidak mematikan Zalrolin di latar belakang"),
                    model.batteryUnrestricted, tr("Aktif"), tr("Atur"), onToggle = { actions.openBattery() })
                // Repeats the protection check that also heads the top-level settings list.
                ListRow(tr("Pemeriksaan perlindungan"),
                    sub = tr("Cek semua izin dan layanan dalam satu daftar"),
                    onClick = actions::checkProtection)
                // The Monday schedule and the report contents are described in this text; the
                // toggle stores only weeklyReport.
                ToggleRow(tr("Laporan mingguan"),
                    tr("Notifikasi diam tiap Senin 08.00: jumlah panggilan disaring, tren, jam tersibuk, nomor tersering"),
                    model.weeklyReport, onToggle = { actions.setWeekly(!model.weeklyReport) })
                ListRow(tr("Kirim laporan minggu ini sekarang"),
                    sub = tr("Lihat contoh laporannya"), onClick = actions::sendWeeklyNow)
                // This choice is not coerced, so a stored retention other than 30, 90 or 365 gives
                // index -1.
                ChoiceRow(tr("Simpan riwayat"),
                    tr("Riwayat panggilan dan catatan notifikasi lebih lama dari ini dihapus otomatis. " +
                        "Berkas bukti PDF yang sudah dibuat tidak terpengaruh."),
                    listOf(tr("30 hari"), tr("90 hari"), tr("365 hari")),
                    listOf(30, 90, 365).indexOf(model.retentionDays)) { actions.setRetention(listOf(30, 90, 365)[it]) }
            }
            SettingsCat.Appearance -> {
                // The codes list follows the label order Indonesia, English, System; a position
                // outside it falls back to "system".
                ChoiceRow(tr("Bahasa"),
                    tr("Teks antarmuka, panduan, dan FAQ. Surat pengaduan dan berkas PDF tetap berbahasa " +
                        "Indonesia karena ditujukan ke instansi di Indonesia."),
                    listOf("Indonesia", "English", tr("Sistem")),
                    listOf("id", "en", "system").indexOf(model.lang)) { i ->
                        actions.setLang(listOf("id", "en", "system").getOrElse(i) { "system" })
                    }
                // The order here is system, light, dark, which differs from the language list, so
                // the labels and codes must be kept in step.
                ChoiceRow(tr("Tema"),
                    tr("Gelap memakai latar tinta dengan aksen merah yang sama. Berkas PDF tetap terang."),
                    listOf(tr("Sistem"), tr("Terang"), tr("Gelap")),
                    listOf("system", "light", "dark").indexOf(model.theme)) { i ->
                        actions.setTheme(listOf("system", "light", "dark").getOrElse(i) { "system" })
                    }
                // Only the disguised flag is stored here; the launcher change happens behind
                // setDisguise.
                ToggleRow(tr("Ikon samaran"),
                    tr("Ikon dan nama di launcher menjadi \"Catatan\" agar aplikasi tidak dikenali. Notifikasi " +
                        "dan widget tetap bernama Zalrolin. Ikon lama hilang sebentar dari layar utama."),
                    model.disguised, onToggle = { actions.setDisguise(!model.disguised) })
            }
            SettingsCat.Security -> {
                // App lock is a plain flag flip; the biometric prompt itself is outside this
                // screen.
                ToggleRow(tr("Kunci aplikasi"),
                    tr("Buka dengan sidik jari, wajah, atau PIN HP setiap kali aplikasi dibuka. " +
                        "Perlindungan tetap berjalan saat terkunci."),
                    model.appLock, onToggle = { actions.setAppLock(!model.appLock) })
                // Backup and restore each start through a single action without confirmation on
                // this screen.
                ListRow(tr("Cadangkan ke berkas"),
                    sub = tr("Daftar blokir, izin, kata kunci, pengaturan, dan catatan bukti. " +
                        "Dienkripsi dengan kata sandi Anda. Sesi WhatsApp tidak ikut."),
                    onClick = actions::backup)
                ListRow(tr("Pulihkan dari berkas"),
                    sub = tr("Mengganti data di HP ini dengan isi cadangan"), onClick = actions::restore)
                ListRow(tr("Verifikasi integritas bukti"),
                    sub = tr("Cek rantai hash riwayat panggilan dan catatan notifikasi"), onClick = actions::verifyIntegrity)
                // The wipe row carries the "cannot be undone" chip as its content.
                ListRow(tr("Hapus semua data"),
                    sub = tr("Lepas WhatsApp, hapus daftar blokir, riwayat, catatan, dan kata kunci. " +
                        "Aplikasi kembali seperti baru dipasang."),
                    onClick = actions::wipeData, content = { WipeWarning() })
            }
            SettingsCat.Help -> {
                // Each help row opens one destination through its own action.
                ListRow(tr("Panduan izin"), sub = tr("Ulangi langkah pengaturan awal"), onClick = actions::showOnboarding)
                ListRow(tr("Panduan HP"),
                    sub = tr("Agar tidak dimatikan sistem per merek HP, dan setelan WhatsApp yang disarankan"), onClick = actions::openGuide)
                ListRow(tr("Hak Anda"),
                    sub = tr("Batas penagihan dan jalur pengaduan"), onClick = actions::openRights)
                ListRow(tr("Cek pinjol"),
                    sub = tr("Cocokkan nama aplikasi atau perusahaan dengan daftar berizin OJK, dan periksa tautan dari pesan"), onClick = actions::openCheck)
                // Counts loans that are not paid, shown in the row's time slot.
                ListRow(tr("Pinjaman saya"), trf("{0} aktif", model.loans.count { !it.paid }),
                    tr("Catat pinjaman yang sah dan dapat pengingat jatuh tempo"), onClick = actions::openLoans)
                // The about text holds the app version, a fixed edition and build label, the
                // engine version and the font licence.
                ListRow(tr("Tentang"), "v$appVersion",
                    "Edisi Full · build 20260914-1650" +
                        " · Zalrolin Engine $engineVersion · Font Archivo (SIL OFL 1.1)")
            }
        }
        // Bottom padding so the last row can scroll clear of the screen edge.
        Spacer(Modifier.height(24.dp))
    }
}

// Click and selection handlers of SettingsCategoryScreen: each applies one settings
// change through SettingsActions, using the current AppModel state or the chosen list value.

private fun toggleEnabled(actions: SettingsActions, model: AppModel) {
    // Flips the pause switch from the value currently held in the model.
    actions.setEnabled(!model.enabled)
}

/**
 * Maps a chosen position back to its stored key; an index outside options throws.
 */
private fun selectUnknownAction(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setUnknownAction(options[index])
}

/**
 * Sends the inverse of the current schedule flag.
 */
private fun toggleSchedule(actions: SettingsActions, model: AppModel) {
    actions.setSchedule(!model.scheduleOn)
}

// The first three entries are preset hour ranges; any later entry opens the custom schedule.
private fun selectSchedule(actions: SettingsActions, presets: List<Pair<Int, Int>>, index: Int) {
    if (index < 3) {
        // first is the start hour and second the end hour, so index 0 with the presets above sends
        // (20, 8), a range that crosses midnight.
        actions.setScheduleHours(presets[index].first, presets[index].second)
    } else {
        // Index 3 or higher leaves the hours to customSchedule.
        actions.customSchedule()
    }
}

/**
 * Sends the inverse of the hidden-number flag.
 */
private fun toggleBlockHidden(actions: SettingsActions, model: AppModel) {
    actions.setBlockHidden(!model.blockHidden)
}

/**
 * Sends the inverse of the repeat-call flag.
 */
private fun toggleRepeatAllow(actions: SettingsActions, model: AppModel) {
    actions.setRepeatAllow(!model.repeatAllow)
}

/**
 * Sends the inverse of the burst-detection flag.
 */
private fun toggleBurst(actions: SettingsActions, model: AppModel) {
    actions.setBurst(!model.burstEnabled)
}

/**
 * Takes the current quiet state as a parameter instead of reading a model field, matching the
 * time-based quietActive.
 */
private fun toggleQuiet(actions: SettingsActions, on: Boolean) {
    actions.setQuiet(!on)
}

/**
 * Sends the inverse of the SMS filter flag.
 */
private fun toggleFilterSms(actions: SettingsActions, model: AppModel) {
    actions.setFilterSms(!model.filterSms)
}

/**
 * Sends the inverse of the WhatsApp filter flag.
 */
private fun toggleFilterWa(actions: SettingsActions, model: AppModel) {
    actions.setFilterWa(!model.filterWa)
}

/**
 * Sends the inverse of the Telegram filter flag.
 */
private fun toggleFilterTelegram(actions: SettingsActions, model: AppModel) {
    actions.setFilterTelegram(!model.filterTelegram)
}

/**
 * Unlike the inline handler, this has no fallback for an index outside options.
 */
private fun selectGroupAction(actions: SettingsActions, group: String, options: List<String>, index: Int) {
    actions.setGroupAction(group, options[index])
}

/**
 * Sends the inverse of the APK warning flag.
 */
private fun toggleApkGuard(actions: SettingsActions, model: AppModel) {
    actions.setApkGuard(!model.apkGuard)
}

/**
 * Sends the inverse of the ML flag.
 */
private fun toggleML(actions: SettingsActions, model: AppModel) {
    actions.setML(!model.mlEnabled)
}

/**
 * Maps a chosen position to its day count through options.
 */
private fun selectSmsRetention(actions: SettingsActions, options: List<Int>, index: Int) {
    actions.setSmsRetention(options[index])
}

/**
 * Sends the inverse of the direct-delete flag.
 */
private fun toggleSmsDeleteDirect(actions: SettingsActions, model: AppModel) {
    actions.setSmsDeleteDirect(!model.smsDeleteDirect)
}

/**
 * Sends the inverse of the system-block flag.
 */
private fun toggleSystemBlock(actions: SettingsActions, model: AppModel) {
    actions.setSystemBlock(!model.systemBlock)
}

/**
 * Sends the inverse of the weekly-report flag.
 */
private fun toggleWeekly(actions: SettingsActions, model: AppModel) {
    actions.setWeekly(!model.weeklyReport)
}

/**
 * Maps a chosen position to its language code with no fallback.
 */
private fun selectLang(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setLang(options[index])
}

/**
 * Maps a chosen position to its theme code with no fallback.
 */
private fun selectTheme(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setTheme(options[index])
}

/**
 * Sends the inverse of the disguise flag.
 */
private fun toggleDisguise(actions: SettingsActions, model: AppModel) {
    actions.setDisguise(!model.disguised)
}

/**
 * Sends the inverse of the app-lock flag.
 */
private fun toggleAppLock(actions: SettingsActions, model: AppModel) {
    actions.setAppLock(!model.appLock)
}

/**
 * Used by WhatsAppBlock to map the chosen contact action to its key.
 */
private fun whatsAppContactAction(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setContactAction(options[index])
}

/** "Aktif" tag under the default-SMS-app row. */
@Composable
private fun DefaultAppBadge(active: Boolean) {
    // Draws nothing when active is false; the SmsDefault branch always passes true.
    if (active) Row(Modifier.padding(top = 6.dp)) { Chip(tr("Aktif"), ChipTone.AccentSolid) }
}

/** "Tidak bisa dibatalkan" tag under the wipe row. */
@Composable
private fun WipeWarning() {
    // Uses the Accent tone to mark the wipe as irreversible.
    Row(Modifier.padding(top = 6.dp)) { Chip(tr("Tidak bisa dibatalkan"), ChipTone.Accent) }
}

/**
 * Turns the WhatsApp engine state into a headline and a detail line, then shows counters once
 * linked, at most one primary button, stop and unlink buttons, the contact-action choice and two
 * diagnostic links. A divider is drawn after the padded column.
 */
@Composable
private fun WhatsAppBlock(model: AppModel, actions: SettingsActions) {
    val wa = model.wa
    val pairing = model.waPrefs.fatal
    // Order matters: fatal reasons from waPrefs are checked only while the engine is stopped. An
    // enabled but stopped engine reads as starting, and among running states connected wins over
    // pairing.
    val (headline, detail) = when {
        // The engine stopped after a fatal error: say which one and what to do next.
        !wa.running && pairing == "logged_out" -> tr("Dilepas dari WhatsApp") to tr("Tautkan ulang untuk melanjutkan.")
        !wa.running && pairing == "stream_replaced" -> tr("Sesi dipakai perangkat lain") to tr("Matikan bot lain, lalu nyalakan lagi.")
        !wa.running && pairing == "temporary_ban" -> tr("Akun dibatasi sementara") to tr("Mesin dihentikan untuk melindungi akun.")
        !wa.running && model.waPrefs.enabled -> tr("Menyalakan mesin…") to ""
        !wa.running -> tr("Mati") to tr("Hapus chat penipu dan penagih, blokir pengirim, dan tolak panggilan WhatsApp dari nomor tak dikenal.")
        wa.connected -> "Terhubung" to "+${wa.user}"
        // While pairing, the detail line is the code grouped by formatPairing.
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
        // The counters and the current mode, scope and calls settings appear only once the engine
        // is linked.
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
            // A stopped engine always offers Enable, labelled as a restart when the preference is
            // already on; a running but unlinked one offers Link.
            !wa.running -> WaAction.Enable
            !wa.linked -> WaAction.Link
            else -> null
        }
        when (next) {
            WaAction.Enable -> ActionButton(tr(if (model.waPrefs.enabled) "Nyalakan ulang mesin" else "Nyalakan perlindungan WhatsApp")) { actions.waAction(WaAction.Enable) }
            WaAction.Link -> ActionButton(tr("Tautkan WhatsApp")) { actions.waAction(WaAction.Link) }
            else -> Unit
        }
        // Stop is offered while the engine runs, and also while it is only enabled, such as during
        // startup. The spacer is added only when a primary button sits above it.
        if (wa.running || model.waPrefs.enabled) {
            if (next != null) Spacer(Modifier.height(10.dp))
            ActionButton(tr("Matikan perlindungan WhatsApp"), false) { actions.waAction(WaAction.Stop) }
        }
        // Unlink appears only for a linked engine, below the other buttons.
        if (wa.linked) {
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Putuskan dari WhatsApp"), false) { actions.waAction(WaAction.Unlink) }
        }

        // coerceAtLeast(0) makes an unknown stored contactAction select "Hapus pesan saja". The
        // same key list is passed to whatsAppContactAction to map the tap back.
        ChoiceRow(
            tr("Pesan terdeteksi dari kontak"),
            tr("Akun teman bisa dibajak untuk mengirim undangan APK atau minta transfer. Untuk kontak tersimpan: hapus pesannya saja tanpa memblokir dan tanpa menghapus chat, label saja, atau biarkan."),
            listOf(tr("Hapus pesan saja"), "Label", tr("Biarkan")),
            listOf("message", "label", "allow").indexOf(model.contactAction).coerceAtLeast(0),
        ) { whatsAppContactAction(actions, listOf("message", "label", "allow"), it) }

        // Self-test and diagnostic export are text links rather than buttons.
        Row(Modifier.padding(top = 8.dp)) {
            LinkText(tr("Uji mesin"), Md.accent700, actions::waSelfTest)
            Spacer(Modifier.width(20.dp))
            LinkText(tr("Ekspor diagnostik"), Md.n700, actions::waExport)
        }
    }
    // Drawn outside the padded column, after the whole block.
    Rule(1.dp, Md.n300)
}

/**
 * Splits an 8-character code into two groups of four, so "ABCD1234" becomes "ABCD-1234"; codes of
 * any other length are returned unchanged.
 */
fun formatPairing(code: String): String = if (code.length == 8) "${code.substring(0, 4)}-${code.substring(4)}" else code

/**
 * Lists model.numbers with a remove link per entry. Adding, importing and removing are left to the
 * caller's callbacks.
 */
@Composable
fun BlocklistScreen(model: AppModel, onBack: () -> Unit, onAdd: () -> Unit, onImport: () -> Unit, onRemove: (String) -> Unit) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // The second argument shows the entry count beside the title.
        Header(
            tr("Daftar blokir"),
            model.numbers.size.toString(),
            onBack = onBack,
        )
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top) {
            ActionButton(tr("Tambah nomor"), onClick = onAdd)
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Impor dari teks"), false, onClick = onImport)
        }
        Rule()
        // The empty message is shown in addition to the footnote, which is always drawn.
        if (model.numbers.isEmpty()) {
            Empty(tr("Daftar kosong."))
        }

        // The divider is left off the last entry only. An entry ending in * is shown with "…"
        // after prettyNumber's output for the raw entry, star included.
        model.numbers.forEachIndexed { i, n ->
            // Nomor berakhiran * memblokir semua nomor dengan awalan itu.
            val isPrefix = n.endsWith("*")
            val numStr = prettyNumber(n) + if (isPrefix) "…" else ""
            val subtitle = if (isPrefix) tr("Semua nomor dengan awalan ini") else null
            ListRow(numStr, sub = subtitle, showDivider = i < model.numbers.lastIndex) {
                Row(modifier = Modifier.padding(top = 6.dp)) {
                    // Removal passes the raw stored entry, star included, so it matches the stored
                    // list.
                    LinkText(tr("Hapus dari daftar"), Md.accent700, onClick = { onRemove(n) })
                }
            }
        }
        // Explains the trailing * rule that the loop above displays.
        FootNote(tr("Nomor di daftar ditolak tanpa berdering. Akhiri dengan * untuk memblokir awalan, misalnya 62855123*."))
    }
}

// The keywords screen: a scrolling column with a header, keyword actions, a note on the
// score threshold and a list of the user's keywords, each with a remove link.
@Composable fun KeywordsScreen(model: AppModel, onBack: () -> Unit, actions: KeywordActions) {
    // The kicker shows the number of user keywords.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Kata kunci saya"), kicker = model.keywords.size.toString(), onBack = onBack)
        Column(Modifier.padding(20.dp)) {
            ActionButton(tr("Tambah kata"), onClick = actions::add)
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Uji teks"), false, onClick = actions::test)
            Spacer(Modifier.height(10.dp))
            // The threshold is truncated by toInt, so 60.9 reads 60.
            Text(
                trf("Bobot ditambahkan ke skor pesan bila kata muncul. Tindakan diambil saat skor mencapai ambang ({0}). ", model.threshold.toInt()) +
                    "Kata bawaan mesin tidak ditampilkan di sini.",
                style = Md.small,
            )
        }
        Rule()
        if (model.keywords.isEmpty()) Empty(tr("Belum ada kata tambahan."))
        // Each row shows the weight truncated after a plus sign, so 12.8 reads "+12", with the
        // label below it, or the category when the label is empty.
        model.keywords.forEachIndexed { index, keyword ->
            ListRow(
                name = keyword.term,
                time = "+" + keyword.weight.toInt(),
                sub = keyword.label.ifEmpty { keyword.category },
                showDivider = index < model.keywords.lastIndex,
            ) {
                Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.Top) {
                    // Removal is keyed by term alone, so the caller must identify the keyword by
                    // its text.
                    LinkText(tr("Hapus"), color = Md.accent700) { actions.remove(keyword.term) }
                }
            }
        }
        FootNote(tr("Kata dicocokkan tanpa memedulikan huruf besar, spasi ganda, dan angka pengganti huruf (p1nj0l). Disimpan di HP ini."))
    }
}
