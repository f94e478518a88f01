/*
 * Handles SMS thread actions: sending and deleting run on a new Thread and report back on the UI
 * thread, while blocking and allowing a sender update the stores synchronously and then refresh.
 */
package id.zalrolin.app

import androidx.compose.runtime.MutableIntState
import id.zalrolin.app.sms.SmsProvider
import id.zalrolin.app.sms.SmsSender
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.SmsActions
import id.zalrolin.app.ui.prettyNumber

/** Aksi thread SMS: kirim, hapus, blokir/izinkan pengirim. */
class ZalrolinSmsActions(
    private val activity: MainActivity,
    private val model: AppModel,
    private val tick: MutableIntState,
) : SmsActions {
    override fun send(address: String, body: String) {
        Thread {
            // Any exception maps to id 0, and 0 is the only case that shows a toast; a successful
            // send stays silent.
            val id = kotlin.runCatching { SmsSender.send(activity, address, body) }.getOrDefault(0L)
            activity.runOnUiThread { if (id == 0L) toast(activity, tr("Gagal mengirim")) }
        }.start()
    }

    override fun deleteThread(threadId: Long) {
        Thread {
            SmsProvider.deleteThread(activity, threadId)
            activity.runOnUiThread { toast(activity, tr("Percakapan dihapus")) }
        }.start()
    }

    override fun blockSender(address: String) {
        model.store.add(listOf(address))
        toast(activity, prettyNumber(address) + " diblokir")
        refresh(model, tick)
    }

    override fun allowSender(address: String) {
        // Allowing writes to both the call store and heldStore, whereas blocking only adds to the
        // call store.
        model.store.allow(address)
        model.heldStore.allowSender(address)
        toast(activity, prettyNumber(address) + " diizinkan")
        refresh(model, tick)
    }
}
