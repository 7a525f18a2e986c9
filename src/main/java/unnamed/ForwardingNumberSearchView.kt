package unnamed

/**
 * View contract for the forwarding number search; every method is a one-way command that returns nothing.
 */
interface ForwardingNumberSearchView {

    fun showCallList()

    fun hideCallList()

    /** Requests the view to dismiss itself */
    fun dismiss()

    fun setTitle(title: String)

    fun showError(message: String)

    fun onRetry()

    fun showRecordingState()

    fun showProgress()

    fun hideProgress()

    fun showEmptyState()

    fun showParticipants(participants: SearchItem)
}
