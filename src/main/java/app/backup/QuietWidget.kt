/*
 * Renders a Glance home-screen widget from the widget's Preferences state: a rejected count, a
 * held count, a quiet flag and an until time in milliseconds. provideGlance first has the shared
 * burstGuard write state for this widget id, then sets content that reads currentState and hands
 * the four values to Content. The companion holds the keys and the single burstGuard, so other
 * classes update the same widget through the same instance.
 */
package app.backup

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
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Widget layar utama yang menampilkan status Quiet Hours serta jumlah
 * yang ditolak dan ditahan.
 */
class QuietWidget : GlanceAppWidget() {

    // entry point glance: tulis state widget lalu pasang konten Glance
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Runs before provideContent, so anything it stores for this id is already in place when
        // the content first reads currentState.
        burstGuard.writeWidgetState(context, id)

        provideContent {
            // A missing key reads as null and falls back to 0, false or 0L, so a widget with
            // nothing stored shows "-" and "0 / 0".
            val prefs = currentState<Preferences>()
            Content(
                rejected = prefs[sellRule] ?: 0,
                held = prefs[heldKey] ?: 0,
                quietActive = prefs[quietKey] ?: false,
                quietUntilMs = prefs[untilReason] ?: 0L,
            )
        }
    }

    //  konten utama widget
    @Composable
    fun Content(rejected: Int, held: Int, quietActive: Boolean, quietUntilMs: Long) {
        val surface = Color(0xFFF3F2F2)
        val onSurface = Color(0xFF201E1D)
        val onSurfaceVariant = Color(0xFF5C5957)
        val quietColor = Color(0xFFEC3013)

        // The whole padded column is one click target, and its action gets an empty parameter set.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(surface)
                .padding(14.dp)
                .clickable(C1.g_2(actionParametersOf())),
        ) {
            Text(
                text = "Quiet Hours",
                style = TextStyle(color = ColorProvider(onSurfaceVariant), fontSize = 12.sp),
            )

            // The countdown needs both the flag and a positive until time. With quiet on and until
            // 0, the text is "-" but is still drawn in quietColor, because the colour checks only
            // quietActive.
            val countdown = if (quietActive && quietUntilMs > 0L) formatCountdown(quietUntilMs) else "-"
            Text(
                text = countdown,
                maxLines = 1,
                style = TextStyle(
                    color = ColorProvider(if (quietActive) quietColor else onSurface),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // Rejected comes first, so 3 rejected and 1 held shows "3 / 1".
            Text(
                text = "$rejected / $held",
                style = TextStyle(color = ColorProvider(onSurfaceVariant), fontSize = 12.sp),
            )
        }
    }

    //  companion
    companion object {
        val burstGuard = BurstGuard()

        /**
         * These strings are the stored preference names. Renaming one makes reads miss the old
         * value and fall back to the default.
         */
        val sellRule = intPreferencesKey("rejected")
        val heldKey = intPreferencesKey("held")
        val quietKey = booleanPreferencesKey("quiet")
        val untilReason = longPreferencesKey("until")
    }
}
