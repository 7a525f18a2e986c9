/*
 * Defines a feed list header row that shows a group's date string, bound into a HeaderViewHolder
 * built from ContentGroupHeaderBinding.
 */
package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.features.content.model.ContentFeedItem

class ContentGroupHeaderItem(val groupDate: String) : ContentFeedItem {

    override val type: ContentFeedItem.ContentFeedItemType
        get() = ContentFeedItem.ContentFeedItemType.GROUP_HEADER

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Binding into any other holder type throws rather than being ignored.
        val vh = holder as? HeaderViewHolder ?: throw ClassCastException("Expected value type ${HeaderViewHolder::class.java.canonicalName}. Actual is ${holder.javaClass.canonicalName}")
        vh.dateText.text = groupDate
    }

    /**
     * Two headers are equal exactly when their date strings match, which is also all that hashCode
     * uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ContentGroupHeaderItem) {
            if (this.groupDate == other.groupDate) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return this.groupDate.hashCode()
    }

    override fun toString(): String {
        return "ContentGroupHeader(groupDate=$groupDate)"
    }

    /**
     * Holds the header's date TextView, taken from the binding's contentGroupHeader view.
     */
    class HeaderViewHolder(viewBinding: ContentGroupHeaderBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val dateText: TextView = viewBinding.contentGroupHeader
    }
}
