/*
 * Maps each emitted UserContact to an Observable that checks whether the contact is among the
 * current participants, then passes that true or false result to ContactSelectionFunc with the
 * same model and contact. A direct conversation takes its participants from the call of the
 * model's conversation; any other conversation uses the model's conversation users.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation

import rx.Observable
import rx.functions.Func1

internal class ContactParticipantsFunc<T, R>(private val model: AddParticipantViewModel) : Func1<Any?, Any?> {
    override fun call(o: Any?): Any? {
        val contact = o as UserContact
        val participants = if (model.isDirectConversation) {
            getCallParticipants()
        } else {
            model.observeUsersFromConversation()
        }
        return participants.contains(contact).flatMap(ContactSelectionFunc<Any?, Any?>(model, contact))
    }

    private fun getCallParticipants(): Observable<UserContact> {
        // reload runs only when no conversation is held. If mConversation is still null
        // afterwards, or its call or participant list is null, the result is empty, so contains
        // emits false.
        if (model.mConversation == null) {
            model.reload()
        }
        val conversation: Conversation? = model.mConversation
        val call: Call? = conversation?.call
        val participants: List<RtcParticipant>? = call?.participants
        return if (participants == null) {
            Observable.empty()
        } else Observable.from(
            participants.map { cp: RtcParticipant ->
                UserContact.createFrom(
                    cp
                )
            })
    }
}
