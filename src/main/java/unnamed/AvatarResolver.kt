/*
 * Supplies conversation avatars either straight from the cache, with Avatar.NotDefined when the
 * cache has none, or as a stream that answers (conversation id, size) requests pushed into
 * requestSubject. Because requestSubject is a PublishSubject, requests pushed before
 * observeAvatars is subscribed are never answered.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Resolves the avatar image object for a conversation in the app's avatar cache
 */
class AvatarResolver(val cache: Lookup<Conversation, Avatar>, val conversationSvc: MobileConversationService, val sessionStore: SessionStore) : AvatarProvider {

    val requestSubject: PublishSubject<Pair<String, AvatarSize>> = PublishSubject.create()

    override fun getAvatar(conversation: Conversation): Avatar = cache.get(conversation)
            ?: Avatar.NotDefined

    override fun observeAvatars(): Observable<Pair<String, Avatar?>> =
            requestSubject.flatMap {
                (convId: String, size: AvatarSize) ->
                val conversation = ConversationUtils.observeConversationFromCache(conversationSvc, convId)
                        .replay().autoConnect()
                // The conversation is replayed so both branches share one cache lookup; concat
                // subscribes to the ConversationAvatarMapper branch only if no avatar passes
                // GroupAvatarFilter, and first() keeps just one avatar for each request.
                Observable.concat(
                        conversation
                                .flatMap(AvatarMapper(this))
                                .filter(GroupAvatarFilter.INSTANCE),
                        conversation
                                .flatMap(ConversationAvatarMapper<Any, Any>(this, size))
                )
                        .first()
                        .map { avatar -> convId to avatar }
            }
}
