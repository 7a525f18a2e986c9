package unnamed

/**
 * The call screen's side of the dial-in dialogs: the numbers dialog and the join dialog close
 * when a number is chosen, and cancelling the numbers dialog ends the dial-in.
 */
interface HangupListener {
    fun hideJoinDialog()

    fun hideDialInNumbersDialog()

    fun onDialInCanceled()
}
