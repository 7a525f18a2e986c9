package unnamed

import rx.functions.Func1

class NameLookupFunction(private val owner: LabelPresenter) : Func1<String?, LabelItem2?> {
    override fun call(label: String?): LabelItem2? {
        // First item whose id equals the label, or null when none matches.
        return owner.allItems.firstOrNull { it.id == label }
    }
}
