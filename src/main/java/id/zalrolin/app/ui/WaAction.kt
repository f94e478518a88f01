/*
 * The four WhatsApp steps that SettingsActions.waAction receives.
 */
package id.zalrolin.app.ui

enum class WaAction { Enable, Link, Stop, Unlink }
