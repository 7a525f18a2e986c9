/*
 * Builds conference details for a conversation by combining its join details, the cached
 * conversation and the current user, and produces a plain-text invitation. getConferenceDetails
 * zips those three streams, turns the conversation's users into a mapped list and hands it, with
 * the join result and conversation, to ConferenceDetailsSource. getConferenceHtml prefers the
 * server's invitation text and, on any error, falls back to text built from those details without
 * a PIN.
 */
package unnamed

import com.torrovo.circuit.common.util.Server
import com.torrovo.circuit.ncm.conferencedetails.ConferenceDetails
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.functions.Func1
import rx.functions.Func3

class ConferenceDetailsRepository(
    val conversationSvc: MobileConversationService,
    val userSvc: UserSearchService,
    val sessionStore: TenantSettings,
    val utils: UtilsService,
    val legacyDetailsBuilder: BridgeNumberFormatter,
    val htmlWrapper: HtmlFormatter,
    val userProfileRepository: UserSession,
    val appResources: AppResources
) {

    companion object {
        @JvmField
        public val serverUrl: String = "circuit:"+Server.SSO_SERVER_SIEMENS.host
    }

    // Flattens the observable produced by the zip function
    object ObservableUnwrapper : Func1<Observable<ConferenceDetails>?, Observable<ConferenceDetails>?> {
        /**
         * An identity function: passed to flatMap, it subscribes to each inner Observable the zip
         * returns and merges their items into one stream.
         */
        override fun call(observable: Observable<ConferenceDetails>?): Observable<ConferenceDetails>? {
            return observable
        }
    }

    fun getConferenceDetails(
        conversationId: String,
        withPin: Boolean
    ) : Observable<ConferenceDetails> {

        // zip waits for one item from every source and pairs items by position, so a later
        // conversation or user update yields a new result only when the join details stream also
        // emits again.
        return Observable.zip(
            withDefaultTimeout(conversationSvc.getJoinDetails(conversationId, withPin)),
            conversationSvc.observeConversationFromCache(conversationId),
            userProfileRepository.observeUser(),
            object : Func3<GetJoinDetailsResult, Conversation, User, Observable<ConferenceDetails>?> {
                override fun call(
                    result: GetJoinDetailsResult,
                    conversation: Conversation,
                    user: User
                ): Observable<ConferenceDetails>? {
                    return usersListObservable(
                        conversation,
                        user.userId,
                        userSvc)
                        .map(ConversationUserMapper)
                        .toList()
                        .map(ConversationUserListMapper)
                        .flatMap(ConferenceDetailsSource(this@ConferenceDetailsRepository, result, conversation))
                }
            })
        .flatMap(ObservableUnwrapper)
    }

    fun getConferenceHtml(conversationId: String): Observable<String> {
        return withDefaultTimeout(conversationSvc.getConferenceInvitationText(conversationId))
            .map { htmlWrapper.fromHtml(it, null,null).toString() }
            .onErrorResumeNext(object : Func1<Throwable, Observable<String>> {
                override fun call(error: Throwable): Observable<String> {
                    // Any error from fetching or converting the invitation text lands here, and
                    // the fallback requests details with the PIN left out.
                    return getConferenceDetails(conversationId, false).flatMap(JoinDetailsTextBuilder(this@ConferenceDetailsRepository))
                }
            })
    }
}
