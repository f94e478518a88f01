/*
 * Callbacks that control quiet mode's duration, ending and template sharing.
 */
package id.zalrolin.app.ui

interface QuietActions {
    fun on(hours: Int)
    fun indefinite()
    fun extend()
    fun off()
    fun shareTemplate()
}
