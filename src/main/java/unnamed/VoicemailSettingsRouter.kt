package unnamed

/**
 * This interface describes operations for the Conversation Search View.
 *
 */
interface VoicemailSettingsRouter {

    fun showSearchResults(conversationSearchCallbacks: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener)

    fun clearResults()

    /**
     * Shows the item at the given position.
     */
    fun showItem(position: Int, conversationSearchCallbacks: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener)
}
