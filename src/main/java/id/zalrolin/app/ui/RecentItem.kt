package id.zalrolin.app.ui

/**
 * Shared by the screens of this package.
 */
data class RecentItem(val time: Long, val name: String, val sub: String)
