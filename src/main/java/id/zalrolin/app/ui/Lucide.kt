/*
 * Builds stroke-only vector icons from SVG path strings drawn in a 24-unit viewport. Each public
 * property calls the private icon builder while the object initializes, which happens on its first
 * access, and then keeps the resulting ImageVector. Every icon is drawn in black with round caps
 * and joins at width 2, so callers recolor it through a tint rather than through the icon itself.
 */
package id.zalrolin.app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

// Ikon stroke bergaya Lucide, digambar langsung dari data path SVG-nya (viewBox 24, goresan bulat).
object Lucide {
    /**
     * Each path string becomes its own stroked path on the same builder. Icons made of several
     * pieces, such as History with three strings, therefore draw every segment with the same
     * width, caps and joins.
     */
    private fun icon(name: String, vararg paths: String): ImageVector {
        val b = ImageVector.Builder(
            name = name, defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
        )
        // Paths are added in the order given, so a later string draws over an earlier one wherever
        // they overlap.
        paths.forEach {
            b.addPath(
                pathData = PathParser().parsePathString(it).toNodes(),
                fill = null,
                stroke = SolidColor(Color.Black), // warna dasar; 'tint' pada ikon mengecatnya ulang
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }
        return b.build()
    }

    val MessageSquare = icon("message-square",
        "M21 15a2 2 0 0 1-2 2H7l-4 4V5a2 2 0 0 1 2-2h14a2 2 0 0 1 2 2z",
    )
    val House = icon("house",
        "M15 21v-8a1 1 0 0 0-1-1h-4a1 1 0 0 0-1 1v8",
        "M3 10a2 2 0 0 1 .709-1.528l7-5.999a2 2 0 0 1 2.582 0l7 5.999A2 2 0 0 1 21 10v9a2 2 0 0 1-2 2H5a2 2 0 0 1-2-2z",
    )
    val History = icon("history",
        "M3 12a9 9 0 1 0 9-9 9.75 9.75 0 0 0-6.74 2.74L3 8",
        "M3 3v5h5",
        "M12 7v5l4 2",
    )
    val FileText = icon("file-text",
        "M15 2H6a2 2 0 0 0-2 2v16a2 2 0 0 0 2 2h12a2 2 0 0 0 2-2V7Z",
        "M14 2v4a2 2 0 0 0 2 2h4",
        "M10 9H8", "M16 13H8", "M16 17H8",
    )
    /**
     * Nine paths: three horizontal bars at y 4, 12 and 20, each split into two segments, plus
     * three short vertical knobs.
     */
    val Sliders = icon("sliders-horizontal",
        "M21 4h-7", "M10 4H3",
        "M21 12h-9", "M8 12H3",
        "M21 20h-5", "M12 20H3",
        "M14 2v4", "M8 10v4", "M16 18v4",
    )
}
