/*
 * Rx callback that takes a conversation and starts the telephony call screen for the chosen
 * contact. The launching activity's intent decides the mode. When its transfer-call extra is true,
 * the screen opens in the transfer state. When the extra is missing or false, it opens as a new
 * outgoing call. Both intents carry the conversation id, the call-state value, and the contact's
 * number and name. A null number or name is sent as an empty string.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.lookupcontacts.ContactsLookupActivity
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Action1

class DialCallAction<T>(
        private val activity: ContactsLookupActivity,
        private val dialParams: ContactPhoneItem
) : Action1<T> {

    /**
     * The input is cast to Conversation, so any other type throws ClassCastException.
     */
    override fun call(conversationEither: T) {
        (conversationEither as Conversation).let { conversation ->
            activity.startActivity(
                    if (activity.intent.getBooleanExtra(IntentExtras.isTransferCallAction, false)) {
                        Intent(activity, TelephonyCallActivity::class.java)
                                .putExtra(IntentExtras.conversationId, conversation.convId)
                                .putExtra(IntentExtras.uiCallState, UiCallState.TELEPHONY_TRANSFER_ESTABLISHED_CALL.value)
                                .putExtra(IntentExtras.dialToNumber, dialParams.phone.let { if (it != null) it else "" })
                                .putExtra(IntentExtras.dialToName, dialParams.name.let { if (it != null) it else "" })
                    } else {
                        Intent(activity, TelephonyCallActivity::class.java)
                                .putExtra(IntentExtras.conversationId, conversation.convId)
                                .putExtra(IntentExtras.uiCallState, UiCallState.TELEPHONY_OUTGOING_CALL.value)
                                .putExtra(IntentExtras.dialToNumber, dialParams.phone.let { if (it != null) it else "" })
                                .putExtra(IntentExtras.dialToName, dialParams.name.let { if (it != null) it else "" })
                    }
            )
        }
    }
}
