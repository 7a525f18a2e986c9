/*
 * Callback contract for the six actions a call screen can trigger.
 */
package unnamed

interface CallActionsListener {
    fun onAnswer()
    fun onDecline()
    fun onRecord()
    fun onHangUp()
    fun onTransfer()
    fun onHold()
}
