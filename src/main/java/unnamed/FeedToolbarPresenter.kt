package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Presenter of the conversation feed's toolbar: it shows the toolbar only while the conversation
 * can be read by the user, and follows the screen's resume and pause.
 */
interface FeedToolbarPresenter {
    fun setConversation(conversation: Conversation)

    fun onResume()

    fun onPause()

    /** Drops the subscriptions the presenter holds. */
    fun dispose()
}
