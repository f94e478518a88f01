package id.zalrolin.app

/** The held-notification store (hash-chained, encrypted held.json) is [app.backup.HeldStore]. */
typealias HeldStore = app.backup.HeldStore
typealias HeldItem = app.backup.HeldItem
typealias LogEntry = app.backup.LogEntry
typealias PrefixSuggestion = app.backup.PrefixSuggestion
