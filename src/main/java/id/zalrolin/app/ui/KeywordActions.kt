/*
 * Declares callbacks to test, add and remove keyword terms; implementers define the behaviour.
 */
package id.zalrolin.app.ui

interface KeywordActions {
    fun test()
    fun add()
    fun remove(term: String)
}
