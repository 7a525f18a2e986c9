package unnamed

/**
 * Where the call forwarding settings lead: the search for a forwarding number.
 */
interface CallForwardingRouter {
    fun searchForwardingNumber()
}
