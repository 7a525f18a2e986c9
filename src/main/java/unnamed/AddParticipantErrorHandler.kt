/*
 * Reports a failure from the add-participant flow by posting the throwable to the view model's
 * state as an ErrorState.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import rx.functions.Action1

class AddParticipantErrorHandler<T>(private val viewModel: AddParticipantViewModel) : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        viewModel.state.postValue(AddParticipantViewModel.ViewState.ErrorState(throwable))
    }
}
