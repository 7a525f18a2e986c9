/*
 * Pairs a data value with an optional view and a score. Sorting uses the score only, while
 * equality and hashing use the data only.
 */
package unnamed

import android.view.View

class ScoredItem<T> : Comparable<ScoredItem<T>> {

    var data: T
    var view: View? = null
    var score = 0.0f

    constructor(data: T) {
        this.data = data
    }

    // Higher scores sort first.
    override fun compareTo(other: ScoredItem<T>): Int {
        // Example: scores 2.0 and 1.0 give -1, so 2.0 sorts first. Equal scores compare as 0 even
        // when the data differ.
        return if (score == other.score) 0 else if (score < other.score) 1 else -1
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ScoredItem<*> && data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    public override fun toString(): String {
        return TextHelper.newBuilderString("ItemData(data=").append(data).append(")").toString()
    }
}
