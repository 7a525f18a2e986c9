package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Action.Create
import net.mirivio.protobuf.conversation.Participant
import rx.Observable
import rx.functions.Func1

class AddParticipantsMapper(private val model: AddParticipantViewModel, private val create: Create) :
	Func1<List<Participant?>, Observable<Conversation?>> {
	/**
	 * Always creates a new GROUP conversation from the given participants and the create action, returned
	 * as an observable.
	 */
	override fun call(participants: List<Participant?>): Observable<Conversation?> {
		return ConversationUtils.toObservable(model.conversationSvc
			.createConversation(Conversation.ConversationType.GROUP, participants, create))
	}
}
