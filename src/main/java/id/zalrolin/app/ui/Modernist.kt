/*
 * Compose building blocks for screens in a flat, square-cornered style: rules, headers, chips,
 * buttons, list rows and stat cells. Colors and text styles come mostly from Md. Larger pieces
 * reuse smaller ones: headers and rows end with a Rule, headers show their side text through
 * Kicker, and ToggleRow and ChoiceRow mark the active state with the Ink chip tone and everything
 * else with Outline. The only state held here is the pressed state inside ActionButton; toggles
 * and choices only report clicks, and the caller must pass back the new checked or selected value.
 */
package id.zalrolin.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import id.zalrolin.app.tr

// ───────────────────────── layout primitives

/** Horizontal content padding shared by screens. */
val ScreenPadding = PaddingValues(horizontal = 20.dp)

/** Small uppercase label. */
@Composable
fun Kicker(text: String, modifier: Modifier = Modifier, color: Color = Md.n700) {
    // The text is uppercased here, so callers pass normal-case strings, and the given color
    // replaces the one in Md.kicker.
    Text(
        text.uppercase(),
        modifier,
        style = Md.kicker.copy(color = color),
    )
}

/** Full-width solid rule. */
@Composable
fun Rule(height: Dp = 2.dp, color: Color = Md.divider) {
    // The rule is just a Box filled with the color, so its thickness is the box height, 2dp by
    // default.
    Box(Modifier.fillMaxWidth().height(height).background(color))
}

/** Page header: optional back arrow, title and kicker, bottom-ruled. */
@Composable
fun Header(
    title: String,
    kicker: String? = null,
    onKickerClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) {
    Column {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow appears only when onBack is given, and its 14dp end padding comes after
            // clickable, so the gap is part of the tap area.
            if (onBack != null) {
                Text(
                    "←",
                    Modifier.clickable(onClick = onBack).padding(end = 14.dp),
                    style = Md.title,
                )
            }
            // weight(1f) gives the title all the width left over, which pushes the kicker to the
            // right edge.
            Text(title, Modifier.weight(1f), style = Md.title)
            if (kicker != null) {
                // Joining an empty Modifier keeps the kicker unclickable when onKickerClick is
                // null; it is drawn muted either way.
                Kicker(
                    kicker,
                    modifier = Modifier.then(if (onKickerClick != null) Modifier.clickable(onClick = onKickerClick) else Modifier),
                    color = Md.muted,
                )
            }
        }
        Rule()
    }
}

/** Brand header with a status kicker. */
@Composable
fun BrandHeader(status: String) {
    Column {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("ZALROLIN", Modifier.weight(1f), style = Md.brand)
            Kicker(status, color = Md.muted)
        }
        // A lighter rule than Header's: 1dp in n300 instead of the default 2dp divider color.
        Rule(height = 1.dp, color = Md.n300)
    }
}

// ───────────────────────── chips & buttons

