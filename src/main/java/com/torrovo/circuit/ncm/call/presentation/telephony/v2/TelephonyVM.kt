/*
 * Drives the telephony call screen: it tracks up to two local calls in the slots firstCallId and
 * secondCallId, keeps the selected call in TelephonyCallManager, and publishes call views, control
 * states, dialogs and alerts through LiveData. Event-bus handlers, registered in init and
 * unregistered in onCleared, react to call, ICE and registration changes by rereading calls from
 * MobilePhoneCallService and rebuilding the views. An OSBiz CTI path and a regular path are chosen
 * by osBizCtiEnabled, which is fixed when the object is built. User actions set actionPending
 * through showProgressDialog, and resetCallState clears it again. Control rebuilds and call
 * fetches share callsMutex.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.R
import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.OSBizCallState
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActiveCallData
import unnamed.AppLogger
import unnamed.AtcCallParticipantAddedEvent
import unnamed.BaseViewModel
import unnamed.CallEndedEvent
import unnamed.CallEvent
import unnamed.CallItem
import unnamed.CallSnapshot
import unnamed.CallStateTracker
import unnamed.DialogRequest
import unnamed.CallRequest
import unnamed.CallWithTextEvent
import unnamed.CoroutineDispatchers
import unnamed.EmptyMessage
import unnamed.EmptyRow
import unnamed.EventBusWrapper
import unnamed.IceStateChange
import unnamed.MobilePhoneCallService
import unnamed.PairItem
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.TelephonyCallControlState
import unnamed.UserSession
import unnamed.ProviderViewModelFactory
import unnamed.awaitResult
import unnamed.getRootCauseMessageUnquoted
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import unnamed.isActive
import unnamed.isAnswered
import unnamed.isTelephonyHolding
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall

/**
 * Handles business logic and state management for the telephony UI.
 */
