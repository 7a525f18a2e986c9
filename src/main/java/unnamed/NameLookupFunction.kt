/*
 * Maps a label id to the first LabelPresenter item with that id, or null.
 */
package unnamed

import rx.functions.Func1

class NameLookupFunction(private val owner: LabelPresenter) : Func1<String?, LabelAssignmentItem?> {
    override fun call(label: String?): LabelAssignmentItem? {
        return owner.allItems.firstOrNull { it.id == label }
    }
}
