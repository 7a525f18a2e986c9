package unnamed

import rx.functions.Func1

class ParticipantListMapper<T, R>(private val repository: SelectorManager) : Func1<Any?, Any?> {
    /**
     * Ignores its input and returns the repository's observeAll stream.
     */
    override fun call(items: Any?): Any? {
        return repository.repository.observeAll()
    }
}
