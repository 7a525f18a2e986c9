/*
 * Tracks which conversations have an active call, keyed by conversation ID, using event bus events
 * this singleton registers for when it is constructed. Call state changes add or refresh entries
 * and start the ongoing-call service. Terminate and end events remove entries, and conversation
 * updates refresh, remove or add them. For a telephony conversation, removal is first checked
 * against the current phone call list on the IO dispatcher, which may attach another active call
 * instead. The instance monitor guards the map, and activeCallLiveData turns false whenever the
 * map becomes empty.
 */
package com.torrovo.circuit.ncm.call

import android.content.Context
import android.os.Looper
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.JSModeException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import org.json.JSONException
import unnamed.AppModeTracker
import unnamed.AppPreferences
import unnamed.CallEndedEvent
import unnamed.CallEvent
import unnamed.CallItem
import unnamed.ConversationUpdatedEvent
import unnamed.ActionNames
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.EventBus
import unnamed.EventBusWrapper
import unnamed.AppLogger
import unnamed.MobilePhoneCallService
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe

@Singleton
class CircuitCallConversationManager @Inject constructor(
    private val eventBus: EventBus,
    private val conversationSvc: MobileConversationService,
    private val phoneCallSvc: MobilePhoneCallService,
    private val telephonyCallManager: TelephonyCallManager,
    private val appModeTracker: AppModeTracker,
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val applicationCoroutineScope: AppPreferences
) {

    val activeCallConversations = HashMap<String, Conversation>(2)

    /**
     * Set true only by addActiveCallConversation and set false when a removal empties the map;
     * entries added in onCallStateChanged leave it unchanged.
     */
    var activeCallLiveData = MutableLiveData<Boolean>().apply { value = false }

    companion object {
        private val TAG = CircuitCallConversationManager::class.java.simpleName
    }

    init {
        (eventBus as EventBusWrapper).register(this)
    }

    /**
     * Fetches the phone call list outside the lock and keeps only active calls. Then, under the
     * lock, zero active calls removes the conversation and a single call is attached directly.
     * With several, the call whose callId matches the telephony manager's selected call wins,
     * otherwise the first; e.g. active A and B with B selected attaches B. Only the JS and JSON
     * exception types are caught and logged.
     */
    private fun handleTelephonyConversationWithEmptyCall(updatedConversation: Conversation) {
        applicationCoroutineScope.launch(coroutineDispatchers.ioDispatcher) {
            try {
                val calls = ConversationUtils.awaitResultCall(phoneCallSvc.getPhoneCalls())
                val activeCalls = calls.filter { CallStateEnum.isActiveCall(it) }

                synchronized(this@CircuitCallConversationManager) {
                    when (activeCalls.size) {
                        0 -> removeFromActiveCallConversations(updatedConversation.convId)
                        1 -> {
                            updatedConversation.call = activeCalls.first()
                            updateActiveCallConversation(updatedConversation)
                        }
                        else -> {
                            updatedConversation.call = activeCalls.firstOrNull { call ->
                                telephonyCallManager.getSelectedCallId() == call.callId
                            }
                                ?: activeCalls.first() // Fall back to the first active call
                            updateActiveCallConversation(updatedConversation)
                        }
                    }
                }
            } catch (cause: JSModeException) {
                AppLogger.errorWithThrowable(TAG, cause)
            } catch (cause: JSException) {
                AppLogger.errorWithThrowable(TAG, cause)
            } catch (cause: JSONException) {
                AppLogger.errorWithThrowable(TAG, cause)
            }
        }
    }

    private fun handleCallRemoval(call: Call, origin: String) {
        // Remote calls never change the map.
        if (call.isRemote) return

        // A tracked telephony conversation is re-checked against the phone call list rather than
        // removed, so it stays while another phone call is active.
        if (call.isTelephonyCall) {
            activeCallConversations[call.convId]?.let { updatedConversation ->
                handleTelephonyConversationWithEmptyCall(updatedConversation)
                return
            }
        }

        AppLogger.info(TAG, "$origin: ${call.callId}")
        synchronized(this) {
            removeFromActiveCallConversations(call.convId)
        }
    }


    private fun updateActiveCallConversation(conversation: Conversation) {
        activeCallConversations[conversation.convId] = conversation
        AppLogger.info(TAG, "updateActiveCallConversation: ${conversation.convId}")
    }

    /**
     * Callers hold the instance lock. Publishes false whenever the map ends up empty, even if
     * convId was absent; setValue is allowed only on the main thread, so other threads use
     * postValue.
     */
    private fun removeFromActiveCallConversations(convId: String) {
        activeCallConversations.remove(convId)
        AppLogger.info(TAG, "removeFromActiveCallConversations: ${convId}")

        if (activeCallConversations.isEmpty()) {
            // publish no call state if there are no active call currently.
            if (Looper.myLooper() == Looper.getMainLooper()) activeCallLiveData.value = false else activeCallLiveData.postValue(false)
        }
    }

    @Synchronized
    fun getActiveConversation(conversationId: String) = activeCallConversations[conversationId]

    @Synchronized
    fun findAnyActiveConversation() = activeCallConversations.values.firstOrNull()

    /**
     * With several tracked conversations, the call returned is whichever the HashMap iterates
     * first, not the earliest added.
     */
    @get:Synchronized
    val activeCall: Call? get() = findAnyActiveConversation()?.call

    fun getCallByConversationId(conversationId: String): Call? {
        return getActiveConversation(conversationId)?.call
    }

    @Synchronized
    fun hasActiveCalls(): Boolean = activeCallConversations.isNotEmpty()

    /**
     * Adds the conversation only when its call is active, and otherwise changes nothing. It takes
     * no lock itself, and because it uses setValue it must run on the main thread.
     */
    fun addActiveCallConversation(conversation: Conversation) {
        conversation.call?.let { call ->
            if (CallStateEnum.isActiveCall(call)) {
                activeCallConversations[conversation.convId] = conversation
                AppLogger.info(TAG, "addActiveCallConversation: ${conversation.convId}")
                activeCallLiveData.value = true
            }
        }
    }

    @Subscribe
    fun onCallStateChanged(event: CallItem) {
        // Events with no call or an inactive call are ignored; the return exits the whole handler.
        event.call?.let { call ->
            if (!CallStateEnum.isActiveCall(call)) return

            val convId = call.convId
            AppLogger.debug(TAG, "onCallStateChanged: $convId")
            // Starts the ongoing-call service only for local calls outside guest mode, on every
            // active state change.
            if (!appModeTracker.isGuest && !call.isRemote && CallStateEnum.isActiveCall(call)) {
                ActiveCallService.Launcher.start(context, convId, ActionNames.CALL_ONGOING_ACTION, call.isGuestInvite)
            }

            synchronized(this) {
                // A tracked conversation just takes the new call. In guest mode an untracked one
                // is skipped; otherwise it is fetched and added, unless the fetch yields null.
                activeCallConversations[convId]?.let { conversation ->
                    conversation.call = call
                    AppLogger.info(TAG, "onCallStateChanged: updated conversation: $convId")
                }
                    ?: run {
                        if (appModeTracker.isGuest) return
                        ConversationUtils.getConversation(conversationSvc, convId)?.let { conversation ->
                            activeCallConversations[convId] = conversation // add conversation to the list, if not present already.
                            AppLogger.info(TAG, "onCallStateChanged: added conversation: $convId")
                        }
                    }
            }
        }
    }

    @Subscribe
    fun onCallTerminated(event: CallEvent) {
        event.call?.let { call ->
            AppLogger.debug(TAG, "onCallTerminated: ${call.convId}")
            handleCallRemoval(call, "onCallTerminated")
        }
    }

    @Subscribe
    fun onCallEnded(event: CallEndedEvent) {
        event.call?.let { call ->
            AppLogger.debug(TAG, "onCallEnded: ${call.convId}")
            handleCallRemoval(call, "onCallEnded")
        }
    }

    @Subscribe
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        // Re-evaluates only tracked conversations: a telephony update without a call is
        // re-resolved asynchronously, an active call replaces the stored entry, and anything else
        // removes it. An untracked conversation is added only if its call is active.
        event.conversation?.let { updatedConversation ->
            val convId = updatedConversation.convId
            AppLogger.debug(TAG, "onConversationUpdated: $convId")
            synchronized(this) {
                activeCallConversations[convId]?.let {
                    when {
                        updatedConversation.isTelephony && updatedConversation.call == null ->
                            handleTelephonyConversationWithEmptyCall(updatedConversation)
                        updatedConversation.call?.let { call -> CallStateEnum.isActiveCall(call) } == true ->
                            updateActiveCallConversation(updatedConversation)
                        else -> removeFromActiveCallConversations(updatedConversation.convId)
                    }
                }
                    ?: run {
                        addActiveCallConversation(updatedConversation)
                    }
            }
        }
    }
}
