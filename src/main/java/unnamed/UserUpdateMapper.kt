package unnamed

import com.torrovo.circuit.ncm.selector.domain.ObserveUpdateUserFilter

import net.mirivio.protobuf.user.User
import rx.functions.Func1

/**
 * Converts [User] profile update.
 */
class UserUpdateMapper<T, R>(private val manager: SelectorManager) : Func1<User, Any?> {

  /**
   * Ignores the repository's current value, replaces it with the given user and returns the
   * update's result.
   */
  override fun call(user: User): Any? {
    return manager.repository.observeWhere(ObserveUpdateUserFilter(user))
  }
}
