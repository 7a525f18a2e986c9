/*
 * Handles recording-info events from the event bus. When the event carries a call, it stores the
 * call's recording info and then posts a sticky CallItem for it. Events without a call are
 * ignored.
 */
package unnamed

import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe

class CallRecordingListener(
    private val eventBus: EventBus,
    private val callRecordingStore: CallRecordingStore
) {

    @Subscribe
    fun onCallRecordingInfoEvent(event: CallRecordingInfoReceivedEvent) {
        event.call?.let { call ->
            callRecordingStore.saveRecordingInfo(call)
            eventBus.postSticky(CallItem(call))
        }
    }
}
