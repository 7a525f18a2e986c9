/*
 * Holds the views of one favorite row, each bound by view id, and offers a second set of read-only
 * properties that return those same views. setElevation and setInteractive change those views in
 * place, and the row switches between an edit state and a normal state. The loader and the action
 * listener are kept as constructor properties for the code that binds the row.
 */
package unnamed

import unnamed.FavoriteItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * View holder class used for showing favorite elements.
 */
class FavoriteViewHolder(itemView: View,
                         private val avatarLoader: AvatarLoader,
                         val onClickListener: FavoriteActionListener
): RecyclerView.ViewHolder(itemView) {
    val namesContainer: View by bindView(R.id.favoritesNamesLayout)
    val titleContainer: View by bindView(R.id.favoritesTitleLayout)
    val typeIcon: ImageView by bindView(R.id.favorites_item_type_icon)
    val removeBtn: View by bindView(R.id.remove_btn)
    val unreadCountView: TextView by bindView(R.id.favoritesMessageCount)
    val userStatusView: ImageView by bindView(R.id.favoritesUserStatus)

    val conversationAvatar: ImageView by bindView(R.id.conversationAvatar)
    val conversationTitle: TextView by bindView(R.id.conversationTitle)
    val firstName: TextView by bindView(R.id.favoritesFirstName)
    val lastName: TextView by bindView(R.id.favoritesLastName)

    // The same views under the names the adapter binds them by.
    val namesContainer2: View get() = namesContainer
    val titleContainer2: View get() = titleContainer
    val typeIcon2: ImageView get() = typeIcon
    val removeBtn2: View get() = removeBtn
    val unreadCountView2: TextView get() = unreadCountView
    val userStatusView2: ImageView get() = userStatusView
    val conversationAvatar2: ImageView get() = conversationAvatar
    val conversationTitle2: TextView get() = conversationTitle
    val firstName2: TextView get() = firstName

    /**
     * Gives one shared elevation to the avatar, status icon, remove button, unread count and type
     * icon; the name and title text views keep their own elevation.
     */
    fun setElevation(elevation: Float) {
        conversationAvatar.elevation = elevation
        userStatusView.elevation = elevation
        removeBtn.elevation = elevation
        unreadCountView.elevation = elevation
        typeIcon.elevation = elevation
    }

    /**
     * With interactive true, the remove button shows and the row stops being clickable; with
     * false, the button is GONE and the row takes clicks again. The pressed state is cleared so a
     * row pressed when the mode changes does not stay highlighted.
     */
    fun setInteractive(interactive: Boolean) {
        removeBtn.visibility = if (interactive) View.VISIBLE else View.GONE
        itemView.isPressed = false
        itemView.isClickable = !interactive
    }

    /**
     * Interface for observing actions made on Favorite elements.
     */
    interface FavoriteActionListener {
        fun confirmRemoveFavorite(item: FavoriteItem)

        fun openFavorite(item: FavoriteItem)
    }
}
