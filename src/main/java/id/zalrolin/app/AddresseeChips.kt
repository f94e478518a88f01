/*
 * Renders one chip per entry of ComplaintLetter.ADDRESSEES inside a flow row, labelled with the
 * entry's first component. The selected index is held in a MutableIntState shared with the caller:
 * tapping a chip writes its index there, and only the matching chip is drawn Ink.
 */
package id.zalrolin.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import id.zalrolin.app.ui.ChipTone
import id.zalrolin.app.ui.Chip
import id.zalrolin.app.ui.ComplaintLetter

/** Chip pemilih tujuan surat aduan. */
@OptIn(ExperimentalLayoutApi::class)
internal class AddresseeChips(
    private val who: MutableIntState,
) {
    @Composable
    context(FlowRowScope)
    operator fun invoke() {
        // If who holds an index outside the list, no chip is highlighted.
        ComplaintLetter.ADDRESSEES.forEachIndexed { i, t ->
            Chip(t.first, if (i == who.intValue) ChipTone.Ink else ChipTone.Outline,
                Modifier.clickable { who.intValue = i })
        }
    }
}
