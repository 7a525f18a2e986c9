/*
 * Each abstract member here is left to a subclass; the constructor only forwards the view, the
 * ConversationActionListener router and the SearchInteractor to BaseComponent in that order.
 * Clicks arrive split by result kind: a Conversation, a User or an MsExchangeContact.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

/**
 * Presenter contract for global search. Subclasses decide how loading, the conversation,
 * profiles, call state and mute state are shown.
 */
abstract class GlobalSearchPresenter  constructor(
    view: GlobalSearchView,
    router: ConversationActionListener,
    interactor: SearchInteractor
) : BaseComponent<GlobalSearchView, ConversationActionListener, SearchInteractor>(view, router, interactor) {

    abstract fun isLoading(): Boolean

    abstract fun showLoading()

    abstract fun onConversationClicked(conversation: Conversation)

    abstract fun onUserClicked(user: User)

    abstract fun onMsContactClicked(contact: MsExchangeContact)

    abstract fun setCallActive(isCallActive: Boolean)

    abstract fun setMuted(isMuted: Boolean)

    abstract fun onQueryChanged(query: String)

    abstract fun onQuerySubmitted(query: String)

    /**
     * Takes the query together with the chosen FilterOption and the msAuthenticated flag.
     */
    abstract fun navigateTo(query: String, searchOption: FilterOption, msAuthenticated: Boolean)
}
