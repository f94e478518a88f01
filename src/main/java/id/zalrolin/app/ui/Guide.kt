package id.zalrolin.app.ui

/** Static explainer content: a title, a subtitle and the steps to follow. */
data class Guide(val title: String, val sub: String, val steps: List<String>)
