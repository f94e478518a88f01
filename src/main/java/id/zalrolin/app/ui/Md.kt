package id.zalrolin.app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.R

/** Design tokens: warm neutrals, one red accent, the Archivo variable face. */
object Md {
    /** Dark palette switch; the root sets it from the theme setting. */
    var dark by mutableStateOf(false)

    private fun pick(light: Long, night: Long) = Color(if (dark) night else light)

    val accent = Color(0xFFEC3013)
    val accent200 get() = pick(0xFFFBD5CD, 0xFF4A1A10)
    val accent600 = Color(0xFFC92810)
    val accent700 get() = pick(0xFFA8220D, 0xFFFF7A5E)
    val accent800 get() = pick(0xFF7E1A0A, 0xFFFFB3A3)
    val onAccent = Color(0xFFFFFFFF)

    val bg get() = pick(0xFFF3F2F2, 0xFF151413)
    val text get() = pick(0xFF201E1D, 0xFFF2EFEA)
    val onInk get() = pick(0xFFF3F2F2, 0xFF151413)
    val n100 get() = pick(0xFFF1EEE9, 0xFF201E1D)
    val n200 get() = pick(0xFFE6E2DC, 0xFF2B2927)
    val n300 get() = pick(0xFFD6D1CA, 0xFF3A3734)
    val n400 get() = pick(0xFFA8A29C, 0xFF6E6A66)
    val n700 get() = pick(0xFF5C5957, 0xFFB5B0AA)
    val n800 get() = pick(0xFF3B3937, 0xFFD6D1CA)
    val muted get() = n700
    val divider get() = text

    @OptIn(ExperimentalTextApi::class)
    private fun face(weight: Int) = Font(
        R.font.archivo_var, FontWeight(weight),
        variationSettings = FontVariation.Settings(FontVariation.weight(weight)),
    )

    val archivo = FontFamily(listOf(100, 200, 300, 400, 500, 600, 700, 800, 900).map { face(it) })

    /** Text style builder: size, weight (100..900), colour, tracking, leading. */
    fun t(
        fontSize: TextUnit,
        weight: Int,
        color: Color,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        lineHeight: TextUnit = TextUnit.Unspecified,
    ) = TextStyle(
        fontFamily = archivo, fontSize = fontSize, fontWeight = FontWeight(weight), color = color,
        letterSpacing = letterSpacing, lineHeight = lineHeight,
    )

    val brand get() = t(15.sp, 900, text, 0.12.em)
    val title get() = t(20.sp, 800, text, (-0.02).em, 24.sp)
    val kicker get() = t(11.sp, 700, n700, 0.08.em)
    val name get() = t(15.sp, 700, text, lineHeight = 20.sp)
    val time get() = t(12.sp, 500, n700)
    val sub get() = t(13.sp, 400, n700, lineHeight = 18.sp)
    val body get() = t(14.sp, 400, text, lineHeight = 21.sp)
    val small get() = t(12.sp, 400, n700, lineHeight = 17.sp)
    val chip get() = t(10.5.sp, 700, text, 0.06.em)
    val button get() = t(15.sp, 700, text)
    val tab get() = t(11.5.sp, 800, text, 0.06.em)
    val mono get() = TextStyle(fontFamily = FontFamily.Monospace, fontSize = 12.sp, color = text)
}
