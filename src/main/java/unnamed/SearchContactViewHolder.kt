/*
 * View holder for contact search results. It binds the avatar, name and description views and
 * reads the small avatar text size once, from the item view's resources. The loaders, factory and
 * click listener go to the base class, typed for MsContactSearchItem.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R
import unnamed.SearchItem.MsContactSearchItem

class SearchContactViewHolder(
    itemView: View,
    avatarLoader: AvatarLoader,
    avatarFactory: AvatarFactory,
    clickListener: ParamFunction<in SearchItem, Unit>
) :
    BaseSearchItemViewHolder<MsContactSearchItem>(itemView, avatarLoader, avatarFactory, clickListener) {
    val avatarView: ImageView by bindView(R.id.search_contact_avatar)
    val nameView: TextView by bindView(R.id.search_contact_name)
    val descriptionView: TextView by bindView(R.id.search_contact_description)
    val avatarTextSize: Float

    init {
        val resources = itemView.context.resources
        avatarTextSize = resources.getDimension(R.dimen.avatar_small_text_size)
    }
}
