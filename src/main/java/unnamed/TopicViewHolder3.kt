package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.TimestampFormatterFactory

class TopicViewHolder3(
        itemView: View,
        private val avatarFactory: UserAvatarDrawableFactory
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once per holder, as a pixel value from the dimension resource.
     */
    private val avatarSize = itemView.context.resources.getDimension(R.dimen.avatar_xxsmall_xsmall_text_size)
    val userAvatar: ImageView by bindView(R.id.topic_listing_item_avatar)
    val title: TextView by bindView(R.id.topic_listing_item_title)
    val creator: TextView by bindView(R.id.topic_listing_item_creator)

    val lastReaction: TextView by bindView(R.id.topic_listing_item_last_reaction)

    private val timestampFormatter = TimestampFormatterFactory.getFormatter(
            TimestampFormatterFactory.Type.TOPIC_LISTING_REPLY_TIME, itemView.context)

    /**
     * One request builder is kept per holder. dontAnimate shows loaded avatars without a
     * transition.
     */
    private val avatarRequest = GlideApp.with(itemView.context)
            .i(RequestOptions().e().dontAnimate())
}
