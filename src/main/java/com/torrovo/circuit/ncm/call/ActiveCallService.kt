/*
 * Keeps an ongoing foreground notification for the current call and stops itself when no local
 * call is left. Starts from onStartCommand and call events from EventBus become a
 * ConversationTitleResolver, which goes into conversationQueue. Its process step builds the title,
 * the status text and the return intent, then launches postNotification, which picks a layout and
 * calls startForeground. activeConversationId decides which later events are accepted and which
 * call the notification's mute and end buttons act on through CallActionReceiver. onCreate wires
 * the dependencies, the proximity sensor, the receiver, the call bubble and a preference listener,
 * and onDestroy undoes each of them.
 */
package com.torrovo.circuit.ncm.call

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.states.CellularCallState
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.coroutines.LifecycleCoroutineScope
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleFeatureDialogActivity
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.service.LocalStoreManager
import com.torrovo.circuit.util.VisibilityStateData
import dagger.internal.DoubleCheck
import dagger.internal.MemoizedSentinel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.subscriptions.CompositeSubscription
import unnamed.ActionNames
import unnamed.ActiveCallUpdateConsumer
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppModeInverter
import unnamed.AppModeTracker
import unnamed.BooleanCall
import unnamed.CallBubbleController
import unnamed.CallEndedEvent
import unnamed.CallEvent
import unnamed.CallItem
import unnamed.CallStateTracker
import unnamed.isTelephonyHolding
import unnamed.CellularCallStateData
import unnamed.ConfigurationHolder
import unnamed.MobileConversationService
import unnamed.ConversationTitleResolver
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.Encryptor
import unnamed.GuestRegistrationService
import unnamed.IntentExtras
import unnamed.MobilePhoneCallService
import unnamed.NotificationFactory
import unnamed.ProximitySensorManager
import unnamed.SchedulerProvider
import unnamed.TextChecks
import unnamed.ThrottledQueueProcessor
import unnamed.UserPreferences
import unnamed.toCompletable
import unnamed.toObservable
import androidx.lifecycle.MutableLiveData
import unnamed.DefaultSchedulerProvider

/**
 * LifecycleService supplies the lifecycle that the LiveData observers in onCreate and the
 * coroutine scope below are built on.
 */
class ActiveCallService: LifecycleService() {
    /**
     * Set from the conversation id extra of the start intent in onStartCommand and read only
     * there.
     */
    private var pendingConversationId: String? = null
    /**
     * The resolver most recently enqueued; showCallBubble reads it to build the bubble's return
     * intent.
     */
    var currentCallData: ConversationTitleResolver? = null

    /**
     * Null until the first notification or accepted call-state change. Once set, events for
     * another conversation are rejected unless a call is being answered. handleCallEnded stops the
     * service only for a call in this conversation, and CallActionReceiver resolves its call id
     * from it.
     */
    private var activeConversationId: String? = null
    /**
     * Passed into every return intent, so tapping the notification or bubble reopens the call with
     * the same action the service was started with.
     */
    private var activeAction: String = ActionNames.SHOW_CONVERSATION_ACTION
    /**
     * True while onCallStateChanged sees an Answering call, and reset after each posted
     * notification. While it is true, a switch to another conversation is accepted and
     * handleCallEnded does not stop the service.
     */
    private var isAnswering = false

    /**
     * Makes onStartCommand handle intent extras only once; later starts return after the no-call
     * check.
     */
    private var started = false
    /**
     * Holds the conversation lookups and end-call requests; clearing it drops pending lookups, so
     * a stale conversation cannot be enqueued after a switch.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Lazy because localMuteStateTracker is only assigned in onCreate; read as a map from call id
     * to a muted flag.
     */
    private val localMuteStateLiveData by lazy { localMuteStateTracker.getMutedUsersLiveData() }
    /**
     * Whether the mute control should be shown; a null value is treated as visible.
     */
    private val localMuteVisibilityLiveData by lazy { localMuteStateTracker.getMicStateLiveData() }
    /**
     * Registered in onCreate for both notification button actions and unregistered in onDestroy.
     */
    private val callEndReceiver = CallActionReceiver()
    /**
     * Non-null only while showCallBubble has created a bubble; the preference listener creates or
     * removes it.
     */
    private var callBubble: CallBubbleController? = null

