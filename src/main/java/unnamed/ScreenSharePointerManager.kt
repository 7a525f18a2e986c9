package unnamed

import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.sdk.services.v2.CallControlSvc

import net.mirivio.protobuf.call.RtcParticipant
import org.greenrobot.eventbus.Subscribe

/**
 * Determines whether the active call participant which is sharing their screen, supports
 * "screen share pointer"
 */
internal class ScreenSharePointerManager(
    private val eventBus: EventBus,
    private val callControlSvc: CallControlSvc
) {
    /**
     * Whether the active screen sharer supports "screen share pointer"
     */
    var screenSharePointerSupported = false
        private set

    /**
     * The userId of the current active screen sharer
     */
    private var activeUserId = ""

    /**
     * Registers on construction, so events can arrive before the caller holds the reference.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    /**
     * Use participant state to determine if the active screen sharer supports "screen share pointer"
     */
    fun updateScreenSharePointer(participants: List<RtcParticipant>?) {
        // A null list leaves the previous state untouched. An empty list resets it to unsupported
        // with no active user.
        participants ?: return
        var newScreenSharePointerSupported = false
        var newActiveUserId = ""
        // The first qualifying participant wins, and the rest are ignored.
        for (p: RtcParticipant in participants) {
            // Without a stream id the participant only counts when its video is the screen share stream
            if (p.streamId.isNullOrEmpty()) {
                if (p.mediaType?.desktop != true) {
                    continue
                }
            }
            newScreenSharePointerSupported = p.screenSharePointerSupported
            newActiveUserId = p.userId
            break
        }

        // Both fields are written under one lock so readers never see a mix of old and new values.
        synchronized(this) {
            AppLogger.info(
                "ScreenSharePointerManager",
                "updateState: screen sharing is supported: $newScreenSharePointerSupported"
            )

            screenSharePointerSupported = newScreenSharePointerSupported
            activeUserId = newActiveUserId
        }
    }

    /**
     * Handles the participants event
     */
    @Subscribe
    fun onCallParticipantUpdated(pe: CallParticipantsUpdatedEvent) {
        updateScreenSharePointer(pe.participants)
    }

    /**
     * Handles call state changes
     */
    @Subscribe
    fun onCallStateChanged(callItem: CallItem) {
        val call = callItem.call ?: return
        // Only active calls update the state. Other call states leave it as it was.
        if (CallStateEnum.fromCall(call) == CallStateEnum.Active) {
            updateScreenSharePointer(call.participants)
        }
    }
}
