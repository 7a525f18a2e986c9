package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

/**
 * Presenter contract for conversation details. Subclasses decide how loading, the conversation,
 * profiles, call state and mute state are shown.
 */
abstract class DetailsPresenter  constructor(
    view: ContactsView,
    router: ConversationActionListener,
    interactor: DetailsInteractor
) : BaseComponent<ContactsView, ConversationActionListener, DetailsInteractor>(view, router, interactor) {

    abstract val isLoading: Boolean

    abstract fun showLoading()

    /**
     * The conversation may be null, so implementations must handle that case.
     */
    abstract fun showConversation(conversation: Conversation?)

    abstract fun showUserProfile(user: User)

    abstract fun showCallState(contact: MsExchangeContact)

    abstract fun setCallActive(isCallActive: Boolean)

    abstract fun setMuted(isMuted: Boolean)

    abstract fun setTitle(contact: String?)

    abstract fun showError(title: String?)

    abstract fun navigateTo(itemId: String?, filterOption: FilterOption?, fromSearchItem: Boolean)
}
