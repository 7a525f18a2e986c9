package unnamed

/**
 * Callback with no payload.
 */
interface CallForwardingRouter {
    fun onEvent()
}
