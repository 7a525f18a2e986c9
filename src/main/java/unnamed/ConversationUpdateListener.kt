package unnamed

import net.mirivio.protobuf.conversation.Conversation

/** Listener that passes a received conversation to the guest feed's view model, which shows it. */
class ConversationUpdateListener(private val presenter: LocalUserLeftSubscriber) :
    FeedRepository.ConversationListener {

    override fun onConversation(conversation: Conversation) {
        // The conversation is stored before the view shows it, so the presenter matches the
        // screen.
        presenter.currentConversation = conversation
        presenter.conversationLiveData.postValue(conversation)
    }
}
