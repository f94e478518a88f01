/*
 * Undoes a WhatsApp observer registration when the Compose DisposableEffect ends, removing the
 * lifecycle observer from its Lifecycle and the event observer from WaBus so that neither keeps
 * receiving events.
 */
package id.zalrolin.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import id.zalrolin.app.wa.WaBus
import id.zalrolin.app.wa.WaEventHub

class ZalrolinWaObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val busObserver: WaEventHub.Observer,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
        WaBus.remove(busObserver)
    }
}
