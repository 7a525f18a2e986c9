/*
 * Declares what a telephony settings screen must display: its numbers, routing, busy handling,
 * forwarding and caller id. It also declares a forwarding dialog whose choice comes back through a
 * PositionSelectionListener, and error toasts.
 */
package unnamed

interface TelephonySettingsView {
    fun showCircuitNumber(circuitNumber: String?, isWorkNumber: Boolean)

    fun updateCallHeader(isOsBizCtiEnabled: Boolean, isAtc: Boolean)
    fun showIncomingCallRouting(routingType: String?)
    fun showCallForwarding(forwardingNumber: String?)
    fun showPrivateWorkNumber(privateWorkNumber: String?)
    fun showOsBizCallForwarding(forwardingNumber: String?)
    /**
     * This only sets the checked state; the number itself is given by showOsBizCallForwarding.
     */
    fun setOsBizCallForwardingChecked(checked: Boolean)
    fun hideCallRoutingAndBusyHandling()
    /**
     * Unlike the other show methods, showAlternativeNumber takes a non-null number.
     */
    fun showAlternativeNumber(alternativeNumber: String)
    fun showCallForwardingDialog(listener: PositionSelectionListener)
    fun showBusySettings(busyRoutingType: String?)
    fun showErrorToast(message: String?)
    fun showCallerId(callerId: String?)
}
