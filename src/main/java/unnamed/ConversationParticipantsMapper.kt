/*
 * Rx mapping function that turns the active call state from the view model's call control service
 * into an observable, cast unchecked to R.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationParticipantsMapper<T, R>(private val viewModel: AddParticipantViewModel) : Func1<T, R> {

    override fun call(t: T): R {
        val conv = t as Conversation
        val activeCallState = viewModel.callControlSvc.getActiveCall()
        return ConversationUtils.toObservable(activeCallState) as R
    }
}
