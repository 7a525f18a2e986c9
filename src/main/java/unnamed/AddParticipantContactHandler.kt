package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact

class AddParticipantContactHandler<T, R>(private val viewModel: AddParticipantViewModel) : h06<T, R> {
  /**
   * Marks the contact and returns the same instance cast back to R.
   */
  override fun call(userContact: T): R = (userContact as UserContact).apply {
    viewModel.markAsSelectedAndDisabled(this)
  } as R
}
