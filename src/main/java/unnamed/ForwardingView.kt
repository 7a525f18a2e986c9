package unnamed

/**
 * The call forwarding settings screen as its presenter drives it.
 */
interface ForwardingView {
    /** Shows the switch state and, under it, the forwarding number or the "off" label. */
    fun showForwarding(isEnabled: Boolean, number: String)

    fun showError(message: String)
}
