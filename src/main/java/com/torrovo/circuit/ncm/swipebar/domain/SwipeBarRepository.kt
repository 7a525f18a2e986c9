/*
 * Loads the active call, registration state and conversations, turning any failure into a logged
 * error and a null result. Each method gets a result object from a service on the caller's
 * context, then unwraps it with getResultOrNull on the IO dispatcher. getConversationById looks
 * the string up as an id first, then as a URL, and getCallForConversation builds on it.
 */
package com.torrovo.circuit.ncm.swipebar.domain

import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import unnamed.AppLogger
import unnamed.MobileConversationService
import unnamed.CoroutineDispatchers
import unnamed.RegistrationStateSource
import unnamed.getRootCauseMessage

class SwipeBarRepository(
    private val callControlSvc: CallControlSvc,
    private val conversationSvc: MobileConversationService,
    private val registrationSvc: RegistrationStateSource
) {
    suspend fun getActiveCall(): Call? {
        // The service call runs on the caller's dispatcher; only the unwrapping moves to IO.
        val activeCall = callControlSvc.getActiveCall()
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                activeCall
                    .getResultOrNull()

            }
        } catch (e: Exception) {
            // Callers get null both on failure and when there is no active call, so they cannot
            // tell the two apart.
            AppLogger.error(TAG, getRootCauseMessage(e))
            return null
        }
    }

    suspend fun getRegistrationState(): RegistrationState? {
        val registrationState = registrationSvc.registrationState()
        return try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                registrationState
                    .getResultOrNull()

            }
        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
            return null
        }
    }

    suspend fun getCallForConversation(conversationId: String) : Call? {
        // Null when no conversation is found or the conversation has no call.
        return getConversationById(conversationId)
            ?.call
    }

    suspend fun getConversationById(conversationId: String): Conversation? {
        val byIdResult = conversationSvc.getConversationById(conversationId = conversationId)
        var conversation = try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                byIdResult
                    .getResultOrNull()
            }

        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
            null
        }

        // The URL lookup runs whenever the id lookup gives null, whether it failed or found
        // nothing.
        if (conversation != null) {
            return conversation
        }

        // The same string is passed as a conversation URL, so callers may pass either form.
        val byUrlResult = conversationSvc.conversationByURL(conversationUrl = conversationId)
        conversation = try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                byUrlResult
                    .getResultOrNull()
            }

        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
            null
        }

        return conversation
    }

    companion object {
        private const val TAG = "SwipeBarRepository"
    }
}
