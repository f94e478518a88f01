package id.zalrolin.app.ui

// Click and selection handlers of SettingsCategoryScreen: each applies one settings
// change through SettingsActions, using the current AppModel state or the chosen list value.

private fun toggleEnabled(actions: SettingsActions, model: AppModel) {
    // Each toggle sends the negation of the model value it reads; if the model has not updated
    // since the last tap, a second tap sends the same value again.
    actions.setEnabled(!model.enabled)
}

private fun selectUnknownAction(actions: SettingsActions, options: List<String>, index: Int) {
    // The index must lie within options or this throws IndexOutOfBoundsException; the same holds
    // for every list selection here.
    actions.setUnknownAction(options[index])
}

private fun toggleSchedule(actions: SettingsActions, model: AppModel) {
    actions.setSchedule(!model.scheduleOn)
}

// The first three entries are preset hour ranges; any later entry opens the custom schedule.
private fun selectSchedule(actions: SettingsActions, presets: List<Pair<Int, Int>>, index: Int) {
    // Indexes 0 to 2 read presets, so it needs at least three pairs; index 3 or more never touches
    // presets, and a negative index throws.
    if (index < 3) {
        actions.setScheduleHours(presets[index].first, presets[index].second)
    } else {
        actions.customSchedule()
    }
}

private fun toggleBlockHidden(actions: SettingsActions, model: AppModel) {
    actions.setBlockHidden(!model.blockHidden)
}

private fun toggleRepeatAllow(actions: SettingsActions, model: AppModel) {
    actions.setRepeatAllow(!model.repeatAllow)
}

private fun toggleBurst(actions: SettingsActions, model: AppModel) {
    actions.setBurst(!model.burstEnabled)
}

/**
 * Unlike the other toggles, the current value comes from the caller, not AppModel, so it must
 * match what the screen shows.
 */
private fun toggleQuiet(actions: SettingsActions, on: Boolean) {
    actions.setQuiet(!on)
}

private fun toggleFilterSms(actions: SettingsActions, model: AppModel) {
    actions.setFilterSms(!model.filterSms)
}

private fun toggleFilterWa(actions: SettingsActions, model: AppModel) {
    actions.setFilterWa(!model.filterWa)
}

private fun toggleFilterTelegram(actions: SettingsActions, model: AppModel) {
    actions.setFilterTelegram(!model.filterTelegram)
}

private fun selectGroupAction(actions: SettingsActions, group: String, options: List<String>, index: Int) {
    actions.setGroupAction(group, options[index])
}

private fun toggleApkGuard(actions: SettingsActions, model: AppModel) {
    actions.setApkGuard(!model.apkGuard)
}

private fun toggleML(actions: SettingsActions, model: AppModel) {
    actions.setML(!model.mlEnabled)
}

private fun selectSmsRetention(actions: SettingsActions, options: List<Int>, index: Int) {
    actions.setSmsRetention(options[index])
}

private fun toggleSmsDeleteDirect(actions: SettingsActions, model: AppModel) {
    actions.setSmsDeleteDirect(!model.smsDeleteDirect)
}

private fun toggleSystemBlock(actions: SettingsActions, model: AppModel) {
    actions.setSystemBlock(!model.systemBlock)
}

private fun toggleWeekly(actions: SettingsActions, model: AppModel) {
    actions.setWeekly(!model.weeklyReport)
}

private fun selectLang(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setLang(options[index])
}

private fun selectTheme(actions: SettingsActions, options: List<String>, index: Int) {
    actions.setTheme(options[index])
}

private fun toggleDisguise(actions: SettingsActions, model: AppModel) {
    actions.setDisguise(!model.disguised)
}

private fun toggleAppLock(actions: SettingsActions, model: AppModel) {
    actions.setAppLock(!model.appLock)
}
