/*
 * Draws the two onboarding screens, both with a fixed header, a scrolling middle and a bottom
 * button area. OnboardingScreen shows the permission step at the given index and never changes
 * that index itself. It passes taps back to the caller through onSkip, onFinish and the step's own
 * grant lambda, so the caller must supply a new index or steps list for anything on screen to
 * change. WelcomeScreen shows a static list of feature notes and hands the start tap to onStart.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.tr

@Composable
fun OnboardingScreen(
    steps: List<PermissionStep>,
    index: Int,
    onSkip: () -> Unit,
    onFinish: () -> Unit
) {
    // Throws if steps is empty or index is outside 0 until steps.size, so the caller must keep
    // index in that range.
    val step = steps[index]
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp)) {
            Text("ZALROLIN", Modifier.weight(1f), style = Md.brand)
            // The counter is 1-based, so index 0 of four steps reads "1 dari 4".
            Kicker("${index + 1} dari ${steps.size}", color = Md.muted)
        }
        // Progress bar: done part weighted by current step, rest by remaining steps
        Row(Modifier.fillMaxWidth().height(3.dp)) {
            // With index 1 of four steps, the filled part gets weight 2 and the rest gets weight
            // 2, so the bar is half filled.
            Box(Modifier.weight((index + 1).toFloat()).height(3.dp).background(Md.accent))
            // On the last step the remaining weight would be 0, and Compose rejects a weight that
            // is not positive, so the grey part is left out.
            if (index + 1 < steps.size) Box(Modifier.weight((steps.size - index - 1).toFloat()).height(3.dp).background(Md.n300))
        }
        // The weight keeps the button column pinned to the bottom, and scrolling lets long step
        // text still fit.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(start = 20.dp, top = 32.dp, end = 20.dp)) {
            Kicker(step.kicker)
            Spacer(Modifier.height(12.dp))
            Text(step.title, style = Md.t(30.sp, 800, Md.text, (-0.03).em, 33.sp))
            Spacer(Modifier.height(14.dp))
            Text(step.body, style = Md.t(14.5.sp, 400, Md.text, lineHeight = 22.sp))
            Spacer(Modifier.height(20.dp))
            Rule(1.dp, Md.n300)
            Spacer(Modifier.height(12.dp))
            Text(buildAnnotatedString {
                withStyle(SpanStyle(color = Md.text, fontWeight = FontWeight(700))) { append(tr("Jika ditolak: ")) }
                // Only the label goes through tr; the step's ifDenied text is appended as given.
                append(step.ifDenied)
            }, style = Md.sub)
            if (step.granted) { Spacer(Modifier.height(16.dp)); Chip(tr("Sudah diizinkan"), ChipTone.Ink) }
        }
        Column(Modifier.padding(20.dp)) {
            if (step.granted) {
                // Both labels call onFinish, so the caller decides whether to advance or close;
                // "Selesai" appears only on the last step.
                ActionButton(tr(if (index + 1 < steps.size) "Lanjut" else "Selesai"), onClick = onFinish)
            } else {
                // The buttons switch to the granted branch only after the caller recomposes with a
                // step whose granted is true.
                ActionButton(tr("Beri izin"), onClick = step.grant)
                Spacer(Modifier.height(10.dp))
                ActionButton(tr("Lewati untuk sekarang"), filled = false, onClick = onSkip)
            }
        }
    }
}

@Composable
fun WelcomeScreen(onStart: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp)) {
            Text("ZALROLIN", Modifier.weight(1f), style = Md.brand)
        }
        Rule()
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(start = 20.dp, top = 32.dp, end = 20.dp)) {
            Kicker(tr("Sebelum mulai"))
            Spacer(Modifier.height(12.dp))
            Text(tr("Penipu dan penagih\nberhenti di HP ini"), style = Md.t(30.sp, 800, Md.text, (-0.03).em, 33.sp))
            Spacer(Modifier.height(24.dp))
            // Each title is paired with its body and destructured below; the divider is drawn only
            // before items after the first.
            listOf(
                tr("Panggilan dan pesan") to tr("Telepon penipu dan penagih ditolak sebelum berdering. SMS dan chat penipuan, ancaman, dan promosi pinjol disembunyikan dengan alasan yang jelas."),
                tr("Tautan, APK, dan transfer") to tr("Tautan phishing yang mirip situs bank atau kurir, kiriman berkas APK, dan permintaan transfer dari nomor asing diperingatkan sebelum Anda membukanya."),
                tr("Bukti dan hak Anda") to tr("Kronologi tersimpan rapi untuk pengaduan ke OJK, Satgas PASTI, atau polisi. Cek izin OJK dan panduan hak konsumen ada di dalam aplikasi."),
                tr("Data tetap di HP") to tr("Tidak ada akun, server, iklan, atau pelacakan. Kontak hanya dibaca untuk mengenali penelepon. Isi pesan tidak keluar dari HP."),
                tr("Bukan penghapus utang") to tr("Pinjaman yang sah tetap harus diselesaikan. Zalrolin menghentikan teror, mengenali pesan berbahaya, dan membantu Anda mengumpulkan bukti.")
            ).forEachIndexed { i, (title, body) -> if (i > 0) Rule(1.dp, Md.n300); Column(Modifier.padding(vertical = 14.dp)) { Text(title, style = Md.name); Spacer(Modifier.height(4.dp)); Text(body, style = Md.sub) } }
        }
        // The start button sits outside the scrolling column, so it stays visible however long the
        // list is.
        Column(Modifier.padding(20.dp)) { ActionButton(tr("Mulai"), onClick = onStart) }
    }
}
