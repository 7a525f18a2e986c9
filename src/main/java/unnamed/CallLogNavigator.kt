package unnamed

/**
 * Leaves a telephony conversation for the call log.
 */
interface CallLogNavigator {
    fun openCallLog()
}
