/*
 * Turns each updated user into the repository's observable of selector items that match an update
 * filter built from that user.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.domain.ObserveUpdateUserFilter

import net.mirivio.protobuf.user.User
import rx.Observable
import rx.functions.Func1

/**
 * Converts [User] profile update.
 */
class UserUpdateMapper(private val manager: SelectorManager) : Func1<User, Observable<SelectorItem>> {

  override fun call(user: User): Observable<SelectorItem> {
    return manager.repository.observeWhere(ObserveUpdateUserFilter(user))
  }
}
