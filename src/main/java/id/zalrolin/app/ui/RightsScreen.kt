/*
 * Renders a scrolling screen of collection-rights guidance: a header with a back action, an intro
 * paragraph, an expandable list of rights entries, a labelled expandable FAQ list and a closing
 * note. Both lists come from the private rights and faq getters, which build RightItem values that
 * supply each row's title, subtitle and body. A single saved integer, open, decides which row
 * across both lists is expanded, so opening one row closes whichever was open before. Row keys
 * come from list position, with FAQ keys offset so the two ranges stay apart.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.tr

/**
 * onBack is only handed to Header, and the expanded-row key is the only state the screen keeps, so
 * callers supply nothing else.
 */
@Composable
fun RightsScreen(onBack: () -> Unit) {
    // Holds the key of the expanded row, or -1 when none is open. -1 never matches a key because
    // rights keys start at 0 and FAQ keys at 100. rememberSaveable keeps the value across
    // recreation such as rotation, so the same entry stays open.
    var open by rememberSaveable { mutableStateOf(-1) }
    // The header sits inside the scrolling column, so it scrolls away with the content instead of
    // staying pinned.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Hak Anda"), onBack = onBack)
        Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 20.dp)) {
            Text(tr("Penagihan boleh,\nmeneror tidak"),
                style = Md.t(25.sp, 800, Md.text, (-0.03).em, 28.sp))
            Spacer(Modifier.height(12.dp))
            Text(tr("Utang yang sah tetap harus diselesaikan. Ancaman, penyebaran data pribadi, dan penghubungan kontak Anda adalah hal yang berbeda."), style = Md.sub)
        }
        Rule()
        // Rights rows use their list index as key, 0 through 5 for the six entries. The expanded
        // row gets Md.n100 as its background and every other row is transparent.
        for ((id, r) in rights.withIndex()) {
            // The click toggles the row. Tapping row 2 while open is 2 sets open to -1. Tapping it
            // while open is 4 or 103 sets open to 2, which collapses the other row.
            ListRow(r.title, sub = r.sub, background = if (open == id) Md.n100 else Color.Transparent,
                onClick = { open = if (open == id) -1 else id }) {
                // The body is composed only while the row is expanded, so collapsed rows show just
                // the title and subtitle. The Spacer separates the body from the subtitle.
                if (open == id) {
                    Spacer(Modifier.height(10.dp))
                    // copy returns a new style at 13.5 sp, so every other use of Md.body keeps its
                    // own size.
                    Text(r.body, style = Md.body.copy(fontSize = 13.5.sp))
                }
            }
        }
        // The label sits between the two lists and does not reset open, so a rights row stays
        // expanded while the FAQ scrolls into view.
        SectionLabel(tr("Pertanyaan yang sering diajukan"))
        for ((i, item) in faq.withIndex()) {
            // FAQ keys start at 100 so they never collide with the rights rows
            val id = 100 + i
            // With i = 3 the key is 103. This stays clear of rights keys only while the rights
            // list has fewer than 100 entries.
            ListRow(item.title, sub = item.sub, background = if (open == id) Md.n100 else Color.Transparent,
                onClick = { open = if (open == id) -1 else id }) {
                if (open == id) {
                    Spacer(Modifier.height(10.dp))
                    Text(item.body, style = Md.body.copy(fontSize = 13.5.sp))
                }
            }
        }
        // The note is the last child of the scrolling column, so it is reached only by scrolling
        // past every FAQ row.
        FootNote(tr("Ringkasan umum, bukan nasihat hukum, dan belum ditinjau ahli hukum. Zalrolin bukan aplikasi resmi OJK atau pemerintah. Diperbarui 13 September 2026."))
    }
}

/**
 * This is a getter rather than a stored value, so the list and each of its texts are rebuilt
 * through tr every time RightsScreen reads it during composition.
 */
