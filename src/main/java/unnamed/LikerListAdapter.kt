/*
 * Shows the users who liked an item as rows with a name, a presence icon and an avatar. Rows come
 * from the like-item layout as UserItemViewHolder instances wired to the shared click listener.
 * onBindViewHolder fills each row from likerList by position, and the item count follows that
 * list's size.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserPresenceState

/**
 * Liker list adapter
 *
 */
class LikerListAdapter(
        private val context: Context,
        private val likerList: ArrayList<User>,
        private val avatarFactory: AvatarFactory,
        private val defaultDirectAvatarFactory: UserAvatarDrawableFactory,
        private val onLikerItemClickListener: UserItemViewHolder.UserClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return likerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder.
        val myHolder = holder as UserItemViewHolder
        val data = likerList[position]
        myHolder.user = data
        myHolder.userDisplayName.text = data.displayName
        val states: UserPresenceState = data.userPresenceState
        myHolder.userStateView.setBackgroundResource(getPresenceIconRes(states.state))
        try {
            val src: String = myHolder.avatarFactory.getAvatarUrl(data, AvatarSize.SMALL)
            // An empty URL gets a generated avatar. Otherwise Glide loads a circle-cropped image
            // and shows a generated placeholder until it arrives.
            if (src.isEmpty()) {
                myHolder.userAvatar.setImageDrawable(
                        myHolder.defaultDirectAvatarFactory.createUserDrawable(
                                data,
                                myHolder.avatarSize,
                                true))
            } else {
                GlideApp.with(myHolder.itemView.context).load(src).circleCrop()
                        .placeholder(myHolder.defaultDirectAvatarFactory.createPlaceholderDrawable(data, myHolder.avatarSize, true))
                        .into(myHolder.userAvatar)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the avatar lookup or load is only logged, so the
            // name and presence already bound stay in place.
            AppLogger.errorWithThrowable("LikeListViewHolder", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.like_item_view,
                parent, false)
        return UserItemViewHolder(view, avatarFactory, defaultDirectAvatarFactory,
                onLikerItemClickListener)
    }
}
