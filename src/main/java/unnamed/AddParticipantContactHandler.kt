/*
 * Casts each incoming value to UserContact, marks it selected and disabled in the view model, and
 * returns that same object as R.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact
import rx.functions.Func1

class AddParticipantContactHandler<T, R>(private val viewModel: AddParticipantViewModel) : Func1<T, R> {
  override fun call(userContact: T): R = (userContact as UserContact).apply {
    viewModel.markAsSelectedAndDisabled(this)
  } as R
}
