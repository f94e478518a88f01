package id.zalrolin.app.wa

/** The engine event bus of the Kotlin code is [WaEventHub]. */
typealias WaBus = WaEventHub
