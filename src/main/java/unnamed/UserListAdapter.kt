/*
 * Lists users in a popup with their name and avatar. addUsers appends new users, skipping any
 * whose userId is already listed, and stores whether more exist and the search pointer for the
 * next page. When the last row binds while more exist, the adapter asks the load-more listener for
 * the next page with itemId and that pointer.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrovo.circuit.AvatarSize
import net.mirivio.protobuf.user.User

class UserListAdapter(presenter: UsersPopupCallback?, private val adapterListener: LoadMoreListener,
                               var itemId: String, private val avatarFactory: AvatarFactory,
                               private val directAvatarFactory: AvatarDrawableFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val users: MutableList<User> = ArrayList()
    var presenter: UsersPopupCallback? = presenter
    private var hasMore: Boolean = false
    var searchPointer: String = ""

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PopupUserItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return AvatarViewHolder(binding, avatarFactory, directAvatarFactory)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatarViewHolder = holder as AvatarViewHolder
        val user = users[position]
        val presenter = this.presenter

        with(avatarViewHolder.binding) {
            userDisplayName.text = user.displayName

            val avatarUrl = avatarViewHolder.avatarFactory.getAvatarUrl(user, AvatarSize.SMALL)
            // No avatar URL: any pending Glide load on this recycled view is cleared so an old
            // image cannot land, then a generated drawable is shown.
            if (avatarUrl.isEmpty()) {
                Glide.with(avatarViewHolder.itemView.context).clear(userAvatar)
                userAvatar.setImageDrawable(avatarViewHolder.directAvatarFactory.createUserDrawable(user, avatarViewHolder.textSize, true))
            } else {
                // The generated avatar serves as the placeholder until the remote image loads.
                Glide.with(avatarViewHolder.itemView.context)
                        .load(avatarUrl)
                        .placeholder(avatarViewHolder.directAvatarFactory.createUserAvatar(user, avatarViewHolder.textSize, true))
                        .apply(avatarViewHolder.requestOptions)
                        .into(userAvatar)
            }
        }
        // Each bind captures the presenter current at that moment; a later change reaches a row
        // only when it is rebound.
        avatarViewHolder.itemView.setOnClickListener(UserItemClickListener(presenter, user))

        // With 20 users and hasMore true, binding position 19 triggers the next page request.
        if (hasMore && avatarViewHolder.bindingAdapterPosition == users.size - 1) {
            adapterListener.onLoadMore(itemId, searchPointer)
        }
    }

    override fun getItemCount() = users.size

    /**
     * Users are compared only with those already listed: with a and b present, adding a and c
     * appends only c.
     */
    fun addUsers(newUsers: List<User>, hasMore: Boolean, searchPointer: String) {
        val addedUsers = ArrayList<User>()
        for (user in newUsers) {
            if (!users.any { it.userId == user.userId }) {
                addedUsers.add(user)
            }
        }
        users.addAll(addedUsers)
        this.hasMore = hasMore
        this.searchPointer = searchPointer
        // The whole list is redrawn, not just the added rows.
        notifyDataSetChanged()
    }

    interface LoadMoreListener {

        fun onLoadMore(id: String, pointer: String)

    }

}
