package unnamed

/**
 * View contract for the call screen; every method is a one-way command that returns nothing.
 */
interface CallScreenView2 {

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
