package unnamed

import rx.functions.Func1

class ConversationSourceMapper2<T, R>(val source: ConversationListPresenter) : Func1<ConversationListItem?, Any> {

    /**
     * The incoming item is ignored; every call reloads from the selector repository.
     */
    override fun call(c: ConversationListItem?): Any = source.selectorRepository.load()
}
