package unnamed

/**
 * The mentions and notifications panel as its presenter (NotificationsPanelPresenter) drives it.
 */
interface NotificationsPanelView {
    fun hideProgressView()
    /**
     * moderatorComment may be null; the other texts may not.
     */
    fun showSpaceAccessDeclinedDialog(avatarUrl: String, spaceName: String, ownerName: String, moderatorComment: String?)
    fun onNotificationRead(itemId: String)
    fun openSpaceEditor(spaceId: String)
    fun openSpaceLinkPreview(spaceId: String)
    fun openSpaceEditMode(spaceId: String)
    fun onNotificationsLoaded(items: List<NotificationItem>)
    fun getNotificationCount(): Int
    fun markAllAsRead()
    fun onNotificationReceived(item: NotificationItem)
    fun removeNotification(item: NotificationItem)
    /**
     * Called when the user's request to join a space is still pending.
     */
    fun showSpaceJoinRequestError()
}
