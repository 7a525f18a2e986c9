/*
 * Holds one topic-listing row's views, each bound lazily by id. It also keeps per-row helpers: an
 * avatar size, the avatar factory, a reply-time formatter, and a Glide request manager whose loads
 * default to circle-cropped and unanimated.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.torrovo.circuit.R
import com.torrovo.circuit.common.TimestampFormatterFactory

class TopicListingItemViewHolder(
        itemView: View,
        val avatarFactory: UserAvatarDrawableFactory
) : RecyclerView.ViewHolder(itemView) {

    /**
     * getDimension returns pixels as a float, read here from a text-size dimension.
     */
    val avatarSize = itemView.context.resources.getDimension(R.dimen.avatar_xxsmall_xsmall_text_size)
    val avatarView: ImageView by bindView(R.id.topic_listing_item_avatar)
    val titleView: TextView by bindView(R.id.topic_listing_item_title)
    val creatorView: TextView by bindView(R.id.topic_listing_item_creator)

    val lastReaction: TextView by bindView(R.id.topic_listing_item_last_reaction)

    val timestampFormatter = TimestampFormatterFactory.getFormatter(
            TimestampFormatterFactory.Type.TOPIC_LISTING_REPLY_TIME, itemView.context)

    /**
     * Default options apply to every load made through this manager, so each avatar is
     * circle-cropped and shown without animation.
     */
    val avatarRequest = GlideApp.with(itemView.context)
            .applyDefaultRequestOptions(RequestOptions().circleCrop().dontAnimate())
}
