package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * A reply of a thread as the feed repository loads it with the thread's comments.
 */
open class FeedCommentItem(item: ConversationItem) : ListItem(item)
