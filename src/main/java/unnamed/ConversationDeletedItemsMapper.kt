/*
 * Ignores its input and returns the owner repository's observeAll() result, cast to R.
 */
package unnamed

import rx.functions.Func1

class ConversationDeletedItemsMapper<T, R>(val owner: SelectorManager) : Func1<T?, R?> {
    override fun call(value: T?): R? {
        return owner.repository.observeAll() as R?
    }
}
