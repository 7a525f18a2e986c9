package unnamed

/**
 * Events for one call, identified by cid. hangUp takes no id.
 */
interface ConversationDetailsRouter {
    fun setMuted(cid: String, muted: Boolean)

    fun hangUp()

    fun onParticipantJoined(cid: String)

    fun onParticipantChanged(cid: String, participants: String)

    fun onParticipantLeft(cid: String)

    fun onCallError(cid: String)

    fun onCallEnded2(cid: String)

    /** Opens the profile of a participant. */
    fun onUserProfileOpened(conversationId: String, userId: String, isOneOnOneConversation: Boolean)

    // The details presenter's names for hangUp and onParticipantChanged.
    fun deleteCall() = hangUp()

    fun openRenameConversation(cid: String, title: String) = onParticipantChanged(cid, title)
}
