package id.zalrolin.app.ui

/** Snapshot status WA bot. */
data class WaStatus(
    val running: Boolean,
    val state: String,
    val linked: Boolean,
    val connected: Boolean,
    val user: String,
    val mode: String,
    val scope: String,
    val calls: String,
    val pairingCode: String,
    val checked: Int,
    val deleted: Int,
    val blocked: Int,
    val callsRejected: Int,
)
