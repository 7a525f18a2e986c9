/*
 * Caches each emitted user as JSON under a fixed key and copies the first name into a shared
 * reference held by the enclosing code.
 */
package unnamed

import com.torrovo.circuit.common.notification.NotificationInteractor
import net.mirivio.protobuf.user.User
import kotlin.jvm.internal.Ref
import rx.functions.Action1

class UserCacheSaver<T>(
        val interactor: NotificationInteractor,
        val jsonStore: ConversationCache,
        val userKey: String,
        val firstNameRef: Ref.ObjectRef<String>
) : Action1<T> {

    override fun call(u: T) {
        // The cast accepts null; a null user is still serialized and saved, while the first name
        // is left unchanged.
        val user = u as User?
        jsonStore.saveUserJson(userKey, interactor.jsonManager.toJson(user))
        user?.let {
            firstNameRef.element = it.firstName
        }
    }
}
