/*
 * Receives the failure of an asynchronous call and posts it to the view model's state as an
 * ErrorState.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel

class AddParticipantErrorHandler2<T>(private val viewModel: AddParticipantViewModel) : Callback<Any?> {
    override fun call(arg: Any?) {
        // A non-Throwable argument makes this cast throw ClassCastException.
        val error = arg as Throwable
        viewModel.state.postValue(AddParticipantViewModel.ViewState.ErrorState(error))
    }
}
