/*
 * Suspend-based contract for loading, deleting and leaving conversations, reading favorite spaces,
 * and recording last-seen and last-read indexes per conversation; nullable results let
 * implementations return nothing.
 */
package unnamed

import com.torrovo.circuit.sdk.model.GetFavoriteSpacesResult
import net.mirivio.protobuf.conversation.Conversation

interface ConversationService {

    suspend fun getConversations() : Array<Conversation>?

    suspend fun getConversation(conversationId: String): Conversation?

    suspend fun fetchConversation(conversationId: String): Conversation?

    suspend fun deleteConversation(conversationId: String)

    suspend fun leaveConversation(conversationId: String)

    suspend fun getFavoriteSpaces(): GetFavoriteSpacesResult?

    suspend fun setLastSeenIndex(conversationId: String, index: Int)

    suspend fun setLastReadIndex(conversationId: String, index: Int)

}
