package unnamed

/**
 * What a tap on a contact's phone number does: the app's dial pad or the phone's dialer.
 */
interface ContactNumberListener {

    fun openDialPad(number: String)
    fun openSystemDialer(number: String)
}
