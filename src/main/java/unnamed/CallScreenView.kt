package unnamed

interface CallScreenView {
    fun showLoading()
    fun showError(message: String)
    /**
     * time and duration may be null; callerName and number may not.
     */
    fun showCallDetails(callerName: String, number: String, time: String?, duration: String?)
    fun showCallerName(name: String)
    fun showTitle(title: String)
    fun showStatus(status: String)
    fun showParticipants(participants: List<NotificationItem>)
    fun getParticipantCount(): Int
    fun hideControls()
    fun showParticipantAdded(participant: NotificationItem)
    fun showParticipantRemoved(participant: NotificationItem)
    /**
     * Called to show the screen's empty state.
     */
    fun showEmptyState()
}
