package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User

/**
 * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
 *
 * @constructor Instantiates a new User item view holder.
 *
 * @param itemView provided itemView
 * @param avatarFactory avatar factory
 * @param defaultDirectAvatarFactory default direct avatar factory
 * @param onClickListener on click listener
 */
class UserItemViewHolder(
    itemView: View,
    internal val avatarFactory: AvatarFactory,
    internal val defaultDirectAvatarFactory: UserAvatarDrawableFactory,
    private val onClickListener: UserItemViewHolder.UserClickListener
) : RecyclerView.ViewHolder(itemView) {

    internal val userAvatar: ImageView by bindView(R.id.userAvatar)
    internal val userStateView: ImageView by bindView(R.id.userStatus)
    internal val userDisplayName: TextView by bindView(R.id.userDisplayName)
    internal val avatarSize: Float

    init {
        // Forwards item clicks to onClickListener once a user is bound.
        itemView.setOnClickListener {
            // Clicks are ignored while user is null, whether before binding or after clearing.
            user?.let {
                onClickListener.onUserClick(it)
            }
        }
        // Read once per holder, in pixels. It must be set here because the val has no initializer.
        avatarSize =
            itemView.context.resources.getDimension(R.dimen.avatar_xxsmall_xsmall_text_size)
    }

    /**
     * This interface should be implemented by the user.
     */
    interface UserClickListener : AdapterView.OnItemClickListener {

        /**
         * Called when the User is clicked.
         *
         * @param user the User tied to the ViewHolder of the clicked item
         */
        fun onUserClick(user: User)
    }

    /**
     * The click handler reads this at click time, so reassigning it redirects later clicks.
     */
    var user: User? = null
}
