/*
 * Predicate that passes a user only when it is not null.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Func1

internal object UserNonNullFilter : Func1<User?, Boolean>
{
    override fun call(o: User?): Boolean
    {
        return o != null
    }
}
