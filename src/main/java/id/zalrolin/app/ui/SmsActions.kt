/*
 * Callbacks for sending, deleting threads, and blocking or allowing SMS senders.
 */
package id.zalrolin.app.ui

interface SmsActions {
    fun send(address: String, body: String)
    fun deleteThread(threadId: Long)
    fun blockSender(address: String)
    fun allowSender(address: String)
}