private val rights get() = listOf(
    RightItem(tr("Apa yang dilarang saat menagih"), tr("Ancaman, kekerasan, mempermalukan, menghubungi pihak lain"),
        tr("Penagihan boleh dilakukan kepada peminjam, dengan cara yang sopan. Mengancam, memakai kekerasan, mempermalukan, menyebarkan data pribadi, atau menagih ke keluarga, teman, dan kantor bukan cara penagihan yang dibenarkan. Simpan buktinya: waktu, nomor, dan isi ancaman.")),
    RightItem(tr("Mengadu ke OJK"), tr("Berkas yang perlu disiapkan dan alur laporannya"),
        tr("Siapkan identitas, nama aplikasi atau perusahaan pemberi pinjaman, kronologi, dan bukti (berkas PDF dari tab Bukti bisa dilampirkan). Pengaduan disampaikan lewat layanan konsumen OJK (Kontak OJK 157). Untuk pinjaman ilegal, laporan juga bisa diteruskan ke Satgas PASTI.")),
    RightItem(tr("Melapor ke kepolisian"), tr("Kapan sebaiknya, dan bukti apa yang dibawa"),
        tr("Pertimbangkan melapor bila ada ancaman kekerasan, penyebaran data atau foto pribadi, atau pemerasan. Bawa tangkapan layar, berkas kronologi, dan nomor-nomor pelaku.")),
    RightItem(tr("Mencari pendamping hukum"), tr("LBH dan lembaga bantuan hukum di kota Anda"),
        tr("Lembaga Bantuan Hukum (LBH) di banyak kota menerima pengaduan korban pinjaman online dan dapat mendampingi pengaduan secara gratis.")),
    RightItem(tr("Melapor penipuan, bukan penagihan"), tr("Komdigi, patrolisiber.id, Lapor.go.id, dan operator"),
        tr("Untuk penipuan lewat SMS, WhatsApp, atau telepon (kurir palsu, bank palsu, undangan APK, salah transfer): laporkan nomor dan isi pesan ke aduannomor.id (Komdigi) agar nomornya diblokir operator, laporkan tautan phishing ke aduankonten.id, dan bila ada kerugian uang buat laporan di patrolisiber.id atau kantor polisi terdekat dengan bukti transfer. Rekening penipu bisa dicek dan dilaporkan di cekrekening.id. Untuk pengaduan lintas instansi pakai Lapor.go.id. Surat pengaduan di tab Bukti punya templat khusus penipuan.")),
    RightItem(tr("Memeriksa status izin pemberi pinjaman"), tr("Hanya dari daftar resmi, beserta tanggal pembaruannya"),
        tr("Periksa nama perusahaan di daftar penyelenggara berizin yang diterbitkan OJK. Jangan mengandalkan klaim \"terdaftar OJK\" di pesan promosi.")))

/**
 * It has the same shape and getter behaviour as rights, and its seven entries take keys 100
 * through 106 below the section label.
 */
private val faq get() = listOf(
    RightItem(tr("Apakah utang saya hilang jika memblokir?"), tr("Tidak"),
        tr("Memblokir hanya menghentikan teror. Pinjaman yang sah dari penyelenggara berizin tetap harus diselesaikan. Untuk pinjaman ilegal, OJK dan Satgas PASTI menyatakan penagihan tidak sah, tetapi keputusan hukumnya tetap ada di pihak berwenang.")),
    RightItem(tr("Apa yang terjadi jika kontak saya dihubungi penagih?"), tr("Kirim pesan peringatan dan simpan bukti"),
        tr("Beranda › Mode Tenang punya tombol \"Kirim pesan peringatan ke kontak\" berisi template agar keluarga dan teman mengabaikan penagih. Menghubungi kontak Anda dan menyebarkan data pribadi termasuk pelanggaran yang bisa dilaporkan.")),
    RightItem(tr("Apakah Zalrolin mengirim data saya ke mana pun?"), tr("Tidak"),
        tr("Semua pemeriksaan berjalan di HP. Tidak ada akun, server, iklan, atau analitik. Kontak hanya dibaca untuk mengenali penelepon. Cuplikan notifikasi yang ditahan disimpan di HP sesuai retensi yang Anda pilih.")),
    RightItem(tr("Mengapa SMS promosi pinjol masih muncul?"), tr("Skor di bawah ambang"),
        tr("Pesan promosi tanpa ancaman bisa bernilai di bawah ambang Seimbang (60). Pilih Sensitivitas Ketat, atau tambahkan kata khas pesan itu di Atur › Kata kunci saya, lalu uji dengan \"Uji teks\".")),
    RightItem(tr("Bagaimana jika kurir atau dokter ikut tertolak?"), tr("Izinkan nomornya atau hidupkan panggilan berulang"),
        tr("Riwayat › Panggilan › ketuk nomornya › Izinkan. Atau hidupkan \"Loloskan panggilan berulang\" di Atur agar nomor yang menelepon lagi dalam 3 menit berdering. Nomor darurat dan nomor layanan pendek tidak pernah ditolak.")),
    RightItem(tr("Apakah akun WhatsApp saya bisa dibatasi karena mesin ini?"), tr("Bisa, walau jarang untuk pola pemakaian ini"),
        tr("Mesin edisi Full bekerja sebagai perangkat tertaut pihak ketiga, dan WhatsApp dapat membatasi akun yang memakainya. Risiko naik bila sering tautkan-putus dalam waktu singkat, ada lebih dari satu perangkat tertaut pihak ketiga, atau akun dipakai mengirim pesan massal. Mesin ini tidak pernah mengirim pesan ke orang lain. Bila pembatasan terjadi, mesin berhenti sendiri dan menampilkan pemberitahuan; pulihkan lewat verifikasi ulang nomor di WhatsApp. Perlindungan panggilan seluler dan filter notifikasi tetap berjalan.")),
    RightItem(tr("Apakah WhatsApp ikut disaring?"), "Notifikasinya",
        tr("Notifikasi chat WhatsApp dari pengirim yang bukan kontak dianalisis dan disembunyikan bila terdeteksi. Pesan aslinya tetap ada di WhatsApp. Anda juga bisa memakai fitur \"Bisukan penelepon tak dikenal\" di pengaturan WhatsApp.")))
