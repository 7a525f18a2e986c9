package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.common.util.RtcStateType
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Base of the feed rows of calls: the row type and content come from the subclass, which fills
 * itself from the item in updateFromItem (its own init calls it, once its fields exist; populate,
 * which FeedItem's constructor calls before that, leaves the row as it is).
 */
abstract class RtcFeedItem(item: ConversationItem) : FeedItem(item) {

    abstract val feedItemType: FeedListItemType
    abstract val isEditable: Boolean
    abstract val media: List<MessageSpan>

    /** The name the row shows for the call (the direct conversation's peer), set by the feed before binding. */
    @JvmField
    var displayName: String? = null

    /** The item the row shows. */
    @JvmField
    val conversationItem: ConversationItem = item

    /** The call's state, by the name in the item's RTC state; null when it has none or names none of these. */
    @JvmField
    val rtcState: RtcStateType? = item.rtc?.state?.type?.let { name -> RtcStateType.values().firstOrNull { it.name == name } }

    abstract fun isSelected2(): Boolean
    abstract fun setSelected2(toSelect: Boolean)

    override fun getItemType(): FeedListItemType = feedItemType

    override fun populate(item: ConversationItem) {}

    /** Takes over the item's creation time and creator, which can change with an update. */
    open fun updateFromItem(item: ConversationItem) {
        creationTime = item.creationTime
        creatorId = item.creatorId
    }
}
