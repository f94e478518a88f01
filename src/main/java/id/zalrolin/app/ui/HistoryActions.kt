/*
 * Declares one callback per user action on held items, quarantined SMS, call numbers, WhatsApp
 * senders and events, plus text copying; implementers supply all the behaviour.
 */
package id.zalrolin.app.ui

import id.zalrolin.app.HeldItem
import id.zalrolin.app.sms.QuarantinedSms

interface HistoryActions {
    fun openApp(item: HeldItem)
    fun removeHeld(item: HeldItem)
    fun clearHeld()
    fun allowSender(item: HeldItem)
    fun spamSender(item: HeldItem)
    fun restoreQuarantine(item: QuarantinedSms, allow: Boolean)
    fun deleteQuarantine(item: QuarantinedSms)
    fun clearQuarantine()
    fun allowCaller(number: String)
    fun blockCaller(number: String)
    fun allowWhatsApp(sender: String)
    fun waFeedback(e: WaEvent, spam: Boolean)
    fun copy(text: String)
}
