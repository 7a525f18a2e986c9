/*
 * Builds a ConferenceDetails for a conference PIN from the source's join details, conversation and
 * session server address, plus the given emails; as an rx Func1 it can map a stream of PINs.
 */
package unnamed

import com.torrovo.circuit.ncm.conferencedetails.ConferenceDetails
import com.torrovo.circuit.ncm.conferencedetails.BridgeNumbersGetter
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber.BridgeNumberType
import rx.functions.Func1

/**
 *  Combines all data necessary for generating and displaying conference details
 */
class ConferenceDetailsMapper(
    private val source: ConferenceDetailsSource,
    private val emails: List<String>
) : Func1<String, ConferenceDetails> {

    override fun call(conferencePin: String): ConferenceDetails {
        with(source) {
            // groupBy keeps each type's numbers in their original order, and a type with no
            // numbers gets no key; each lookup below builds a getter over this one map.
            val bridges = joinDetails.bridgeNumbers
                .groupBy { it.type }

            fun getNumbers(type: BridgeNumberType): List<BridgeNumber> =
                BridgeNumbersGetter(bridges)(type)

            // emails is copied, so later changes to a mutable list passed in don't reach the
            // result; a null topic becomes an empty string, and the URL is the link normalized
            // against the server address.
            return ConferenceDetails(
                emails = emails.toList(),
                localNumbers = getNumbers(BridgeNumberType.LOCAL),
                tollFreeNumbers = getNumbers(BridgeNumberType.TOLL_FREE),
                tollNumbers = getNumbers(BridgeNumberType.TOLL),
                isGuestAccessDisabled = conversation.isGuestAccessDisabled,
                conversationId = joinDetails.conversationId,
                conversationTopic = conversation.topic.orEmpty(),
                link = joinDetails.link,
                isRecordingAllowed = joinDetails.isRecordingAllowed,
                tenantPin = joinDetails.tenantPIN,
                sessionPin = joinDetails.sessionPIN,
                conferencePin = conferencePin,
                maxNumOfParticipants = joinDetails.maxNumberOfParticipants,
                countries = joinDetails.countries,
                conferenceUrl = HttpUtility.normalizeUrl(joinDetails.link, repository.sessionStore.serverAddress)
            )
        }
    }


}
