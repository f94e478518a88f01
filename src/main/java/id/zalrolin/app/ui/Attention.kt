package id.zalrolin.app.ui

/**
 * An item needing attention, with text and the callback to run on it.
 */
data class Attention(val title: String, val sub: String, val action: () -> Unit)
