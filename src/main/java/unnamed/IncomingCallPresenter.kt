package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.IncomingCallActivity
import com.torrovo.circuit.util.VisibilityStateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription

/**
 * Tracks one current incoming call and its conversation. It closes the view when that call ends
 * locally or leaves Ringing.
 */
class IncomingCallsPresenter(
    private val context: Context,
    internal val interactor: CallConversationServices,
    private val callConversationManager: CircuitCallConversationManager,
    private val circuitSchedulers: SchedulerProvider,
    private val cellularCallManager: CellularCallListener,
    private val eventBus: EventBusWrapper,
    private val appResources: AppResources,
    private val avatarFactory: AvatarFactory,
    private val appVisibilityStateData: VisibilityStateData,
    private val telephonyCallManager: TelephonyCallManager,
    private val player: MediaPlayer,
    private val phoneAccountManager: dagger.Lazy<PhoneAccountManager>,
    internal val dispatchers: DispatcherProvider,
    private val incomingCallWakeLockManager: WakeLockManager
) : IncomingCallPresenter {
    var view: ProfileEditView? = null
    /**
     * Read once at construction.
     */
    private val avatarTextSize = appResources.getFloat(R.dimen.avatar_xxlarge_text_size)

    private var currentCall: Call? = null

    internal var conversation: Conversation? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(dispatchers.main + SupervisorJob())

    /**
     * Holds the conversation subscriptions started for incoming calls.
     */
    private val disposables = CompositeSubscription()

    init {
        // Registered in init, so bus events arrive from construction onward.
        eventBus.register(this)
    }

    override fun declineCall() {
        // With no current call, an empty id is passed to rejectCall.
        val callId = currentCall?.callId ?: ""
        (interactor.callControlSvc.endCall(callId)).execute()
    }

    /**
     * Order: no conversation gives Unknown. A telephony call with a peer user shows the forwarding
     * line, then name and number, name only, or number only. Anything else uses the conversation
     * title, or Unknown when it is empty.
     */
    fun updateCallerName() {
        view?.let { view ->
            val conversation = conversation

            if (conversation == null) {
                view.showLastNameError((appResources.getString(R.string.res_Unknown)))
                return@let
            } else if (conversation.isTelephony) {
                val callDetails = conversation.call
                if (callDetails != null &&
                    callDetails.peerUser != null
                ) {
                    val call = conversation.call
                    // The forwarding line goes to the first-name slot, e.g. "<ForwardedFrom>
                    // <name> (+15550100)", or "<ForwardedFrom> +15550100" without a display name.
                    if (call.forwarded) {
                        val redirectingUser = call.redirectingUser
                        if (redirectingUser != null) {
                            val sb = StringBuilder()
                            sb.append(context.getString(R.string.res_ForwardedFrom)).append(' ')
                            val displayName = redirectingUser.displayName
                            if (!displayName.isNullOrEmpty()) {
                                sb.append(displayName).append(" (")
                                    .append(redirectingUser.phoneNumber)
                                    .append(')')
                            } else {
                                sb.append(redirectingUser.phoneNumber)
                            }
                            view.showFirstNameError(sb.toString())
                        }
                    }
                    val displayName = call.peerUser.displayName
                    val phoneNumber = call.peerUser.phoneNumber
                    // The name goes to the main slot and the number to the title.
                    if (!displayName.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()) {
                        view.showLastNameError(displayName)
                        view.showTitle(phoneNumber)
                        return@let
                    } else if (!displayName.isNullOrEmpty()) {
                        view.showLastNameError(displayName)
                        return@let
                    } else if (!phoneNumber.isNullOrEmpty()) {
                        view.showLastNameError(phoneNumber)
                        return@let
                    } else {
                        // There is no return here, so the conversation title below overwrites this
                        // Unknown.
                        view.showLastNameError(
                            (appResources.getString(R.string.res_Unknown)))
                    }
                }
            }

            ConversationUtils.getConversationTitle(conversation, appResources)
                .let { conversationTitle ->
                if (conversationTitle.isEmpty()) {
                    view.showLastNameError((appResources.getString(R.string.res_Unknown)))
                    return@let
                }

                view.showLastNameError(conversationTitle)
            }
        }
    }

    @Subscribe
    fun onCallEnded(event: CallEndedEvent) {
        event.call?.let { call ->
            AppLogger.info(LOG_TAG, "CallEnded: id: ${call.callId}, isRemote: ${call.isRemote}")

            // A remote call ending leaves mute and the tracked state unchanged.
            if (call.isRemote) return

            // Unmutes before the id check, so any local call end unmutes, even one that isn't
            // current.
            player.setMuted(false)
            if (call.callId != currentCall?.callId) return

            currentCall = null
            conversation = null
            view?.close()
        }
    }

    /**
     * Called when call state changed
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(event: CallItem) {
        // MAIN_ORDERED queues delivery on the main thread after the posting thread continues.
        event.call?.let { call ->
            val id = call.callId ?: return

            val callState = CallStateEnum.fromCall(call)
            AppLogger.info(LOG_TAG, "onCallStateChanged: $id, $callState")

            // When the current call leaves Ringing, the screen closes and state clears. Otherwise
            // the call is attached and the name refreshed.
            if (currentCall?.callId == id &&
                CallStateEnum.Ringing != callState
            ) {
                currentCall = null
                conversation = null
                view?.close()
                return
            }
            conversation?.setCall(call)
            updateCallerName()
        }
    }

    /**
     * Handles incoming call notifications, shows the incoming call screen
     */
    @Subscribe
    fun onIncomingCallReceived(event: CallData) {
        event.call?.let { call ->
            val callId = call.callId ?: ""
            AppLogger.info(LOG_TAG, "onIncomingCallReceived: $callId")
            // The call is recorded before its conversation loads, so state and end events can
            // match its id.
            currentCall = call
            val conversationId = call.convId ?: ""

            // The callbacks run on the io scheduler, so UI name updates go through scope instead.
            ConversationUtils.observeConversationById(interactor.conversationSvc, conversationId)
                .observeOn(circuitSchedulers.ioScheduler)
                .subscribe(
                    { receivedConversation ->
                        conversation = receivedConversation
                        // The conversation is stored even when null; setCall applies only when it
                        // is present.
                        conversation?.setCall(call)

                        receivedConversation?.let {
                            // Muted once a conversation arrives; onCallEnded unmutes on a local
                            // end.
                            player.setMuted(true)

                            val isTelephony = it.isTelephony
                            val isAppVisible = appVisibilityStateData.isVisible()

                            AppLogger.info(LOG_TAG, "showIncomingCallScreen: is on cell phone call = ${cellularCallManager.isCellularCallActive()}")
                            AppLogger.info(LOG_TAG, "isAppVisible = $isAppVisible")
                            // On API 29+ with no active cellular call, the call is reported
                            // through TelecomManager.addNewIncomingCall; otherwise the activity
                            // starts directly.
                            if (!cellularCallManager.isCellularCallActive() &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ) {
                                AppLogger.info(LOG_TAG, "showUsingNewApi")
                                val accountManager = phoneAccountManager.get()
                                val extras = bundleOf(
                                    IntentExtras.conversationId to conversationId,
                                    IntentExtras.callId to callId,
                                    IntentExtras.isTelephony to isTelephony,
                                    IntentExtras.isFromBackground to !isAppVisible
                                )
                                val systemService = context.getSystemService(Context.TELECOM_SERVICE)
                                // A missing service gives null; a service of another type throws
                                // ClassCastException.
                                val telecomManager = if (systemService != null) {
                                    systemService as? TelecomManager
                                        ?: throw ClassCastException(
                                            "Expected value type ${TelecomManager::class.java}. Actual is $systemService"
                                        )
                                } else {
                                    null
                                }
                                telecomManager!!.addNewIncomingCall(accountManager.phoneAccountHandle, extras)
                            } else if (isAppVisible) {
                                AppLogger.info(LOG_TAG, "show")
                                context.startActivity(
                                    IncomingCallActivity.createIntent(
                                        context, conversationId, callId, isTelephony
                                    )
                                )
                            } else {
                                AppLogger.info(LOG_TAG, "showFromBackground")
                                val intent =
                                    IncomingCallActivity.createIntent(
                                        context, conversationId, callId, isTelephony
                                    )
                                // Only the background path adds FLAG_ACTIVITY_CLEAR_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context.startActivity(intent)
                            }
                            scheduleRedirectingUserUpdate()
                        }
                    },
                    { e -> AppLogger.errorWithThrowable(LOG_TAG, e) }
                )
                .let { ConversationUtils.addSubscription(it, disposables) }
        }
    }

    /**
     * Runs updateCallerName on scope's main dispatcher, because the caller runs on the io
     * scheduler.
     */
    private fun scheduleRedirectingUserUpdate() {
        scope.launch {
            updateCallerName()
        }
    }

    companion object {
        private const val LOG_TAG = "IncomingCallsPresenter"
    }
}
