/*
 * One registered-platform record, filled from the ojk-lpbbti.json asset by OjkList.
 */
package id.zalrolin.app

data class OjkEntry(
    val platform: String,
    val company: String,
    val license: String,
    val type: String,
    val site: String
)
