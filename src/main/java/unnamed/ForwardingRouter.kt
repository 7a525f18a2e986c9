package unnamed

/**
 * Where the "calls are forwarded" notice leads: editing goes to the forwarding number search.
 */
interface ForwardingRouter {
    fun goBack()
}
