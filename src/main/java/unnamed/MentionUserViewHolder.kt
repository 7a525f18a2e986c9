/*
 * Holds the views of one mention-suggestion row. The name, the avatar and two dividers are bound
 * lazily by id. The avatar factories, the resources and a circle-cropped, non-animated image
 * option are kept for whatever code binds the row.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions

class MentionUserViewHolder(
    itemView: View,
    val avatarFactory: AvatarFactory,
    val directAvatarFactory: AvatarDrawableFactory,
    val appResources: AppResources,
) :
    RecyclerView.ViewHolder(itemView) {

    val displayName: TextView by CoroutineUtils.bindView(this, ViewIds.mention_user_item_name)

    val userAvatar: ImageView by CoroutineUtils.bindView(this, ViewIds.mention_user_item_avatar)

    val bottomDivider: View by CoroutineUtils.bindView(this, ViewIds.conversation_item_divider)

    val topDivider: View by CoroutineUtils.bindView(this, ViewIds.conversation_top_item_divider)

    val avatarOptions: RequestOptions = RequestOptions.circleCropTransform().dontAnimate()

}
