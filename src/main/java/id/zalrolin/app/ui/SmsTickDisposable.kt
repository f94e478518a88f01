package id.zalrolin.app.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

// Pembersih observer — batalkan registrasi saat kotak masuk keluar dari komposisi agar tidak bocor.
class SmsTickDisposable(private val context: Context, private val observer: SmsChangeObserver) : DisposableEffectResult {
    override fun dispose() {
        // runCatching swallows failures, such as a repeated dispose, so leaving composition never
        // throws.
        runCatching { context.contentResolver.unregisterContentObserver(observer) }
    }
}
