/*
 * Builds the plain-text join invitation for a conference from ConferenceDetails, reading
 * resources, registration state and permissions through the given repository. Registered sessions
 * get the server link and the conference URL, and other sessions get a desktop-app form and the
 * web link. Dial-in text, the PIN and bridge numbers are added only when PSTN dial-in is permitted
 * and guest access is not disabled. The text is returned as a single-value observable, so the
 * builder works as a Func1 in an Rx chain.
 */
package unnamed

import android.util.Pair
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.conferencedetails.ConferenceDetails
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.conversation.ConversationArea
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

/**
 * A function that combines link information and bridge numbers into a textual invitation.
 */
class JoinDetailsTextBuilder(private val joinDetails: ConferenceDetailsRepository) : Func1<ConferenceDetails, ScalarSynchronousObservable<String>> {
    /**
     * Appends everything to one StringBuilder, so the order of the appends is the order of the
     * paragraphs in the message.
     */
    override fun call(details: ConferenceDetails): ScalarSynchronousObservable<String> {
        val repository = joinDetails
        val legacyDetailsBuilder = repository.legacyDetailsBuilder
        val appResources = repository.appResources
        val builder = StringBuilder()
        builder.append(appResources.getString(R.string.res_ToJoinClickLinkBelow))
        if (legacyDetailsBuilder.sessionStore.isRegistered) {
            builder.append("\n\n")
            builder.append(appResources.getString(R.string.res_ToJoinClickLinkSiemens))
            // details.link is appended directly after serverUrl, with no separator between them.
            builder.append("\n ").append(ConferenceDetailsRepository.serverUrl).append(details.link).append('\n')
            builder.append(appResources.getString(R.string.res_ToJoinClickLinkRegular)).append('\n')
            builder.append(details.conferenceUrl).append('\n')
            builder.append(appResources.getString(R.string.res_SuggestedBrowserInfo))
        } else {
            builder.append('\n').append(appResources.getString(R.string.res_JoinViaDesktopApp)).append(" url:circuit://" + details.conferenceUrl.removePrefix("https://"))
            builder.append('\n').append(appResources.getString(R.string.res_JoinViaWebOrMobileClient)).append(" ").append(details.conferenceUrl)
            builder.append('\n').append(appResources.getString(R.string.res_SuggestedBrowserDesktopInfo))
        }
        if (legacyDetailsBuilder.myUserProfileRepository.isPermitted(SystemPermission.PSTN_DIAL_IN) && !details.isGuestAccessDisabled) {
            // The heading depends on registration: registered users get the voice-join line and a
            // muted-mic warning, and others get a dial-in intro. Either way it has a blank line
            // before it and a newline after it.
            val text = legacyDetailsBuilder.sessionStore.isRegistered.let {
                String.format("\n\n%s\n",
                        if (it) String.format("%s\n%s", appResources.getString(R.string.res_JoinViaVoiceForSiemensUser),
                                appResources.getString(R.string.res_MutedMicWarningForSiemensUser)) else appResources.getString(R.string.res_ToDialInUseInfoBelow))
            }
            builder.append(text)
            val numbersBuilder = StringBuilder()
            val conferencePin = details.conferencePin
            builder.append('\n').append(appResources.getString(R.string.res_ConferencePIN)).append(' ').append(conferencePin).append('\n')
            if (!details.localNumbers.isEmpty()) {
                val localListItems = details.localNumbers
                val localText = String.format("\n%s:\n", appResources.getString(R.string.res_LocalDialInNumbers))
                numbersBuilder.append(localText)
                val iterator: Iterator<*> = localListItems.iterator()
                while (iterator.hasNext()) {
                    // The cast throws ClassCastException if localNumbers holds anything other than
                    // BridgeNumber.
                    val item = iterator.next() as ConversationArea.Result.GetJoinDetailsResult.BridgeNumber
                    val bridgeNumber = item.bridgeNumber
                    // A non-empty number adds two lines. For label L, language N and number 123
                    // these are "\n L (N) 123" and "\nL (N): 123\n ". The tel URI line is added
                    // for every item, including ones with an empty number.
                    if (bridgeNumber.length > 0) {
                        val pair = Pair.create(ConversationUtils.getBridgeNumberLabel(appResources, item), ConversationUtils.getBridgeNumberLanguageName(appResources, item))
                        var text1 = String.format("\n %1\$s (%2\$s) %3\$s", pair.first, pair.second, bridgeNumber)
                        numbersBuilder.append(text1)
                        text1 = String.format("\n%1\$s (%2\$s): %3\$s\n ", pair.first, pair.second, bridgeNumber)
                        numbersBuilder.append(text1)
                    }
                    val telUri = String.format("%1\$s\n ", item.telUri)
                    numbersBuilder.append(telUri)
                }
            }
            // Toll-free numbers are listed before toll numbers, and both go through the
            // repository's shared helper.
            if (!details.tollFreeNumbers.isEmpty()) {
                legacyDetailsBuilder.appendBridgeNumbers(numbersBuilder, appResources, R.string.res_DialInNumbersTollFree, details.tollFreeNumbers)
            }
            if (!details.tollNumbers.isEmpty()) {
                legacyDetailsBuilder.appendBridgeNumbers(numbersBuilder, appResources, R.string.res_DialInNumbers, details.tollNumbers)
            }
            builder.append(numbersBuilder.toString())
        }
        // A final newline ends the message, which the observable then emits once.
        val message = builder.append('\n').toString()
        return ScalarSynchronousObservable.create(message)
    }

}
