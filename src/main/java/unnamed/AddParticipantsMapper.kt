package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Action.Create
import net.mirivio.protobuf.user.User
import rx.functions.Func1

class AddParticipantsMapper<T, R>(private val model: AddParticipantViewModel, private val create: Create) :
	Func1<List<User>, Any?> {
	/**
	 * Always creates a new GROUP conversation from the given users and the create action, returned
	 * as an observable.
	 */
	override fun call(users: List<User>): Any? {
		return ConversationUtils.toObservable(model.conversationSvc
			.createConversation(Conversation.ConversationType.GROUP, users.map { UserContact(it.userId).toParticipant() }, create))
	}
}
