package unnamed

/**
 * What the incoming call screen asks of its presenter (IncomingCallsPresenter).
 */
interface IncomingCallPresenter {
    /** Declines the ringing call. */
    fun declineCall()
}
