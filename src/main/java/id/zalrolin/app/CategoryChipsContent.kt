/*
 * Draws the category selector: one chip per entry in cats, inked when its index matches catState
 * and outlined otherwise, and a tap writes that chip's index back into the shared state so the row
 * recomposes.
 */
package id.zalrolin.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import id.zalrolin.app.ui.Chip
import id.zalrolin.app.ui.ChipTone

/** One chip per category; tapping a chip selects its index. */
@OptIn(ExperimentalLayoutApi::class)
internal class CategoryChipsContent(
    private val cats: List<Pair<String, String>>,
    private val catState: MutableIntState
) {
    @Composable
    operator fun invoke(flowRow: FlowRowScope) {
        // Only each pair's second value is shown. For example, with catState at 1 the second chip
        // is inked and every other chip is outlined.
        cats.forEachIndexed { index, (_, name) ->
            val tone = if (index == catState.intValue) {
                ChipTone.Ink
            } else {
                ChipTone.Outline
            }
            Chip(name, tone, Modifier.clickable { catState.intValue = index })
        }
    }
}
