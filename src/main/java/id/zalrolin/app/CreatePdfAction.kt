/*
 * Wraps createPdf for the given activity and model as a no-argument callable.
 */
package id.zalrolin.app

import id.zalrolin.app.ui.AppModel

internal class CreatePdfAction(
    private val activity: MainActivity,
    private val model: AppModel
) : () -> Unit {
    override fun invoke() {
        createPdf(activity, model)
    }
}
