package com.torrovo.circuit.ncm.selector

import com.torrovo.circuit.common.data.ValidateTokenResult
import io.reactivex.Observable
import net.mirivio.protobuf.conversation.Conversation

/** Build the error Observable for a session token that doesn't let the guest in. */
internal class GuestAccessErrorSupplier(
    private val validationTokenResult: ValidateTokenResult,
    private val acceptanceText: String,
) : Function0<Observable<Conversation>> {
    override fun invoke(): Observable<Conversation> {
        // Case is ignored, so any casing maps to GuestAccessDisabled; every other result, valid or
        // not, becomes GuestNotParticipant.
        return if (validationTokenResult.validateResult.equals("VALID_NO_GUEST_ACCESS", ignoreCase = true)) {
            Observable.error(GuestAccessDisabled())
        } else {
            Observable.error(GuestNotParticipant(acceptanceText))
        }
    }
}
