package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.favorites.conversations.presentation.FavoritesPayload
import net.mirivio.protobuf.conversation.Conversation
import java.util.Collections

/**
 * Shows favorite conversations, with every bind going through the payload overload.
 */
class FavoritesAdapter(
    context: Context,
    private val avatarLoader: AvatarLoader,
    private val itemClickListener: FavoriteViewHolder.FavoriteActionListener
) : RecyclerView.Adapter<FavoriteViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each single call on this list is synchronized.
     */
    val items: MutableList<FavoriteItem> =
        Collections.synchronizedList(mutableListOf())

    private var _editMode = false
    var editMode: Boolean
        get() = _editMode
        set(editMode) {
            _editMode = editMode
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val itemView = layoutInflater.inflate(R.layout.favorite_item, parent, false)
        return FavoriteViewHolder(itemView, avatarLoader, itemClickListener)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // A full bind goes through the payload overload with no payloads, so there is only one
        // bind path.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    fun indexOfItem(convId: String): Int {
        return items.indexOfFirst { it.itemId == convId }
    }

    override fun onBindViewHolder(
        holder: FavoriteViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Position must be within items, or this throws.
        val item = items[position]
        val editMode = editMode

        // An edit-mode payload only toggles interactivity and skips the full rebind. Any other
        // payload gets a full bind.
        if (payloads.contains(FavoritesPayload.EDIT_MODE)) {
            holder.setInteractive(editMode)
            return
        }

        // clear editing drawables
        holder.conversationTitle2.setCompoundDrawables(null, null, null, null)

        // setup click listener
        holder.itemView.setOnClickListener(FavoriteItemClick(0, holder, item))
        // setup delete button click listener
        holder.removeBtn2.setOnClickListener(FavoriteItemClick(1, holder, item))

        // reset presence icon before setting it up for direct conversations
        holder.userStatusView2.setImageResource(R.color.transparent)

        when (item) {
            is FavoriteItem.DirectItem -> {
                // Only direct items get a presence icon. All others keep the transparent reset
                // above.
                holder.userStatusView2.setImageResource(ConversationUtils.getPresenceIconRes(item.presenceState))
            }
        }

        // load avatar
        when (item) {
            is FavoriteItem.SpaceItem -> {
                // Spaces clear the avatar instead of loading one.
                avatarLoader.clearAvatar(item.avatar, holder.conversationAvatar2)
            }
            else -> {
                avatarLoader.loadAvatar(item.avatar, holder.conversationAvatar2)
            }
        }

        when (item) {
            is FavoriteItem.DirectItem -> {
                holder.titleContainer2.visibility = View.GONE
                holder.namesContainer2.visibility = View.VISIBLE
                // With both names empty, the first-name field shows the pending text.
                if (item.firstName.isEmpty() && item.lastName.isEmpty()) {
                    holder.firstName2.text = holder.itemView.context.getString(R.string.res_Pending)
                } else {
                    holder.firstName2.text = item.firstName
                    holder.lastName.text = item.lastName
                }
            }
            is FavoriteItem.GroupItem -> {
                holder.titleContainer2.visibility = View.VISIBLE
                holder.namesContainer2.visibility = View.GONE
                // display different badges depending on Open or Group Conversations
                val badgeRes = when (item.type) {
                    Conversation.ConversationType.OPEN -> R.drawable.icon_boards_gridview
                    else -> R.drawable.icon_group_conversation
                }
                // The badge is set here after being cleared on every bind, so a recycled holder of
                // another type doesn't keep it.
                holder.conversationTitle2.setCompoundDrawablesWithIntrinsicBounds(
                    holder.itemView.context.getDrawable(badgeRes),
                    null,
                    null,
                    null
                )
                // An empty title shows the pending text.
                if (item.title.isEmpty()) {
                    holder.conversationTitle2.text =
                        holder.itemView.context.getString(R.string.res_Pending)
                } else {
                    holder.conversationTitle2.text = item.title
                }
            }
            is FavoriteItem.SpaceItem -> {
                holder.titleContainer2.visibility = View.VISIBLE
                holder.namesContainer2.visibility = View.GONE
                if (item.spaceName.isEmpty()) {
                    holder.conversationTitle2.text =
                        holder.itemView.context.getString(R.string.res_Pending)
                } else {
                    holder.conversationTitle2.text = item.spaceName
                }
            }
            is FavoriteItem.TelephonyItem -> {
                holder.titleContainer2.visibility = View.VISIBLE
                holder.namesContainer2.visibility = View.GONE
                // Telephony items always show the bridge title. When telephony is down, the down
                // icon is loaded over the avatar set above.
                holder.conversationTitle2.text = holder.itemView.context.getString(R.string.res_Bridge)
                // show the telephony down icon in case telephony is down
                if (item.isDown) {
                    Glide.with(holder.itemView.context)
                        .load(R.drawable.icon_telephony_conv_down)
                        .circleCrop()
                        .into(holder.conversationAvatar2)
                }
            }
            is FavoriteItem.SupportItem -> {
                holder.titleContainer2.visibility = View.GONE
                holder.namesContainer2.visibility = View.VISIBLE
                holder.firstName2.text = holder.itemView.context.getString(R.string.res_Support)
                // Cleared so a recycled holder doesn't keep a previous last name.
                holder.lastName.text = ""
            }
            is FavoriteItem.EmptyItem -> {
                // clear titles for empty view
                holder.titleContainer2.visibility = View.GONE
                // Empty items show neither the title nor the names.
                holder.namesContainer2.visibility = View.GONE
            }
        }

        // unread count badge
        when (item) {
            is FavoriteItem.SpaceItem -> {
                // Spaces never show an unread badge.
                holder.unreadCountView2.text = ""
                holder.unreadCountView2.visibility = View.GONE
            }
            else -> {
                val unreadCount = item.unreadCount
                // Hidden at zero or below. For example, 5 shows "5", 99 shows "99", and 100 shows
                // the more-than-99 text.
                holder.unreadCountView2.visibility =
                    if (unreadCount > 0) View.VISIBLE else View.GONE
                holder.unreadCountView2.text =
                    if (unreadCount > 99) {
                        holder.itemView.context.getString(R.string.more_than_99)
                    } else {
                        unreadCount.toString()
                    }
            }
        }

        // set interactive
        holder.setInteractive(editMode)

        // setup conversation type icon view
        when (item) {
            is FavoriteItem.GroupItem -> {
                // Only group items show a type icon. It is hidden for all others.
                ConversationUtils.setConversationBadge(holder.typeIcon2, item.type, item.isExpertType)
            }
            else -> {
                holder.typeIcon2.visibility = View.GONE
            }
        }
    }

    /**
     * Compares two snapshots of favorites so only moved, added or changed rows are updated.
     */
    class FavoritesDiffCallback(
        private val oldData: List<FavoriteItem>,
        private val newData: List<FavoriteItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldData.size

        override fun getNewListSize() = newData.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]
            // Rows are matched by itemId alone.
            return oldItem.itemId == newItem.itemId
        }

        @Suppress("detekt:ComplexMethod")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]

            // Only called for rows with equal itemId, so a direct or group item whose old row has
            // another type throws. All other types always count as changed and are rebound.
            val titleSame = when (newItem) {
                is FavoriteItem.DirectItem -> {
                    with(
                        oldItem as? FavoriteItem.DirectItem ?: throw ClassCastException(
                            "Expected value type ${FavoriteItem.DirectItem::class.java.canonicalName}. " +
                                "Actual is ${oldItem.javaClass.canonicalName}"
                        )
                    ) {
                        (newItem.firstName == firstName &&
                                newItem.lastName == lastName &&
                                newItem.presenceState == presenceState)
                    }
                }
                is FavoriteItem.GroupItem -> {
                    with(
                        oldItem as? FavoriteItem.GroupItem ?: throw ClassCastException(
                            "Expected value type ${FavoriteItem.GroupItem::class.java.canonicalName}. " +
                                "Actual is ${oldItem.javaClass.canonicalName}"
                        )
                    ) {
                        (newItem.title == title && newItem.type == type)
                    }
                }
                else -> false
            }

            // Besides the title fields, avatar and unread count must both match.
            return (titleSame &&
                    oldItem.avatar == newItem.avatar &&
                    oldItem.unreadCount == newItem.unreadCount)
        }
    }
}
