package unnamed

import rx.functions.Func1

class StringMapper(private val owner: SelectorManager) : Func1<String, SelectorInfo?> {
    override fun call(selectorId: String): SelectorInfo? {
        // The result is nullable, and the id is passed to the repository unchanged.
        return owner.selectorRepository.findById(selectorId)
    }
}
