/*
 * Sorts blocked calls, held items and WhatsApp events into seven display categories and counts
 * each one from a start time onward. Held items and WhatsApp events get a pillar id from
 * CategoryGroups.of, and any unknown id falls back to Harassment.
 */
package id.zalrolin.app

import id.zalrolin.app.ui.WaEvent

enum class Pillar(val id: String, val label: String) {
    Call("call", "Panggilan penipu dan penagih"),
    WhatsApp("wa", "Penipuan WhatsApp"),
    Apk("apk", "APK berbahaya"),
    Link("link", "Tautan phishing"),
    Payment("payment", "Penipuan pembayaran"),
    Harassment("collection", "Pelecehan dan penagihan"),
    Protection("promo", "Promosi pinjaman");

    companion object {
        fun ofGroup(group: String) = entries.firstOrNull { it.id == group } ?: Harassment
        fun ofHeld(item: HeldItem) = if (item.isInstall()) Apk else ofGroup(CategoryGroups.of(item.categories))
        fun ofWa(e: WaEvent) = if (e.isCall) WhatsApp else ofGroup(CategoryGroups.of(e.categories))

        fun counts(
            calls: List<LogEntry>,
            held: List<HeldItem>,
            wa: List<WaEvent>,
            since: Long
        ): Map<Pillar, Int> {
            // Every pillar starts at zero, so the returned map always has all seven keys and bump
            // can call getValue without a missing-key failure.
            val c = entries.associateWith { 0 }.toMutableMap()
            fun bump(p: Pillar) { c[p] = c.getValue(p) + 1 }

            calls.filter { it.time >= since }.forEach { bump(Call) }

            // Only held items that are hidden, apk-flagged or installs are counted, and ofHeld
            // sends installs to Apk.
            held.filter { it.time >= since && (it.hidden || it.apk || it.isInstall()) }
                .forEach { bump(ofHeld(it)) }

            wa.filter { it.time >= since && it.action != "none" }.forEach {
                if (it.isCall) bump(WhatsApp) else bump(ofWa(it))
            }

            return c
        }
    }
}