    private lateinit var callControlSvc: CallControlSvc
    private lateinit var conversationSvc: MobileConversationService
    private lateinit var guestRegistrationSvc: GuestRegistrationService
    private lateinit var eventBus: EventBus
    private lateinit var callConversationManager: CircuitCallConversationManager
    private lateinit var notificationFactory: NotificationFactory
    private lateinit var coroutineDispatchers: CoroutineDispatchers
    private lateinit var schedulers: SchedulerProvider
    private lateinit var phoneCallSvc: MobilePhoneCallService
    private lateinit var telephonyCallManager: TelephonyCallManager
    private lateinit var proximityManager: ProximitySensorManager
    private lateinit var localMuteStateTracker: CallStateTracker
    private lateinit var callBubbleAvailabilityHelper: AppModeInverter
    private lateinit var localStoreManager: LocalStoreManager
    /**
     * Lazy because staticStore, which supplies the file name, is assigned in onCreate.
     */
    private val prefs: SharedPreferences
            by lazy { getSharedPreferences(staticStore.preferenceName, Context.MODE_PRIVATE) }
    private lateinit var appVisibilityStateData: VisibilityStateData
    private lateinit var appModeTracker: AppModeTracker

    /**
     * Holds at most one hold-or-mute job started by onCellularCallStateChanged; a new ANSWERED
     * event and onDestroy cancel it.
     */
    private var cellularCallJob : Job? = null

    /**
     * Lazy because coroutineDispatchers is assigned in onCreate, so the first access must come
     * after it.
     */
    private val coroutineScope by lazy { LifecycleCoroutineScope(lifecycle, coroutineDispatchers.default) }
    private lateinit var encryptor: Encryptor
    private lateinit var staticStore: UserPreferences

    companion object Launcher {
        private const val TAG = "ActiveCallService"
        private const val PROXIMITY_TAG = "ProximityManager"
        private const val CALL_NOTIFICATION_TOGGLE_MUTE = "TOGGLE_MUTE_ACTION"
        private const val CALL_NOTIFICATION_END_CALL = "END_CALL_ACTION"
        private const val CALL_BUBBLE_ENABLED_KEY = "\"callBubbleEnabled\""
        private const val ACTIVE_CALL_CHANNEL_ID = "ACTIVE_CALL_NOTIFICATION_CHANNEL_ID"
        /**
         * Every startForeground call uses this id, so each new post replaces the previous
         * notification instead of adding one.
         */
        private const val ACTIVE_CALL_NOTIFICATION_ID = 1709720963

        /**
         * The action decides how onStartCommand loads the conversation. Uses startService; the
         * service becomes a foreground service only once postNotification runs.
         */
        fun start(context: Context, conversationId: String, action: String, withContentPreview: Boolean?) {
            val intent = Intent(context, ActiveCallService::class.java)
            intent.putExtra(IntentExtras.conversationId, conversationId)
            intent.putExtra(IntentExtras.isSendDiagnostic, withContentPreview)
            intent.action = action
            context.startService(intent)
        }

        /**
         * Toggles only when the call is not known to be muted; a call id missing from the map
         * counts as unmuted and gets toggled.
         */
        private fun ensureMuted(context: ActiveCallService, callId: String) {
            val isMuted = context.localMuteStateLiveData.value?.get(callId) ?: false
            if (!isMuted) {
                context.toggleMute(callId)
            }
        }
    }

