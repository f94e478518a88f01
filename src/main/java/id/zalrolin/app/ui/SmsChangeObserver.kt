package id.zalrolin.app.ui

import android.database.ContentObserver
import android.os.Handler
import androidx.compose.runtime.MutableIntState

// Pemantau perubahan SMS — menaikkan penghitung setiap kali konten yang dipantau berubah,
// sehingga kotak masuk menyusun ulang dirinya.
class SmsChangeObserver(
    private val tickDelegate: MutableIntState,
    handler: Handler,
) : ContentObserver(handler) {
    /**
     * Any change, including selfChange, bumps the counter; the state write is what triggers
     * recomposition.
     */
    override fun onChange(selfChange: Boolean) {
        // Runs on the Handler's thread; after Int.MAX_VALUE the counter wraps, but it still
        // changes.
        tickDelegate.intValue = tickDelegate.intValue + 1
    }
}
