package unnamed

/**
 * Presenter of the "calls are forwarded" notice on the conversations screen: it follows the CSTA
 * forwarding state while started, shows the notice's dialog on openForwardingDialog, and disables forwarding or
 * leads to the number search from that dialog.
 */
interface CallForwardingEventPresenter {
    fun onStart()

    fun onStop()

    fun cancelLoads()

    fun bind(view: CallForwardingViewCallbacks)

    fun openForwardingDialog()

    fun editForwardingNumber()

    fun disableForwarding()
}
