/*
 * Rx callback that reports an emitted value to AddParticipantViewModel as an ignored conversation
 * by posting the ConversationIgnored view state.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Action1

internal class AddParticipantConversationAction<T>(private val model: AddParticipantViewModel) : Action1<T> {
    override fun call(conversation: T) {
        // The unchecked cast throws ClassCastException when the emitted value is not a
        // Conversation.
        model.state.postValue(AddParticipantViewModel.ViewState.ConversationIgnored(conversation as Conversation))
    }

}
