/*
 * Removes open conversations in place when the current user is missing or may not view them; a
 * null result stays null and an empty list is left untouched.
 */
package unnamed

import com.torrovo.circuit.sdk.model.SearchResult
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class SearchResultFilter<T, R>(
  private val session: FeedInteractor
) : Func1<T, R> {
  override fun call(parameter: T): R? {
    // Users that may not view open conversations get them removed from the result
    return (parameter as SearchResult?)?.also { result ->
      result.conversations.takeIf { it.isNotEmpty() }?.let { conversations ->
        if (session.userProfileRepository.currentUser?.canViewOpenConversation != true) {
          result.conversations = conversations.filterNot { it.type == Conversation.ConversationType.OPEN }
        }
      }
    } as R?
  }
}
