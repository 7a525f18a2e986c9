/*
 * Immutable data for one topic row: the parent item's creator and last reply time, details of the
 * last item, the subject and the conversation and thread ids.
 */
package unnamed

import net.mirivio.protobuf.user.User

data class Topic(
    val parentItemLastReplyTime: Long,
    val parentItemCreator: User,
    val lastItemCreatorName: String,
    val avatarUrl: String,
    val topicSubject: String,
    val parentItemSentByMe: Boolean,
    val lastItemSentByMe: Boolean,
    val creatorName: String,
    val conversationId: String,
    val threadId: String,
    val hasLastItem: Boolean
)
