/*
 * Keeps the user's telephony calls in two maps: local calls active on this device and remote calls
 * active on another device. It also tracks which local call is selected. On construction it
 * registers for event bus events and seeds the remote map from the service's ATC call list. After
 * that, call-state, call-ended, call-moved and participant-added events keep both maps current,
 * and an ICE connection of the selected call turns the dial pad flag on one second later. Most
 * accessors and handlers lock on the manager instance, and coroutines take the same lock before
 * changing state.
 */
package com.torrovo.circuit.common.util.call

import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.MediaPlayer
import unnamed.CallItem
import unnamed.CallEndedEvent
import unnamed.DispatcherProvider
import unnamed.IceStateChange
import unnamed.PairItem
import unnamed.AtcCallParticipantAddedEvent
import unnamed.SchedulerProvider
import unnamed.addToCompositeSubscription
import unnamed.awaitResult
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import rx.functions.Func1
import unnamed.toObservable
import org.greenrobot.eventbus.Subscribe

class TelephonyCallManager(schedulers: SchedulerProvider, private val callControlSvc: CallControlSvc, private val player: MediaPlayer, private val eventBus: EventBus, dispatchers: DispatcherProvider) {
    private var callState = OSBizCallState.OSBIZ_IDLE
    private val disposables = CompositeSubscription()
    /**
     * Calls on this device, keyed by call ID; updateCallMap admits a call only while
     * CallStateEnum.isActiveCall accepts it.
     */
    private val localCalls = HashMap<String, Call>(2)
    /**
     * Calls active elsewhere, keyed by call ID; updateCallMap and remote call-state events take an
     * ID out of localCalls when they put it here.
     */
    private val remoteCalls = HashMap<String, Call>(2)
    /**
     * Can name a call that is no longer in localCalls; the getters below handle that differently.
     */
    private var selectedCallId: String? = null
    private val scope: CoroutineScope

    // Dial pad control is enabled 1 sec. after the ICE connection of the selected call is established.
    private var dialPadVisible = false

    @Synchronized
    fun getSelectedCall(): Call? {
        var call = selectedCallId?.let { localCalls[it] }
        // A null or stale selection falls back to some local call; HashMap order makes "first"
        // arbitrary.
        if (call == null) {
            call = localCalls.values.firstOrNull()
        }

        return call
    }

    @Synchronized
    fun getSelectedCallId() = selectedCallId ?: localCalls.values.firstOrNull()?.callId

    @Synchronized
    fun getLocalCall(callId: String) = localCalls[callId]

    @Synchronized
    fun getLocalCallCount(): Int {
        return localCalls.size
    }

    @Synchronized
    fun getFirstRemoteCallId(): String? {
        return remoteCalls.keys.firstOrNull()
    }

    // Any local call other than the selected one
    @Synchronized
    fun getOtherLocalCall(): Call? {
        // With no selection every local call passes the filter, so this may return the same call
        // getSelectedCall falls back to.
        val calls = localCalls.filterKeys { it != selectedCallId }
        return calls.values.firstOrNull()
    }

    init {
        // Coroutines launched by the event handlers run here, on the IO dispatcher.
        scope = CoroutineScope(Job() + dispatchers.ioDispatcher)

        eventBus.register(this)

        // Initial load: fetched on the computation scheduler, reduced to ActiveRemote calls, then
        // merged on the main scheduler.
        val compositeOperation = callControlSvc.getAtcCalls()
            .toObservable()
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.mainScheduler)
            .map (ActiveRemoteCallFilter)
            .subscribe(
                { results ->
                    synchronized(this) {
                        // Merges into the map rather than replacing it; a null result changes
                        // nothing.
                        results?.forEach {
                            remoteCalls[it.callId] = it
                        }
                    }
                }, CallErrorLogger
            )

