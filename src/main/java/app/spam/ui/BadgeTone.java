/*
 * Lists the tones a status badge can be drawn with.
 */
package app.spam.ui;

public enum BadgeTone {
    Accent,
    AccentSolid,
    Neutral,
    Outline,
    Ink
}
