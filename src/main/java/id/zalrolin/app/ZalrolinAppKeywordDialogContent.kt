/*
 * Renders the body of an add-keyword dialog inside the caller's column: a term field, a digit-only
 * weight field, category chips and add or cancel buttons. All editable values live in state
 * objects owned by the caller, so input survives recomposition and the caller decides when the
 * dialog is shown through addKeywordDialog. On add, the trimmed term, the parsed weight and the
 * selected category's first pair element go to Mobile.addKeyword. Success closes the dialog, shows
 * a toast and calls refresh with tick, while failure only toasts the error and keeps the dialog
 * open.
 */
package id.zalrolin.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.zalrolin.app.ui.ActionButton
import id.zalrolin.app.ui.AppModel
import id.zalrolin.app.ui.DialogTitle
import id.zalrolin.app.ui.FlatField
import id.zalrolin.app.ui.Md
import id.zalrolin.engine.mobile.Mobile

internal class ZalrolinAppKeywordDialogContent(
    private val model: AppModel,
    private val activity: MainActivity,
    private val term: MutableState<String>,
    private val weight: MutableState<String>,
    private val cats: List<Pair<String, String>>,
    private val cat: MutableIntState,
    private val addKeywordDialog: MutableState<Boolean>,
    private val tick: MutableIntState,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        DialogTitle(tr("Kata kunci saya"), tr("Tambah kata"))
        Text(text=tr("Kata atau kalimat yang sering dipakai penagih Anda, misalnya \"bayar hari ini juga\"."), style=Md.sub)
        FlatField(term.value, { term.value = it }, tr("Kata atau kalimat"))
        Spacer(Modifier.height(8.dp))
        // The threshold is truncated for display, so a threshold of 60.7 shows as 60.
        Text(text=trf("Bobot 5–100. Bobot yang mencapai ambang ({0}) memicu tindakan walau kata itu sendirian.", model.threshold.toInt()), style=Md.small)
        // Only digits are kept, at most three of them
        FlatField(weight.value, { weight.value = it.filter { c -> c.isDigit() }.take(3) }, "Bobot", true)
        Spacer(Modifier.height(12.dp))
        // The chips read and write cat, which is the index into cats that the add button later
        // uses.
        FlowRow(horizontalArrangement=Arrangement.spacedBy(8.dp), verticalArrangement=Arrangement.spacedBy(8.dp), content={ CategoryChipsContent(cats, cat)(this) })
        Spacer(Modifier.height(18.dp))
        // An empty weight becomes 0.0, so "" is sent as weight 0.0. The lookup cats[cat.intValue]
        // runs inside runCatching, so an out-of-range index or an empty cats list ends in the
        // failure toast instead of a crash.
        ActionButton(tr("Tambah")) { val w: Double = weight.value.toDoubleOrNull() ?: 0.0; runCatching { Mobile.addKeyword(term.value.trim(), w, cats[cat.intValue].first) }.onSuccess { addKeywordDialog.value = false; toast(activity, "\"" + term.value.trim() + "\" ditambahkan"); refresh(model, tick) }.onFailure { toast(activity, "Gagal: " + it.message) } }
        Spacer(Modifier.height(10.dp))
        ActionButton(tr("Batal"), false) { addKeywordDialog.value = false }
    }
}