/** Square-cornered uppercase chip. */
@Composable
fun Chip(text: String, tone: ChipTone = ChipTone.Neutral, modifier: Modifier = Modifier) {
    // Each tone maps to a background and text color pair, unpacked here; for example, Ink gives a
    // Md.text background with Md.onInk text.
    val (bg, fg) =
        when (tone) {
            ChipTone.Neutral -> Md.n200 to Md.n800
            ChipTone.Accent -> Md.accent200 to Md.accent800
            ChipTone.AccentSolid -> Md.accent to Md.onAccent
            ChipTone.Outline -> Color.Transparent to Md.muted
            ChipTone.Ink -> Md.text to Md.onInk
        }
    Box(
        modifier =
            modifier
                .background(bg)
                .then(
                    if (tone == ChipTone.Outline) {
                        // Only Outline gets a border, because its background is transparent and
                        // the chip would otherwise have no visible edge.
                        Modifier.border(BorderStroke(1.dp, Md.divider))
                    } else {
                        Modifier
                    },
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(text.uppercase(), style = Md.chip.copy(color = fg))
    }
}

/** Full-width button: accent-filled, or transparent with a border when not filled. */
@Composable
fun ActionButton(
    text: String,
    filled: Boolean = true,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The source is remembered so it survives recomposition; clickable reports presses into it,
    // and collectIsPressedAsState turns them into state that redraws the button.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    val bg =
        when {
            // Branch order matters: filled and pressed gives accent600, filled alone gives accent,
            // an unfilled pressed button gets n200, and an unfilled idle one stays transparent.
            filled && pressed -> Md.accent600
            filled -> Md.accent
            pressed -> Md.n200
            else -> Color.Transparent
        }
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(bg.copy(alpha = if (enabled) bg.alpha else bg.alpha * 0.45f))
                .then(
                    if (!filled) Modifier.border(BorderStroke(1.5.dp, Md.divider)) else Modifier,
                )
                .clickable(
                    interactionSource = source,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(horizontal = 18.dp, vertical = 15.dp),
    ) {
        // The text color follows filled and fades to 0.45 alpha when disabled, in step with the
        // background.
        Text(
            text,
            textAlign = TextAlign.Start,
            style = Md.button.copy(color = (if (filled) Md.onAccent else Md.text).copy(alpha = if (enabled) 1f else 0.45f)),
        )
    }
}

/**
 * A small tappable text link at 13sp and weight 600, in accent700 by default, with 4dp vertical
 * padding inside the tap area.
 */
@Composable
fun LinkText(text: String, color: Color = Md.accent700, onClick: () -> Unit) {
    val st = Md.t(13.sp, 600, color)
    Text(
        text,
        Modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        style = st,
    )
}

// ───────────────────────── list rows

/**
 * A flat row on an optional [background], followed by a 1dp rule when
 * [showDivider] is set. [onClick] makes it tappable.
 */
@Composable
fun ListRow(
    name: String,
    time: String? = null,
    sub: String? = null,
    background: Color = Color.Transparent,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Background and click sit on the outer column, so the padding and the divider are colored and
    // tappable along with the text.
    Column(
        Modifier
            .fillMaxWidth()
            .background(background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        Column(Modifier.padding(horizontal = 20.dp, vertical = 14.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                Text(name, Modifier.weight(1f), style = Md.name)
                // The spacer appears only with a time, so rows without one have no trailing gap.
                if (time != null) {
                    Spacer(Modifier.width(10.dp))
                    Text(time, style = Md.time)
                }
            }
            // isNullOrEmpty skips both null and an empty string, so no blank line or 4dp gap
            // appears; inside the block, sub is smart-cast to non-null.
            if (!sub.isNullOrEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(sub, style = Md.sub)
            }
            // Extra caller content goes inside the padded column, below the subtitle.
            content()
        }
        if (showDivider) Rule(height = 1.dp, color = Md.n300)
    }
}

/** A settings toggle row; clicking anywhere flips it. */
@Composable
fun ToggleRow(
    name: String,
    sub: String?,
    checked: Boolean,
    onLabel: String = tr("Hidup"),
    offLabel: String = tr("Mati"),
    onToggle: () -> Unit,
) {
    // The whole row, divider included, calls onToggle; the chip changes only when the caller
    // passes a new checked value.
    Column(Modifier.fillMaxWidth().clickable(onClick = onToggle)) {
        Row(
            Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(name, style = Md.name)
                if (!sub.isNullOrEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(sub, style = Md.sub)
                }
            }
            Spacer(Modifier.width(12.dp))
            // For example, checked = true shows onLabel on an Ink chip, and false shows offLabel
            // on an Outline chip.
            Chip(
                if (checked) onLabel else offLabel,
                tone = if (checked) ChipTone.Ink else ChipTone.Outline,
            )
        }
        Rule(height = 1.dp, color = Md.n300)
    }
}

/** Row of chips for picking one of a few options. */
@Composable
fun ChoiceRow(
    name: String,
    sub: String?,
    options: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(name, style = Md.name)
        if (!sub.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(sub, style = Md.sub)
        }
        Row(
            Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip reports its own index; a selected value that matches no index, such as -1,
            // leaves every chip outlined.
            options.forEachIndexed { i, opt ->
                Chip(
                    text = opt,
                    tone = if (i == selected) ChipTone.Ink else ChipTone.Outline,
                    modifier = Modifier.clickable { onSelect(i) },
                )
            }
        }
    }
    // This rule is emitted after the Column, not inside it, so where it lands depends on the
    // caller's layout; in a Column it sits just below.
    Rule(height = 1.dp, color = Md.n300)
}

/** Padded uppercase section label. */
@Composable
fun SectionLabel(text: String) {
    // The padding goes to the kicker as its modifier, giving the label 20dp above and 8dp below.
    Kicker(
        text,
        Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
    )
}

/** Rule followed by a small footer note. */
@Composable
fun FootNote(text: String) {
    Column {
        Rule()
        Text(
            text,
            Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            style = Md.small,
        )
    }
}

/** A stat cell: large value above a muted label. */
@Composable
fun StatCell(value: String, label: String, modifier: Modifier = Modifier, color: Color = Md.text) {
    // Each cell paints Md.bg over the grid's n300 row, which lets the 1dp gaps between cells show
    // as separator lines.
    Column(
        modifier =
            modifier
                .background(Md.bg)
                .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        // The value uses a 26sp, weight 800 style in the given color, built by Md.t with two
        // further arguments.
        Text(
            value,
            style =
                Md.t(26.sp, 800, color, (-0.03).em, 26.sp),
        )
        Spacer(Modifier.height(5.dp))
        Text(label, style = Md.t(12.sp, 400, Md.muted))
    }
}

/** Ruled stat grid; cells are separated by 1dp gaps. */
@Composable
fun StatGrid(content: @Composable RowScope.() -> Unit) {
    Column {
        // The n300 row background shows only through the 1dp spacing between cells, and cells are
        // aligned to the top.
        Row(
            Modifier.fillMaxWidth().background(Md.n300),
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.Top,
        ) { content() }
        // The grid closes with a default 2dp rule.
        Rule()
    }
}
