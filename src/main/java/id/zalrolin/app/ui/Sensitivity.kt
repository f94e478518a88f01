/*
 * Three detection presets, each with a translated label and numeric threshold.
 */
package id.zalrolin.app.ui

import id.zalrolin.app.tr

enum class Sensitivity(val label: String, val threshold: Double) {
    Low(tr("Rendah"), 75.0), Balanced(tr("Seimbang"), 60.0), Strict(tr("Ketat"), 50.0);

    companion object {
        /**
         * Needs an exact double match; any other threshold returns null.
         */
        fun of(threshold: Double) = entries.firstOrNull { it.threshold == threshold }
    }
}
