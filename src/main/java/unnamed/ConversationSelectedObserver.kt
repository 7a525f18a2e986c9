/*
 * Posts each received value into the view model's state as ConversationLoaded. The value is cast
 * to Conversation, so any other T throws ClassCastException.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import net.mirivio.protobuf.conversation.Conversation

class ConversationSelectedObserver<T>(private val viewModel: AddParticipantViewModel) :
    Callback<T> {

    override fun call(t: T) {
        viewModel.state.postValue(AddParticipantViewModel.ViewState.ConversationLoaded(t as Conversation))
    }
}
