/*
 * Gives a conversation's avatar and streams string-keyed avatar updates, whose avatar may be null.
 */
package unnamed

import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable

interface AvatarProvider {
    fun getAvatar(conv: Conversation): Avatar
    fun observeAvatars(): Observable<Pair<String, Avatar?>>
}
