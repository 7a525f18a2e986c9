package unnamed

import rx.functions.Action1

/**
 * Rx action that removes every item it receives from the presenter's selector repository.
 */
class ConversationUpdateAction2(private val presenter: SelectorManager) : Action1<SelectorItem> {

    override fun call(item: SelectorItem) {
        presenter.repository.remove(item)
    }
}
