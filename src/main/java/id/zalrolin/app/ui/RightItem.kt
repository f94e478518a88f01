package id.zalrolin.app.ui

/**
 * Shared by the screens of this package.
 */
data class RightItem(val title: String, val sub: String, val body: String)
