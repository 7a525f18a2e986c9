/*
 * Maps a selector id by removing that item from the owner's repository and returning it.
 */
package unnamed

import rx.functions.Func1

class StringMapper(private val owner: SelectorManager) : Func1<String, SelectorItem?> {
    override fun call(selectorId: String): SelectorItem? {
        return owner.repository.removeById(selectorId)
    }
}
