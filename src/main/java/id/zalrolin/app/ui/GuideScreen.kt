/*
 * Renders a scrollable help screen of expandable guides: one section of per-brand steps for
 * keeping the app from being stopped in the background, one of recommended WhatsApp privacy
 * settings, and then a footnote. Both guide lists are read through getters, and each entry becomes
 * a GuideRow. GuideScreen owns a single saved string naming the expanded row and passes it down to
 * every row. Each row reports taps back through a toggle callback, so at most one row across both
 * sections is expanded at a time.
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.zalrolin.app.tr

/**
 * This is a getter rather than a stored list, so the Guide objects and every tr call are rebuilt
 * on each read. Each entry holds a title, a short subtitle and ordered steps, and here the first
 * argument is a plain literal rather than a tr call.
 */
private val battery: List<Guide>
    get() = listOf(
        Guide(
            "Samsung (One UI)", tr("Baterai tidak dibatasi dan aplikasi yang tidak pernah tidur"),
            listOf(
                tr("Pengaturan › Aplikasi › Zalrolin › Baterai › pilih Tidak dibatasi."),
                tr("Pengaturan › Perawatan perangkat › Baterai › Batas penggunaan latar belakang › Aplikasi yang tidak pernah tidur › tambah Zalrolin."),
                tr("Pengaturan › Perawatan perangkat › Baterai › matikan Optimasi aplikasi otomatis (adaptive battery) bila masih bermasalah."),
            ),
        ),
        Guide(
            "Xiaomi, Redmi, POCO (HyperOS/MIUI)", tr("Autostart dan tanpa batasan baterai"),
            listOf(
                tr("Pengaturan › Aplikasi › Kelola aplikasi › Zalrolin › hidupkan Mulai otomatis."),
                tr("Di halaman yang sama › Penghemat baterai › pilih Tanpa batasan."),
                tr("Tombol aplikasi terbaru › tahan Zalrolin › ketuk ikon gembok agar tidak dibersihkan."),
            ),
        ),
        Guide(
            "Oppo, Realme (ColorOS)", tr("Izinkan berjalan di latar belakang"),
            listOf(
                tr("Pengaturan › Aplikasi › Zalrolin › Penggunaan baterai › hidupkan Izinkan aktivitas latar belakang."),
                tr("Pengaturan › Baterai › Aplikasi latar belakang › Zalrolin › Izinkan."),
                tr("Manajer aplikasi › Zalrolin › hidupkan Mulai otomatis."),
            ),
        ),
        Guide(
            "Vivo, iQOO (Funtouch/OriginOS)", tr("Konsumsi daya tinggi di latar belakang"),
            listOf(
                tr("Pengaturan › Baterai › Konsumsi daya latar belakang › Zalrolin › Izinkan."),
                tr("i Manager › Manajer aplikasi › Autostart › hidupkan Zalrolin."),
            ),
        ),
        Guide(
            "Infinix, Tecno (XOS/HiOS)", tr("Phone Master dan pengelola baterai"),
            listOf(
                tr("Phone Master › Pengelola baterai › Zalrolin › jangan dibatasi."),
                tr("Pengaturan › Aplikasi › Zalrolin › Baterai › Tidak dibatasi."),
                tr("Matikan Pembersih otomatis untuk Zalrolin di Phone Master."),
            ),
        ),
    )

/**
 * This has the same shape and getter behaviour as battery, but every text, titles included, passes
 * through tr.
 */
private val whatsapp: List<Guide>
    get() = listOf(
        Guide(
            tr("Bisukan penelepon tak dikenal"), tr("Panggilan WhatsApp dari nomor asing tidak berdering"),
            listOf(
                tr("WhatsApp › titik tiga › Setelan › Privasi › Panggilan › hidupkan Bisukan penelepon tak dikenal."),
                tr("Panggilan tetap tercatat di tab Panggilan, jadi bisa dicek belakangan."),
            ),
        ),
        Guide(
            tr("Privasi grup"), tr("Cegah dimasukkan ke grup oleh orang asing"),
            listOf(
                tr("Setelan › Privasi › Grup › pilih Kontak saya."),
                tr("Undangan dari bukan kontak masuk sebagai tautan yang bisa Anda abaikan."),
            ),
        ),
        Guide(
            tr("Foto profil, info, dan status"), tr("Kurangi data yang bisa dipakai penagih"),
            listOf(
                tr("Setelan › Privasi › Foto profil, Info, Status › pilih Kontak saya."),
                tr("Setelan › Privasi › Terakhir dilihat dan online › pilih Tidak ada."),
            ),
        ),
        Guide(
            tr("Blokir dan laporkan dari WhatsApp"), tr("Saat pesan penagih lolos"),
            listOf(
                tr("Buka chat › ketuk nama › Blokir › centang Laporkan kontak."),
                tr("Setelan › Privasi › Kontak yang diblokir menampilkan daftarnya."),
            ),
        ),
    )

@Composable
fun GuideScreen(onBack: () -> Unit) {
    // Holds the key of the single expanded row. The empty string, which no generated key equals,
    // means all rows are collapsed, and rememberSaveable keeps the choice across configuration
    // changes.
    var open by rememberSaveable { mutableStateOf("") }
    // The whole column scrolls as one, and every row is composed eagerly, which suits these short
    // fixed lists.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header("Panduan HP", onBack = onBack)
        SectionLabel(tr("Agar tidak dimatikan sistem"))
        Text(
            tr("Banyak merek HP mematikan aplikasi di latar belakang untuk menghemat baterai. Ikuti langkah untuk merek HP Anda."),
            Modifier.padding(horizontal = 20.dp),
            style = Md.sub,
        )
        Spacer(Modifier.height(8.dp))
        // Keys are prefixed with b or w because both lists start indexing at 0. The toggle closes
        // the row if it is already open; otherwise it opens that row, which collapses any other.
        // For example, with open = "b1", tapping the first WhatsApp row sets "w0", and tapping it
        // again sets "".
        battery.forEachIndexed { i, g ->
            GuideRow("b$i", g, open) { open = if (open == it) "" else it }
        }
        SectionLabel(tr("Setelan WhatsApp yang disarankan"))
        // Uses the same toggle as the battery rows and shares the one open state, so expanding a
        // row here collapses any battery row.
        whatsapp.forEachIndexed { i, g ->
            GuideRow("w$i", g, open) { open = if (open == it) "" else it }
        }
        FootNote(tr("Nama menu bisa sedikit berbeda antar versi Android. Diperbarui 14 September 2026."))
    }
}

// Expandable row; shows the numbered steps only while its key is the open one.
@Composable
private fun GuideRow(key: String, g: Guide, open: String, onToggle: (String) -> Unit) {
    // Highlights the row background only while it is expanded. A tap passes this row's key up, so
    // GuideScreen decides the new open state.
    ListRow(g.title, sub = g.sub, background = if (open == key) Md.n100 else Color.Transparent, onClick = { onToggle(key) }) {
        if (open == key) {
            Spacer(Modifier.height(10.dp))
            // Step indices start at 0, so n + 1 gives the visible number: the third step renders
            // as "3. ...".
            g.steps.forEachIndexed { n, s ->
                Text("${n + 1}. $s", Modifier.padding(bottom = 6.dp), style = Md.body.copy(fontSize = 13.5.sp))
            }
        }
    }
}
