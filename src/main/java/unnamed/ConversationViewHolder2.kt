/*
 * Gives a meeting row access to its start time, avatar, name, meeting time and guest label views,
 * each found by resource id, and keeps the avatar loader and factory passed in by its creator.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import rx.subscriptions.CompositeSubscription
import unnamed.bindView

/**
 * ViewHolder for a conversation's meeting entry.
 */
class ConversationViewHolder2(
    itemView: View,
    private val avatarLoader: AvatarLoader,
    private val avatarFactory: AvatarFactory
) : RecyclerView.ViewHolder(itemView) {
    private val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Views are resolved through the bindView delegate, not in the constructor.
     */
    val startTime: TextView by bindView(R.id.start_time)
    /**
     * Every view except startTime is private, so outside code can reach only startTime.
     */
    private val conversationAvatar: ImageView by bindView(R.id.conversation_avatar)
    private val conversationName: TextView by bindView(R.id.conversation_name)
    private val meetingTime: TextView by bindView(R.id.meeting_time)
    private val guestLabel: TextView by bindView(R.id.guest_label)
}
