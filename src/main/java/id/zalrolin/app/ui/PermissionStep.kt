/*
 * Content for one permission prompt, its granted state and grant callback.
 */
package id.zalrolin.app.ui

data class PermissionStep(
    val kicker: String,
    val title: String,
    val body: String,
    val ifDenied: String,
    val granted: Boolean,
    val grant: () -> Unit,
)
