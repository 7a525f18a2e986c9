/*
 * Maps a conversation to a stream of selector items. The repository is queried with a
 * favorite/unfavorite filter for that conversation, and each result passes through a
 * ConversationFavoriteMapper bound to the same conversation.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.domain.ObserveFavoriteUnfavoriteFilter
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

class FavoriteConversationMapper(private val selectorManager: SelectorManager) : Func1<Conversation, Observable<SelectorItem>> {
    override fun call(o: Conversation): Observable<SelectorItem> {
        val conversation = o
        val repository: ParticipantRepository = selectorManager.repository
        return repository.observeWhere(ObserveFavoriteUnfavoriteFilter(conversation)).map(ConversationFavoriteMapper(conversation))
    }
}
