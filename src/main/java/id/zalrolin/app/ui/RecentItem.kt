package id.zalrolin.app.ui

/**
 * Private at top level, so it is visible only inside this file.
 */
private data class RecentItem(val time: Long, val name: String, val sub: String)
