/*
 * Builds a home-screen widget with Glance that shows today's rejected calls and held messages from
 * local history, plus a button that toggles quiet mode. writeState counts today's entries from
 * BlockStore and HeldStore and stores them, together with the quiet flag and end time, in each
 * widget's Preferences state. provideGlance runs writeState first and only then renders from
 * currentState, so that order must be kept. push repeats this for every placed widget, refresh
 * runs push on a background coroutine, and requestPin asks the launcher to add the widget.
 */
package id.zalrolin.app

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import id.zalrolin.app.ui.AppModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Widget beranda: menampilkan angka hari ini dan memicu Mode Tenang
 * langsung dari layar beranda.
 */
class QuietWidget : GlanceAppWidget() {

    /**
     * Counts are recomputed every time the host starts a session, so the first frame already shows
     * today's numbers rather than whatever push last stored.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Tulis dulu angka nyata dari riwayat, baru lukis.
        writeState(context, id)
        // The running session loaded its state before this write; an update makes it read the new one.
        update(context, id)

        provideContent {
            // Reads the values stored by updateAppWidgetState; a key that was never written comes
            // back null and falls back to zero or false below.
            val prefs = currentState<Preferences>()
            android.util.Log.i("QuietWidget", "render rejected=${prefs[REJECTED]} held=${prefs[HELD]} quiet=${prefs[QUIET]} until=${prefs[UNTIL]}")
            WidgetContent(
                rejected = prefs[REJECTED] ?: 0,
                held = prefs[HELD] ?: 0,
                quietOn = prefs[QUIET] ?: false,
                quietUntil = prefs[UNTIL] ?: 0L,
            )
        }
    }

    /**
     * Lays out the widget from the four values alone, without reading any store, so any data it
     * shows must first pass through writeState.
     */
    @Composable
    private fun WidgetContent(
        rejected: Int,
        held: Int,
        quietOn: Boolean,
        quietUntil: Long,
    ) {
        val ink = Color(0xFF201E1D)
        val paper = Color(0xFFF3F2F2)
        val muted = Color(0xFF5C5957)
        val accent = Color(0xFFEC3013)

        // Tapping anywhere on the widget opens MainActivity, while the quiet-mode row below has
        // its own callback.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(paper)
                .padding(14.dp)
                .clickable(actionStartActivity<MainActivity>()),
        ) {
            Text(
                "ZALROLIN",
                style = TextStyle(color = ColorProvider(muted), fontSize = 10.sp, fontWeight = FontWeight.Bold),
            )
            Spacer(GlanceModifier.height(4.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    "$rejected",
                    style = TextStyle(
                        color = ColorProvider(ink),
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(GlanceModifier.width(8.dp))
                // The held part is appended only when held is above zero. For example, rejected 3
                // and held 0 shows just the label, while held 2 adds the held text with 2 filling
                // its {0} placeholder.
                Text(
                    tr("panggilan ditolak hari ini") + if (held > 0) trf(" · {0} pesan ditahan", held) else "",
                    style = TextStyle(color = ColorProvider(ink), fontSize = 12.sp),
                )
            }
            Spacer(GlanceModifier.height(10.dp))
            // Tombol Mode Tenang.
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(if (quietOn) ink else accent)
                    .padding(horizontal = 12.dp, vertical = 9.dp)
                    .clickable(actionRunCallback<QuietToggleAction>()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    if (quietOn) tr("Mode Tenang hidup · matikan") else "Hidupkan Mode Tenang 24 jam",
                    style = TextStyle(
                        color = ColorProvider(Color(0xFFF8F4F4)),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            // The end-time line appears only while quiet mode is on, with quietUntil formatted by
            // Quiet.endsLabel.
            if (quietOn) {
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    "Berakhir ${Quiet.endsLabel(quietUntil)}",
                    style = TextStyle(color = ColorProvider(muted), fontSize = 10.sp),
                )
            }
        }
    }

    companion object {
        /**
         * The same four keys are used by writeState to store values and by provideGlance to read
         * them. If a key name changes, previously stored values are no longer found, and the
         * widget shows defaults until the next write.
         */
        val REJECTED = intPreferencesKey("rejected")
        val HELD = intPreferencesKey("held")
        val QUIET = booleanPreferencesKey("quiet")
        val UNTIL = longPreferencesKey("until")

        /** Hitung angka terkini dari riwayat lokal (hari ini saja) dan simpan ke state widget. */
        private suspend fun writeState(ctx: Context, id: GlanceId) {
            val store = BlockStore(ctx)
            // Only entries with time at or after this cutoff count. An entry stamped exactly at
            // todayStart is included, one a millisecond earlier is not.
            val todayStart = AppModel.startOfToday()
            val rejected = store.log()
                .count { it.time >= todayStart && it.isRejected() }
            // A message counts only if it is both hidden and from today.
            val held = HeldStore(ctx).retainedMessages
                .count { it.hidden && it.time >= todayStart }
            // All four values are written in one edit, so a render reads a matching set.
            updateAppWidgetState(ctx, id) { prefs ->
                prefs[REJECTED] = rejected
                prefs[HELD] = held
                prefs[QUIET] = store.quietActive()
                prefs[UNTIL] = store.quietUntil
            }
            android.util.Log.i("QuietWidget", "state ditulis rejected=$rejected held=$held quiet=${store.quietActive()}")
        }

        /**
         * Does nothing when no widgets are placed. The update call reruns provideGlance, which
         * calls writeState again, so each widget's counts are computed twice per push.
         */
        suspend fun push(ctx: Context) {
            val app = ctx.applicationContext
            val gm = GlanceAppWidgetManager(app)
            val ids = gm.getGlanceIds(QuietWidget::class.java)
            for (id in ids) {
                writeState(app, id)
                // update() memicu provideGlance() untuk melukis ulang.
                QuietWidget().update(app, id)
            }
        }

        /** Segarkan semua widget di latar belakang; kegagalan hanya dicatat. */
        fun refresh(ctx: Context) {
            val app = ctx.applicationContext
            // Returns before the work finishes, and the caller gets no result. Because Throwable
            // is caught, any failure in push only ends up in the log.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    push(app)
                } catch (e: Throwable) {
                    android.util.Log.w("QuietWidget", "Gagal menyegarkan widget", e)
                }
            }
        }

        /**
         * Minta peluncur memasang widget langsung ke layar beranda.
         * Mengembalikan false bila tidak didukung atau gagal.
         */
        fun requestPin(ctx: Context): Boolean {
            val mgr = AppWidgetManager.getInstance(ctx)
            // Returns false at once on launchers that cannot pin widgets.
            if (!mgr.isRequestPinAppWidgetSupported) return false
            val cn = ComponentName(ctx, QuietWidgetReceiver::class.java)
            // An exception from the request is turned into false. True only means the launcher
            // accepted the request; the user may still decline to place the widget.
            return runCatching { mgr.requestPinAppWidget(cn, null, null) }
                .getOrDefault(false)
        }
    }
}
