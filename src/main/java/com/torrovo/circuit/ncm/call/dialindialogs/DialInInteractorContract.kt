package com.torrovo.circuit.ncm.call.dialindialogs

import android.content.Intent
import rx.Observable

/**
 * What the dial-in presenter asks of its interactor: the dial-in numbers of a conversation and the
 * intent that calls one of them.
 */
interface DialInInteractorContract {

    fun observeDialInCall(number: String): Observable<Intent>

    fun observeDialInNumbers(conversationId: String): Observable<DialInConversationNumbers>
}