    /**
     * Each enqueued resolver reaches process, which turns it into a notification; stopService
     * shuts the executor down while holding a lock on this object.
     */
    val conversationQueue = object: ThrottledQueueProcessor<ConversationTitleResolver>() {
        override fun process(element: ConversationTitleResolver) {
            // Takes the resolver's own call first, then the call of its conversation; with
            // neither, and no conversation id, nothing is posted.
            val callData = element.call ?: element.conversation?.call
            if (callData == null) {
                AppLogger.warning(TAG, "postConversation: call is null")
                return
            }
            val conversationId = element.resolveConvId()
            if (conversationId == null) {
                AppLogger.warning(TAG, "postConversation: conversation ID is null")
                return
            }
            val callId = callData.callId

            AppLogger.debug(
                TAG,
                "postConversation: callId: $callId, conversationId: $conversationId"
            )
            // Fallback title used whenever every other name source is empty.
            val untitledValue = element.untitledTitle()

            // With a call present, ordinals 1 and 3 try the conversation title, then the first
            // peer user's display name, then the fallback; other types use the peer user's display
            // name. Example: ordinal 3, empty title, first peer named "" gives untitledValue.
            val title = element.call?.let {
                when (it.convType?.ordinal) {
                    1, 3 -> {
                        if (!it.convTitle.isNullOrEmpty()) it.convTitle
                        else if (!it.peerUsers.isNullOrEmpty()) {
                            val displayName = it.peerUsers[0].displayName
                            if (!displayName.isNullOrEmpty()) {
                                displayName
                            } else untitledValue
                        } else untitledValue
                    }
                    else -> it.peerUser?.let { element.displayNameFor(it) } ?: untitledValue
                }
            } ?: run {
                // Used only when the resolver has no call: ordinals 1 and 3 use the topic, then
                // the participants' first names, else the fallback; other types use the peer
                // user's display name.
                element.conversation?.let { conv ->
                    when (conv.type?.ordinal) {
                        1, 3 -> {
                            conv.topic.let {
                                if (!it.isNullOrEmpty()) it
                                else conv.participantFirstNames.let {
                                    if (it.isNullOrEmpty()) untitledValue else it
                                }
                            }
                        }
                        else -> element.displayNameFor(conv.peerUser)
                    }
                }
            } ?: untitledValue

            // The status line is the string resource tied to the call's derived state.
            val callState = CallStateEnum.fromCall(callData)
            val statusMessage = getString(callState.stringResId)
            // Becomes the notification's when time, and with the chronometer on the timer counts
            // from this value.
            val establishedTime = callData.establishedTime
            // The same intent goes to the bubble and its menu, so both return to the same call
            // screen as the notification.
            val callIntent = createActiveCallIntent(conversationId, callId)
            callBubble?.also {
                it.returnToActiveCallIntent = callIntent
                it.menuView?.returnToActiveCallIntent = callIntent
            }
            // Read as a snapshot when the element is processed; later visibility changes need
            // another post to show.
            val isMuteVisible = localMuteVisibilityLiveData.value ?: true
            // Launched because postNotification suspends while it asks whether a telephony call
            // can be hung up.
            coroutineScope.launch {
                postNotification(
                    conversationId,
                    callId,
                    callIntent,
                    title,
                    statusMessage,
                    establishedTime,
                    isMuteVisible,
                    callData
                )
            }
        }
    }

