/*
 * Declares the callbacks behind the settings controls. Setters take the new value, while the open,
 * request, add and check methods take no argument and only trigger an action in the
 * implementation.
 */
package id.zalrolin.app.ui

interface SettingsActions {
    fun setEnabled(v: Boolean)
    fun setRepeatAllow(v: Boolean)
    fun requestRole()
    fun setBlockUnknown(v: Boolean)
    fun setBlockHidden(v: Boolean)
    fun setSystemBlock(v: Boolean)
    /**
     * Receives one of the three Sensitivity presets, and each preset carries its own threshold.
     */
    fun setSensitivity(level: Sensitivity)
    fun setContactAction(v: String)
    fun setUnknownAction(v: String)
    fun setQuiet(v: Boolean)
    fun setSchedule(on: Boolean)
    /**
     * Start and end are plain ints, and this contract enforces no range or order between them.
     */
    fun setScheduleHours(start: Int, end: Int)
    fun customSchedule()
    fun setAppLock(v: Boolean)
    fun openLoans()
    fun setDisguise(v: Boolean)
    fun setFilterEnabled(v: Boolean)
    /**
     * Both the group and the action are free strings, so their meaning depends entirely on the
     * implementation.
     */
    fun setGroupAction(group: String, v: String)
    fun openKeywords()
    fun openBlocklist()
    fun openSmsDialog()
    fun setBurst(v: Boolean)
    fun setFilterSms(v: Boolean)
    fun setML(v: Boolean)
    fun setFilterWa(v: Boolean)
    fun setFilterTelegram(v: Boolean)
    /**
     * The WaAction value names which of the four WhatsApp steps to perform.
     */
    fun waAction(action: WaAction)
    fun waSelfTest()
    fun waExport()
    fun openNotifAccess()
    fun setTheme(v: String)
    fun setLang(v: String)
    fun showOnboarding()
    fun setRetention(days: Int)
    fun backup()
    fun restore()
    fun setSmsRetention(days: Int)
    fun setSmsDeleteDirect(v: Boolean)
    fun cleanupSms()
    fun wipeData()
    fun checkProtection()
    fun openCheck()
    fun setApkGuard(v: Boolean)
    fun verifyIntegrity()
    fun openRights()
    fun openDefaultApps()
    fun requestNotifications()
    fun requestContacts()
    fun openBattery()
    fun addWidget()
    fun addQuietTile()
    fun openGuide()
    fun resetFeedback()
    fun setWeekly(v: Boolean)
    fun sendWeeklyNow()
    fun shareTemplate()
}
