package unnamed

/**
 * Where the conversation details lead, each for the conversation convId. showLeavingProhibitedDialog takes no id.
 */
interface ConversationDetailsRouter {
    fun openDialInDetails(convId: String, isModerator: Boolean)

    fun showLeavingProhibitedDialog()

    fun openParticipantList(convId: String)

    fun openRenameConversation(convId: String, title: String)

    fun openLabelEditor(convId: String)

    fun openConversationFileList(convId: String)

    fun openAddParticipant(convId: String)

    /** Opens the profile of a participant. */
    fun onUserProfileOpened(conversationId: String, userId: String, isOneOnOneConversation: Boolean)
}
