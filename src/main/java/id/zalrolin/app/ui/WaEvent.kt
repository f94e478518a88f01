package id.zalrolin.app.ui

/** Satu entri log insiden. */
data class WaEvent(
    val time: Long,
    val isCall: Boolean,
    val sender: String,
    val action: String,
    val score: Double?,
    val categories: List<String>,
    val brands: List<String>,
    val reasons: List<String>,
    val reason: String,
)
