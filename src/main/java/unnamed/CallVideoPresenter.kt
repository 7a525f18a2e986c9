/*
 * Links a call screen's view to EventBus video events and to the call looked up by conversation
 * id. Each subscriber logs the event, ignores its payload and asks the view to refresh either the
 * local video or the video controls. The handlers receive events only while this instance is
 * registered on an EventBus.
 */
package unnamed

import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import rx.subscriptions.CompositeSubscription
import unnamed.AppLogger.logInfo

class CallVideoPresenter(
    private val conversationId: String,
    @JvmField val eventBus: EventBus,
    @JvmField val schedulerProvider: SchedulerProvider,
    private val callManager: CircuitCallConversationManager,
    val callVideoManager: CallVideoManager,
    internal val toastMessageManager: ToastMessageManager,
    @JvmField val callControlSvc: CallControlSvc,
    @JvmField val view: CallVideoView
) : CallVideoPresenterContract {

    @JvmField val subscriptions = CompositeSubscription()

    /**
     * Captured once at construction, so a later reassignment of the manager's property is not seen
     * here.
     */
    override val videoTracks: List<LensProperty> = callVideoManager.lensProperties

    /**
     * Looked up on every access, so it is null when the manager has no active conversation for
     * conversationId or that conversation has no call.
     */
    override val currentCall: Call?
        get() = callManager.getActiveConversation(conversationId)?.getCall()

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * view updates run after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalVideoTrackReceived(e: VideoTrackState) {
        logInfo(TAG,"onLocalVideoTrackReceived")
        view.updateLocalVideoView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onScreenShareForceStopped(e: ScreenShareForceStoppedEvent) {
        logInfo(TAG,"onScreenShareForceStopped")
        view.updateVideoControls()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onScreenSharePermissionRevoked(e: PlaceholderEventTwo) {
        logInfo(TAG,"ScreenSharePermissionRevoked")
        view.updateVideoControls()
    }

    companion object {
        private const val TAG = "CallVideoPresenter"
    }
}
