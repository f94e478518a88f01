/*
 * Builds the evidence-file screen from three lists held by the model: recorded calls, the result
 * of waActed() and held notifications. Their sizes are summed once, and that total decides which
 * summary block appears and whether the two action buttons are enabled. Event times from all three
 * lists are merged so the header can show the span from the earliest event to the latest. PDF and
 * complaint generation are not done here; the screen only invokes the callbacks its caller passes
 * in, and onComplaint does nothing by default.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import id.zalrolin.app.tr
import id.zalrolin.app.trf

/** Evidence file screen: summarises the locally recorded calls, WhatsApp
 *  events and held notifications, lists what the file contains, and offers
 *  PDF and complaint-letter generation when there is anything to include. */
@Composable
fun EvidenceScreen(
    model: AppModel,
    onCreatePdf: () -> Unit,
    onComplaint: () -> Unit = {},
) {
    val calls = model.calls
    val wa = model.waActed()
    val notes = model.held
    val total = calls.size + wa.size + notes.size
    // Times from all three sources are pooled, so the range covers the earliest and latest event
    // of any kind. For example, a call on one day and a held note on a later day give a range from
    // the call's date to the note's date.
    val times = calls.map { it.time } + wa.map { it.time } + notes.map { it.time }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Header(tr("Berkas bukti"))

        Column(Modifier.padding(start = 20.dp, top = 26.dp, end = 20.dp, bottom = 22.dp)) {
            if (total == 0) {
                Kicker(tr("Belum ada data"))
                Spacer(Modifier.height(10.dp))
                Text(tr("Belum ada kejadian\nuntuk dicatat"),
                    style = Md.t(30.sp, 800, Md.text, (-0.03).em, 32.sp))
                Spacer(Modifier.height(12.dp))
                Text(tr("Panggilan yang ditolak dan pesan WhatsApp yang ditindak akan tersusun di sini."),
                    style = Md.sub)
            } else {
                // min() and max() throw on an empty list, but this branch runs only when total is
                // above zero, so times holds at least one entry.
                val from = dateShort(times.min())
                val to = dateShort(times.max())
                // When the first and last times format to the same text, one date is shown instead
                // of a range.
                Kicker(if (from == to) from else "$from – $to")
                Spacer(Modifier.height(10.dp))
                Text(trf("{0} kejadian\ntercatat rapi", total),
                    style = Md.t(30.sp, 800, Md.text, (-0.03).em, 32.sp))
                Spacer(Modifier.height(12.dp))
                Text(trf("{0} panggilan seluler, ", calls.size) +
                    wa.size + " kejadian WhatsApp, " +
                    trf("dan {0} notifikasi ditahan atau peringatan APK. Berkas memuat waktu, nomor, alasan penyaringan, dan cuplikan pesan yang ditahan.", notes.size),
                    style = Md.sub)
            }
        }

        Rule()
        SectionLabel(tr("Isi berkas"))
        ListRow(tr("Kronologi panggilan"), trf("{0} baris", calls.size))
        ListRow(tr("Kejadian WhatsApp"), trf("{0} baris", wa.size))
        ListRow(tr("Notifikasi ditahan dan APK"), trf("{0} kutipan", notes.size))
        ListRow(tr("Ringkasan satu halaman"), tr("otomatis"))

        Column(Modifier.padding(20.dp)) {
            // Both buttons are disabled while total is zero, so their callbacks run only when the
            // file has at least one entry.
            ActionButton(tr("Buat berkas PDF"), enabled = total > 0, onClick = onCreatePdf)
            Spacer(Modifier.height(10.dp))
            ActionButton(tr("Buat surat pengaduan"), filled = false, enabled = total > 0, onClick = onComplaint)
            Spacer(Modifier.height(10.dp))
            Text(tr("Berkas dibuat di HP Anda dan dibagikan lewat aplikasi pilihan Anda. Zalrolin tidak menyimpan salinannya di server.")
                + tr(" Isi chat WhatsApp yang dihapus mesin tidak ikut, karena tidak pernah disimpan."),
                style = Md.small)
        }
    }
}
