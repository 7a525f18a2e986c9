/*
 * Wraps a Conversation's avatar in a one-item Observable: a default group avatar coloured from the
 * conversation's colour value, or else a group avatar whose URL ConversationUtils builds from the
 * conversation, the configured size and the session store's server URL.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.ConversationAvatarColor
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

class ConversationAvatarMapper<T, R>(
    private val sharedState: AvatarResolver,
    private val avatarSize: AvatarSize
) : Func1<Conversation, Observable<Avatar>> {
    override fun call(t: Conversation): Observable<Avatar> {
        val avSize = avatarSize
        // Despite its name, this holds the session store's server URL, or an empty string when
        // that is null.
        val currentUserId = sharedState.sessionStore.serverUrl.orEmpty()
        return Observable.just<Avatar>(if (t.hasDefaultGroupAvatarOnly()) {
            val defaultAvatarColor = t.defaultAvatarColor
            val avatarColor = ConversationAvatarColor.fromValue(defaultAvatarColor).avatarColor
            Avatar.DefaultGroup(avatarColor)
        } else {
            val conversationAvatarUrl = ConversationUtils.getConversationAvatarUrl(t, avSize, currentUserId)
            Avatar.Group(conversationAvatarUrl)
        })
    }
}