        compositeOperation.addToCompositeSubscription(disposables)
    }

    /**
     * Routes one call: it always leaves remoteCalls and stays in localCalls only while active. The
     * method takes no lock itself, so callers hold the manager's lock.
     */
    fun updateCallMap(call: Call) {
        val callId = call.callId
        remoteCalls.remove(callId)
        if (CallStateEnum.isActiveCall(call)) {
            localCalls[callId] = call
        } else {
            localCalls.remove(callId)
        }
    }

    @Synchronized
    fun migrateCallId(oldId: String, newId: String) {
        AppLogger.info(tag, "migrateCallToNewCallId: old ID: $oldId, new ID: $newId")
        // Move the call object from the old call ID to the new one
        remoteCalls[oldId]?.let {
            remoteCalls.remove(oldId)
            // The Call object's ID is changed in place, so anything holding this object sees the
            // new ID; an entry already under newId is overwritten.
            it.callId = newId
            remoteCalls[newId] = it
        }
        localCalls[oldId]?.let {
            localCalls.remove(oldId)
            it.callId = newId
            localCalls[newId] = it
        }
        if (selectedCallId == oldId) {
            selectedCallId = newId
        }
    }

    @Synchronized
    fun setSelectedCallId(callId: String?) {
        var localCallId: String? = callId
        // An unknown or null ID selects an arbitrary local call instead, or null when there are
        // none.
        if (localCalls[callId] == null) {
            localCallId = localCalls.keys.firstOrNull()
        }

        selectedCallId = localCallId
    }

    @Synchronized
    fun replaceLocalCalls(calls: List<Call>) {
        // The selection is left as is and may now name a call that is absent from the new list.
        localCalls.clear()
        calls.forEach {
            localCalls[it.callId] = it
        }
    }

    @Synchronized
    fun setCallState(state: OSBizCallState) {
        callState = state
    }

    @Subscribe
    @Synchronized
    fun onAtcCallParticipantAddedEvent(event: AtcCallParticipantAddedEvent) {
        event.key?.let { eventCallId ->
            scope.launch {
                val calls = callControlSvc.getAtcCalls().awaitResult()
                // Only a local call with the event's ID is applied; remote calls and missing IDs
                // are ignored.
                val call = calls?.firstOrNull { it.callId == eventCallId && !it.isRemote }
                call?.let {
                    synchronized(this@TelephonyCallManager) {
                        updateCallMap(it)
                    }
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    fun onCallEnded(event: CallEndedEvent) {
        event.call?.let {
            // Calls without an ID are ignored.
            val callId = it.callId ?: return

            AppLogger.info(tag, "CallEnded: callId: $callId")

            if (it.isRemote) {
                remoteCalls.remove(callId)
            } else {
                localCalls.remove(callId)
            }
            // Ending the selected call hides the dial pad and selects another local call, or null
            // if none remain.
            if (callId == selectedCallId) {
                dialPadVisible = false
                selectedCallId = localCalls.keys.firstOrNull()
            }
        }
    }

    @Subscribe
    @Synchronized
    fun onCallMoved(event: PairItem) {
        AppLogger.info(tag, "onCallMoved")
        // PairItem carries the old ID then the new one; if either is missing nothing moves.
        event.first?.let { oldId ->
            event.second?.let { newId ->
                migrateCallId(oldId, newId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Synchronized
    fun onCallStateChanged(event: CallItem) {
        event.call?.let {
            // Remote calls that are not telephony calls are skipped; local calls pass whatever
            // their kind.
            if (!it.isTelephonyCall && it.isRemote) return

            val cse = CallStateEnum.fromCall(it)

            if (cse == CallStateEnum.Initiated) {
                player.setMuted(true)
            }

            AppLogger.info(tag, "onCallStateChanged: call state: $cse, callId: ${it.callId}, isRemote: ${it.isRemote}")

            val callId = it.callId
            // For example, a call moved to another device leaves localCalls and is kept in
            // remoteCalls only while its state is ActiveRemote.
            if (it.isRemote) {
                localCalls.remove(callId)

                when (CallStateEnum.fromCall(it)) {
                    CallStateEnum.ActiveRemote -> remoteCalls[callId] = it
                    else -> remoteCalls.remove(callId)
                }
            } else {
                updateCallMap(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Synchronized
    fun onIceConnectionChanged(event: IceStateChange) {
        event.iceState.let {
            // Only ICE changes of the selected call matter.
            if (event.peerId != selectedCallId) {
                return
            }

            if (event.iceState == IceConnectionState.CONNECTED) {
                AppLogger.info(tag, "onIceConnectionChanged: iceConnectionState: $it")

                AppLogger.info(tag, "checkDialPadControlVisibility()")

                scope.launch {
                    // After the wait the selection may have changed or the call may have ended, so
                    // under the lock the selected call, its ID, the event peer and DTMF permission
                    // must all still match; a null isDtmfAllowed counts as not allowed.
                    delay(1000L)
                    synchronized(this@TelephonyCallManager) {
                        val call = getSelectedCall()
                        if (call != null && call.callId == selectedCallId && call.callId == event.peerId && call.isDtmfAllowed == true) {
                            dialPadVisible = true
                        }
                    }
                }
            }
        }
    }

    /** The OSBiz state of the calls. */
    val osBizState: OSBizCallState
        @Synchronized get() = callState

    /** Whether the selected call's dial pad may show (its ICE connection is up and DTMF allowed). */
    val dialPadAvailable: Boolean
        get() = dialPadVisible

    /** The local calls by id; read under this manager's lock. */
    val calls: Map<String, Call>
        get() = localCalls

    /** The remote calls (on another device) by id; read under this manager's lock. */
    val callsById: Map<String, Call>
        get() = remoteCalls

    private object ActiveRemoteCallFilter : Func1<Array<Call>?, Array<Call>?> {
        override fun call(calls: Array<Call>?): Array<Call>? {
            // A null list stays null; otherwise only ActiveRemote calls are kept.
            return calls?.filter { CallStateEnum.fromCall(it) == CallStateEnum.ActiveRemote }?.toTypedArray()
        }
    }

    private object CallErrorLogger : Action1<Throwable> {
        override fun call(e: Throwable) {
            // Fetch errors are only logged, and the remote map keeps what it had.
            AppLogger.errorWithThrowable(tag, e)
        }
    }

    companion object {
        private const val tag = "TelephonyCallManager"
    }
}
