/*
 * Carries out user choices on held calls and notifications, quarantined SMS and WhatsApp events by
 * writing to the AppModel stores or calling the Mobile engine, then shows a toast and calls
 * refresh(model, tick). Work that calls Mobile, and the quarantine restore, runs on a new Thread
 * and posts its toast and refresh back through runOnUiThread. A sender counts as a phone number
 * only when it holds at least nine digits, and only such senders reach the call allow or block
 * list; the counts from Feedback.safe and Feedback.spam decide the toast suffix.
 */
package id.zalrolin.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import id.zalrolin.app.sms.QuarantinedSms
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.HistoryActions
import id.zalrolin.app.ui.WaEvent
import id.zalrolin.app.ui.senderName
import id.zalrolin.engine.mobile.Mobile

/**
 * Aksi pada riwayat panggilan/notifikasi tertahan, pesan SMS karantina, dan riwayat
 * percakapan WhatsApp.
 */
class ZalrolinHistoryActions(
    private val model: AppModel,
    private val activity: MainActivity,
    private val tick: MutableIntState,
    private val clearHeldDialog: MutableState<Boolean>,
) : HistoryActions {
    override fun allowCaller(number: String) {
        model.store.allow(number)
        toast(activity, trf("{0} diizinkan dan akan berdering", number))
        refresh(model, tick)
    }

    override fun blockCaller(number: String) {
        model.store.add(listOf(number))
        toast(activity, tr("Ditambahkan ke daftar blokir"))
        refresh(model, tick)
    }

    override fun allowWhatsApp(sender: String) {
        // Mobile.allowNumber runs off the main thread; runCatching keeps any exception as a failed
        // Result so its message can go in the toast, and the toast and refresh are posted back to
        // the UI thread.
        Thread {
            val result = kotlin.runCatching { Mobile.allowNumber(sender) }
            activity.runOnUiThread {
                val message =
                    if (result.isSuccess) {
                        tr("Nomor diizinkan di WhatsApp")
                    } else {
                        "Gagal: " + (result.exceptionOrNull()?.message)
                    }
                toast(activity, message)
                refresh(model, tick)
            }
        }.start()
    }

    override fun copy(text: String) {
        // The !! makes a missing clipboard service throw here instead of passing null on; the text
        // is stored as plain text under the label nomor.
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("nomor", text))
        toast(activity, "Disalin")
    }

    override fun allowSender(item: HeldItem) {
        model.heldStore.allowSender(item.sender)
        // Hanya pengirim berupa nomor telepon (minimal 9 digit) yang masuk daftar izin panggilan
        if (item.sender.count { it.isDigit() } >= 9) {
            model.store.allow(item.sender)
        }
        // Feedback.safe returns a count of adjusted categories, and the toast names it only when
        // it is above zero.
        val safe = Feedback.safe(item.categories)
        toast(
            activity,
            trf("{0} tidak akan disembunyikan lagi", senderName(item.sender)) +
                (if (safe > 0) trf(", bobot {0} kategori diturunkan", safe) else ""),
        )
        refresh(model, tick)
    }

    override fun spamSender(item: HeldItem) {
        // Feedback.spam runs for every sender, but only senders with nine or more digits are
        // blocked, so a named sender such as BANK gets only the category message, or the
        // nothing-to-adjust message when the count is zero.
        val spam = Feedback.spam(item.categories)
        if (item.sender.count { it.isDigit() } >= 9) {
            model.store.add(listOf(item.sender))
        }
        toast(
            activity,
            if (item.sender.count { it.isDigit() } >= 9) {
                tr("Nomor diblokir") + (if (spam > 0) trf(", bobot {0} kategori dinaikkan", spam) else "")
            } else if (spam > 0) {
                trf("Bobot {0} kategori dinaikkan", spam)
            } else {
                tr("Tidak ada kategori yang bisa disesuaikan")
            },
        )
        refresh(model, tick)
    }

    override fun waFeedback(e: WaEvent, spam: Boolean) {
        val fullCategories = e.categories
        val spamWeight = if (spam) Feedback.spam(fullCategories) else Feedback.safe(fullCategories)
        // Spam: laporkan nomor sebagai mencurigakan; aman: izinkan nomor (bukan untuk ID grup berisi "@")
        if (spam && !e.sender.contains("@")) {
            // Both engine calls are fire-and-forget: runCatching swallows any failure, and the
            // toast below appears at once without waiting for them.
            Thread { kotlin.runCatching { Mobile.addSuspiciousNumber(e.sender) } }.start()
        } else if (!spam && !e.sender.contains("@")) {
            Thread { kotlin.runCatching { Mobile.allowNumber(e.sender) } }.start()
        }
        toast(
            activity,
            if (spamWeight > 0) {
                "Bobot $spamWeight kategori " + (if (spam) "dinaikkan" else "diturunkan")
            } else {
                tr("Tidak ada kategori yang bisa disesuaikan")
            },
        )
        refresh(model, tick)
    }

    override fun openApp(item: HeldItem) {
        // Install items open the system app-details screen for the package; other items use the
        // launch intent, which is null when the package has no launchable activity.
        val intent =
            if (item.isInstall) {
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${item.pkg}"),
                )
            } else {
                activity.packageManager.getLaunchIntentForPackage(item.pkg)
            }
        // A null intent and an exception from startActivity both count as not opened and show the
        // not-found toast.
        val opened = intent != null && kotlin.runCatching { activity.startActivity(intent) }.isSuccess
        if (!opened) toast(activity, tr("Aplikasi tidak ditemukan"))
    }

    override fun removeHeld(item: HeldItem) {
        model.heldStore.remove(item.id)
        refresh(model, tick)
    }

    override fun clearHeld() {
        // Only raises the confirmation flag; nothing is removed from heldStore here.
        clearHeldDialog.value = true
    }

    override fun restoreQuarantine(
        item: QuarantinedSms,
        allow: Boolean,
    ) {
        Thread {
            // restore returns null on failure, yet the allow steps below run either way; with
            // allow false the count stays 0, so no weight suffix is added.
            val id = model.quarantineStore.restore(item.id)
            val safe =
                if (allow) {
                    model.heldStore.allowSender(item.address)
                    if (item.address.count { it.isDigit() } >= 9) {
                        model.store.allow(item.address)
                    }
                    Feedback.safe(item.categories)
                } else {
                    0
                }
            activity.runOnUiThread {
                toast(
                    activity,
                    if (id == null) {
                        tr("Gagal memulihkan")
                    } else {
                        tr("Dipulihkan ke kotak masuk") +
                            (if (allow) tr(", pengirim diizinkan") else "") +
                            (if (safe > 0) trf(", bobot {0} kategori diturunkan", safe) else "")
                    },
                )
                refresh(model, tick)
            }
        }.start()
    }

    override fun deleteQuarantine(item: QuarantinedSms) {
        model.quarantineStore.remove(item.id)
        refresh(model, tick)
    }

    override fun clearQuarantine() {
        model.quarantineStore.clear()
        toast(activity, tr("Karantina dikosongkan"))
        refresh(model, tick)
    }
}
