/*
 * Records per-call UI state from event-bus events in two preference stores. Curtain state is
 * stored under the active call's id, and active-speaker id lists are stored as JSON under the call
 * id from the event. Construction clears both stores before registering on the bus, so no entries
 * carry over from an earlier instance. When a call ends, its entries are removed. If no active
 * call then remains and the ended call is Terminated and not remote, both stores are wiped, the
 * watcher unregisters, and the shared curtain holder in ConversationCallFragment is set to null.
 */
package unnamed

import com.google.gson.Gson
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.sdk.services.v2.CallControlSvc

import net.mirivio.protobuf.call.Call

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.functions.Actions

class CurtainStateWatcher constructor(eventBus: EventBus,
                                      private val callControlSvc: CallControlSvc,
                                      storeFactory: PreferenceStoreFactory,
                                      gson: Gson) {

    /**
     * These three fields are assigned in the init block at the bottom; Kotlin runs it after the
     * property declarations.
     */
    private val eventBus: EventBus
    val curtainStateStore: PreferenceStorage
    val activeSpeakersStore: ActiveSpeakerPreferences

    @Subscribe
    fun onActiveSpeakersReceived(speakersReceivedEvent: StringListPair) {
        // The event is ignored when either the call id or the speaker list is null. Otherwise the
        // list is saved as a JSON string and replaces any earlier list for that call.
        val callId = speakersReceivedEvent.key
        val speakerIds = speakersReceivedEvent.values
        if (speakerIds != null && callId != null) {
            activeSpeakersStore.store.putString(callId, activeSpeakersStore.gson.toJson(speakerIds))
            AppLogger.debug(TAG, "onActiveSpeakersReceived callId %s speaker count %d", callId, speakerIds.size)
        }
    }

    /**
     * Delivered in background thread mode. The curtain is keyed by the currently active call's id
     * rather than an id in the event, and it is not stored when there is no active call.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCallCurtainEvent(curtainHolder: CurtainStateChangedEvent) {
        val curtainState = curtainHolder.curtain?.getCurtainState()

        if (curtainState != null) {
            val activeCall = callControlSvc.getActiveCall().result()
            if (activeCall != null) {
                val callId = activeCall.callId
                curtainStateStore.preferenceStore.putString(callId, curtainState.toString())
                AppLogger.debug(TAG, "onCallCurtainEvent callId %s curtain %s", activeCall.callId, curtainState)
            }
        }
    }

    @Subscribe
    fun onCallEnded(callResult: CallEndedEvent) {
        val call = callResult.call
        if (call != null) {
            curtainStateStore.preferenceStore.remove(call.callId)
            activeSpeakersStore.store.remove(call.callId)
            AppLogger.debug(TAG, "onCallEnded: call: " + call.callId)
            // This call's entries are removed before the lookup. A null active call from the
            // Single counts as no call left, and only then are all entries wiped.
            callControlSvc.getActiveCall().toSingle().subscribe(Callback<Any> { o ->
                val callFromSingle = o as Call?
                if (callFromSingle == null && CallStateEnum.Terminated.name == call.state!!.name && !call.isRemote) {
                    AppLogger.debug(TAG, "onCallEnded: No active calls left")
                    curtainStateStore.preferenceStore.clear()
                    activeSpeakersStore.store.clear()
                    // Once unregistered, this instance gets no further events, so tracking resumes
                    // only with a new watcher.
                    eventBus.unregister(this)
                    ConversationCallFragment.curtainStateHolder.set(null)
                    AppLogger.debug(TAG, "stop:")
                }
            })
        }
    }

    companion object {
        private const val TAG = "CurtainStateWatcher"
        private const val CURTAIN_PREFERENCES_KEY = "curtain_state_store"
    }

    init {
        curtainStateStore = PreferenceStorage(storeFactory, CURTAIN_PREFERENCES_KEY)
        // The store is cleared before registering, so values left from an earlier session cannot
        // mix with new events.
        curtainStateStore.preferenceStore.clear()
        activeSpeakersStore = ActiveSpeakerPreferences(storeFactory, gson)
        activeSpeakersStore.store.clear()
        this.eventBus = eventBus
        eventBus.register(this)
        AppLogger.debug(TAG, "init:")
    }
}
