package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.Quiet
import id.zalrolin.app.tr
import id.zalrolin.app.trf

// Lays out the controls for the selected settings category.
@Composable
fun SettingsCategoryScreen(
    cat: SettingsCat, model: AppModel, appVersion: String, engineVersion: String,
    actions: SettingsActions, onBack: () -> Unit,
) {
    // This is read from the wall clock once per composition. The row does not switch off by itself
    // at quietUntil; it changes only on the next recomposition.
    val quietActive = model.quietUntil > System.currentTimeMillis()
    // Some categories have more rows than fit on screen, so the column scrolls.
    Column(
        Modifier.verticalScroll(rememberScrollState()),
    ) {
        Header(tr(cat.title), onBack = onBack)
        when (cat) {
            SettingsCat.Calls -> {
                // The switch reflects whether the role is held. A tap only requests the role when
                // it is missing; once held, tapping does nothing.
                ToggleRow(tr("Penyaring panggilan"),
                    tr(if (model.roleHeld) "Android mengizinkan Zalrolin menolak panggilan" else "Belum diizinkan. Ketuk untuk memberi izin."),
                    model.roleHeld, tr("Aktif"), tr("Beri izin")) { if (!model.roleHeld) actions.requestRole() }
                ToggleRow(tr("Blokir aktif"), tr("Jeda sementara tanpa menghapus daftar"),
                    model.enabled, onToggle = { actions.setEnabled(!model.enabled) })
                // The switch shows on only when blockUnknown is stored and Contacts permission is
                // granted, so a stored true without permission reads as off. While permission is
                // missing, a tap asks for it rather than flipping the stored flag.
                ToggleRow(tr("Tolak nomor di luar kontak"),
                    tr(if (model.contactsGranted) "Kontak tersimpan dan nomor yang diizinkan tetap masuk" else "Butuh izin Kontak"),
                    model.blockUnknown && model.contactsGranted,
                    onToggle = {
                        if (!model.contactsGranted) actions.requestContacts()
                        else actions.setBlockUnknown(!model.blockUnknown)
                    })
                // The action choice only makes sense while the rule is really in effect, so it
                // uses the same condition as the switch above.
                if (model.blockUnknown && model.contactsGranted) {
                    // The order of opts must match the order of the labels below, because the
                    // stored value maps to a list index. A stored value not in opts gives index
                    // -1.
                    val opts = listOf("reject", "silence", "label")
                    ChoiceRow(tr("Aksi untuk nomor di luar kontak"),
                        tr("Tolak: tidak berdering. Senyapkan: berdering tanpa suara, masih bisa diangkat. Label: berdering biasa, dengan notifikasi \"Mirip nomor penagih\" bila ada tandanya. Mode Tenang selalu menolak."),
                        listOf(tr("Tolak"), tr("Senyapkan"), "Label"),
                        opts.indexOf(model.unknownAction)) { actions.setUnknownAction(opts[it]) }
                }
                if (model.blockUnknown && model.contactsGranted) {
                    ToggleRow(tr("Jadwal tolak nomor di luar kontak"),
                        if (model.scheduleOn) "Berlaku pukul ${"%02d".format(model.scheduleStart)}.00–" +
                            "${"%02d".format(model.scheduleEnd)}.00. Di luar jam itu nomor asing berdering biasa. " +
                            "Mode Tenang tetap berlaku kapan saja."
                        else tr("Sepanjang hari. Hidupkan untuk membatasi ke jam tertentu, misalnya malam saja."),
                        model.scheduleOn, onToggle = { actions.setSchedule(!model.scheduleOn) })
                    if (model.scheduleOn) {
                        // Each preset is a (start hour, end hour) pair, and indexOf matches on the
                        // pair's value. A stored pair that fits no preset, such as 22 to 6,
                        // selects index 3, "Lainnya". Picking "Lainnya" gives getOrNull null, so
                        // the current hours are kept instead of being reset.
                        val presets = listOf(20 to 8, 8 to 20, 9 to 17)
                        ChoiceRow(tr("Jam berlaku"), null,
                            listOf(tr("Malam 20–08"), tr("Siang 08–20"), tr("Kerja 09–17"), tr("Lainnya")),
                            presets.indexOf(model.scheduleStart to model.scheduleEnd).let { if (it < 0) 3 else it }) { c ->
                                presets.getOrNull(c)?.let { actions.setScheduleHours(it.first, it.second) }
                            }
                    }
                }
                ToggleRow(tr("Tolak nomor tersembunyi"), tr("Private number / tanpa ID penelepon"),
                    model.blockHidden, onToggle = { actions.setBlockHidden(!model.blockHidden) })
                ToggleRow(tr("Loloskan panggilan berulang"),
                    tr("Nomor bukan kontak yang menelepon lagi dalam 3 menit dibiarkan berdering, " +
                        "misalnya kurir atau dokter. Penagih juga sering menelepon berulang, jadi bawaan " +
                        "mati. Tidak berlaku saat Mode Tenang."),
                    model.repeatAllow, onToggle = { actions.setRepeatAllow(!model.repeatAllow) })
                // The 3 and 6 here fill only the subtitle placeholders; the detection itself does
                // not read them.
                ToggleRow(tr("Deteksi serbuan"),
                    trf("Sarankan blokir awalan bila {0} nomor mirip menghubungi dalam {1} jam", 3, 6L),
                    model.burstEnabled, onToggle = { actions.setBurst(!model.burstEnabled) })
                ListRow(tr("Daftar blokir"), "${model.numbers.size} ${tr("nomor")}",
                    tr("Tambah, impor, atau hapus nomor"), onClick = actions::openBlocklist)
                ListRow(tr("Selalu lolos"),
                    sub = tr("Nomor darurat 110, 112, 113, 115, 118, 119, KPAI 129, OJK 157, nomor layanan pendek " +
                        "seperti 1500888 atau 188, kontak tersimpan, dan nomor yang Anda izinkan tidak " +
                        "pernah ditolak aturan apa pun."),
                    chevron = false)
                Rule(1.dp, Md.n300)
            }
            SettingsCat.Quiet -> {
                // The switch and its tap both use quietActive rather than a stored flag, so an
                // expired quietUntil reads as off and a tap turns Quiet mode on again.
                ToggleRow(tr("Mode Tenang"),
                    if (quietActive) trf("Berakhir {0}. Matikan dari sini, Beranda, notifikasi, atau tile.", Quiet.endsLabel(model.quietUntil))
                    else tr("Satu ketukan: tahan panggilan dan notifikasi dari nomor di luar kontak, " +
                        "tolak panggilan WhatsApp tak dikenal. 24 jam; durasi lain di Beranda."),
                    quietActive, onToggle = { actions.setQuiet(!quietActive) })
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
                // The switch state comes from filterActive(), not from filterEnabled alone. The
                // off label reads "Jeda" once access is granted and "Beri izin" before. Until
                // access is granted, a tap opens the access screen instead of toggling.
                ToggleRow(tr("Filter notifikasi"),
                    if (!model.filterGranted) tr("Belum diizinkan. Ketuk untuk memberi akses notifikasi.")
                    else if (model.filterEnabled)
                        tr("Notifikasi penipuan dan penagih dari SMS dan chat disembunyikan. Pesan aslinya tetap ada.")
                    else tr("Dijeda. Notifikasi ditampilkan seperti biasa."),
                    model.filterActive(), tr("Aktif"), if (model.filterGranted) tr("Jeda") else tr("Beri izin"),
                    onToggle = { if (!model.filterGranted) actions.openNotifAccess() else actions.setFilterEnabled(!model.filterEnabled) })
                ToggleRow("SMS", tr("Samsung Messages dan Google Messages. SMS berisi kode OTP tidak pernah disembunyikan."),
                    model.filterSms, onToggle = { actions.setFilterSms(!model.filterSms) })
                ToggleRow("WhatsApp", tr("Cadangan saat mesin WhatsApp mati. Pesan dari kontak tersimpan tidak disentuh."),
                    model.filterWa, onToggle = { actions.setFilterWa(!model.filterWa) })
                ToggleRow("Telegram", tr("Pesan pribadi dari pengirim bukan kontak"),
                    model.filterTelegram, onToggle = { actions.setFilterTelegram(!model.filterTelegram) })
                // The order of opts must match the three labels. A group with no stored action is
                // treated as "hide", and an index outside opts also falls back to "hide".
                val opts = listOf("hide", "label", "allow")
                // The else branch covers every group key other than the four named ones, so any
                // further key gets the APK description.
                for (key in CategoryGroups.ALL) {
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
                ToggleRow(tr("Peringatan APK"),
                    tr("Kiriman file .apk diperingatkan apa pun skornya. Aplikasi dari luar toko resmi yang " +
                        "minta izin Kontak/SMS diberi tombol Copot."),
                    model.apkGuard, onToggle = { actions.setApkGuard(!model.apkGuard) })
            }
            SettingsCat.Detect -> {
                // Sensitivity.of returns null for a threshold that matches no preset. The subtitle
                // then prints the raw value truncated by toInt, so 65.0 shows "65", and
                // indexOf(null) gives -1.
                val sens = Sensitivity.of(model.threshold)
                ChoiceRow(tr("Sensitivitas"),
                    (if (sens == null) trf("Ambang saat ini {0} (diatur lewat !threshold). ", model.threshold.toInt()) else "") +
                        tr("Seimbang bertindak pada skor 60. Rendah (75) lebih jarang bertindak. Ketat (50) " +
                        "menahan lebih banyak, tetapi pesan biasa tentang cicilan atau pinjol bisa ikut. " +
                        "Berlaku untuk WhatsApp dan filter notifikasi."),
                    Sensitivity.entries.map { tr(it.label) },
                    Sensitivity.entries.indexOf(sens)) { actions.setSensitivity(Sensitivity.entries[it]) }
                ToggleRow(tr("Model ML"),
                    tr("Model kecil di HP ikut menilai pesan. Hanya menambah skor, maksimal +20, dan hanya " +
                        "bila aturan sudah menemukan sinyal. Dilatih dari contoh pesan pinjol Indonesia."),
                    model.mlEnabled, onToggle = { actions.setMlEnabled(!model.mlEnabled) })
                ListRow(tr("Kata kunci saya"), "${model.keywords.size} ${tr("kata")}",
                    tr("Tambah kata atau kalimat khas penagih Anda beserta bobotnya"), onClick = actions::openKeywords)
                ListRow(tr("Umpan balik"),
                    if (model.feedback.isEmpty()) tr("belum ada") else "${model.feedback.size} kategori",
                    tr("\"Bukan spam\" dan \"Ini spam\" di Riwayat menggeser bobot kategori 10% per ketukan " +
                        "(50–150%), hanya di HP ini.") +
                        (if (model.feedback.isEmpty()) "" else "\n" + model.feedback.entries
                            .sortedBy { it.key }
                            .joinToString(" · ") { (cat, mult) -> "${categoryLabel(cat)} ${(mult * 100).toInt()}%" }),
                    onClick = if (model.feedback.isEmpty()) null else actions::resetFeedback,
                    extra = {
                        if (model.feedback.isNotEmpty())
                            Row(Modifier.padding(top = 6.dp)) { Chip(tr("Ketuk untuk setel ulang"), ChipTone.Outline) }
                    })
            }
            SettingsCat.WhatsApp -> WhatsAppBlock(model, actions)
            SettingsCat.SmsDefault -> {
                if (model.smsDefault) {
                    ListRow(tr("Zalrolin adalah aplikasi SMS utama"),
                        sub = tr("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil. SMS berisi " +
                            "OTP dan dari bank selalu masuk. Ketuk untuk kembali ke aplikasi SMS lama."),
                        onClick = actions::openDefaultApps, extra = { DefaultAppBadge(true) })
                    // coerceAtLeast(0) makes a stored retention outside 1/7/30 show "1 hari"
                    // selected instead of nothing. The callback indexes the same three-item list,
                    // so i must be 0 to 2.
                    ChoiceRow(tr("Karantina dihapus otomatis"),
                        tr("SMS di Karantina dihapus permanen setelah jangka ini."),
                        listOf(1, 7, 30).map { "$it ${tr("hari")}" },
                        listOf(1, 7, 30).indexOf(model.smsRetention).coerceAtLeast(0)) { i ->
                            actions.setSmsRetention(listOf(1, 7, 30)[i])
                        }
                    ToggleRow(tr("Hapus langsung kiriman APK"),
                        tr("SMS berisi tautan berkas APK dihapus tanpa masuk Karantina. Catatannya tetap ada di Riwayat."),
                        model.smsDeleteDirect, onToggle = { actions.setSmsDeleteDirect(!model.smsDeleteDirect) })
                    ToggleRow(tr("Blokir tingkat sistem"),
                        tr("Nomor lengkap di daftar blokir disalin ke daftar blokir Android, berlaku juga di " +
                            "aplikasi Telepon bawaan. Awalan tidak ikut."),
                        model.systemBlock, onToggle = { actions.setSystemBlock(!model.systemBlock) })
                    ListRow(tr("Bersihkan SMS lama"),
                        sub = tr("Pindai kotak masuk, tampilkan hasil per kelompok, lalu pindahkan ke Karantina setelah konfirmasi."),
                        onClick = actions::cleanupSms)
                } else {
                    ListRow(tr("Jadikan aplikasi SMS utama"),
                        sub = tr("SMS penipuan, pinjol, dan judi masuk Karantina sebelum sempat tampil, bukan " +
                            "sekadar notifikasinya disembunyikan. Chat RCS tidak tersedia selama aktif."),
                        onClick = actions::openSmsDialog,
                        extra = {
                            if (model.quarantine.isNotEmpty())
                                Row(Modifier.padding(top = 6.dp)) { Chip("${model.quarantine.size} ${tr("di Karantina")}", ChipTone.Outline) }
                        })
                }
            }
            SettingsCat.Device -> {
                // As with the role row, a tap only asks for permission while it is missing.
                ToggleRow(tr("Notifikasi"), tr("Status perlindungan dan kode pairing"),
                    model.notificationsGranted, tr("Aktif"), tr("Beri izin"),
                    onToggle = { if (!model.notificationsGranted) actions.requestNotifications() })
                // A tap opens battery settings in both states, because the app cannot change this
                // itself. Only the subtitle differs.
                ToggleRow(tr("Baterai tidak dibatasi"),
                    if (model.batteryUnrestricted) tr("Ketuk untuk membuka info aplikasi › Baterai › Tidak dibatasi")
                    else tr("Ketuk agar Android tidak mematikan Zalrolin di latar belakang"),
                    model.batteryUnrestricted, tr("Aktif"), tr("Atur"), onToggle = { actions.openBattery() })
                ListRow(tr("Pemeriksaan perlindungan"),
                    sub = tr("Cek semua izin dan layanan dalam satu daftar"),
                    onClick = actions::checkProtection)
                ToggleRow(tr("Laporan mingguan"),
                    tr("Notifikasi diam tiap Senin 08.00: jumlah panggilan disaring, tren, jam tersibuk, nomor tersering"),
                    model.weeklyReport, onToggle = { actions.setWeeklyReport(!model.weeklyReport) })
                ListRow(tr("Kirim laporan minggu ini sekarang"),
                    sub = tr("Lihat contoh laporannya"), onClick = actions::sendWeeklyNow)
                // Unlike the quarantine choice, this index is not coerced, so a stored value other
                // than 30, 90 or 365 gives -1.
                ChoiceRow(tr("Simpan riwayat"),
                    tr("Riwayat panggilan dan catatan notifikasi lebih lama dari ini dihapus otomatis. " +
                        "Berkas bukti PDF yang sudah dibuat tidak terpengaruh."),
                    listOf(tr("30 hari"), tr("90 hari"), tr("365 hari")),
                    listOf(30, 90, 365).indexOf(model.retentionDays)) { actions.setRetention(listOf(30, 90, 365)[it]) }
            }
            SettingsCat.Appearance -> {
                // The codes must stay in the same order as the labels. An index outside the list
                // falls back to "system".
                ChoiceRow(tr("Bahasa"),
                    tr("Teks antarmuka, panduan, dan FAQ. Surat pengaduan dan berkas PDF tetap berbahasa " +
                        "Indonesia karena ditujukan ke instansi di Indonesia."),
                    listOf("Indonesia", "English", tr("Sistem")),
                    listOf("id", "en", "system").indexOf(model.lang)) { i ->
                        actions.setLang(listOf("id", "en", "system").getOrElse(i) { "system" })
                    }
                // The theme codes follow the label order, with "system" as the fallback, the same
                // as for language.
                ChoiceRow(tr("Tema"),
                    tr("Gelap memakai latar tinta dengan aksen merah yang sama. Berkas PDF tetap terang."),
                    listOf(tr("Sistem"), tr("Terang"), tr("Gelap")),
                    listOf("system", "light", "dark").indexOf(model.theme)) { i ->
                        actions.setTheme(listOf("system", "light", "dark").getOrElse(i) { "system" })
                    }
                ToggleRow(tr("Ikon samaran"),
                    tr("Ikon dan nama di launcher menjadi \"Catatan\" agar aplikasi tidak dikenali. Notifikasi " +
                        "dan widget tetap bernama Zalrolin. Ikon lama hilang sebentar dari layar utama."),
                    model.disguised, onToggle = { actions.setDisguised(!model.disguised) })
            }
            SettingsCat.Security -> {
                ToggleRow(tr("Kunci aplikasi"),
                    tr("Buka dengan sidik jari, wajah, atau PIN HP setiap kali aplikasi dibuka. " +
                        "Perlindungan tetap berjalan saat terkunci."),
                    model.appLock, onToggle = { actions.setAppLock(!model.appLock) })
                ListRow(tr("Cadangkan ke berkas"),
                    sub = tr("Daftar blokir, izin, kata kunci, pengaturan, dan catatan bukti. " +
                        "Dienkripsi dengan kata sandi Anda. Sesi WhatsApp tidak ikut."),
                    onClick = actions::backup)
                ListRow(tr("Pulihkan dari berkas"),
                    sub = tr("Mengganti data di HP ini dengan isi cadangan"), onClick = actions::restore)
                ListRow(tr("Verifikasi integritas bukti"),
                    sub = tr("Cek rantai hash riwayat panggilan dan catatan notifikasi"), onClick = actions::verifyIntegrity)
                ListRow(tr("Hapus semua data"),
                    sub = tr("Lepas WhatsApp, hapus daftar blokir, riwayat, catatan, dan kata kunci. " +
                        "Aplikasi kembali seperti baru dipasang."),
                    onClick = actions::wipeData, extra = { WipeWarning() })
            }
            SettingsCat.Help -> {
                ListRow(tr("Panduan izin"), sub = tr("Ulangi langkah pengaturan awal"), onClick = actions::showOnboarding)
                ListRow(tr("Panduan HP"),
                    sub = tr("Agar tidak dimatikan sistem per merek HP, dan setelan WhatsApp yang disarankan"), onClick = actions::openGuide)
                ListRow(tr("Hak Anda"),
                    sub = tr("Batas penagihan dan jalur pengaduan"), onClick = actions::openRights)
                ListRow(tr("Cek pinjol"),
                    sub = tr("Cocokkan nama aplikasi atau perusahaan dengan daftar berizin OJK, dan periksa tautan dari pesan"), onClick = actions::openCheck)
                // Only loans not marked paid are counted as active.
                ListRow(tr("Pinjaman saya"), trf("{0} aktif", model.loans.count { !it.paid }),
                    tr("Catat pinjaman yang sah dan dapat pengingat jatuh tempo"), onClick = actions::openLoans)
                ListRow(tr("Tentang"), "v$appVersion",
                    "Edisi Full · build 20260914-1650" +
                        " · Zalrolin Engine $engineVersion · Font Archivo (SIL OFL 1.1)",
                    chevron = false)
            }
        }
        // This bottom gap keeps the last row from sitting flush against the end of the scroll.
        Spacer(Modifier.height(24.dp))
    }
}
