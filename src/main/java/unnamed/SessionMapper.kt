package unnamed

import com.torrovo.circuit.common.data.ValidateTokenResult
import com.torrovo.circuit.ncm.selector.ConfigurableTextsOf
import com.torrovo.circuit.ncm.selector.ConfiguredTextOf
import com.torrovo.circuit.ncm.selector.GuestAccessErrorSupplier
import com.torrovo.circuit.ncm.selector.TakeFirstIfPossible
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

/**
 * Turns a validated session token into the conversation it names, paired with the text a guest
 * must accept: the first configured text when the token carries one, else its acceptance text.
 * A conversation that can't be fetched becomes the error of [GuestAccessErrorSupplier].
 */
class SessionMapper(private val context: ConversationContext) :
    Func1<ValidateTokenResult, Observable<Pair<Conversation, String>>> {

    override fun call(result: ValidateTokenResult): Observable<Pair<Conversation, String>> {
        val configured = result.configurableTexts?.let { texts ->
            TakeFirstIfPossible(texts) { text -> TakeFirstIfPossible(ConfigurableTextsOf(text!!)) { ConfiguredTextOf(it) } }
        }
        val acceptanceText = configured ?: result.acceptanceText ?: ""
        val supplier = GuestAccessErrorSupplier(result, acceptanceText)
        // The supplier builds an rx2 error Observable; its error is taken out and raised in rx1.
        val guestError = { Observable.error<Conversation>(supplier().ignoreElements().blockingGet()) }
        val convId = result.convId ?: return guestError().map { Pair(it, acceptanceText) }
        return context.conversationService.getConversationById(convId).toObservable()
            .map { it!! }
            .onErrorResumeNext { guestError() }
            .map { Pair(it, acceptanceText) }
    }
}
