/*
 * Rx mapper that always returns the contact. A true input first marks the contact selected and
 * disabled in the model, and a null or non-Boolean input fails the cast.
 */
package unnamed

import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.common.data.UserContact

internal class AddContactFunction<T, R>(
    private val model: AddParticipantViewModel,
    private val contact: UserContact
) : rx.functions.Func1<Any?, Any> {
    override fun call(t: Any?): Any {
        if (t as Boolean) {
            model.markAsSelectedAndDisabled(contact)
        }
        return contact
    }
}
