/*
 * Holds the views of one mention suggestion row, bound by resource id, together with the avatar
 * factories and resources a binder needs to fill it.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.torrovo.circuit.R

class MentionViewHolder(
    itemView: View,
    val avatarFactory: AvatarFactory,
    val directAvatarFactory: AvatarDrawableFactory,
    val appResources: AppResources
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Glide options for this row's avatar loads: circle-cropped, with no fade animation.
     */
    val avatarOptions: RequestOptions = RequestOptions.circleCropTransform().dontAnimate()

    val displayName: TextView by bindView(R.id.mention_user_item_name)
    val userAvatar: ImageView by bindView(R.id.mention_user_item_avatar)
    val bottomDivider: View by bindView(R.id.conversation_item_divider)
    val topDivider: View by bindView(R.id.conversation_top_item_divider)
}
