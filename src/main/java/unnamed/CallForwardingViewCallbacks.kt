package unnamed

/**
 * The "calls are forwarded" notice on the conversations screen and its dialog.
 */
interface CallForwardingViewCallbacks {
    fun showForwardingDialog(message: String)

    fun showForwardingNotice()
    fun hideForwardingNotice()
}
