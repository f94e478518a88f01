/*
 * Fixed list of settings categories, each pairing a stable id string with an Indonesian display
 * title.
 */
package id.zalrolin.app.ui

// Kategori Pengaturan.
enum class SettingsCat(val id: String, val title: String) {
    Calls("calls", "Panggilan"),
    Quiet("quiet", "Mode Tenang"),
    Messages("messages", "Pesan dan notifikasi"),
    Detect("detect", "Deteksi"),
    WhatsApp("whatsapp", "WhatsApp"),
    SmsDefault("smsdefault", "Aplikasi SMS utama"),
    Device("device", "HP ini"),
    Appearance("appearance", "Tampilan dan bahasa"),
    Security("security", "Keamanan dan data"),
    Help("help", "Bantuan");

    companion object {
        /**
         * An unknown id returns null, and the match is exact and case-sensitive.
         */
        fun of(id: String) = entries.firstOrNull { it.id == id }
    }
}
