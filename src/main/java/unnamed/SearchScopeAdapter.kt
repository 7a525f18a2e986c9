/*
 * Shows search scope options and section titles in a RecyclerView. getItemViewType maps each
 * item's SearchItemType to one of two layout ids. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills in the text. Scope rows append the current query and report
 * clicks to the ClickListener, while title rows show fixed text and take no clicks. The DiffUtil
 * callback in the companion decides which rows ListAdapter rebinds when a new list is submitted.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.search.model.SearchItemType

/**
 * The click listener is fixed at construction and shared by every scope row.
 */
class SearchScopeAdapter(val clickListener: ClickListener) :
    ListAdapter<SearchScopeItem, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    interface ClickListener {
        fun onItemClick(item: SearchScopeItem)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Starts empty so that a type with no case below shows just the query, or nothing.
        var text = ""
        when (getItemViewType(position)) {
            LayoutIds.spaces_scope_search_item -> {
                // This cast cannot fail while onCreateViewHolder pairs each layout id with its
                // holder class.
                val vh = holder as? ViewBindingHolder
                    ?: throw ClassCastException("Expected value type " + ViewBindingHolder::class.java.name + ". Actual is " + holder)
                val model = getItem(position)
                val clickListener = clickListener
                when (model.type) {
                    // SCOPE_ALL and SCOPE_FILES labels get a trailing colon; the other scope
                    // labels are used as the resource gives them.
                    SearchItemType.SCOPE_ALL -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeAll) + ":"

                    SearchItemType.SCOPE_SPACES -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeSpaces)

                    SearchItemType.SCOPE_TOPICBY -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeTopicBy)

                    SearchItemType.SCOPE_FILES -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeFiles) + ":"

                    SearchItemType.SCOPE_TAGS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeTag)

                    else -> {}
                }
                val textView = vh.viewBinding.scopeText
                // A label L with query q becomes "L q". With no label, q alone is shown, and an
                // empty query leaves the label unchanged.
                if (model.getQuery().length != 0) {
                    if (text.length > 0) {
                        text = "$text ${model.getQuery()}"
                    } else {
                        text = model.getQuery()
                    }
                }
                textView.setText(text)
                // A new listener is set on every bind and captures that bind's model, so a
                // recycled row reports the item now bound to it. Title rows use a separate holder
                // type, so they never keep a scope row's listener.
                vh.itemView.setOnClickListener { clickListener.onItemClick(model) }
            }

            LayoutIds.spaces_title_search_item -> {
                val vh = holder as? SpacesTitleSearchViewHolder
                    ?: throw ClassCastException("Expected value type " + SpacesTitleSearchViewHolder::class.java.name + ". Actual is " + holder)
                val model = getItem(position)
                val textView = vh.viewBinding.searchTitleOption
                when (model.type) {
                    SearchItemType.TITLE_FILTER -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeHeadRefineby)

                    // Only the TITLE_LABELS heading gets a trailing colon.
                    SearchItemType.TITLE_LABELS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_LabelSearchHead) + ":"

                    SearchItemType.TITLE_TAGS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeSpaceTags)

                    else -> {}
                }
                textView.setText(text)
            }

            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        when (getItem(position).type) {
            // Types not listed fall back to the scope layout, so they render as clickable scope
            // rows with text built from the query alone.
            SearchItemType.SCOPE_ALL, SearchItemType.SCOPE_SPACES, SearchItemType.SCOPE_TOPICBY, SearchItemType.SCOPE_FILES, SearchItemType.SCOPE_TAGS -> return LayoutIds.spaces_scope_search_item
            SearchItemType.TITLE_FILTER, SearchItemType.TITLE_LABELS, SearchItemType.TITLE_TAGS -> return LayoutIds.spaces_title_search_item
            else -> return LayoutIds.spaces_scope_search_item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type values are the layout ids themselves, so this when must match the ids
        // getItemViewType returns; any other value throws.
        return when (viewType) {
            LayoutIds.spaces_scope_search_item -> {
                val binding =
                    SpacesScopeSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false)
                ViewBindingHolder(binding)
            }

            LayoutIds.spaces_title_search_item -> {
                val binding =
                    SpacesTitleSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false)
                SpacesTitleSearchViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<SearchScopeItem> =
            object : DiffUtil.ItemCallback<SearchScopeItem>() {
                override fun areItemsTheSame(
                    oldItem: SearchScopeItem,
                    newItem: SearchScopeItem
                ): Boolean {
                    // Items count as the same only when they are equal as whole objects.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: SearchScopeItem,
                    newItem: SearchScopeItem
                ): Boolean {
                    // DiffUtil calls this only for pairs that areItemsTheSame accepted. It
                    // compares type by reference, so a query-only change is rebound only if
                    // SearchScopeItem equality already looks at the query.
                    return oldItem.type === newItem.type
                }
            }
    }
}
