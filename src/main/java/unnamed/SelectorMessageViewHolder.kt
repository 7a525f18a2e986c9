/*
 * Binds one conversation row of a selector list: avatar, conversation badge, unread counter,
 * presence icon, title, elapsed time and a one-line description. bind shows one of three
 * description layouts, depending on whether the item carries its own message, is hidden, or
 * neither. Each layout sets the visibility of the time, the draft indicator and the failed icon,
 * so a recycled row shows no leftovers from its previous item. The sort time of the last bound
 * item is kept and exposed through timestamp.
 */
package unnamed

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.TimestampFormatterFactory
import net.mirivio.protobuf.user.PresenceState

open class SelectorMessageViewHolder(itemView: View, val avatarLoader: AvatarLoader, private val spanFactory: SpanFactory) : SelectorViewHolder(itemView) 
{
    val timestampFormatter : TimeFormatter

    private var lastTimestamp : Long = 0

    companion object {
        /**
         * Inflates with attachToRoot false, because the list adds the row to its parent itself.
         */
        fun create(parent: ViewGroup, avatarLoader: AvatarLoader, spanFactory: SpanFactory) : SelectorMessageViewHolder 
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.selector_message_item, parent, false)
            return SelectorMessageViewHolder(view, avatarLoader, spanFactory)
        }
    }

    init 
    {
        // Each holder gets one formatter, taken from the row's context at construction.
        this.timestampFormatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_SELECTOR, itemView.context)
    }

    override fun <T : SelectorItem> bind(item : T) 
    {
        // Other SelectorItem kinds leave the row untouched.
        if (item !is MessageSelectorItem) return

        avatarLoader.loadAvatar(item.avatar, avatarView)

        // This cast cannot fail, because of the type check above.
        val inflatedItem = item as MessageSelectorItem

        ConversationUtils.setConversationBadge(conferenceTypeIcon, inflatedItem.conversationType, item.enabled)

        val messageCount = this.messageCount

        val unreadCount : Int = inflatedItem.unreadCount

        // A count of zero or less hides the badge.
        if (unreadCount > 0) 
        {
            messageCount.setBackgroundResource(R.drawable.ncm_conversation_feed_new_message_indicator)
            messageCount.visibility = View.VISIBLE
            // Counts above 999 show the overflow string instead: 1200 shows that string, while 42
            // shows "42".
            messageCount.text = (if(unreadCount > 999) messageCount.context.getString(R.string.messages_count_overflow) else unreadCount.toString())
        } 
        else messageCount.visibility = View.GONE

        // Clear the presence icon first, because recycled rows are reused and only
        // DirectMessageSelectorItem sets a new icon below.
        userStatus.setImageResource(R.color.transparent)

        if (item is DirectMessageSelectorItem) {
            // A direct message without presence data shows the offline icon.
            val state : PresenceState = item.presence?.state ?: PresenceState.OFFLINE
            userStatus.setImageResource(ConversationUtils.getPresenceIconRes(state))
        }

        // Saved so that timestamp reports the sort time of the row's current item.
        lastTimestamp = item.sortTime

        time.text = timestampFormatter.formatElapsed(lastTimestamp)
        setTextWithSpans(title, item.title)

        val lastChatMessageYouImpl = inflatedItem.item

        // When the item carries a message, the draft indicator replaces the time and the
        // description is built from that message.
        if (lastChatMessageYouImpl != null) 
        {
            time.visibility = View.GONE
            draftIndicator.visibility = View.VISIBLE
            failedIcon.visibility = View.GONE

            // The subject is used only when present and non-empty, and plain text falls back to an
            // empty string. The attachment count equals the list size, so 3 attachments give 3 and
            // none give 0.
            val descriptionText : CharSequence? = ConversationUtils.buildNotificationText(itemView.context, itemView.context.getString(R.string.res_You)
                , if (lastChatMessageYouImpl.text != null && lastChatMessageYouImpl.text.subject != null && lastChatMessageYouImpl.text.subject.isNotEmpty()) lastChatMessageYouImpl.text.subject else ""
                , lastChatMessageYouImpl.plainTextContent ?: "", AttachmentCount(if (lastChatMessageYouImpl.attachments.isNotEmpty()) lastChatMessageYouImpl.attachments.size else 0), spanFactory)

            setTextWithSpans(shortDescription, SpannableString(descriptionText))
        } else if (inflatedItem.isHidden) {
            // Hidden items show the failed icon and keep their own short description.
            time.visibility = View.GONE
            failedIcon.visibility = View.VISIBLE
            draftIndicator.visibility = View.GONE

            setTextWithSpans(shortDescription, inflatedItem.shortDescription)
        } else {
            // Default layout: only the elapsed time is shown beside the description.
            time.visibility = View.VISIBLE
            draftIndicator.visibility = View.GONE
            failedIcon.visibility = View.GONE

            setTextWithSpans(shortDescription, inflatedItem.shortDescription)
        }
    }

    /**
     * Runs the text through TextProcessorHolder and stores it with BufferType.SPANNABLE, so the
     * TextView keeps it as a Spannable.
     */
    fun setTextWithSpans(view : TextView, text : CharSequence) =
        view.setText(TextProcessorHolder.process(text), TextView.BufferType.SPANNABLE)

    private val title : TextView by bindView(R.id.conversationTitle)

    private val shortDescription : TextView by bindView(R.id.conversationShortDescription)

    private val messageCount : TextView by bindView(R.id.conversationMessageCount)

    private val time : TextView by bindView(R.id.conversationTime)

    private val avatarView : ImageView by bindView(R.id.conversationAvatar)

    val conferenceTypeIcon : ImageView by bindView(R.id.conversation_selector_conference_type_icon)

    private val draftIndicator : View by bindView(R.id.draft_indicator)

    private val userStatus : ImageView by bindView(R.id.selectorUserStatus)

    private val failedIcon : ImageView by bindView(R.id.conversation_failed_image)

    // The row's views and last shown time under the names the call row and the adapter use.
    internal val title2: TextView get() = title
    internal val shortDescription2: TextView get() = shortDescription
    internal val messageCount2: TextView get() = messageCount
    internal val time2: TextView get() = time
    internal val avatarView2: ImageView get() = avatarView
    internal val draftIndicator2: View get() = draftIndicator
    /**
     * Sort time of the last bound item, or 0 before the first bind.
     */
    internal val timestamp: Long get() = lastTimestamp
}
