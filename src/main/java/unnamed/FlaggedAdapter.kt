package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.adapters.FeedListItemType

/**
 * The list of flagged items (ConversationFlaggedMessagesFragment): each row made by the factory of its item's type
 * (ViewHolderFactory.Builder) and bound to the item.
 */
class FlaggedAdapter(private val factories: ViewHolderFactory.Builder) : RecyclerView.Adapter<FlaggedItemViewHolder<FeedItem>>() {

    @JvmField val items: MutableList<FeedItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlaggedItemViewHolder<FeedItem> {
        val factory = factories.build(FeedListItemType.values()[viewType])
        val view = LayoutInflater.from(parent.context).inflate(factory.getLayoutId(), parent, false)
        return factory.createViewHolder(view) as FlaggedItemViewHolder<FeedItem>
    }

    override fun onBindViewHolder(holder: FlaggedItemViewHolder<FeedItem>, position: Int) = holder.bind(items[position])
}