    /**
     * Picks one of five layouts from mute visibility, hangup visibility and mute state, then posts
     * the notification as the foreground notification. Example: mute shown, a telephony call that
     * cannot be hung up, muted gives notification_call_unmute with no end intent.
     */
    private suspend fun postNotification(
        conversationId: String,
        callId: String,
        returnToCallIntent: PendingIntent,
        displayName: String,
        callState: String,
        establishedTime: Long,
        muteControlVisibility: Boolean,
        call: Call
    ) {
        // Non-telephony calls always offer hangup; for telephony calls this suspends until
        // phoneCallSvc answers.
        val hangupVisibility = if (!call.isTelephonyCall) {
            true
        } else {
            CoroutineUtils.await(phoneCallSvc.canHangupCall(callId))
        }
        // Both broadcasts are limited to this package and match callEndReceiver's filter; they
        // share request code 0 but differ by action, so they stay distinct PendingIntents.
        var toggleMuteIntent: PendingIntent? = PendingIntent.getBroadcast(
            applicationContext, 0, Intent(CALL_NOTIFICATION_TOGGLE_MUTE).setPackage(applicationContext.packageName), PendingIntent.FLAG_IMMUTABLE
        )
        var endCallIntent: PendingIntent? = PendingIntent.getBroadcast(
            applicationContext, 0, Intent(CALL_NOTIFICATION_END_CALL).setPackage(applicationContext.packageName), PendingIntent.FLAG_IMMUTABLE
        )
        // A call id missing from the map counts as unmuted, so the mute (not unmute) layout is
        // shown.
        val isMuted = localMuteStateLiveData.value?.get(callId) ?: false
        val layoutId: Int
        if (muteControlVisibility && hangupVisibility) {
            layoutId = if (isMuted) R.layout.notification_call_unmute_hangup
            else R.layout.notification_call_mute_hangup
        } else if (muteControlVisibility) {
            layoutId = if (isMuted) R.layout.notification_call_unmute
            else R.layout.notification_call_mute
            endCallIntent = null
        } else if (hangupVisibility) {
            layoutId = R.layout.notification_call_hangup
            toggleMuteIntent = null
        } else {
            layoutId = R.layout.notification_call
            endCallIntent = null
            toggleMuteIntent = null
        }
        // Stored before the notification is built, so later events and the receiver already refer
        // to this conversation.
        activeConversationId = conversationId

        val factory = notificationFactory
        val views = RemoteViews(factory.context.packageName, layoutId)
        views.setTextViewText(R.id.notification_title, displayName)
        views.setTextViewText(R.id.notification_content_text, callState)
        if (toggleMuteIntent != null) {
            views.setOnClickPendingIntent(R.id.notification_toggle_mute, toggleMuteIntent)
        }
        views.setOnClickPendingIntent(R.id.notification_end_call, endCallIntent)

        // From Android O a notification must name a channel, so the channel is created with
        // IMPORTANCE_MIN before posting.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            factory.notificationChannelManager.createChannel(
                ACTIVE_CALL_CHANNEL_ID,
                "Active call notification",
                NotificationManager.IMPORTANCE_MIN
            )
            ACTIVE_CALL_CHANNEL_ID
        } else ""

        val notification = NotificationCompat.Builder(factory.context, channelId)
            .setSmallIcon(R.drawable.blinking_call_notification_icon)
            .setColor(factory.context.resources.getColor(R.color.ic_launcher_background))
            .setContentIntent(returnToCallIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setAutoCancel(false)
            .setOnlyAlertOnce(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(views)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setUsesChronometer(true)
            .setWhen(establishedTime)
            .build()
        // Ongoing and no-clear flags keep the user from swiping the call notification away.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        // The first call promotes the service to the foreground; later calls update the same
        // notification.
        startForeground(ACTIVE_CALL_NOTIFICATION_ID, notification)
        // Answering ends once a notification for the new state has been posted.
        isAnswering = false
    }

    /**
     * Passes configuration changes on to EventBus subscribers wrapped in a ConfigurationHolder.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        eventBus.post(ConfigurationHolder(newConfig))
    }

    override fun onCreate() {
        AppLogger.debug(TAG, "onCreate")
        super.onCreate()
        val context = applicationContext
        // The service needs the app component from CircuitApplication; any other application type
        // fails at once with the actual type in the message.
        val application = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent
        appVisibilityStateData = appComponent.visibilityStateData
        coroutineDispatchers = CoroutineDispatchers()
        eventBus = appComponent.eventBus().eventBus
        schedulers = DefaultSchedulerProvider()
        conversationSvc = appComponent.provideConversationService()
        guestRegistrationSvc = appComponent.guestRegistrationService()
        phoneCallSvc = appComponent.mobilePhoneCallService
        callControlSvc = appComponent.callControlSvc
        callConversationManager = appComponent.callConversationManager()

        // the proximity manager is created once per component and cached in it
        val cachedProximityManager = appComponent.proximitySensorManagerHolder
        // Double-checked creation: if the holder is still the sentinel, lock it, read it again,
        // and create and store a manager only if no other thread has done so meanwhile.
        var proximity = cachedProximityManager
        if (cachedProximityManager is MemoizedSentinel) {
            synchronized(cachedProximityManager) {
                var current = appComponent.proximitySensorManagerHolder
                if (current is MemoizedSentinel) {
                    current = ProximitySensorManager(
                        appComponent.application,
                        appComponent.callVideoManager(),
                        appComponent.callResourcesManager
                    )
                    DoubleCheck.reentrantCheck(appComponent.proximitySensorManagerHolder, current)
                    appComponent.proximitySensorManagerHolder = current
                }
                proximity = current
            }
        }
        // At this point the holder is either the manager found at first read or the one just
        // created or stored under the lock.
        proximityManager = proximity as ProximitySensorManager
        telephonyCallManager = appComponent.telephonyCallManager
        notificationFactory = appComponent.notificationFactory()
        localMuteStateTracker = appComponent.callStateTracker
        localStoreManager = appComponent.localStoreManager
        callBubbleAvailabilityHelper = appComponent.appModeInverter
        encryptor = appComponent.encryptor()
        staticStore = appComponent.userPreferences
        appModeTracker = appComponent.appModeTracker()

        // Registration enables the @Subscribe handlers below; onDestroy unregisters.
        eventBus.register(this)
        // Locks the shared manager while checking and changing isEnabled. isEnabled records
        // whether registerListener succeeded, so onDestroy unregisters only a listener that was
        // actually registered.
        synchronized(proximityManager) {
            if (!proximityManager.isSupported) {
                AppLogger.warning(PROXIMITY_TAG, "enableProximity: proximity is not supported")
            } else if (proximityManager.isEnabled) {
                AppLogger.warning(PROXIMITY_TAG, "enableProximity: proximity is already on")
            } else {
                proximityManager.isEnabled = proximityManager.sensorManager.registerListener(
                    proximityManager.listener,
                    proximityManager.sensor,
                    2
                )
            }
        }
        // One receiver handles both notification buttons; the two actions are the ones the
        // PendingIntents in postNotification broadcast.
        val intentFilter = IntentFilter().apply {
            addAction(CALL_NOTIFICATION_TOGGLE_MUTE)
            addAction(CALL_NOTIFICATION_END_CALL)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(callEndReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(callEndReceiver, intentFilter)
        // currentCallData is still null on the first create, so the bubble gets its return intent
        // later from process.
        showCallBubble()
        // Both observers are tied to this service's lifecycle and stop with it.
        localMuteStateLiveData.observe(this, ActiveCallUpdateConsumer(this))
        localMuteVisibilityLiveData.observe(this, ActiveCallUpdateConsumer(this))
        // Watches for the call bubble preference so the bubble can be shown or removed while the
        // call runs.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Reverses each registration made in onCreate, so nothing outlives the service.
     */
    override fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy")
        super.onDestroy()
        eventBus.unregister(this)
        callBubble?.unregister()
        // Drops any pending conversation lookup or end-call request.
        subscriptions.clear()
        synchronized(proximityManager) {
            if (!proximityManager.isSupported) {
                AppLogger.warning(PROXIMITY_TAG, "disableProximity: proximity is not supported")
            } else if (!proximityManager.isEnabled) {
                AppLogger.warning(PROXIMITY_TAG, "disableProximity: proximity is already off")
            } else {
                proximityManager.sensorManager.unregisterListener(proximityManager.listener)
                proximityManager.releaseLock()
                proximityManager.isEnabled = false
            }
        }
        unregisterReceiver(callEndReceiver)
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
        // Stops a pending hold-or-mute attempt for a cellular call.
        cellularCallJob?.cancel()

        // offer the call bubble feature dialog if the user hasn't seen it yet
        if (callBubbleAvailabilityHelper.isNotInAppMode &&
            appVisibilityStateData.isVisible &&
            !localStoreManager.isCacheEnabled) {

            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            startActivity(Intent(this, CallBubbleFeatureDialogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * With no active call, no call list and no selected telephony call there is nothing to show,
     * so the service stops and returns START_NOT_STICKY so it is not restarted. Otherwise
     * START_REDELIVER_INTENT lets a restart receive the intent again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.debug(TAG, "onStartCommand")
        super.onStartCommand(intent, flags, startId)
        if (callControlSvc.getActiveCall().result() == null &&
            callControlSvc.getCalls().result() == null &&
            telephonyCallManager.getSelectedCallId() == null
        ) {
            stopService()
            return START_NOT_STICKY
        }
        // Later start commands do not handle their intent again.
        if (started) return START_REDELIVER_INTENT

        // A null intent loads nothing, yet started is still set below.
        intent?.let {
            activeAction = it.action ?: ActionNames.SHOW_CONVERSATION_ACTION
            pendingConversationId = it.getStringExtra(IntentExtras.conversationId)
            val withContentPreview = it.getBooleanExtra(IntentExtras.isSendDiagnostic, false)
            val convId = pendingConversationId
            // Actions not listed here load nothing.
            if (convId != null) {
                when (activeAction) {
                    ActionNames.SHOW_CONVERSATION_ACTION ->
                        handleCallingAction(
                            conversationSvc.getConversationById(convId).toObservable(),
                            convId
                        )

                    ActionNames.CALL_JOINING_AS_GUEST_ACTION,
                    ActionNames.CALL_JOINING_AS_GUEST_TO_LARGE_EVENTS_ACTION ->
                        handleCallingAction(guestRegistrationSvc.getConversation().toObservable(), convId)
                }
            }
        }

        started = true
        return START_REDELIVER_INTENT
    }

    /**
     * Refuses a conversation other than a non-empty activeConversationId. Otherwise each non-null
     * conversation emitted on the main scheduler is wrapped in a resolver and enqueued; the
     * subscription is kept so clear can drop it.
     */
    private fun handleCallingAction(observable: Observable<out Conversation?>, expectedConversationId: String) {
        if (!activeConversationId.isNullOrEmpty() && activeConversationId != expectedConversationId) {
            AppLogger.warning(
                TAG,
                "callingAction: expected: $activeConversationId, got: $expectedConversationId"
            )
        } else {
            observable.observeOn(schedulers.mainScheduler)
                .subscribe(
                    {
                        if (it != null) {
                            currentCallData = ConversationTitleResolver(applicationContext, it)
                            currentCallData?.let { data -> conversationQueue.enqueue(data) }
                        } else {
                            AppLogger.warning(TAG, "callingAction: conversation is null")
                        }
                    },
                    { AppLogger.error(TAG, it) }
                ).also {
                    ConversationUtils.addToCompositeSubscription(it, subscriptions)
                }
        }
    }

    /**
     * Telephony is judged by the selected call, not by the callId passed in. The conversation id's
     * hash code is the request code, so different conversations get separate PendingIntents.
     */
    private fun createActiveCallIntent(conversationId: String, callId: String): PendingIntent {
        val selectedCall = telephonyCallManager.getSelectedCall()
        val isTelephonyCall = selectedCall?.isTelephonyCall ?: false
        val uiCallState = when {
            isTelephonyCall  -> UiCallState.TELEPHONY_ESTABLISHED_CALL
            else             -> UiCallState.ESTABLISHED_CALL
        }

        return notificationFactory.createCallIntent(conversationId,
            callId,
            activeAction,
            uiCallState,
            conversationId.hashCode(),
            536870912,
            isTelephonyCall)
    }

    /**
     * Delivered on the posting thread. Remote and handover calls are ignored. Example: active
     * conversation A, event for B while not answering is rejected; while answering, the service
     * switches to B.
     */
    @Subscribe
    fun onCallStateChanged(eventCallStateChanged: CallItem) {
        val call = eventCallStateChanged.call
        if (call == null) {
            AppLogger.warning(TAG, "onCallStateChanged: call is null")
            return
        }
        if (call.isRemote || call.isHandoverInProgress) {
            return
        }

        AppLogger.debug(TAG, "onCallStateChanged: callId: ${call.callId}")
        isAnswering = call.state.name == CallStateEnum.Answering.name

        if (!activeConversationId.isNullOrEmpty() &&
            activeConversationId != call.convId &&
            !isAnswering) {
            AppLogger.warning(
                TAG,
                "onCallStateChanged: expected convId $activeConversationId, but got ${call.convId}"
            )

            return
        }

        AppLogger.debug(TAG, "onCallStateChanged: changed $activeConversationId to ${call.convId}")

        activeConversationId = call.convId

        // Clears before the new lookup, so a lookup still running for the previous conversation
        // cannot enqueue stale data.
        subscriptions.clear()
        when (call.convType?.ordinal) {
            1, 3 -> {
                // In guest mode the lookup is skipped, though activeConversationId has already
                // moved to this call's conversation.
                if (appModeTracker.isGuest) {
                    return
                }

                // Emits each guest conversation separately, keeping only the one whose id matches
                // the conversation id set just above.
                val ob = if (call.isGuestInvite)  {
                    requireNotNull(conversationSvc.getGuestConversations()).toObservable().flatMap { Observable.from(it.orEmpty()) }
                        .filter { conv -> conv?.convId == call.convId }
                } else {
                    conversationSvc.getConversationById(call.convId).toObservable()
                }

                handleCallingAction(ob, call.convId)
            }
            else -> {
                currentCallData = ConversationTitleResolver(applicationContext, call = call)
                currentCallData?.let { conversationQueue.enqueue(it) }
            }
        }
    }

    /**
     * Delivered on the main thread in posting order. A true result means the call was replaced, so
     * the notification stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        val endedCall = event.call
        if (endedCall == null) {
            AppLogger.warning(TAG, "onCallEnded: call is null")
            return
        }
        AppLogger.debug(TAG, "onCallEnded: ${endedCall.callId}")
        if (event.result == true) {
            AppLogger.debug(TAG, "onCallEnded: call was replaced")
            return
        }

        handleCallEnded(endedCall)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallTerminated(event: CallEvent) {
        val terminatedCall = event.call
        if (terminatedCall == null) {
            AppLogger.warning(TAG, "onCallTerminated: call is null")
            return
        }
        AppLogger.debug(TAG, "onCallTerminated: ${terminatedCall.callId} ")
        handleCallEnded(terminatedCall)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCellularCallStateChanged(cellularCallStateData: CellularCallStateData) {
        if (cellularCallStateData.state == CellularCallState.ANSWERED) {
            val callData = callConversationManager.activeCall ?: telephonyCallManager.getSelectedCall()
            if (callData != null) {
                val selectedCallId = callData.callId
                if (callData.isTelephonyHolding) return
                // Cancels any earlier attempt so only the newest one runs.
                cellularCallJob?.cancel()

                cellularCallJob = coroutineScope.launch {
                    try {
                        val canHoldCall: unnamed.ResultCall<Boolean> = phoneCallSvc.canHoldCall(selectedCallId)
                        val isEnabled = CoroutineUtils.await(canHoldCall)
                        if (isEnabled) {
                            CoroutineUtils.await(phoneCallSvc.holdCall(selectedCallId))
                        } else {
                            ensureMuted(this@ActiveCallService, selectedCallId)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLogger.error(TAG, e)
                        ensureMuted(this@ActiveCallService, selectedCallId)
                    }
                }.also {
                    // Drops the reference once the job finishes in any way.
                    it.invokeOnCompletion {
                        cellularCallJob = null
                    }
                }
            }
        }
    }

    /**
     * If another local call other than the ended one remains, the notification switches to it.
     * Otherwise the service stops only when not answering and the ended call belongs to the active
     * conversation. Example: a call in X ends while Y is active, so the service stays. A
     * JsCallException counts as no remaining call.
     */
    private fun handleCallEnded(endedCall: Call) {
        val endedCallId = endedCall.callId
        AppLogger.debug(
            TAG,
            "handleCallEnded: call state: ${CallStateEnum.fromCall(endedCall)}, endedCallId: $endedCallId"
        )

        val nextCall = try {
            callControlSvc.getCalls()
                .result()
                ?.firstOrNull { call -> !call.isRemote && call.callId != endedCallId }
        } catch (e: JsCallException) { null }

        if (nextCall != null) {
            AppLogger.debug(
                TAG,
                "handleCallEnded: there's another ongoing active call, remainingCall: callId ${nextCall.callId} state ${CallStateEnum.fromCall(
                    nextCall
                )}"
            )

            currentCallData = ConversationTitleResolver(applicationContext, call = nextCall)
            currentCallData?.let { conversationQueue.enqueue(it) }
        } else {
            val callEndedId = endedCall.convId
            AppLogger.debug(TAG, "callTerminateAction: conversationId: $callEndedId")
            if (!isAnswering && TextChecks.isNotEmpty(callEndedId) && callEndedId == activeConversationId) {
                stopService()
            }
        }
    }

    /**
     * A bubble is created only when not in app mode and the cache is enabled; it gets a return
     * intent only when currentCallData yields both a conversation id and a call id.
     */
    private fun showCallBubble() {
        if (callBubbleAvailabilityHelper.isNotInAppMode) {
            if (localStoreManager.isCacheEnabled) {
                callBubble = CallBubbleController(this@ActiveCallService).also {
                    val callId = currentCallData?.run {
                            (call ?: conversation?.call)?.callId
                        }

                    val intent = currentCallData?.resolveConvId()
                        ?.let { conversationId ->
                            callId?.let { createActiveCallIntent(conversationId, it) }
                        }

                    intent?.also { newIntent ->
                        it.returnToActiveCallIntent = newIntent
                        it.menuView?.returnToActiveCallIntent = newIntent
                    }
                }
            }
        }
    }

    /**
     * Shutting the executor down under the queue's lock stops further processing.
     * stopForeground(true) removes the notification before stopSelf.
     */
    private fun stopService() {
        AppLogger.debug(TAG, "stopService")
        synchronized(conversationQueue) {
            conversationQueue.executor.shutdown()
        }
        stopForeground(true)
        stopSelf()
    }

    /**
     * Runs on the io scheduler and only logs the outcome; the mute map changes through the
     * tracker's LiveData, not here.
     */
    private fun toggleMute(callId: String) {
        callControlSvc.toggleMute(callId).toCompletable()
            .subscribeOn(schedulers.ioScheduler)
            .subscribe(
                { AppLogger.debug(TAG, "call is muted/unmuted: %s", callId) },
                { AppLogger.warning(TAG, "toggle mute failed") }
            )
    }

    /**
     * Inner so it can read activeConversationId and use the service's services and subscriptions.
     */
    inner class CallActionReceiver: BroadcastReceiver() {

        /**
         * Null without an active conversation; otherwise the call of that conversation, else the
         * selected telephony call.
         */
        private val currentCallId: String? get() {
            val conversationId = activeConversationId ?: return null
            val selectedCall = callConversationManager.getCallByConversationId(conversationId)
            return selectedCall?.callId ?: telephonyCallManager.getSelectedCall()?.callId
        }

        override fun onReceive(context: Context?, intent: Intent) {
            AppLogger.debug(
                TAG,
                "onReceive is called with ${intent.action} action"
            )
            when (intent.action) {
                CALL_NOTIFICATION_TOGGLE_MUTE -> {
                    val selectedCallId = currentCallId
                    if (selectedCallId != null) {
                        toggleMute(selectedCallId)
                    }
                }
                CALL_NOTIFICATION_END_CALL -> {
                    val selectedCallId = currentCallId
                    if (selectedCallId != null) {
                        // Requested on the computation scheduler; the subscription is added to
                        // subscriptions, so onDestroy or a conversation switch drops it.
                        callControlSvc.endCall(selectedCallId).toCompletable()
                            .subscribeOn(schedulers.computationScheduler)
                            .observeOn(schedulers.mainScheduler)
                            .subscribe(
                                { AppLogger.debug(TAG, "callEnded: %s", selectedCallId)},
                                { error -> AppLogger.exception(TAG, error) }
                            ).also {
                                ConversationUtils.addToCompositeSubscription(it, subscriptions)
                            }
                    }
                }
            }
        }
    }

    /**
     * Toggles the bubble on any change of its preference: creates it when absent, removes it when
     * present.
     */
    private val prefsListener = object:
        SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
            // Preference keys are stored encrypted, so the key is decrypted before it is compared.
            val decryptedKey = encryptor.decrypt(key)
            if (decryptedKey == CALL_BUBBLE_ENABLED_KEY){
                // if the call bubble is being turned on and the cached settings allows it
                // then display the bubble
                if (callBubble == null) {
                    showCallBubble()
                } else {
                    // if the call bubble is being turned off
                    // remove the bubble from the user's view
                    callBubble?.unregister()
                    callBubble = null
                }
            }
        }
    }
}
