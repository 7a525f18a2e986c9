package unnamed

import com.torrovo.circuit.ncm.conferencedetails.ConferenceDetails
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult
import rx.Observable
import rx.functions.Func1
import java.util.concurrent.TimeUnit

/**
 * What a conference's details are built from: the conversation's join details and the conversation itself,
 * with the repository's services. Given the participants' e-mail addresses, it formats the dial-in PIN
 * (tenant PIN and session PIN, read only) and builds the details (ConferenceDetailsMapper).
 */
class ConferenceDetailsSource(
    val repository: ConferenceDetailsRepository,
    val joinDetails: GetJoinDetailsResult,
    val conversation: Conversation
) : Func1<List<String>, Observable<ConferenceDetails>> {

    override fun call(emails: List<String>): Observable<ConferenceDetails> =
        repository.utils.formatPin(joinDetails.sessionPIN.orEmpty(), joinDetails.tenantPIN.orEmpty(), true).toObservable()
            .timeout(DEFAULT_CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .map(ConferenceDetailsMapper(this, emails))
}
