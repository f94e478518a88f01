/*
 * Builds an Indonesian complaint-letter draft as plain text from the app model's call log and held
 * messages. The caller passes one of the full addressee texts from ADDRESSEES, and isScamAddressee
 * matches it by prefix to choose between a fraud-report letter and a debt-collection-harassment
 * letter. build then appends, in a fixed order into one StringBuilder, the date range, call and
 * message counts, the top callers, up to five message quotes, a closing request and a signature.
 * Text in parentheses is left for the user to fill in.
 */
package id.zalrolin.app.ui

import id.zalrolin.app.CategoryGroups
import id.zalrolin.app.HeldItem
import id.zalrolin.app.LogEntry
import id.zalrolin.app.tr
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bahasa Indonesia complaint-letter draft pre-filled from the logs.
 */
object ComplaintLetter {

    /** Pilihan tujuan surat. */
    val ADDRESSEES: List<Pair<String, String>> = listOf(
        "OJK" to "Kepala Otoritas Jasa Keuangan, cq. Layanan Konsumen (Kontak OJK 157)",
        tr("Satgas PASTI") to "Satuan Tugas Pemberantasan Aktivitas Keuangan Ilegal (Satgas PASTI)",
        "Kepolisian" to "Kepala Kepolisian Resor setempat, cq. Satuan Reserse Kriminal",
        "Penyelenggara" to "Pimpinan penyelenggara pinjaman (isi nama perusahaan)",
        // Direktorat Tipidsiber Bareskrim Polri dan Komdigi.
        tr("Polisi siber") to "Direktorat Tindak Pidana Siber Bareskrim Polri (patrolisiber.id) / Kepolisian Resor setempat",
        "Komdigi" to "Kementerian Komunikasi dan Digital, cq. Layanan Aduan Nomor dan Aduan Konten",
    )

    /** Tujuan penipuan lewat pesan berbeda dari teror penagihan pinjol. */
    fun isScamAddressee(addressee: String): Boolean =
        addressee.startsWith("Direktorat Tindak Pidana Siber") ||
            addressee.startsWith("Kementerian Komunikasi")

    fun build(model: AppModel, addressee: String): String {
        // sdf writes long dates for the reported range and the signature, and stamp writes short
        // date-times for each caller and quote, both in the Indonesian locale.
        val sdf = SimpleDateFormat("d MMMM yyyy", Locale("id", "ID"))
        val stamp = SimpleDateFormat("d MMM yyyy HH.mm", Locale("id", "ID"))
        val calls = model.calls
        val sms = model.heldHidden()
        // Call and message times are merged so the range covers both sources. If both lists are
        // empty, min and max are null and "-" is written, giving "sejak - sampai -".
        val times = calls.map { it.time } + sms.map { it.time }
        val first = times.minOrNull()?.let { sdf.format(Date(it)) } ?: "-"
        val last = times.maxOrNull()?.let { sdf.format(Date(it)) } ?: "-"
        // Calls are grouped by number, ordered by call count with the highest first, and capped at
        // five. Numbers with equal counts keep their first-seen order because the sort is stable.
        val byNumber = calls.groupBy { it.number }.entries
            .sortedByDescending { it.value.size }
            .take(5)
        // The count of night-time calls is added to the summary only when it is above zero.
        val isNightTime = calls.count { it.isNightTime }
        val b = StringBuilder()
        // scam selects the subject, the opening paragraph and the closing request for the chosen
        // variant.
        val scam = isScamAddressee(addressee)
        b.append("Kepada Yth.\n$addressee\n\n")
        if (scam) {
            b.append("Perihal: Pengaduan upaya penipuan lewat telepon, SMS, dan pesan instan\n\nDengan hormat,\n\n")
            b.append(
                "Saya, (nama lengkap), pemilik nomor (nomor HP Anda), melaporkan upaya " +
                    "penipuan (tautan phishing, permintaan transfer, kiriman berkas APK, " +
                    "atau mengaku sebagai pihak resmi) yang saya terima sejak $first sampai $last.\n\n",
            )
        } else {
            b.append("Perihal: Pengaduan teror penagihan pinjaman online\n\nDengan hormat,\n\n")
            b.append(
                "Saya, (nama lengkap), pemilik nomor (nomor HP Anda), mengadukan tindakan " +
                    "penagihan yang tidak patut yang saya alami sejak $first sampai $last.\n\n",
            )
        }
        b.append("Ringkasan kejadian yang tercatat di HP saya:\n")
        // For calls from numbers A, A and B, this writes "3 panggilan dari 2 nomor berbeda".
        b.append(
            "- ${calls.size} panggilan dari ${calls.map { it.number }.distinct().size} " +
                "nomor berbeda disaring aplikasi Zalrolin" +
                (if (isNightTime > 0) ", $isNightTime di antaranya di luar jam 08.00–20.00" else "") +
                ".\n",
        )
        // The listing walks CategoryGroups.ALL, so groups appear in that order and only groups
        // that hold messages are printed. With no messages, the colon part is omitted.
        val byCategory = sms.groupBy { CategoryGroups.of(it.categories) }
        b.append(
            "- ${sms.size} pesan SMS/chat ditahan" + (if (byCategory.isEmpty()) "" else
                ": " + CategoryGroups.ALL.filter { it in byCategory }.joinToString(", ") {
                    "${CategoryGroups.LABELS[it]?.lowercase(Locale.ROOT)} ${byCategory[it]?.size}"
                }) + ".\n\n",
        )
        // The top-callers section is skipped entirely when there are no calls.
        if (byNumber.isNotEmpty()) {
            b.append("Nomor yang paling sering menghubungi:\n")
            byNumber.forEach { (num, list) ->
                b.append("- ${prettyNumber(num)}: ${list.size} kali, terakhir ${stamp.format(Date(list.maxOf { it.time }))}\n")
            }
            b.append("\n")
        }
        // Only the first five messages with a non-empty snippet are quoted, in the order of the
        // held list.
        val withSnippet = sms.filter { it.snippet.isNotEmpty() }.take(5)
        if (withSnippet.isNotEmpty()) {
            b.append("Kutipan pesan yang diterima:\n")
            withSnippet.forEach {
                b.append("- ${stamp.format(Date(it.time))}, dari ${senderName(it.sender)}: “${it.snippet}”\n")
            }
            b.append("\n")
        }
        if (scam) {
            b.append(
                "Nomor pengirim, tautan, nomor rekening, dan nama yang dipakai terlampir. " +
                    "(Isi bila ada: kerugian sebesar Rp ..., ditransfer ke rekening ... pada " +
                    "tanggal ....) Saya mohon nomor dan tautan tersebut diblokir dan laporan ini " +
                    "ditindaklanjuti sesuai ketentuan yang berlaku.\n\n",
            )
        } else {
            b.append(
                "Tindakan tersebut mengandung (pilih yang sesuai): ancaman, intimidasi, " +
                    "penyebaran data pribadi, dan/atau penagihan kepada pihak yang bukan " +
                    "peminjam. Saya mohon pengaduan ini ditindaklanjuti sesuai ketentuan " +
                    "yang berlaku.\n\n",
            )
        }
        b.append("Lampiran: berkas kronologi PDF dari aplikasi Zalrolin, tangkapan layar, dan bukti lain.\n\n")
        // The signature date is the moment build runs, not a logged event.
        b.append("Hormat saya,\n\n(nama lengkap)\n(nomor HP)\n(alamat email)\n${sdf.format(Date())}\n")
        return b.toString()
    }
}
