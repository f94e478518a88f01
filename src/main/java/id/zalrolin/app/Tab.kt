package id.zalrolin.app

import androidx.compose.ui.graphics.vector.ImageVector
import id.zalrolin.app.ui.Lucide

/** Bottom tabs, in display order. */
enum class Tab(val label: String, val icon: ImageVector) {
    Home("Beranda", Lucide.House),
    Sms("SMS", Lucide.MessageSquare),
    History("Riwayat", Lucide.History),
    Evidence("Bukti", Lucide.FileText),
    Settings("Atur", Lucide.Sliders),
}
