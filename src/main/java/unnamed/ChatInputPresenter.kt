/*
 * A base presenter built on BaseComponent with a new ChatInputModel. Subclasses handle item
 * selection, the query, clearing the input and submitting.
 */
package unnamed

abstract class ChatInputPresenter(view: FragmentCallbacks, interactor: ConversationLabelInteractor) : BaseComponent<FragmentCallbacks, ChatInputModel, ConversationLabelInteractor>(view, ChatInputModel(), interactor) {

    abstract fun selectItem(item: LabelAssignmentItem, add: Boolean)

    abstract fun clearInput()

    abstract fun setQuery(query: CharSequence)

    abstract fun submit()
}
