/*
 * A user-defined keyword with its numeric weight, category and label.
 */
package id.zalrolin.app.ui

data class UserKeyword(val term: String, val weight: Double, val category: String, val label: String)
