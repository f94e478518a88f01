package id.zalrolin.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun SegTab(label: String, active: Boolean, onClick: () -> Unit) {
    Column(
        Modifier.clickable(onClick = onClick).padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(label.uppercase(), style = Md.tab.copy(color = if (active) Md.text else Md.n700))
        Spacer(Modifier.height(10.dp))
        // Underline indicator, only visible for the active tab
        Box(Modifier.width(if (active) 36.dp else 0.dp).height(3.dp).background(Md.accent))
    }
}

@Composable
private fun Day(label: String, content: @Composable () -> Unit) {
    // Fills the whole space given, so the day label sits top-left above its content.
    Box(Modifier.fillMaxSize()) {
        Column {
            Text(label, style = Md.mono.copy(color = Md.muted), modifier = Modifier.padding(bottom = 6.dp))
            content()
        }
    }
}

private fun Entries.EntryEntity.todoRank(): Int = when {
    !done && dueAt != null -> 0
    !done -> 1
    else -> 2
}
