package unnamed

import rx.functions.Func1

import net.mirivio.protobuf.user.User

/**
 * Rx mapping function that casts each item to User and returns its userId.
 */
object UserIdMapper : Func1<Any?, Any?> {
    override fun call(obj: Any?): String? {
        return (obj as User).userId
    }
}
