/*
 * Closed set of search result rows: a user, a conversation with an optional avatar, an
 * MsExchangeContact, or a title given by a resource id. Equality compares the wrapped values.
 */
package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

sealed class SearchItem {

    data class UserSearchItem(val user: User) : SearchItem()

    data class ConversationSearchItem(val conversation: Conversation,  val avatar: Avatar? = null) : SearchItem()

    data class MsContactSearchItem(val contact: MsExchangeContact) : SearchItem()

    data class TitleSearchItem(val nameResId: Int) : SearchItem()
}
