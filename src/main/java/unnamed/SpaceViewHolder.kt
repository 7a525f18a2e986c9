/*
 * Holds the views of one space row in a list, bound by view id: avatar, title, owner, last update
 * time and three status indicators.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.common.TimestampFormatterFactory

class SpaceViewHolder(private val view: View, val avatarLoader: AvatarLoader) : RecyclerView.ViewHolder(view) {
    /**
     * Each holder builds its own formatter, for the conversation-feed type, from the row's
     * context.
     */
    val timestampFormatter = TimestampFormatterFactory.getFormatter(
        TimestampFormatterFactory.Type.CONVERSATION_FEED,
        view.context
    )
    val spaceAvatar: ImageView by bindView(ViewIds.spaceAvatar)
    val spaceTitle: TextView by bindView(ViewIds.spaceTitle)
    val spaceOwner: TextView by bindView(ViewIds.spaceOwner)
    val lastUpdateTime: TextView by bindView(ViewIds.lastUpdateTime)
    val closedSpaceIndicator: ImageView by bindView(ViewIds.closedSpaceIndicator)
    val spaceStatusIndicator: TextView by bindView(ViewIds.spaceStatusIndicator)
    val joinedSpaceIndicator: ImageView by bindView(ViewIds.joinedSpaceIndicator)

    /** The whole row takes the click. */
    val clickArea: View get() = view
}
