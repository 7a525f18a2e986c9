package unnamed

import net.mirivio.protobuf.conversation.Conversation

/** Listener that passes a received conversation to the presenter. */
class ConversationUpdateListener(private val presenter: LocalUserLeftSubscriber) :
    FeedRepository.ConversationListener {

    override fun onConversation(conversation: Conversation) {
        // The conversation is stored before the view shows it, so the presenter matches the
        // screen.
        presenter.conversation = conversation
        presenter.view.showConversation(conversation)
    }
}
