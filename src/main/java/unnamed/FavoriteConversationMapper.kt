package unnamed

import com.torrovo.circuit.ncm.selector.domain.ObserveFavoriteUnfavoriteFilter
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class FavoriteConversationMapper<T, R>(private val selectorManager: SelectorManager) : Func1<Any?, Any?> {
    override fun call(o: Any?): Any? {
        // The cast throws for anything that is not a Conversation.
        val conversation = o as Conversation
        val repository: ParticipantRepository = selectorManager.repository
        // Each conversation becomes a stream of repository updates, each mapped together with that
        // conversation.
        return repository.observeWhere(ObserveFavoriteUnfavoriteFilter(conversation)).map(ConversationFavoriteMapper(conversation))
    }
}
