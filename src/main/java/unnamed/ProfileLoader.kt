/*
 * Maps any User to a Connected outcome that carries the userId given at construction.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Func1

class ProfileLoader<T, R>(private val userId : String) : Func1<User, RegistrationFlow.ConnectOutcome>
{
    override fun call(user : User?) : RegistrationFlow.ConnectOutcome = RegistrationFlow.ConnectOutcome.Connected(userId)
}
