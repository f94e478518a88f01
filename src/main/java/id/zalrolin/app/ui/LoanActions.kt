/*
 * Declares callbacks to add an entry, and to set its paid state or remove it by id.
 */
package id.zalrolin.app.ui

interface LoanActions {
    fun add()
    fun setPaid(id: Long, paid: Boolean)
    fun remove(id: Long)
}
