package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * The unsent drafts of each conversation: at most one top-level draft (no parent item) and one
 * reply draft per thread (its parentItemId).
 */
interface DraftService {
    fun hasDraft(convId: String): Boolean

    /** The top-level draft of the conversation. */
    fun getItem(convId: String): ConversationItem?

    /** The reply draft under the given thread. */
    fun getItemForParent(convId: String, parentItemId: String): ConversationItem?

    /** The top-level draft that the conversation list shows. */
    fun getDraft(convId: String): ConversationItem?

    /** The draft under parentItemId, or the top-level draft when it is null. */
    fun getDraft(convId: String, parentItemId: String?): ConversationItem?

    /** Every draft of the conversation, the top-level one and the replies. */
    fun getDrafts(convId: String): List<ConversationItem>

    fun removeItems(convId: String)

    fun removeItem(convId: String, parentItemId: String?)
}
