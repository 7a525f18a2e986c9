/*
 * Closed set of list row models: user notification data, mention notification data, or a possibly
 * null conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

sealed class ListItemModel {
    class DataModel(val data: UserNotificationData) : ListItemModel()
    class ContentModel(val data: ConversationsMentionNotificationData) : ListItemModel()
    class ConversationModel(val conversation: Conversation?) : ListItemModel()
}
