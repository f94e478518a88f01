package id.zalrolin.app

/** The held-notification store (hash-chained, encrypted held.json) is [app.backup.ContactsStore]. */
typealias HeldStore = app.backup.ContactsStore
typealias HeldItem = app.backup.HeldItem
typealias LogEntry = app.backup.LogEntry
typealias PrefixSuggestion = app.backup.PrefixSuggestion
