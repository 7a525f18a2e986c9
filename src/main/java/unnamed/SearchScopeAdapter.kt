package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows scope rows (clickable, text built from a label plus the query) and heading rows (label
 * only, not clickable). The two row kinds are told apart by view type.
 */
class SearchScopeAdapter(val clickListener: ClickListener) :
    ListAdapter<SearchScopeItem, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    interface ClickListener {
        fun onItemClick(item: SearchScopeItem?)
    }

    /**
     * The shown text is built by concatenating a localized label, ":" and the query, which this
     * lint check would flag.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types without a case in either when keep this empty label, so such rows show only the
        // query.
        var text = ""
        when (getItemViewType(position)) {
            LayoutIds.spaces_scope_search_item -> {
                // The holder class must match what onCreateViewHolder creates for this view type;
                // a mismatch throws ClassCastException.
                val vh = holder as? ViewBindingHolder
                    ?: throw ClassCastException("Expected value type " + ViewBindingHolder::class.java.name + ". Actual is " + holder)
                val model = getItem(position)
                val clickListener = clickListener
                when (model.type) {
                    // Only the ALL and SPACE_FILES labels get a trailing colon.
                    SearchScopeType.ALL -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeAll) + ":"

                    SearchScopeType.SPACES -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeSpaces)

                    SearchScopeType.TOPIC_SENDER -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeTopicBy)

                    SearchScopeType.SPACE_FILES -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeFiles) + ":"

                    SearchScopeType.TAGS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeTag)

                    else -> {}
                }
                val textView = vh.viewBinding.scopeText
                // Joins the label and query with one space: a label of "Files:" and a query of
                // "abc" give "Files: abc". An empty label gives "abc", and an empty query leaves
                // the label alone.
                if (model.query.length != 0) {
                    if (text.length > 0) {
                        text = "$text ${model.query}"
                    } else {
                        text = model.query
                    }
                }
                textView.setText(text)
                // Set again on each bind because holders are recycled; the lambda captures this
                // position's model.
                vh.itemView.setOnClickListener { clickListener.onItemClick(model) }
            }

            // Heading rows ignore the query and get no click listener.
            LayoutIds.spaces_title_search_item -> {
                val vh = holder as? BindingViewHolder2
                    ?: throw ClassCastException("Expected value type " + BindingViewHolder2::class.java.name + ". Actual is " + holder)
                val model = getItem(position)
                val textView = vh.viewBinding.searchTitleOption
                when (model.type) {
                    SearchScopeType.HEAD_REFINEBY -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeHeadRefineby)

                    SearchScopeType.HEAD_TAGS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_LabelSearchHead) + ":"

                    SearchScopeType.HEAD_SPACE_TAGS -> text =
                        vh.itemView.context.getString(StringResourceIds.res_SearchScopeSpaceTags)

                    else -> {}
                }
                textView.setText(text)
            }

            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    /**
     * Layout ids double as view type ids. Unlisted types fall back to the scope layout and are
     * bound there with an empty label.
     */
    override fun getItemViewType(position: Int): Int {
        when (getItem(position).type) {
            SearchScopeType.ALL, SearchScopeType.SPACES, SearchScopeType.TOPIC_SENDER, SearchScopeType.SPACE_FILES, SearchScopeType.TAGS -> return LayoutIds.spaces_scope_search_item
            SearchScopeType.HEAD_REFINEBY, SearchScopeType.HEAD_TAGS, SearchScopeType.HEAD_SPACE_TAGS -> return LayoutIds.spaces_title_search_item
            else -> return LayoutIds.spaces_scope_search_item
        }
    }

    /**
     * Must produce the holder class that onBindViewHolder casts to for each layout id; any other
     * view type throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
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
                BindingViewHolder2(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    companion object {
        /**
         * Shared by all adapter instances; it holds no state.
         */
        private val diffCallback: DiffUtil.ItemCallback<SearchScopeItem> =
            object : DiffUtil.ItemCallback<SearchScopeItem>() {
                override fun areItemsTheSame(
                    oldItem: SearchScopeItem,
                    newItem: SearchScopeItem
                ): Boolean {
                    // Items match only when equal as a whole (==).
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: SearchScopeItem,
                    newItem: SearchScopeItem
                ): Boolean {
                    // Compares type by reference; DiffUtil calls this only for pairs that
                    // areItemsTheSame accepted.
                    return oldItem.type === newItem.type
                }
            }
    }
}
