/*
 * Lists the visual tone variants available to a chip element.
 */
package id.zalrolin.app.ui

enum class ChipTone { Accent, AccentSolid, Neutral, Outline, Ink }
