package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * The outcome of getting in touch with a user from a notification: the direct conversation with
 * them when it could be had, else null, and the user's id (whose profile opens instead).
 */
data class UserNotificationData(val conversation: Conversation?, val removingUserId: String)
