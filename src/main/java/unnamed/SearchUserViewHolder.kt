package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R

internal class SearchUserViewHolder
/**
 * Creates an instance of [SearchUserViewHolder]
 *
 * @param itemView          A contacts list item user view
 * @param clickListener     A function to be run when an item is selected
 */
    (
    itemView: View,
    avatarLoader: AvatarLoader,
    avatarFactory: AvatarFactory,
    clickListener: (SearchItem) -> Unit,
    private val appResources: AppResources
) : BaseSearchItemViewHolder<SearchItem.UserSearchItem>(itemView, avatarLoader, avatarFactory, clickListener) {

    // Views are resolved by id on first access, not when the holder is constructed.
    val avatarView: ImageView by CoroutineUtils.lazyViewAttached(this, R.id.searchUserAvatar)
    val nameView: TextView by CoroutineUtils.lazyViewAttached(this, R.id.searchUserName)

    // Read once per holder, in pixels, as getDimension returns.
    val avatarTextSize = itemView.context.resources.getDimension(R.dimen.avatar_small_text_size)
}
