/*
 * Renders space participant search results as mention rows, using a single view type.
 * onCreateViewHolder inflates each row and attaches a MentionItemClickListener that holds both the
 * adapter and the holder. onBindViewHolder fills the name, avatar and dividers from items, a
 * public list that callers fill directly. The avatar is either an initials drawable or a Glide
 * load configured with an initials fallback.
 */
package unnamed

import com.torrovo.circuit.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrovo.circuit.AvatarColor
import com.torrovo.circuit.AvatarSize
import net.mirivio.protobuf.space.SpaceArea

class ParticipantSearchAdapter(

        val avatarFactory: AvatarFactory,
        val directAvatarFactory: AvatarDrawableFactory,
        val appResources: AppResources,
        val clickListener: OnMentionClickListener
) :
        BaseAdapter<RecyclerView.ViewHolder, SpaceArea.Result.SearchSpaceParticipantsResult.Participant>() {

    /**
     * The only source for the count and for binding; after changing it, callers must notify the
     * adapter themselves.
     */
    val items = ArrayList<SpaceArea.Result.SearchSpaceParticipantsResult.Participant>()

    interface OnMentionClickListener {
        fun onMentionSelectorItemClick(selectorItem: SpaceArea.Result.SearchSpaceParticipantsResult.Participant)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder, which only creates MentionViewHolder.
        holder as MentionViewHolder
        val item = items[position]
        val size = itemCount

        // First and last name are joined by a space, so an empty last name leaves a trailing
        // space.
        holder.displayName.text = item.firstName + " " + item.lastName
        val avatarUrl = holder.avatarFactory.getAvatarUrl(item, AvatarSize.SMALL)
        val initials = buildInitials(item.firstName, item.lastName)
        val textSize = holder.appResources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)
        // An empty URL means there is no picture, so initials on a CHARCOAL75 background are drawn
        // directly and Glide is skipped.
        if (avatarUrl.isEmpty()) {
            holder.userAvatar.setImageDrawable(holder.directAvatarFactory.createTextDrawableWithBorder(initials, AvatarColor.CHARCOAL75.avatarColor, textSize, true))
        } else {
            // With a URL, Glide loads the image into the avatar view, with an initials avatar set
            // as the fallback drawable.
            Glide.with(holder.itemView).load(avatarUrl)
                    .apply(holder.avatarOptions.fallback(holder.directAvatarFactory.createNameAvatar(initials, textSize, true)))
                    .into(holder.userAvatar)
        }

        // Bottom divider is hidden on the last row and the top divider shows only on the first;
        // with 3 items, row 0 has both, row 1 only bottom, row 2 neither.
        holder.bottomDivider.visibility = if (holder.adapterPosition != size - 1) View.VISIBLE else View.GONE
        holder.topDivider.visibility = if (holder.adapterPosition == 0) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mention_list_item, parent, false)

        return MentionViewHolder(view, avatarFactory, directAvatarFactory, appResources)
                .apply {
                    // Each created holder gets its own listener, built with this adapter and the
                    // holder.
                    view.setOnClickListener(MentionItemClickListener(this@ParticipantSearchAdapter, this))
                }
    }
}
