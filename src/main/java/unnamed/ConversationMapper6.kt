package unnamed

import rx.functions.Func1

class ConversationMapper6<T, R>(val presenter: SelectorManager) : Func1 {
    /**
     * The incoming conversation is ignored, and every call loads from the selector repository.
     */
    override fun call(conversation: Any?): Any? {
        return presenter.selectorRepository.load()
    }
}
