/*
 * Posts a failed add-participant operation to the view model as an error state, using
 * IllegalStateException when the error is null.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel

class AddParticipantErrorCallback(val vm: AddParticipantViewModel) : Callback<Throwable> {
	override fun call(e: Throwable?) {
		vm.state.postValue(AddParticipantViewModel.ViewState.ErrorState(e ?: IllegalStateException()))
	}
}
