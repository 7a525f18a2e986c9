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

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.avatarLoader.loadAvatar(item.avatar, holder.avatarView)
        // The listener captures the item bound now; a rebind replaces it, so a click reports the
        // row's current item.
        holder.itemView.setOnClickListener {
            click.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
            ConversationViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.sharing_conversation_item, parent,  false), avatarLoader)

    /**
     * Every row uses the same layout.
     */
    override fun getItemViewType(position: Int): Int = 0
}
