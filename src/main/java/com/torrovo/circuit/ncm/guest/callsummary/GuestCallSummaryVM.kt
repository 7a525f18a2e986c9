/*
 * A view model backs the guest call summary screen. On creation it subscribes to the event bus and
 * loads the ended call's summary into callSummary. A join request checks the guest registration
 * state, then either registers the guest from the stored entry URI, joins the call by id, or asks
 * the view to show a message. A failed join by id falls back to full registration, and a failed
 * registration ends in GuestJoinFailed. Bus handlers turn call, network, curtain and registration
 * changes into events or LiveData updates, and onCleared undoes the bus registration made in init.
 */
package com.torrovo.circuit.ncm.guest.callsummary

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import com.google.gson.JsonSyntaxException
import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.device.network.state.NetworkState
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.model.GuestData
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.protowrappers.CallSummaryWrapper

import kotlinx.coroutines.launch

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.MediaTypes
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.rtc.CurtainState

import org.greenrobot.eventbus.ThreadMode

import unnamed.BaseViewModel
import unnamed.BlRestartHelper
import unnamed.CallEvent
import unnamed.CallItem
import unnamed.ConversationParticipants
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.GuestDataStore
import unnamed.GuestRegistrationService
import unnamed.NetworkManager
import unnamed.NetworkStateData
import unnamed.ProviderViewModelFactory
import unnamed.RegistrationManager
import unnamed.RegistrationStateEvent
import unnamed.CurtainStateChangedEvent
import unnamed.SingleLiveEvent
import unnamed.ValueStore
import unnamed.await
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class GuestCallSummaryVM(
        private val callControl: CallControlSvc,
        private val guestRegistration: GuestRegistrationService,
        private val registrationManager: RegistrationManager,
        private val guestUserDataStore: GuestDataStore,
        val networkManager: NetworkManager,
        private val serverUrlHandler: ValueStore,
        private val eventBus: EventBus,
        private val blRestartHelper: BlRestartHelper,
        val coroutineDispatchers: DispatcherProvider

) : BaseViewModel(coroutineDispatchers) {

    /**
     * Carries CallSummaryEvent values to the screen; code in coroutines and in handlers without a
     * thread mode uses postValue, while the MAIN_ORDERED handlers use setValue.
     */
    val events = SingleLiveEvent<CallSummaryEvent>()
    val callSummary = MutableLiveData<ConversationParticipants>()
    /**
     * Seeded from the current network state so the screen has a value before the first
     * NetworkStateData event; NONE gives false, any other state true.
     */
    val networkConnected = MutableLiveData<Boolean>(networkManager.getNetworkState() != NetworkState.NONE)

    init {
        // Paired with the unregister in onCleared; the @Subscribe handlers below only receive
        // events between the two.
        eventBus.register(this)
        launch {
            showCallSummaryInfo()
        }
    }

    /**
     * Request Guest Devjoin.
     */
    private suspend fun joinGroupCall() {
        // Full registration path: reads the guest's name and entry URI from the store, registers
        // with the URI's token, then asks the view to show the resulting conversation.
        val firstName = guestUserDataStore.firstName
        val lastName = guestUserDataStore.lastName
        val guestEntryUrl = Uri.parse(guestUserDataStore.uri)
        val host = guestEntryUrl.host ?: ""
        // A URI without a host yields an empty host, which is only logged; registration still goes
        // ahead with it.
        if (host.isEmpty()) {
            AppLogger.warn(TAG, "joinGroupCall: Guest host is empty")
        } else {
            AppLogger.warn(TAG, "joinGroupCall: Guest host: $host")
        }

        // The guest token is carried in the guest URI
        val token = guestEntryUrl.getQueryParameter("token") ?: return

        // If the token was missing the method has already returned without posting anything, so
        // the screen gets neither a message nor GuestJoinFailed.
        try {
            // Stored before the call so that the value read back just below is the host parsed
            // here.
            serverUrlHandler.setValue(host)
            val result = guestRegistration.connectAndRegisterGuestAdapter(
                    host,
                    serverUrlHandler.getKey(),
                    serverUrlHandler.getValue(),
                    serverUrlHandler.getLabel(),
                    GuestData(token, firstName, lastName)
            ).await()
            AppLogger.info(TAG, "joinGroupCall: registerSessionGuest: success callback")
            registrationManager.handleConnectSucceed()
            // Starts empty so that if reading the result throws JsonSyntaxException, the finally
            // block still posts ShowMessage, with an empty conversation id.
            var conversationId = ""
            try {
                conversationId = result.convId
                val userId = result.userId
                guestUserDataStore.store.putString("guest_user_id", userId)
            } catch (ex: JsonSyntaxException) {
                AppLogger.errorWithThrowable(TAG, ex)
            } finally {
                showMessage(conversationId)
            }
        } catch (e: Exception) {
            // Any exception from registration, its await, or the steps after it, including
            // showMessage, ends here in GuestJoinFailed carrying the stored name and the full URI.
            AppLogger.warn(TAG, "joinGroupCall: registerSessionGuest: fail: $e")
            // The query holds the guest token, so it is left out of the log
            AppLogger.warn(TAG, "joinGroupCall: Guest URI: ${guestEntryUrl.buildUpon().clearQuery().build()}")
            events.postValue(CallSummaryEvent.GuestJoinFailed(firstName, lastName, guestEntryUrl))
        }
    }

    /**
     * Entry point for joining; runs in a coroutine and picks a path from the current guest
     * registration state.
     */
    fun joinGroupCall(callId: String) {
        launch {
            // Cast to a nullable type, so a null state falls through to the else branch below.
            val state = guestRegistration.registrationState().await() as RegistrationState?
            AppLogger.info(TAG, "joinGroupCall(): registrationState = ${state?.name}")

            when (state) {
                RegistrationState.DISCONNECTED -> {
                    joinGroupCall()
                }
                RegistrationState.RECONNECTING -> {
                    // While reconnecting, it tries the call id first; on failure joinGroupCallById
                    // falls back to full registration.
                    joinGroupCallById(callId)
                }
                RegistrationState.WAITING -> {
                    showMessage("")
                }
                RegistrationState.REGISTERED -> {
                    // Already registered, so no new registration is made; the view is shown the
                    // current conversation, or only a warning is logged if there is none.
                    val guestConversation = guestRegistration.getConversation().await() as Conversation?
                    if (guestConversation != null) {
                        val conversationId = guestConversation.convId
                        showMessage(conversationId)
                    } else {
                        AppLogger.warn(TAG, "joinGroupCall: registration state is registered, conversation is null")
                    }
                }
                else -> {
                    // For example, a null or INITIALIZED state with an empty callId posts
                    // GuestJoinFailed at once, without trying registration.
                    if (callId.isNotEmpty()) {
                        joinGroupCallById(callId)
                    } else {
                        AppLogger.warn(TAG, "joinGroupCall: callID is empty")
                        val firstName = guestUserDataStore.firstName
                        val lastName = guestUserDataStore.lastName
                        val guestEntryUrl = Uri.parse(guestUserDataStore.uri)
                        events.postValue(CallSummaryEvent.GuestJoinFailed(firstName, lastName, guestEntryUrl))
                    }
                }
            }
        }
    }

    /**
     * The region id is read from the store under "guest_region_id" each time a message is posted
     * and may be null.
     */
    private fun showMessage(conversationId: String, message: String = "") {
        events.postValue(
                CallSummaryEvent.ShowMessage(
                        message,
                        conversationId,
                        guestUserDataStore.store.getString("guest_region_id")
                )
        )
    }

    suspend fun joinGroupCallById(callId: String) {
        try {
            // Joins with audio media only; any failure falls back to the full registration path in
            // the private joinGroupCall.
            callControl.joinGroupCall(callId, MediaTypes.audioType()).await()
            AppLogger.info(TAG, "joinGroupCallById: succeed")
        } catch (e: Exception) {
            AppLogger.warn(TAG, "joinGroupCallById: failed: ${e.message}")
            joinGroupCall()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallTerminatedEvent(callTerminated: CallEvent) {
        AppLogger.info(TAG, "onCallTerminatedEvent: $callTerminated")
        // Every CallEvent delivered here is treated as the end of the call.
        events.setValue(CallSummaryEvent.CallEnded)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(callState: CallItem) {

        // A CallItem without a call is ignored, and only the Active state produces an event; other
        // states are just logged.
        val call: Call = callState.call ?: return

        val state = CallStateEnum.fromCall(call)
        AppLogger.info(TAG, "onCallStateChanged: callState: $state")
        if (state == CallStateEnum.Active) {
            events.setValue(CallSummaryEvent.CallActive(call))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNetworkStateChanged(state: NetworkStateData) {
        AppLogger.debug(TAG, "onNetworkStateChanged: ${state.networkState.name}")
        // Updates the same LiveData seeded in the constructor, so the screen sees connectivity
        // changes without a separate event.
        networkConnected.setValue(NetworkState.NONE != state.networkState)
    }

    @Subscribe
    fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
        // No thread mode is given, so delivery may be off the main thread, hence postValue; events
        // without a curtain or a curtain state are dropped.
        val curtain = event.curtain ?: return
        AppLogger.info(TAG, "onCurtainStateChanged: $event")
        curtain.curtainState?.let {
            events.postValue(CallSummaryEvent.CurtainChanged(it))
        }
    }

    /**
     * Reconnect if disconnected.
     *
     */
    @Subscribe
    fun onRegistrationStateChanged(eventRegistrationState: RegistrationStateEvent) {
        // No thread mode is set here either; showMessage posts rather than sets, so it works from
        // any thread.
        val state = eventRegistrationState.state

        if (state == null) {
            AppLogger.warn(TAG, "onRegistrationStateChanged: state is null")
            return
        }
        AppLogger.info(TAG, "onRegistrationStateChanged: ${state.name}")

        // REGISTERED reports success to the registration manager, DISCONNECTED feeds
        // RECONNECT_FAILED into its state machine, INITIALIZED shows an empty message, and every
        // other state is ignored.
        when (state) {
            RegistrationState.REGISTERED -> {
                registrationManager.handleConnectSucceed()
            }
            RegistrationState.DISCONNECTED -> {
                registrationManager.stateMachine.register(RegistrationManagerRequest.RECONNECT_FAILED)
            }
            RegistrationState.INITIALIZED -> {
                showMessage("")
            }
            else -> {
            }
        }
    }

    /** Leaves the guest call summary: the engine goes back to regular mode and the app's main screen opens. */
    fun backToCircuit(activity: android.app.Activity) = blRestartHelper.backToCircuit(activity)

    override fun onCleared() {
        // Unregisters before the base class clears, so no bus handler runs on a cleared view
        // model.
        eventBus.unregister(this)
        super.onCleared()
    }

    private suspend fun showCallSummaryInfo() {
        // A failed fetch is logged and leaves callSummary without a value, whereas a null summary
        // still publishes an empty ConversationParticipants.
        val summary = try {
            guestRegistration.getCallSummary().await() as CallSummaryWrapper?
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
            return
        }
        val wrapper: ConversationParticipants = if (summary == null) {
            AppLogger.errorWithThrowable(TAG, IllegalStateException("provideCallSummary: call summary is null"))
            ConversationParticipants()
        } else {
            // The third value is the call's length in seconds, which the summary shows as its duration.
            val seconds = if (summary.establishedTime > 0) (summary.endedTime - summary.establishedTime) / 1000 else 0
            // For example, establishedTime 10000 and endedTime 70000 give 60; an establishedTime
            // of 0 or less gives 0 seconds.
            ConversationParticipants(summary.creationTime, summary.endedTime, seconds, summary.participants)
        }
        callSummary.setValue(wrapper)
    }

    /**
     * Appends the text and styles only the range just added; for example, builder "Ab" plus "cde"
     * puts the span over 2 to 5. Empty text gets no span, since Android rejects zero-length spans
     * marked SPAN_EXCLUSIVE_EXCLUSIVE, and exclusive edges keep text later inserted at either end
     * unstyled.
     */
    fun appendSpanned(span: TextAppearanceSpan, builder: SpannableStringBuilder, text: CharSequence) {
        val start = builder.length
        val end = start + text.length
        builder.append(text)
        if (end > start) {
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The set of events the screen handles; the object cases carry no data, the others carry what
     * the view needs to act.
     */
    sealed class CallSummaryEvent {
        object NavigateBack : CallSummaryEvent()
        data class CallActive(val call: Call) : CallSummaryEvent()
        object CallEnded : CallSummaryEvent()
        data class GuestJoinFailed(val firstName: String, val lastName: String, val guestUri: Uri) : CallSummaryEvent()
        class ShowMessage(val message: String, val conversationId: String, val regionId: String?) : CallSummaryEvent()
        data class NetworkChanged(val connected: Boolean) : CallSummaryEvent()
        data class CurtainChanged(val curtainState: CurtainState) : CallSummaryEvent()
    }

    companion object {
        private const val TAG = "GuestCallSummaryVM"
    }

    /**
     * Builds GuestCallSummaryVM through the injected provider by forwarding each create call to a
     * ProviderViewModelFactory made once from it.
     */
    class ViewModelFactory(
            private val viewModelProvider: Provider<GuestCallSummaryVM>
    ) : ViewModelProvider.Factory {

        private val lazyFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return lazyFactory.create(modelClass)
        }
    }
}
