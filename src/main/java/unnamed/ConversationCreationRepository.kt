package unnamed

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.common.data.UserSearchConstraints
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import net.mirivio.protobuf.conversation.Conversation

/**
 * Creating a conversation: the users to choose from (a directory search, the recent users, a user
 * by email) and the conversation made with those chosen.
 */
interface ConversationCreationRepository {
    suspend fun createConversation(type: CreateConversationType, contacts: List<UserContact>, title: String?): Conversation
    suspend fun searchUsers(constraints: UserSearchConstraints): List<UserContact>
    suspend fun getRecentUsers(): List<UserContact>
    suspend fun searchUsersByEmail(userEmail: String): List<UserContact>
}
