/*
 * Adapts an AvatarResolver to an RxJava Func1 that maps each conversation to its avatar.
 */
package unnamed

import com.torrovo.circuit.Avatar

import net.mirivio.protobuf.conversation.Conversation

import rx.internal.util.ScalarSynchronousObservable
import rx.functions.Func1
import rx.Observable

class AvatarMapper(private val avatarSource: AvatarResolver) :
    Func1<Conversation, Observable<Avatar>> {
    override fun call(conversation: Conversation): Observable<Avatar> {
        // The lookup runs when call runs, not on subscription.
        val avatar = avatarSource.getAvatar(conversation)
        return ScalarSynchronousObservable.create(avatar)
    }
}
