package unnamed

import rx.functions.Func1

class ConversationMapper6<T, R>(val presenter: SelectorManager) : Func1<Any?, Any?> {
    /**
     * The incoming conversation is ignored, and every call loads from the selector repository.
     */
    override fun call(conversation: Any?): Any? {
        return presenter.repository.observeAll()
    }
}