class TelephonyVM(
    internal val telephonyCallManager: TelephonyCallManager,
    internal val registrationService: RegularRegistrationSvc,
    internal val phoneCallService: MobilePhoneCallService,
    private val callControlService: CallControlSvc,
    myUserProfileRepo: UserSession,
    private val eventBus: EventBusWrapper,
    private val dispatchers: CoroutineDispatchers,
    localMuteStateTracker: CallStateTracker
) : BaseViewModel(dispatchers) {

    @Suppress("SpellCheckingInspection")
    private val TAG = "TelephonyVM"
    /**
     * selectCall maps position 0 to this slot and any other position to secondCallId.
     */
    internal var firstCallId: String? = null                 // the first call
    internal var secondCallId: String? = null                // the second call
    /**
     * Held so answerPendingCall can still answer after answerCall first ends another call and
     * waits for onCallEnded.
     */
    private var answeringCallId: String? = null             // the callId for the answering Call
    private var pendingEndCallId: String? = null            // the callId for Call to be ended
    private var answerAudioOnly: Boolean = false            // if the answering call is audio only
    /**
     * Paired with pendingEndCallId; onCallEnded answers the pending call only when both match the
     * ended call.
     */
    private var endingCallPending: Boolean = false          // if an endCall is pending
    internal var connectingShown: Boolean = false            // if "Connecting..." is being shown
    /**
     * While true, updateCallControlsState renders every control disabled, and the zero-call branch
     * of handleRegularExistingCallState leaves the screen open.
     */
    @Volatile
    internal var actionPending: Boolean = false              // if an operation is pending
    internal var awaitingDeskphoneCall: Boolean = false      // if awaiting for a deskphone call
    /**
     * Reapplied by handleOSBizAnswerCallResponse after it reloads the calls, so the user's chosen
     * slot survives the reload.
     */
    private var activeCallIndex: Int = 0                    // the active call index
    private var stateJob: Job? = null
    /** The hang-up under way, cancelled when the user hangs up again. */
    var endCallJob: Job? = null
    /**
     * Replaced on each ICE CONNECTED event after the previous job is cancelled, so only the latest
     * control rebuild runs.
     */
    private var dialPadJob: Job? = null                     // the job showing the DialPad control

    /**
     * Read again from the manager on each access, so it follows every setSelectedCallId call and
     * is null when no call is selected.
     */
    val currentCall: Call?
        get() = telephonyCallManager.getSelectedCall()

    /**
     * Null when getResultOrNull gives no result; updateCallView and updateAllCallViews then leave
     * their LiveData unchanged.
     */
    suspend fun getMergedCallParticipants(call: Call): List<RtcParticipant>? {
        return phoneCallService.getMergedCallParticipants(call.callId).getResultOrNull(TAG)
    }

    /**
     * Controls are rebuilt only while the connecting state is shown; the call state is refreshed
     * either way.
     */
    fun hideConnectingState() {
        currentCall?.let { call ->
            if (connectingShown) {
                launch {
                    updateBottomControls(call)
                }
            }
        }
        refreshCallState()
    }

    /**
     * Besides returning early on null, newCallId does not change the result: the calls are reread
     * from the service. During a swap the state only moves to HOLD_FIRST_CALL_ONGOING_SECOND_CALL.
     * If the first call is Holding, the list is reversed so the ongoing call comes first. For
     * example, [A holding, B active] gives firstCallId B and secondCallId A. updateBottomControls
     * only launches updateCallControlsState, so that coroutine waits for callsMutex rather than
     * re-entering it. The final block runs even when no calls are returned and clears the pending
     * action and dialog.
     */
    internal fun handleOSBizAnswerCallResponse(newCallId: String?) {
        AppLogger.info(TAG, "handleOSBizAnswerCallResponse: newCallId: $newCallId")
        if (newCallId == null) return
        if (telephonyCallManager.osBizState == OSBizCallState.OSBIZ_CALLS_SWAPPING) {
            telephonyCallManager.setCallState(OSBizCallState.OSBIZ_HOLD_FIRST_CALL_ONGOING_SECOND_CALL)
            return
        }
        launch {
            val currentCalls = getLocalPhoneCalls() ?: emptyList()
            if (currentCalls.isNotEmpty()) {
                currentCalls.last().participants = currentCalls.first().participants
                val calls = if (CallStateEnum.fromCall(currentCalls.first()) == CallStateEnum.Holding) {
                    currentCalls.asReversed()
                } else {
                    currentCalls
                }
                firstCallId = calls.first().callId
                secondCallId = if (currentCalls.size > 1) {
                    telephonyCallManager.setCallState(OSBizCallState.OSBIZ_HOLD_FIRST_CALL_ONGOING_SECOND_CALL)
                    calls[1].callId
                } else {
                    telephonyCallManager.setCallState(OSBizCallState.OSBIZ_ONGOING_FIRST_CALL)
                    null
                }
                callsMutex.withLock {
                    telephonyCallManager.replaceLocalCalls(calls)
                    telephonyCallManager.setSelectedCallId(firstCallId)
                    calls.forEach { updateBottomControls(it) }
                    updateAllCallViews(calls)
                }
            }
            callsMutex.withLock {
                selectCall(activeCallIndex)
                actionPending = false
                dialogState.value = DialogRequest(false)
            }
        }
    }

    /**
     * With no selected call the regular path runs even when OSBiz CTI is on, because the OSBiz
     * reload needs a call id.
     */
    fun refreshCallState() {
        val currentCallId = telephonyCallManager.getSelectedCallId()
        if (currentCallId == null) {
            handleRegularExistingCallState()
        } else if (osBizCtiEnabled) {
            handleOSBizAnswerCallResponse(currentCallId)
        } else {
            handleRegularExistingCallState()
        }
    }

    /**
     * Closes an open dial pad once its control is no longer both enabled and visible; a closed pad
     * is never opened here.
     */
    fun resetDialPadState() {
        if ((dialPadButtonState.value ?: false) && !isDialPadEnabled) {
            dialPadButtonState.value = false
        }
    }

    /**
     * False when no control list has been published yet or the list has no DIAL_PAD entry.
     */
    private val isDialPadEnabled: Boolean
        get() {
            return callControls.value?.find { it.controlItem == CallControlItem.DIAL_PAD }?.let {
                it.isEnabled && it.isVisible
            } ?: false
        }

    /**
     * actionPending is cleared before the refresh so the rebuilt controls come out enabled and the
     * zero-call branch may close the screen.
     */
    fun resetCallState() {
        actionPending = false
        refreshCallState()
        dialogState.value = DialogRequest(false)
    }

    /**
     * Takes the call [callId] onto this screen: an incoming call is answered, with media when the
     * request shares.
     */
    fun joinCall(callId: String, isSharing: Boolean) = answerCall(callId, audioOnly = !isSharing)

    /** Closes the call screen: its observer leaves the screen when no call is shown. */
    fun finishCallScreen() {
        selectorVisible.value = false
    }

    /**
     * Setting actionPending makes later control rebuilds render disabled until resetCallState
     * runs; a null prompt is passed through to the dialog request.
     */
    fun showProgressDialog(@StringRes prompt: Int?) {
        actionPending = true
        dialogState.value = DialogRequest(true, prompt)
    }

    /**
     * Runs on the view model's coroutine; pushCallBody handles its own errors and always resets
     * the call state.
     */
    fun pushCall(target: AtcCallInfo.Targets) {
        launch {
            pushCallBody(target)
        }
    }

    /**
     * activeCallSlot is emitted before the selection changes. If the chosen slot is null, the
     * manager's selection is cleared, currentCall becomes null and the controls are left as they
     * were.
     */
    fun selectCall(position: Int) {
        activeCallSlot.value = position
        val callId = if (position == 0) firstCallId else secondCallId
        activeCallIndex = position
        telephonyCallManager.setSelectedCallId(callId)
        currentCall?.let {
            updateBottomControls(it)
        }
    }

    /**
     * Visible only for an answered call that can be held or retrieved; a null callId or any
     * exception from the service gives false, and the exception is logged.
     */
    private suspend fun shouldHoldControlBeVisible(call: Call): Boolean {
        return try {
            val callId = call.callId ?: return false
            val canHold = phoneCallService.canHoldCall(callId).awaitResult() ||
                phoneCallService.canRetrieveCall(callId).awaitResult()
            canHold && call.isAnswered
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            false
        }
    }

    /**
     * With one local call mute always shows; with two it shows only for the call that is not
     * holding, so a held second call hides it.
     */
    private fun shouldMuteControlBeVisible(call: Call): Boolean {
        return telephonyCallManager.getLocalCallCount() == 1 || !call.isTelephonyHolding
    }

    /**
     * Does nothing with no selected call. connectingShown is set before the launch, so the rebuild
     * renders disabled controls. The connecting request is emitted only for an Active call.
     */
    internal fun showConnectingState() {
        val call = currentCall ?: return
        AppLogger.info(TAG, "showConnectingState")
        if (telephonyCallManager.getLocalCallCount() == 0) {
            selectorVisible.value = true
        }
        connectingShown = true
        launch {
            updateCallControlsState(call)
            if (CallStateEnum.fromCall(call) == CallStateEnum.Active)
                connectingState.value = CallRequest(true, call.callId)
        }
    }

    /**
     * A null call list counts as zero, so a failed fetch also clears all calls and closes the
     * screen.
     */
    internal suspend fun terminateCallsIfNoOngoingCall() {
        AppLogger.info(TAG, "terminateCallIfNoOngoingCall")
        val currentCalls = getLocalPhoneCalls()
        val callCount = currentCalls?.size ?: 0
        if (callCount != 0) return
        if (osBizCtiEnabled) {
            handleOSBizTerminateCalls()
        } else {
            handleTerminateCalls()
        }
    }

    /**
     * Remote and ATC remote calls are dropped. kotlinx Mutex is not reentrant, so this must not be
     * called from inside a callsMutex.withLock block.
     */
    suspend fun getLocalPhoneCalls(): List<Call>? {
        return callsMutex.withLock {
            phoneCallService.getPhoneCalls().getResultOrNull(TAG)?.filter { !it.isRemote && !it.isAtcRemote }
        }
    }

    /**
     * An open pad always closes; a closed pad opens only when the DIAL_PAD control is enabled and
     * visible.
     */
    fun toggleDialPad() {
        if (dialPadButtonState.value ?: false) {
            dialPadButtonState.value = false
        } else if (isDialPadEnabled) {
            dialPadButtonState.value = true
        }
    }

    /**
     * A null id ends the coroutine before any transfer is made, but the finally block still clears
     * the progress state.
     */
    fun transferCall(fromCallId: String?, toCallId: String?) {
        showProgressDialog(R.string.res_Transferring)
        launch {
            try {
                phoneCallService.transferCall(fromCallId ?: return@launch, toCallId ?: return@launch).awaitCallCompletion()
            } finally {
                resetCallState()
            }
        }
    }

    /**
     * map is inline, so the return inside it leaves the whole function: if any one call has no
     * participants, allCallViews keeps its previous list.
     */
    @SuppressLint("WrongThread")
    internal suspend fun updateAllCallViews(calls: List<Call>) {
        allCallViews.value = calls
            .map { call ->
                val mergedParticipants = getMergedCallParticipants(call) ?: return
                CallSnapshot(call, mergedParticipants)
            }
    }

    /**
     * establishedTime is published only for an active call with a positive time; otherwise it is
     * null. canHold receives the call's holding state. muteEnabled falls back to false when the
     * tracker has no entry for this call id.
     */
    fun updateBottomControls(call: Call) {
        launch { updateCallControlsState(call) }
        val establishedTime = call.establishedTime
        this.establishedTime.value = if (call.isActive && establishedTime > 0) establishedTime else null
        val callId = call.callId
        canHold.value = call.isTelephonyHolding
        muteEnabled.value = localMuteStates.value?.get(callId) ?: false
        launch {
            callEnabled.value = phoneCallService.canInitiatePhoneCall().awaitResult()
        }
    }

    /**
     * Every control is set to disabled while its visibility is still computed, so the layout keeps
     * the same controls during an action. The dial pad is visible only for an answered call that
     * allows DTMF.
     */
    @SuppressLint("WrongThread")
    private suspend fun disableCallControls(call: Call) {
        AppLogger.info(TAG, "disableCallControls()")
        callControls.value = listOf(
            TelephonyCallControlState(CallControlItem.DIAL_PAD, false, call.isDtmfAllowed && call.isAnswered),
            TelephonyCallControlState(CallControlItem.MUTE_CALL, false, shouldMuteControlBeVisible(call)),
            TelephonyCallControlState(CallControlItem.THREE_DOT, false),
            TelephonyCallControlState(CallControlItem.HOLD_CALL, false, shouldHoldControlBeVisible(call))
        )
        resetDialPadState()
    }

    /**
     * Mute and the three-dot control are enabled only once the call is answered; hold is enabled
     * when it can be held or retrieved. With the manager's dial pad available and DTMF allowed,
     * the DIAL_PAD state uses the constructor's default visibility; otherwise it is enabled when
     * answered and visible only when answered with DTMF allowed.
     */
    internal suspend fun updateCallControlsState(call: Call) {
        callsMutex.withLock {
            if (connectingShown || actionPending) {
                disableCallControls(call)
                return
            }
            val isAnswered = call.isAnswered
            AppLogger.info(TAG, "updateCallControlsState(): call is answered = $isAnswered")
            val holdEnabled = phoneCallService.canHoldCall(call.callId).awaitResult() || phoneCallService.canRetrieveCall(call.callId).awaitResult()

            val tControlStates = mutableListOf(
                TelephonyCallControlState(CallControlItem.MUTE_CALL, isAnswered, shouldMuteControlBeVisible(call)),
                TelephonyCallControlState(CallControlItem.THREE_DOT, isAnswered),
                TelephonyCallControlState(CallControlItem.HOLD_CALL, holdEnabled, shouldHoldControlBeVisible(call))
            )
            val dialPadState = if (telephonyCallManager.dialPadAvailable && call.isDtmfAllowed) {
                AppLogger.info(TAG, "updateCallControlsState(): DTMF is allowed")
                TelephonyCallControlState(CallControlItem.DIAL_PAD, true)
            } else {
                TelephonyCallControlState(CallControlItem.DIAL_PAD, isAnswered, call.isDtmfAllowed && call.isAnswered)
            }
            tControlStates.add(dialPadState)
            callControls.value = tControlStates
            resetDialPadState()
        }
    }

    /**
     * Unknown ids are ignored. The action runs concurrently with the disabling coroutine; joining
     * that job before the rebuild ensures the late disable cannot overwrite the final control
     * state.
     */
    internal fun updateCallState(callId: String, action: suspend (String) -> Unit) {
        val call = telephonyCallManager.getLocalCall(callId) ?: return
        val disableJob = launch {
            disableCallControls(call)
        }
        launch {
            action(callId)
            disableJob.join()
            updateCallControlsState(call)
        }
    }

    /**
     * The selected id is read before handleOSBizTerminateCalls clears the selection; swapping
     * these steps would leave no id to end. It only applies with a single ongoing OSBiz call and
     * keepCall false.
     */
    internal suspend fun endFirstOSBizCall(keepCall: Boolean) {
        if (telephonyCallManager.osBizState == OSBizCallState.OSBIZ_ONGOING_FIRST_CALL && !keepCall) {
            val selectedCallId = telephonyCallManager.getSelectedCallId()
            handleOSBizTerminateCalls()
            withContext(ioContext) {
                val callId = selectedCallId ?: return@withContext
                phoneCallService.endCall(callId).awaitCallCompletion()
            }
        }
    }

    /**
     * The event key is used as the call id; the call state is reset even when that call is not
     * known locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAtcCallParticipantAddedEvent(event: AtcCallParticipantAddedEvent) {
        val callId = event.key
        AppLogger.info(TAG, "onAtcCallParticipantAdded, CallId: $callId")
        telephonyCallManager.getLocalCall(callId)?.let {
            launch {
                updateCallView(it)
            }
        }
        resetCallState()
    }

    /**
     * Remote calls and events with a true result are ignored. An ended call that answerCall was
     * waiting on triggers the deferred answer instead of the usual end handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        val call = event.call ?: return
        val callId = call.callId ?: return
        AppLogger.info(TAG, "onCallEnded: callId: $callId")
        if (call.isRemote || event.result == true) return

        if (endingCallPending && callId == pendingEndCallId) {
            // reset the flag
            endingCallPending = false

            // clear the pending Call
            pendingEndCallId = null

            // now answer
            answerPendingCall()
        } else if (osBizCtiEnabled) {
            handleOSBizEndCallCases(call)
        } else {
            handleRegularCallEnd(callId)
        }
    }

    /**
     * A call pulled by another client clears the calls at once; every other reason clears them
     * later, in a launched coroutine.
     */
    private fun handleOSBizEndCallCases(call: Call) {
        val terminateReason = call.terminateReason
        AppLogger.info(TAG, "handleOSBizEndCallCases")
        if (terminateReason != null && terminateReason == "ANOTHER_CLIENT_PULLED_CALL") {
            handleOSBizTerminateCalls()
        } else {
            launch {
                handleOSBizTerminateCalls()
            }
        }
    }

    /**
     * An ended call that holds a slot clears that slot and the state is rebuilt from the service.
     * An untracked call clears everything only when no local calls remain.
     */
    private fun handleRegularCallEnd(callEndedId: String?) {
        AppLogger.info(TAG, "handleRegularCallEnd: callEndedId = $callEndedId, firstCallId = $firstCallId, secondCallId = $secondCallId")
        if (callEndedId == firstCallId) {
            firstCallId = null
            handleRegularExistingCallState()
        } else if (callEndedId == secondCallId) {
            secondCallId = null
            handleRegularExistingCallState()
        } else {
            launch {
                terminateCallsIfNoOngoingCall()
            }
        }
    }

    /**
     * Decides by the number of local calls. A null count, from a failed fetch, falls into the else
     * branch and is handled like two or more calls. When not registered, the connecting state is
     * shown after any of the branches.
     */
    private fun handleRegularExistingCallState() {
        launch {
            val currentCalls = getLocalPhoneCalls()
            val callCount = currentCalls?.size
            AppLogger.warning(TAG, "handleExistingCallsState: callCount: $callCount")
            when (callCount) {
                1 -> {
                    // The slots are rebuilt when the first is missing or a second slot is left
                    // over from a call that has gone.
                    if (firstCallId == null || secondCallId != null) {
                        initializeCallIds(this@TelephonyVM)
                    }
                    firstCallId?.let {
                        telephonyCallManager.getLocalCall(it)?.let { firstCall ->
                            AppLogger.info(TAG, "handleOneExistingCallState: callId: ${firstCall.callId}, callState = ${CallStateEnum.fromCall(firstCall)}")
                            this@TelephonyVM.launch {
                                handleOneExistingCallState(firstCall)
                            }
                        }
                    }
                }
                0 -> {
                    AppLogger.warning(TAG, "handleExistingCallsState: no active call")
                    if (!actionPending) {
                        AppLogger.warning(TAG, "handleExistingCallsState: no active call, go to Selector")
                        telephonyCallManager.setSelectedCallId(null)
                        telephonyCallManager.setCallState(OSBizCallState.OSBIZ_IDLE)
                        selectorVisible.value = false
                    }
                }
                else -> {
                    // Views are updated only when both slots resolve to cached local calls;
                    // otherwise nothing is published.
                    if (firstCallId == null || secondCallId == null) {
                        initializeCallIds(this@TelephonyVM)
                    }
                    firstCallId?.let {
                        telephonyCallManager.getLocalCall(it)?.let { firstCall ->
                            secondCallId?.let { id -> telephonyCallManager.getLocalCall(id) }?.let { secondCall ->
                                AppLogger.info(TAG, "handleTwoExistingCallsState: firstCallId = ${firstCall.callId}, secondCallId = ${secondCall.callId}")
                                AppLogger.info(TAG, "handleTwoExistingCallsState: firstCallState = ${CallStateEnum.fromCall(firstCall)}, secondCallState = ${CallStateEnum.fromCall(secondCall)}")
                                this@TelephonyVM.launch {
                                    updateAllCallViews(listOf(firstCall, secondCall))
                                }
                            }
                        }
                    }
                }
            }
            if (isNotRegistered()) {
                showConnectingState()
            }
        }
    }

    /**
     * Clears both slots, the selection and the cached calls, then hides the screen through
     * selectorVisible.
     */
    private fun handleTerminateCalls() {
        AppLogger.info(TAG, "handleTerminateCalls")
        firstCallId = null
        secondCallId = null
        telephonyCallManager.setSelectedCallId(null)
        telephonyCallManager.replaceLocalCalls(emptyList())
        selectorVisible.value = false
    }

    /**
     * Sets the OSBiz state to idle before the shared cleanup.
     */
    internal fun handleOSBizTerminateCalls() {
        AppLogger.info(TAG, "handleOSBizTerminateCalls")
        telephonyCallManager.setCallState(OSBizCallState.OSBIZ_IDLE)
        handleTerminateCalls()
    }

    /**
     * Both slots are checked on their own, so whichever one holds the old id takes the new one;
     * unknown ids change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallMoved(event: PairItem) {
        val oldCallId = event.first ?: return
        val newCallId = event.second ?: return
        AppLogger.info(TAG, "onCallMoved: oldId: $oldCallId , newId: $newCallId")
        if (firstCallId == oldCallId) {
            firstCallId = newCallId
        }
        if (secondCallId == oldCallId) {
            secondCallId = newCallId
        }
    }


    /**
     * Shows the selector regardless of which call the error concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallRtcError(event: CallWithTextEvent) {
        AppLogger.info(TAG, "onCallRtcError")
        selectorVisible.value = true
    }

    /**
     * While a deskphone call is awaited, unanswered updates are swallowed and the first answered
     * one ends the wait and resets the state. Under OSBiz, only calls already known locally
     * trigger the full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(event: CallItem) {
        val call = event.call ?: return
        val callId = call.callId ?: return
        if (call.isRemote) return
        if (awaitingDeskphoneCall) {
            if (call.isAnswered) {
                AppLogger.info(TAG, "onCallStateChanged: obtained call from deskphone: callId $callId")
                awaitingDeskphoneCall = false
                resetCallState()
            }
            return
        }
        AppLogger.info(TAG, "onCallStateChanged: ${CallStateEnum.fromCall(call)}; callId: $callId")
        if (osBizCtiEnabled) {
            if (telephonyCallManager.getLocalCall(call.callId) != null) {
                handleOSBizAnswerCallResponse(call.callId)
            }
        } else {
            launch {
                updateCallView(call)
            }
        }
    }

    /**
     * Uses the same slot handling as a regular call end, whatever osBizCtiEnabled is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallTerminated(event: CallEvent) {
        val call = event.call ?: return
        val callId = call.callId ?: return
        AppLogger.info(TAG, "onCallTerminated: callId: $callId")
        if (call.isRemote) return
        handleRegularCallEnd(callId)
    }

    @SuppressLint("WrongThread")
    internal suspend fun updateCallView(call: Call) {
        val participants = getMergedCallParticipants(call) ?: return
        callViews.value = CallSnapshot(call, participants)
    }

    /**
     * Only CONNECTED and DISCONNECTED are handled; all other ICE states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIceConnectionChanged(event: IceStateChange) {
        val iceConnectionState = event.iceState
        AppLogger.info(TAG, "onIceConnectionChanged: iceConnectionState: $iceConnectionState")
        when (iceConnectionState) {
            // stop showing "Connecting…" when connection is established
            IceConnectionState.CONNECTED -> {
                AppLogger.info(TAG, "showDialPadControl()")
                dialPadJob?.cancel()
                dialPadJob = launch {
                    currentCall?.let { updateCallControlsState(it) }
                }
                if (connectingShown)
                    hideConnectingState()
            }

            IceConnectionState.DISCONNECTED -> showConnectingState()
            else -> {}
        }
    }

    /**
     * Only a change to REGISTERED while connecting is shown has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val registrationState = event.registrationState()
        AppLogger.info(TAG, "onRegistrationStateChanged: registration state: $registrationState")
        if (RegistrationState.REGISTERED == registrationState && connectingShown) {
            hideConnectingState()
        }
    }

    /**
     * An EmptyRow event raises the threshold flag, and an EmptyMessage event clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onThresholdExceeded(event: EmptyRow) {
        thresholdExceeded.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onThresholdExceededCleared(event: EmptyMessage) {
        thresholdExceeded.value = false
    }

    /**
     * A Job created with no parent plus the IO dispatcher; it is handed to withContext through
     * scope and requestContext.
     */
    private val ioContext = Job() + dispatchers.io
    /**
     * Emits true when connecting starts with no local calls or on an RTC error, and false when no
     * calls remain.
     */
    val selectorVisible = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val thresholdExceeded = SingleLiveEvent<Boolean>()
    val callViews = MutableLiveData<CallSnapshot>()
    val allCallViews = MutableLiveData<List<CallSnapshot>>()
    val activeCallSlot = MutableLiveData<Int>()
    val callAlertState = MutableLiveData<ActiveCallData>()
    val callControls = MutableLiveData<List<TelephonyCallControlState>>()
    val dialogState = MutableLiveData<DialogRequest>()
    val pullCallFailed = MutableLiveData<Boolean>()
    val connectingState = MutableLiveData<CallRequest>()
    val establishedTime = MutableLiveData<Long?>()
    val canHold = MutableLiveData<Boolean>()
    val muteEnabled = MutableLiveData<Boolean>()
    val dialPadButtonState = MutableLiveData<Boolean>()
    val callEnabled = MutableLiveData<Boolean>()
    /**
     * Serializes control rebuilds, call fetches and the OSBiz call replacement.
     */
    private val callsMutex = Mutex()
    /**
     * Assigned once in init; it is false when there is no current user.
     */
    val osBizCtiEnabled: Boolean
    val canHoldLive: LiveData<Boolean> = canHold
    val muteEnabledLive: LiveData<Boolean> = muteEnabled
    val dialPadButtonLive: LiveData<Boolean> = dialPadButtonState
    val callEnabledLive: LiveData<Boolean> = callEnabled
    private val userProfileRepo: UserSession = myUserProfileRepo
    /**
     * Read by call id in updateBottomControls to seed muteEnabled.
     */
    val localMuteStates = localMuteStateTracker.getMutedUsersLiveData()

    /**
     * Runs after every property above is initialized, so events delivered after registration find
     * the LiveData fields and the mutex ready; moving the registration earlier would break that.
     */
    init {
        osBizCtiEnabled = myUserProfileRepo.currentUser?.isOsBizCTIEnabled ?: false
        eventBus.register(this)
        launch {
            currentCall?.let {
                updateCallControlsState(it)
            }
        }
    }

    fun getCurrentCallId() = telephonyCallManager.getSelectedCallId()

    /**
     * The current call is ended first only when it differs from the answered one, the answer is
     * not audio-only and the current call is not a telephony call. Example: current X is a
     * non-telephony call and Y is answered with video, so X is ended and onCallEnded then answers
     * Y. In every other case the call is answered immediately. The progress dialog stays up across
     * the wait.
     */
    fun answerCall(callId: String?, audioOnly: Boolean) {
        showProgressDialog(R.string.res_AnsweringCall)
        answeringCallId = callId
        answerAudioOnly = audioOnly
        val currentCallId = getCurrentCallId()
        AppLogger.info(TAG, "answerCall(): callId = $callId, currentCallId = $currentCallId")
        val shouldEndCurrentCall = getCurrentCallId()?.let {
            answeringCallId != it && !answerAudioOnly && !(currentCall?.isTelephonyCall ?: false)
        } ?: false
        if (shouldEndCurrentCall) {
            AppLogger.info(TAG, "answerCall(): the current Call should be ended")
            pendingEndCallId = currentCallId // the Call to be ended
            endingCallPending = true
            launch {
                callControlService.endCall(currentCallId ?: return@launch).awaitCallCompletion()
            }
            return
        }
        answerPendingCall()
    }

    /**
     * Does nothing when no answering id was stored.
     */
    private fun answerPendingCall() {
        val answeringCallId = answeringCallId ?: return
        if (osBizCtiEnabled) {
            launch {
                handleOSBizAnswerCallResponse(answeringCallId)
            }
        } else {
            launch {
                handleRegularAnswerCallResponse(answeringCallId)
            }
        }
    }

    /**
     * The old secondCallId is dropped. Example: first A, second B, answering C gives first C and
     * second A. selectCall(0) then selects C and updates its controls.
     */
    internal fun handleRegularAnswerCallResponse(newCallId: String?) {
        AppLogger.info(TAG, "handleRegularAnswerCallResponse: newCallId: $newCallId")
        // an existing first call moves to the second position
        if (!firstCallId.isNullOrEmpty()) {
            secondCallId = firstCallId
        }
        firstCallId = newCallId
        telephonyCallManager.setSelectedCallId(newCallId)
        selectCall(0)
    }

    /**
     * Unregistered first so no bus event reaches this object after it is cleared; an inactive
     * alert is then published for the selected call.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        getCurrentCallId()?.let {
            callAlertState.value = ActiveCallData(false, it)
        }
        super.onCleared()
    }

    /**
     * This and the next two members forward to the companion helpers, passing this instance.
     */
    internal fun reportError(e: Exception) = reportError(this, e)

    internal fun onSwapCallFinished() = swapCallIds(this)

    internal fun postCallError(message: String?) = postCallError(this, message)

    /** The context of this view model's service requests; its own Job outlives the view model's. */
    internal val scope: CoroutineContext get() = ioContext

    /**
     * The same context as scope.
     */
    internal val requestContext: CoroutineContext get() = ioContext

    companion object {
        /**
         * Nothing changes when no call is selected. Otherwise the selected call fills slot one,
         * and with more than one call the other call fills slot two. If that other call is Active,
         * the two swap and it becomes selected. Example: held A selected and active B gives first
         * B, second A, with B selected.
         */
        private fun initializeCallIds(vm: TelephonyVM) {
            val call = vm.currentCall ?: return
            vm.firstCallId = call.callId
            val callCount = vm.telephonyCallManager.getLocalCallCount()
            AppLogger.info(vm.TAG, "initializeCallIds: callCount: $callCount, firstCallId: ${vm.firstCallId}")
            if (callCount == 1) {
                vm.secondCallId = null
            } else {
                vm.telephonyCallManager.getOtherLocalCall()?.let {
                    vm.secondCallId = it.callId
                    AppLogger.info(vm.TAG, "initializeCallIds: secondCallId: ${vm.secondCallId}")
                    // an active second call is moved to the first position
                    if (CallStateEnum.fromCall(it) == CallStateEnum.Active) {
                        AppLogger.info(vm.TAG, "initializeCallIds: moving second call to the first position")
                        vm.firstCallId = it.callId
                        vm.secondCallId = call.callId
                        vm.telephonyCallManager.setSelectedCallId(it.callId)
                    }
                }
            }
        }

        /**
         * Under OSBiz only slot 0 is reselected. Otherwise the ids swap first, so first A and
         * second B become first B and second A, and B is selected before the pending state is
         * cleared.
         */
        private fun swapCallIds(vm: TelephonyVM) {
            if (vm.osBizCtiEnabled) {
                vm.selectCall(0)
            } else {
                val temp = vm.secondCallId
                vm.secondCallId = vm.firstCallId
                vm.firstCallId = temp
                vm.selectCall(0)
                vm.actionPending = false
                vm.resetCallState()
                vm.dialogState.value = DialogRequest(false)
            }
        }

        /**
         * actionPending is cleared before it is read, so the alert always carries false; a null
         * message becomes an empty string. postValue allows a call from any thread.
         */
        private fun postCallError(vm: TelephonyVM, message: String?) {
            vm.actionPending = false
            vm.callAlertState.postValue(
                ActiveCallData(
                    vm.actionPending,
                    message ?: ""
                )
            )
        }

        /**
         * Sets errorMessage through value, so it must run on the main thread.
         */
        private fun reportError(vm: TelephonyVM, e: Exception) {
            AppLogger.errorWithThrowable(vm.TAG, e)
            vm.errorMessage.value = getRootCauseMessageUnquoted(e)
        }
    }

    /**
     * The registration query is awaited on the IO dispatcher; any state other than REGISTERED
     * counts as not registered.
     */
    private suspend fun isNotRegistered(): Boolean {
        return withContext(dispatchers.io) {
            registrationService.registrationState().awaitResultCall() != RegistrationState.REGISTERED
        }
    }

    /**
     * Creation is delegated to ProviderViewModelFactory built from the given provider.
     */
    class Factory(private val viewModelProvider: Provider<TelephonyVM>) :
        ViewModelProvider.Factory {
        /**
         * Every create request is handed to the provider-backed factory.
         */
        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }

    /**
     * Pushes the current call to [target].
     */
    private suspend fun pushCallBody(target: AtcCallInfo.Targets) {
        // With no selected call nothing is pushed, but the finally block still resets the call
        // state; any failure is reported to errorMessage.
        try {
            val callId = getCurrentCallId() ?: return
            val targetUpdated = withContext(scope) {
                val callRef = phoneCallService.pushLocalCall(
                    callId, target
                )

                awaitResultCall(callRef)
            }
            AppLogger.info("TelephonyVM", "Push call result: ${targetUpdated.callId}")
        } catch (error: Exception) {
            reportError(error)
        } finally {
            resetCallState()

        }
    }

    /**
     * Runs in the caller's coroutine; with no selected call the block ends without merging, and
     * the state is reset in every case.
     */
    suspend fun mergeCall() {
        try {
            withContext(scope) {
                val conversationRef = phoneCallService.mergeCall(getCurrentCallId() ?: return@withContext)

                awaitCallCompletion(conversationRef)
            }
        } catch (error: Exception) {
            reportError(error)
        } finally {
            resetCallState()
        }
    }

    private suspend fun onAtcCallParticipantAddedEventBody(atcCall: Call) {
        updateCallView(atcCall)
    }

    /**
     * Controls are disabled before actionPending is set; the alert posted afterwards carries true
     * with the call id, and later rebuilds keep the controls disabled until resetCallState.
     */
    private suspend fun onBeforeCallStateUpdateBody(atcCall: Call) {
        disableCallControls(atcCall)

        actionPending = true
        callAlertState.postValue(
            ActiveCallData(actionPending, atcCall.callId)
        )
    }

    /**
     * The pulled call is added to the manager's map before any slot changes. While a deskphone
     * call is awaited, neither the slots nor the call state are touched here, so the finally block
     * skips its reset as well and onCallStateChanged resets once the call is answered. Any failure
     * posts true to pullCallFailed.
     */
    internal suspend fun pullRemoteCallBody(remoteCallId: String) {
        var callId: String
        try {
            val call = withContext(scope) {
                val conversationCreateAnswer = phoneCallService
                    .pullRemoteCall(remoteCallId, true)

                awaitResultCall(conversationCreateAnswer)
            }
            telephonyCallManager.updateCallMap(call)
            callId = call.callId

            if (awaitingDeskphoneCall) {
                return
            }
            if (!osBizCtiEnabled) {
                handleRegularAnswerCallResponse(callId)
            } else {
                handleOSBizAnswerCallResponse(callId)
            }
        } catch (error: Exception) {
            AppLogger.error("TelephonyVM", "Pull call failed: $error")
            pullCallFailed.postValue(true)


        } finally {
            if (!awaitingDeskphoneCall) {
                resetCallState()
            }
        }
    }
}
