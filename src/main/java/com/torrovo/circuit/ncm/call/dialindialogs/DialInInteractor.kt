/*
 * Supplies dial-in data as Rx streams. One is a call intent for a chosen number, passed on only
 * when it can be resolved. The other is the conversation's dial-in numbers, built from its join
 * details, the cached conversation and the signed-in user.
 */
package com.torrovo.circuit.ncm.call.dialindialogs

import android.content.Intent
import net.mirivio.protobuf.user.User
import rx.Observable
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.DialInNumbersFactory
import unnamed.IntentUtils
import unnamed.UserSearchService
import unnamed.UserSession
import unnamed.usersListObservable

internal class DialInInteractor(

    private val conversationSvc: MobileConversationService,

    private val userSvc: UserSearchService,

    private val userProfileRepository: UserSession

) : DialInInteractorContract {

    override fun observeDialInCall(number: String): Observable<Intent> {
        // The filter drops the intent when canResolveIntent returns false, so the subscriber gets
        // nothing to start.
        return ConversationUtils.callIntentObservable(number)
            .filter(IntentUtils::canResolveIntent)
    }

    override fun observeDialInNumbers(conversationId: String): Observable<DialInConversationNumbers> {

        // zip emits once all three sources have a value; each triple becomes an inner stream of
        // the conversation's users, mapped to numbers by a DialInNumbersFactory given this
        // interactor and the join details.
        val observableZip: Observable<Observable<DialInConversationNumbers>> = Observable.zip(
            ConversationUtils.takeFirstValue(conversationSvc.getJoinDetails(conversationId, false)),
            ConversationUtils.observeConversationFromCache(conversationSvc, conversationId),
            userProfileRepository.observeUser(),
            { details, conversation, user: User ->
                usersListObservable(
                    conversation,
                    user.userId,
                    userSvc
                ).map(DialInNumbersFactory(this, details))
            }
        )

        // flatMap subscribes to each inner stream and merges their results into one stream of
        // DialInConversationNumbers.
        return observableZip.flatMap { it }
    }
}
