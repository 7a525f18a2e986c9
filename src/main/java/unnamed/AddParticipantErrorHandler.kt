package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import rx.functions.Action1

class AddParticipantErrorHandler<T>(private val viewModel: AddParticipantViewModel) : Action1<Any?> {
    override fun call(throwable: Any?) {
        // Throws ClassCastException if anything other than a Throwable arrives.
        viewModel.state.postValue(AddParticipantViewModel.ViewState.ErrorState(throwable as Throwable))
    }
}
