package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import rx.Observable

/**
 * The participants of [conversation] other than the local user [localUserId], each emitted as the
 * User that [userSvc] holds for it; empty when no one else takes part.
 */
fun usersListObservable(conversation: Conversation, localUserId: String?, userSvc: UserSearchService): Observable<User> {
    val userIds = conversation.participants.orEmpty().mapNotNull { it.userId }.filter { it != localUserId }
    if (userIds.isEmpty()) return Observable.empty()
    return userSvc.getUsersByIds(userIds).toObservable().flatMap { Observable.from(it.orEmpty()) }
}
