package id.zalrolin.app.ui

/**
 * Private at top level, so it is visible only inside this file.
 */
private data class RightItem(val title: String, val sub: String, val body: String)
