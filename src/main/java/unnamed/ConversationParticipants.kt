/*
 * Conversation timestamps and participant users; every field defaults to zero or empty.
 */
package unnamed

import net.mirivio.protobuf.user.User

class ConversationParticipants(
    val createdTime: Long = 0L,
    val updatedTime: Long = 0L,

    val expiresTime: Long = 0L,

    val participants: List<User> = emptyList()
)
