package id.zalrolin.app.ui

import id.zalrolin.app.OjkEntry

/** Outcome of the link/APK checker. */
data class CheckResult(
    val isLink: Boolean,
    val host: String,
    val licensed: List<OjkEntry>,
    val watchBrands: List<String>,
    val reasons: List<String>,
    val score: Int,
    val threshold: Int,
    val apk: Boolean,
    val categories: List<String> = emptyList(),
)
