/*
 * Turns conversation topic protobufs into Topic models, with one output slot per input in the same
 * order. Each topic is built from its parent item. The latest reply's creator name and sent-by-me
 * flag come from the topic's last item. A topic without a parent item yields null, so callers must
 * handle null entries.
 */
package unnamed

import com.torrovo.circuit.AvatarSize

import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationTopic
import net.mirivio.protobuf.user.User

class ConversationTopicMapper(val avatarFactory: AvatarFactory) {

    fun mapTopics(conversationTopics: List<ConversationTopic>): List<Topic?> {
        val topics: MutableList<Topic?> = mutableListOf()
        for (dto in conversationTopics) {
            var topic: Topic? = null
            if (dto.parentItem != null) {
                val parentItem: ConversationItem = dto.parentItem
                val parentItemCreator: User = parentItem.creator
                val latestReplyTime: Long =
                    parentItem.latestReplyTime
                // Without a last item, the name is empty, latestReplySentByMe is false, and
                // parentItemHasReplies below is false.
                val lastMessageCreatorName: String = dto.lastItem?.creator?.displayName ?: ""
                // The photo is the parent item creator's small avatar, and a null URL is passed on
                // as an empty string.
                val latestReplyCreatorPhotoUrl: String? = avatarFactory.getAvatarUrl(
                    parentItemCreator, AvatarSize.SMALL
                )
                val subject: String = parentItem.text.subject
                val sentByMe: Boolean = parentItem.sentByMe
                val latestReplySentByMe: Boolean = dto.lastItem?.sentByMe ?: false
                val parentItemCreatedByName: String = parentItem.creator.displayName
                val convId: String = parentItem.convId
                val threadId: String = parentItem.threadId
                val parentItemHasReplies: Boolean = dto.lastItem != null

                topic = Topic(
                    latestReplyTime,
                    parentItemCreator,
                    lastMessageCreatorName,
                    latestReplyCreatorPhotoUrl.orEmpty(),
                    subject,
                    sentByMe,
                    latestReplySentByMe,
                    parentItemCreatedByName,
                    convId,
                    threadId,
                    parentItemHasReplies
                )
            }
            topics.add(topic)
        }
        return topics
    }
}
