/*
 * RecyclerView adapter that lists conversation participants for mentions. Each row shows a display
 * name and an avatar. The avatar is a remote image loaded by Glide with an initials placeholder,
 * or, when the avatar URL is empty, an initials drawable coloured by the participant's avatar
 * colour. Row clicks go to a ParticipantClickListener that holds the adapter and the holder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.UserAvatarColor
import com.torrovo.circuit.R

import net.mirivio.protobuf.conversation.ConversationParticipant

class MentionListAdapter constructor(
    val avatarFactory: AvatarFactory,
    val directAvatarFactory: AvatarDrawableFactory,
    val appResources: AppResources,
    val eventBus: EventBus,
) : BaseAdapter<RecyclerView.ViewHolder, ConversationParticipant>() {

    val items = ArrayList<ConversationParticipant>()

    /**
     * There is only one row layout, so every position reports type 0.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.mention_list_item, parent, false)
        val mentionUserViewHolder = MentionUserViewHolder(view, avatarFactory, directAvatarFactory, appResources)

        // The listener is attached once for each created view rather than on each bind, so it
        // stays with the holder as rows are recycled.
        view.setOnClickListener(ParticipantClickListener(this, mentionUserViewHolder))

        return mentionUserViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MentionUserViewHolder).apply {
            val listItem: ConversationParticipant = items[position]
            val listSize = itemCount

            displayName.text = listItem.displayName
            val avatar = avatarFactory.getAvatarUrl(listItem, AvatarSize.SMALL)

            val initials = buildInitials(listItem.firstName, listItem.lastName)

            val fontSize = appResources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)

            if (avatar.isEmpty()) {
                val defaultBgColor = listItem.avatarColor
                        .let(UserAvatarColor.Companion::fromValue)
                        .avatarColor

                val avatarDrawable = directAvatarFactory
                        .createTextDrawableWithBorder(initials, defaultBgColor, fontSize, true)

                userAvatar.setImageDrawable(avatarDrawable)
            } else {
                Glide.with(itemView)
                        .load(avatar)
                        .apply(avatarOptions.placeholder(directAvatarFactory.createNameAvatar(initials, fontSize, true)))
                        .into(userAvatar)
            }

            // The bottom divider shows on every row except the last, and the top divider only on
            // the first. With three items, rows 0 and 1 get bottom dividers and only row 0 gets
            // the top one.
            bottomDivider.visibility = if (adapterPosition != listSize - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            topDivider.visibility = if (adapterPosition == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun replaceItems(newList: List<ConversationParticipant>) {
        // Clearing and then adding replaces the whole list. notifyDataSetChanged redraws every row
        // because no diff is computed.
        if (itemCount > 0) {
            items.clear()
        }

        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun clearItems() {
        // The count is taken before clearing so the removal range covers all former rows, for
        // example positions 0 to 4 for five items.
        val count = itemCount

        items.clear()
        notifyItemRangeRemoved(0, count)
    }
}
