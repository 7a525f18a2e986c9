/*
 * Base activity that, in onCreate, takes its shared services from the application's appComponent.
 * It then registers itself on the event bus from onStart to onStop, so its subscriber methods run
 * only while it is started. Call-end, power-save and resume events each pass a boolean to
 * runOnMainThread. That boolean comes from the power manager state and from whether the call
 * manager reports active calls. A presence change shows a dialog that opens a direct conversation
 * or, when none is found, a contact preview. The lateinit fields exist only after super.onCreate
 * returns.
 */
package unnamed

import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A null layoutId is passed up as 0.
 */
abstract class BaseCircuitActivity(layoutId: Int? = null) : BaseExtensionActivity(layoutId ?: 0) {

    lateinit var powerManagerService: Toggleable
    lateinit var callManager: CircuitCallConversationManager
    lateinit var conversationSvc: MobileConversationService
    protected lateinit var mEventBus: EventBus
    lateinit var appResources: AppResources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as? CircuitApplication)?.let {
            val appComponent = it.appComponent
            powerManagerService = appComponent.powerManagerService
            callManager = appComponent.circuitCallConversationManager
            conversationSvc = appComponent.getConversationSvc()
            mEventBus = appComponent.eventBus()
            appResources = appComponent.resourceWrapper()
        } ?: run {
            throw ClassCastException("Expected value type " +
                    CircuitApplication::class.java.canonicalName
                    + ". Actual is "
                    + applicationContext?.javaClass?.canonicalName)
        }
    }


    override fun onStart() {
        super.onStart()
        // Registration relies on onCreate having set mEventBus. It is undone in onStop, so no
        // events are delivered while the activity is stopped.
        mEventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        mEventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent?) {
        // An ended call always passes false, whatever the event holds, including null.
        runOnMainThread(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserStatusChanged(event: UserPresenceData) {
        // The dialog appears only when the user, its display name and its user id are all
        // non-null; otherwise the event is ignored.
        event.user?.let {
            it.displayName?.let { displayName ->
                it.userId?.let { userId ->
                    val message = getString(R.string.res_IsNowAvailable).format(displayName)
                    showDialog(this, message, R.string.res_OK, R.string.res_Open, null) {
                        var conversation: Conversation? = null
                        // Any exception from the lookup or from result() leaves conversation null,
                        // so the contact preview opens instead.
                        try {
                            conversation = conversationSvc.getDirectConversation(userId)?.result()
                        } catch (e: Exception) {
                        }
                        if (conversation != null) {
                            ConversationUtils.openConversation(this, conversation, false, appResources)
                        } else {
                            ConversationUtils.startContactPreviewActivity(this, userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * This subscriber has no thread mode, unlike the other two, so it uses the bus's default mode
     * and runs on the posting thread.
     */
    @Subscribe
    fun onPowerSaveModeChanged(event: BooleanDataItem) {
        // This is true only when power-save is on and a call is active. For example, power-save on
        // with no calls gives false.
        runOnMainThread(this, event.getValue() && callManager.hasActiveCalls())
    }

    override fun onResume() {
        super.onResume()
        // The value is recomputed on each resume, because power-save events posted while stopped
        // were not delivered.
        runOnMainThread(this, powerManagerService.isVisible() && callManager.hasActiveCalls())
    }
}
