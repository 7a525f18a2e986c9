package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.TimestampFormatterFactory
import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * A conversation row of the global search results (layout conversation_selector_item); SearchResultAdapter binds
 * it. A click reports the bound ConversationSearchItem.
 */
class ConversationSelectorViewHolder(
    itemView: View,
    avatarLoader: AvatarLoader,
    avatarFactory: AvatarFactory,
    clickListener: (SearchItem) -> Unit,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory
) : BaseSearchItemViewHolder<SearchItem.ConversationSearchItem>(itemView, avatarLoader, avatarFactory, clickListener) {

    val avatarView: ImageView by bindView(R.id.conversationAvatar)
    val conversationTypeView: ImageView by bindView(R.id.conversation_selector_conference_type_icon)
    val nameView: TextView by bindView(R.id.conversationTitle)
    val lastItemView: TextView by bindView(R.id.conversationShortDescription)
    val timeView: TextView by bindView(R.id.conversationTime)

    val avatarTextSize: Float = itemView.context.resources.getDimension(R.dimen.avatar_small_text_size)

    /** Times as the conversation list shows them. */
    val dateFormatter: TimeFormatter =
        TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_SELECTOR, itemView.context)

    /** The badge style of a conversation: true for an expert (IC) conversation, whose badge wins over its type's. */
    fun getConversationTypeIconStyle(conversation: Conversation): Boolean =
        conversation.systemTags?.contains(SystemTag.IC) == true

    fun setConversationTypeIcon(view: ImageView, type: Conversation.ConversationType?, isExpert: Boolean) =
        ConversationUtils.setConversationBadge(view, type, isExpert)

    /** A file icon in front of an item that carries attachments, else none. */
    fun getItemStartIcon(item: ConversationItem): Int =
        if (item.attachments.isNullOrEmpty()) 0 else R.drawable.ic_file_unknown

    /** A missed-call icon after a missed call, else none. */
    fun getItemEndIcon(item: ConversationItem): Int =
        if (item.rtc?.missed != null) R.drawable.icon_call_log_missed_call else 0
}
