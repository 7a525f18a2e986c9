package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torrovo.circuit.R

class SharingConversationAdapter(
        val avatarLoader: AvatarLoader,
        val click: (MessageSelectorItem) -> Unit
) : BaseAdapter<ConversationViewHolder, MessageSelectorItem>() {

    /**
     * getItemCount and binding read this list directly.
     */
    val items = ArrayList<MessageSelectorItem>()

    /** The header (a loading wheel, the shared data's preview) above the items, the footer below. */
    override fun getItemCount(): Int = headers.size + items.size + footers.size

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        if (getItemViewType(position) != 0) return
        val item = items[position - headers.size]
        holder.title.text = item.title
        holder.avatarLoader.loadAvatar(item.avatar, holder.avatarView)
        // The listener captures the item bound now; a rebind replaces it, so a click reports the
        // row's current item.
        holder.itemView.setOnClickListener {
            click.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
            when (viewType) {
                HEADER, FOOTER -> {
                    val view = if (viewType == HEADER) headers[0] else footers[0]
                    // A wheel taken out of its own layout leaves that layout for the list.
                    (view.parent as? ViewGroup)?.removeView(view)
                    ConversationViewHolder(view, avatarLoader)
                }
                else -> ConversationViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.sharing_conversation_item, parent,  false), avatarLoader)
            }

    /**
     * Every conversation row uses the same layout; the header and footer rows are their views.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headers.size -> HEADER
        position >= headers.size + items.size -> FOOTER
        else -> 0
    }

    companion object {
        private const val HEADER = 1
        private const val FOOTER = 2
    }
}
