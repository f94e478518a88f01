package id.zalrolin.app.ui

import id.zalrolin.app.LogEntry

/**
 * Log entries grouped by shared day label, number and reason.
 */
data class CallGroup(
    val day: String,
    val number: String,
    val reason: String,
    val entries: List<LogEntry>,
)
