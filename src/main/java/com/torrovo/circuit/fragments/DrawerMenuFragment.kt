/*
 * Drives the side drawer menu: the local user's avatar, name, job title, presence and status
 * message, the agent and hunt-group availability list, and buttons for profile, legal info, help,
 * settings, diagnostics, snooze and sign-out. Services are pulled from the application's
 * AppComponent in onAttach, which has to run before onCreate reads the session store. Views are
 * bound by hand in onCreateView and wired in onViewCreated, where LiveData from
 * DrawerMenuViewModel and DumpLogsViewModel is observed. User data arrives from the local-user
 * fetch in onResume and from EventBus events, which are received only between onResume and
 * onPause. Sign-out sets a flag, and the session is cleared either when the active-call check
 * yields false or on a later call-ended event.
 */
package com.torrovo.circuit.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.MyStatusActivity
import com.torrovo.circuit.activities.SettingsActivity
import com.torrovo.circuit.common.util.Server
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import com.torrovo.circuit.ncm.settings.log.LogSettingsActivity
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.ncm.userprofile.MyProfileActivity
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.service.LocalStoreManager
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.administration.SupportType
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.HuntGroupData
import net.mirivio.protobuf.user.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import unnamed.ActionListener
import unnamed.AgentPresenceBinder
import unnamed.AgentStateObserver
import unnamed.AgentStatusDialogFragment
import unnamed.AgentStatusObserver
import androidx.appcompat.app.AlertDialog
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.CallControlObservableTask
import unnamed.CallEndedEvent
import unnamed.EventBus
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import unnamed.MobileConversationService
import unnamed.CoroutineDispatchers
import unnamed.DispatcherHolder
import unnamed.DrawerErrorCallback
import unnamed.DrawerMenuBinding
import unnamed.DrawerMenuDumpLogsObserver
import unnamed.HuntGroupAdapter
import unnamed.LineDividerDecoration
import unnamed.LongPressVibrationListener
import unnamed.MaintenancePreferences
import unnamed.MobileCstaService
import unnamed.MsalSessionProvider
import unnamed.OpenSupportConversationAction
import unnamed.RegistrationManager
import unnamed.SessionStore
import unnamed.SnoozeController
import unnamed.SnoozeNotificationsDialog
import unnamed.SnoozePresenter
import unnamed.isMeaningful
import unnamed.UserAvatarDrawableFactory
import unnamed.LocalUserInitEvent
import unnamed.UserFetchedEvent
import unnamed.UserProfileService
import unnamed.UserSession
import unnamed.arePermissionsGranted
import unnamed.fragmentComponent
import unnamed.getGlobalAgentStatus
import unnamed.getGlobalAgentStatusLabel
import unnamed.getPresenceIconRes
import unnamed.ConversationUtils.getPresenceText
import unnamed.ToggleState
import unnamed.hasDefaultUserAvatarOnly
import unnamed.CoroutineUtils.hasWriteExternalStoragePermission
import unnamed.invokeNullCallback
import unnamed.requestPermissionsIfNeeded
import unnamed.showSnoozeNotifications
import unnamed.toCompletable
import unnamed.toSingle
import unnamed.ConversationUtils.openUrl

/**
 * Serves as the click handler for every drawer button, as the listener of the agent status dialog,
 * as the ActionListener whose onConfirmed closes the hunt-group list, and as its own
 * CoroutineScope for the support-permission check.
 */
class DrawerMenuFragment : Fragment(), View.OnClickListener,
    AgentStatusDialogFragment.AgentStatusListener, ActionListener, CoroutineScope {

    /**
     * Collects Rx subscriptions for agent-state updates, the support conversation and the
     * local-user fetch. It is cleared only in onDestroy, so results can arrive after the view is
     * gone, which is why the onResume callback checks view first.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Set in onAttach to a DefaultSchedulerProvider; supplies the io, main and computation
     * schedulers used by every Rx chain here.
     */
    private lateinit var circuitSchedulers: SchedulerProvider

    lateinit var callControlSvc: CallControlSvc
    private lateinit var conversationSvc: MobileConversationService
    private lateinit var sessionService: SessionStore
    private lateinit var registrationService: RegistrationManager

    private lateinit var eventBus: EventBus
    private lateinit var cstaSvc: MobileCstaService
    private lateinit var avatarFactory: AvatarFactory
    private lateinit var maintenanceTimeStore: MaintenancePreferences
    lateinit var appResources: AppResources
    private lateinit var defaultDirectAvatarFactory: UserAvatarDrawableFactory
    private lateinit var telephonyService: TelephonyService
    /**
     * Obtained from appComponent.getUserSession(), like userProfileRepository below; this one is
     * handed to SnoozePresenter.
     */
    lateinit var userRepository: UserSession
    private lateinit var userProfileSvc: UserProfileService
    private lateinit var dumpLogsViewModelFactory: DumpLogsViewModel.ViewModelFactory
    private lateinit var drawerMenuViewModelFactory: DrawerMenuViewModel.ViewModelFactory
    /**
     * Also from getUserSession(); used only for the SUPPORT_CONVERSATION permission check.
     */
    private lateinit var userProfileRepository: UserSession
    private lateinit var coroutineDispatchers: CoroutineDispatchers
    private lateinit var msalSessionProvider: MsalSessionProvider
    private lateinit var localStoreManager: LocalStoreManager

    /**
     * Null until onViewCreated builds it. It is attached in onResume and detached in onPause, and
     * onStart hands it to a snooze dialog that was restored after recreation.
     */
    private var snoozeListener: SnoozePresenter? = null

    /**
     * Lazy delegates: the factories are assigned in onAttach, so the view models must not be
     * touched before the fragment is attached.
     */
    val drawerMenuVM: DrawerMenuViewModel by viewModels { drawerMenuViewModelFactory }
    val dumpLogsViewModel: DumpLogsViewModel by viewModels { dumpLogsViewModelFactory }

    var dumpLogsDialog: android.app.Dialog? = null
    /**
     * Non-null only from onCreateView to onDestroyView; the binding getter throws
     * IllegalArgumentException outside that window, so any callback that reaches binding must run
     * while the view exists.
     */
    private var _binding: DrawerMenuBinding? = null
    val binding: DrawerMenuBinding
        get() = requireNotNull(_binding)

    /**
     * Starts as the support_help_url string from onCreate and is then replaced by the user's
     * helpUrl, so a null or empty value there turns the help button into a no-op.
     */
    private var helpUrl: String? = null
    var userEmail: String? = null
    var tenantId: String? = null
    /**
     * Assigned only when the stored name is meaningful, so otherwise it keeps whatever an earlier
     * check set.
     */
    private var supportType: SupportType? = null

    /**
     * Set by the sign-out button and reset in clearSession; onCallEnded clears the session only
     * while it is true.
     */
    private var signingOut = false
    var isSupportRestricted = false
    /**
     * Only ever set to true in checkSupportPermission; once set, sendDiagnostics takes the
     * log-dump path for the rest of the fragment's life.
     */
    private var emailLogsEnabled = false

    /**
     * Cancelled before each relaunch and in onDetach, so at most one permission check is running
     * at a time.
     */
    private var checkSupportJob: Job? = null

    /**
     * Runs from onStart and on LocalUserInitEvent. It decides whether the diagnostics button is
     * shown and whether it sends logs by email.
     */
    private fun checkSupportPermission() {
        // A detached fragment has no view to update, so the check is skipped.
        if (!isAdded) {
            return
        }

        checkSupportJob?.cancel()
        checkSupportJob = launch {
            // Switches to the main dispatcher because the block writes to views; launch itself
            // starts on the default dispatcher.
            withContext(coroutineDispatchers.mainDispatcher) {
                val hasSupportPermission = userProfileRepository.hasPermission(SystemPermission.SUPPORT_CONVERSATION)
                if (hasSupportPermission) {
                    val supportTypeName = sessionService.supportType
                    if (supportTypeName.isMeaningful()) {
                        // valueOf throws IllegalArgumentException when the stored name does not
                        // match a SupportType constant exactly.
                        supportType = SupportType.valueOf(supportTypeName!!)
                    }
                    userEmail = sessionService.userName
                    tenantId = sessionService.tenantId
                    // Example: type PARTNER_ADMIN_EMAIL with a meaningful user name and tenant id
                    // gives true, and the button becomes Email Logs. Any other type, or a missing
                    // name or tenant, leaves the label that onViewCreated set.
                    val isSupportedEmail =
                        (supportType != null && userEmail.isMeaningful() && tenantId.isMeaningful()
                                && (supportType == SupportType.EMAIL || supportType == SupportType.PARTNER_ADMIN_EMAIL))

                    if (isSupportedEmail) {
                        binding.sendDiagnosticsButton.setText(R.string.res_EmailLogs)
                        emailLogsEnabled = true
                    }
                }
                // Written after the block above, so without the permission the button is hidden
                // whatever its label.
                binding.sendDiagnosticsButton.visibility =
                    if (hasSupportPermission) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * On ACTION_DOWN it opens MyStatusActivity and passes the field's current text as
     * STATUS_MESSAGE. It returns false so the EditText still gets the event itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val statusFieldTouchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            AppLogger.userAction(TAG, "My status")

            val context = activity
            val statusMessage = binding.statusField.text.toString()
            val intent = Intent(context, MyStatusActivity::class.java)
            intent.putExtra("STATUS_MESSAGE", statusMessage)
            startActivity(intent)
        }
        false
    }

    /**
     * Called by AgentStatusDialogFragment once the user picks a status.
     */
    override fun onAvailableSelected() {
        AppLogger.info(TAG, "Available agent status")
        updateAgentStatus(telephonyService.isAgentStatePerGroupSupported, true)
    }

    override fun onUnavailableSelected() {
        AppLogger.info(TAG, "Unavailable agent status")
        // Uses the same flag as onAvailableSelected, so both "available" and "unavailable" send a
        // request only when per-group agent state is not supported.
        updateAgentStatus(telephonyService.isAgentStatePerGroupSupported, false)
    }

    /**
     * A true isHidden skips the request completely. Otherwise setAgentState runs on io; a success
     * does nothing here and a failure is only logged.
     */
    private fun updateAgentStatus(isHidden: Boolean, isAvailable: Boolean) {
        if (!isHidden) {
            subscriptions.add(cstaSvc.setAgentState(isAvailable, null)
                .toCompletable()
                .subscribeOn(circuitSchedulers.ioScheduler)
                .observeOn(circuitSchedulers.mainScheduler)
                .subscribe({ }, { throwable -> AppLogger.errorWithThrowable(TAG, throwable) }
                ))
        }
    }

    /**
     * Each read builds a new SupervisorJob, so coroutines launched here share no parent job; the
     * stored Job handles are the only way to cancel them.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + coroutineDispatchers.defaultDispatcher

    /**
     * Both the support-restricted path and the email-logs path dump logs through the view model.
     * Any other case fetches the support conversation and opens it through
     * OpenSupportConversationAction.
     */
    private fun sendDiagnostics() {
        if (isSupportRestricted || emailLogsEnabled) {
            dumpLogsViewModel.startDumping(true, false, null)
        } else {
            // The first !! throws right away if no Single is returned. The map's !! turns a null
            // conversation into an error, which goes to DrawerErrorCallback.
            subscriptions.add(conversationSvc.getSupportConversation()!!.toSingle().map { it!! }
                .subscribeOn(circuitSchedulers.ioScheduler)
                .observeOn(circuitSchedulers.mainScheduler)
                .subscribe(OpenSupportConversationAction(this), DrawerErrorCallback(this)))
        }
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posted the event. It is only
     * received while the fragment is registered between onResume and onPause.
     */
    @Suppress("unused")
    @Subscribe
    fun onCallEnded(event: CallEndedEvent) {
        if (isVisible && signingOut) {
            clearSession()
        }
    }

    /**
     * Clears the session on sign-out, called after the active-call check or after a call ends. It
     * resets signingOut so a later CallEndedEvent does not clear the session again.
     */
    private fun clearSession() {
        registrationService.disableStateMachine()
        // Ends the session on the server (mobileRegistrationSvc.logout) and locally.
        registrationService.performSignOut()

        signingOut = false

        // Resets the maintenance-notification flag so the next session can show it again.
        maintenanceTimeStore.setNotificationShown(false)

        if (localStoreManager.isVideoCallingEnabled) {
            // Only when video calling is enabled, and it runs on the io dispatcher.
            launch(coroutineDispatchers.ioDispatcher) {
                msalSessionProvider.invokeNullCallback()
            }
        }
        // clean up all stored info related to user session
        sessionService.setSessionCookie("")
        sessionService.setAccessToken("")
        sessionService.setRefreshToken("")
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the handler can touch views. A null user
     * is ignored. Only this event re-runs the permission check; UserFetchedEvent does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserInitialized(event: LocalUserInitEvent) {
        event.user?.let { user ->
            updateLocalUserInfo(user)
            checkSupportPermission()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserUpdated(event: UserFetchedEvent) {
        event.user?.let { user -> updateLocalUserInfo(user) }
    }

    /**
     * Fills the header from a User; fields that are empty or null mostly leave the current view
     * content in place.
     */
    private fun updateLocalUserInfo(user: User) {
        AppLogger.info(TAG, "updateLocalUserInfo")
        helpUrl = user.helpUrl

        val avatarView = binding.avatar
        // The dimension is used as the text size of the generated avatar and placeholder
        // drawables.
        val avatarSize = appResources.getFloat(R.dimen.avatar_large_xlarge_text_size)
        // With a default avatar only, a drawable is generated. Otherwise a non-empty large avatar
        // is loaded with a circle crop and a generated placeholder. When neither applies, the
        // avatar view keeps its current image.
        when {
            user.hasDefaultUserAvatarOnly() ->
                avatarView.setImageDrawable(
                    defaultDirectAvatarFactory.createUserDrawable(
                        user,
                        avatarSize
                    )
                )
            !user.avatarLarge.isNullOrEmpty() ->
                fragmentComponent
                    .load(avatarFactory.createUserAvatarUrl(user, AvatarSize.LARGE))
                    .circleCrop()
                    .dontAnimate()
                    .placeholder(defaultDirectAvatarFactory.createPlaceholderDrawable(user, avatarSize))
                    .into(avatarView)
        }
        binding.legalInfoButton.visibility =
            if (user.hideLegalInformation) View.GONE else View.VISIBLE
        val displayName = user.displayName
        // An empty name keeps the previous text instead of blanking the header.
        if (!displayName.isNullOrEmpty()) {
            binding.myProfileNameText.text = displayName
        }
        // Inside run, this is the job title; the title view is shown only when it is non-empty and
        // is hidden otherwise.
        user.jobTitle.run {
            if (!this.isNullOrEmpty()) {
                binding.title.apply {
                    text = this@run
                    visibility = View.VISIBLE
                }
            } else {
                binding.title.visibility = View.GONE
            }
        }
        binding.statusField.apply {
            user.userPresenceState?.let { setText(it.statusMessage) }
            // Puts the cursor at the end of the text. This happens even when there is no presence
            // state and the text is unchanged.
            setSelection(length())
        }

        val presenceImg = binding.myProfilePresenceImg
        val presenceStatus = binding.presenceStatus
        val presenceState = user.userPresenceState
        // A null state only logs and leaves both views as they were. Opted-out uses INVISIBLE,
        // which keeps the layout space; the normal case sets the icon and text and shows both
        // views.
        if (presenceState == null) {
            AppLogger.warning(TAG, "showLocalUserPresenceStatus: presence state is null")
        } else if (presenceState.isOptedOut) {
            presenceImg.visibility = View.INVISIBLE
            presenceStatus.visibility = View.INVISIBLE
        } else {
            presenceImg.setImageResource(getPresenceIconRes(presenceState.state))
            presenceStatus.text = getPresenceText(requireActivity(), appResources, presenceState)
            presenceImg.visibility = View.VISIBLE
            presenceStatus.visibility = View.VISIBLE
        }
    }

    /**
     * All dependencies are assigned here, before onCreate and view creation use them. A host
     * application that is not a CircuitApplication throws ClassCastException, and the message
     * names the actual class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        val appComponent: AppComponent = application.appComponent
        circuitSchedulers = DefaultSchedulerProvider()

        callControlSvc = appComponent.provideCallControlSvc()
        conversationSvc = appComponent.getConversationSvc()
        sessionService = appComponent.sessionStore()
        registrationService = appComponent.getCallManager()

        eventBus = appComponent.eventBus()
        cstaSvc = appComponent.getCstaSvc()
        avatarFactory = appComponent.getAvatarFactory()
        maintenanceTimeStore = appComponent.maintenanceTimeStore()
        appResources = appComponent.appResources()
        defaultDirectAvatarFactory = UserAvatarDrawableFactory()
        telephonyService = appComponent.provideTelephonyService()
        userRepository = appComponent.getUserSession()
        userProfileSvc = appComponent.getUserProfileSvc()
        dumpLogsViewModelFactory = appComponent.getDumpLogsFactory()
        drawerMenuViewModelFactory =
            DrawerMenuViewModel.ViewModelFactory(appComponent.drawerMenuViewModelProvider())
        userProfileRepository = appComponent.getUserSession()
        coroutineDispatchers = DispatcherHolder()
        msalSessionProvider = appComponent.provideMsalSessionProvider()
        localStoreManager = appComponent.provideLocalStoreManager()
    }

    /**
     * Dispatches by view id; ids without a case do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.agent_status_button -> {
                AppLogger.userAction(TAG, "Agent status")

                // The dialog gets CHECKED_ID 1 when per-group agent state is supported, and 0
                // otherwise.
                val checkedId = if (telephonyService.isAgentStatePerGroupSupported) 1 else 0

                val dialog = AgentStatusDialogFragment()
                val args = Bundle(1).apply { putInt("CHECKED_ID", checkedId) }
                dialog.arguments = args
                // The listener is not saved with the dialog, so onStart sets it again after
                // recreation.
                dialog.listener = this
                dialog.show(childFragmentManager, "AGENT_STATUS_DIALOG")
            }
            R.id.drawer_header -> {
                AppLogger.userAction(TAG, "Header")
                startActivity(Intent(context, MyProfileActivity::class.java))
            }
            R.id.legal_info_button -> {
                AppLogger.userAction(TAG, "Legal Info")

                val context = requireContext()
                val intent = Intent(context, SettingsActivity::class.java)
                intent.putExtra("screen", 1)
                context.startActivity(intent)
            }
            R.id.open_help_page_button -> {
                AppLogger.userAction(TAG, "Help")
                // A null or empty URL makes the button a no-op.
                helpUrl?.takeIf { it.isNotEmpty() }
                    ?.run { openUrl(requireActivity(), this) }
            }
            R.id.open_settings_button -> {
                AppLogger.userAction(TAG, "Settings")

                startActivity(Intent(context, SettingsActivity::class.java))
            }
            R.id.send_diagnostics_button -> {
                AppLogger.userAction(TAG, "Report Issue")
                // When this returns false, diagnostics are sent right away. Otherwise the flow
                // goes on in onRequestPermissionsResult with the same request code 1.
                if (!requestPermissionsIfNeeded(this, 1)) {
                    sendDiagnostics()
                }
            }
            R.id.sign_out_button -> {
                AppLogger.userAction(TAG, "Sign-out")
                signingOut = true
                // A call with a non-empty id runs CallControlObservableTask. No call, or an empty
                // id, gives false. A false result clears the session at once. The chain has no
                // observeOn, so clearSession runs on a computation thread. On error only a log is
                // written and signingOut stays true, so a later CallEndedEvent can still clear the
                // session.
                callControlSvc.getActiveCall().toSingle().toObservable()
                    .flatMapSingle { call: Call? ->
                        call?.callId?.takeIf { !it.isNullOrEmpty() }
                            ?.let { Single.defer(CallControlObservableTask(this, it)) }
                            ?: run { Single.just(false) }
                    }
                    .subscribeOn(circuitSchedulers.computationScheduler)
                    .subscribe({ isCallExist: Boolean? ->
                        if (isCallExist != null && !isCallExist) {
                            clearSession()
                        }
                    }, SignOutErrorHandler)
            }
            R.id.snooze_notification_button -> {
                AppLogger.userAction(TAG, "Snooze")
                // Does nothing before onViewCreated has created the presenter.
                snoozeListener?.let { childFragmentManager.showSnoozeNotifications(it) }
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance: true for a user of the SAG server, the host that
        // MainActivity shows the SAG terms of use for. It picks the button label in onViewCreated
        // and the log-dump path in sendDiagnostics.
        isSupportRestricted = Server.SSO_SERVER_SIEMENS.host == sessionService.getServerHost()
        // Default help link; updateLocalUserInfo overwrites it with the user's value.
        helpUrl = getString(R.string.support_help_url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so the root's layout params from the XML are not resolved
        // against container.
        val view = inflater.inflate(R.layout.fragment_drawer_menu, null, false)

        // Every view of the layout is required; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments must match the DrawerMenuBinding constructor order. The cast throws
        // ClassCastException if the layout root is not a ScrollView.
        _binding = DrawerMenuBinding(
            view as ScrollView,
            findRequiredView<TextView>(R.id.agentAvailability),
            findRequiredView<ConstraintLayout>(R.id.agentGroup),
            findRequiredView<ImageView>(R.id.agentGroupArrow),
            findRequiredView<Button>(R.id.agent_status_button),
            findRequiredView<ImageView>(R.id.agentStatusIcon),
            findRequiredView<RecyclerView>(R.id.agentStatusRecyclerView),
            findRequiredView<TextView>(R.id.agentStatusTitle),
            findRequiredView<ImageView>(R.id.avatar),
            findRequiredView<FrameLayout>(R.id.drawer_header),
            findRequiredView<Button>(R.id.legal_info_button),
            findRequiredView<TextView>(R.id.my_profile_name_text),
            findRequiredView<ImageView>(R.id.my_profile_presence_img),
            findRequiredView<Button>(R.id.open_help_page_button),
            findRequiredView<Button>(R.id.open_settings_button),
            findRequiredView<TextView>(R.id.presence_status),
            findRequiredView<Button>(R.id.send_diagnostics_button),
            findRequiredView<Button>(R.id.sign_out_button),
            findRequiredView<LinearLayout>(R.id.snooze_notification_button),
            findRequiredView<SnoozeNotificationsView>(R.id.snooze_notifications_view),
            findRequiredView<EditText>(R.id.status_field),
            findRequiredView<TextView>(R.id.status_field_label),
            findRequiredView<TextView>(R.id.title)
        )
        return binding.root
    }

    override fun onDestroy() {
        // Unsubscribes every pending Rx chain collected here; clear also leaves the composite
        // usable.
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")

        super.onDestroyView()
        // Dropped after super so nothing keeps the destroyed view tree alive; later binding reads
        // throw.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Stops a permission check that is still running, so it cannot touch the fragment after
        // detach.
        checkSupportJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with register in onResume; events are delivered only while the fragment is
        // resumed.
        eventBus.unregister(this)
        snoozeListener?.detach()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        val context = requireContext()
        // Granted if write-storage access is already held, or if the results for this request
        // grant the asked permissions.
        val isGranted =
            hasWriteExternalStoragePermission(context) || arePermissionsGranted(permissions, grantResults)
        when (requestCode) {
            // Code 1 matches the request made by the diagnostics button; a denial does nothing.
            // Other codes go to the superclass.
            1 -> {
                if (isGranted) {
                    sendDiagnostics()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered before the user fetch, so events posted while it is pending are not missed.
        eventBus.register(this)
        snoozeListener?.attach()
        binding.statusField.clearFocus()

        // Fetches the local user on computation and applies it on main. The view?.run guard skips
        // a result that arrives after the view is destroyed, and a null user is ignored.
        subscriptions.add(userProfileSvc.getLocalUserPromise().toSingle()
            .subscribeOn(circuitSchedulers.computationScheduler)
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe({ user ->
                view?.run { user?.let { updateLocalUserInfo(it) } }
            }, UserProfileErrorHandler))
    }

    override fun onStart() {
        super.onStart()
        // Re-run on every start so the diagnostics button follows the current permission and
        // support type.
        checkSupportPermission()

        (childFragmentManager.findFragmentByTag("AGENT_STATUS_DIALOG") as? AgentStatusDialogFragment)
            ?.run { listener = this@DrawerMenuFragment }
        (childFragmentManager.findFragmentByTag("SnoozeNotifications") as? SnoozeNotificationsDialog)
            ?.run { snoozeListener?.also { listener = it } }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        binding.run {
            agentStatusButton.setOnClickListener(this@DrawerMenuFragment)
            sendDiagnosticsButton.setOnClickListener(this@DrawerMenuFragment)
            legalInfoButton.setOnClickListener(this@DrawerMenuFragment)
            signOutButton.setOnClickListener(this@DrawerMenuFragment)
            openHelpPageButton.setOnClickListener(this@DrawerMenuFragment)
            openSettingsButton.setOnClickListener(this@DrawerMenuFragment)
            snoozeNotificationButton.setOnClickListener(this@DrawerMenuFragment)
            drawerHeader.setOnClickListener(this@DrawerMenuFragment)
            // Built around this view's snooze widget, so each new view gets a new presenter and
            // the old one is replaced.
            snoozeListener = SnoozePresenter(
                SnoozeController.SnoozeControllerImpl(snoozeNotificationsView),
                userProfileSvc,
                userRepository,
                eventBus,
                circuitSchedulers
            )
        }
        // The setPressedState override opens LogSettingsActivity; LongPressVibrationListener
        // decides when it is called.
        binding.openSettingsButton.setOnTouchListener(object : LongPressVibrationListener(context) {
            override fun setPressedState(longPressVibration: Boolean, animate: Any?) {
                startActivity(Intent(context, LogSettingsActivity::class.java))
            }
        })
        // Initial label only; checkSupportPermission may later switch it to Email Logs.
        binding.sendDiagnosticsButton.setText(if (isSupportRestricted) R.string.res_EmailLogs else R.string.res_SendDiagnostics)
        binding.statusField.apply {
            setOnTouchListener(statusFieldTouchListener)
            // Hiding the cursor fits the touch listener, which opens MyStatusActivity instead of
            // editing in place.
            isCursorVisible = false
        }
        binding.agentStatusRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.agentStatusRecyclerView.addItemDecoration(
            LineDividerDecoration(
                requireContext(),
                R.dimen.m_24,
                R.dimen.m_20
            )
        )

        drawerMenuVM.liveAgentNotReady.observe(viewLifecycleOwner, AgentStateObserver(0, this))
        drawerMenuVM.liveConnected.observe(viewLifecycleOwner, AgentStateObserver(1, this))

        val agentPresenceObserver = AgentPresenceBinder(this)
        drawerMenuVM.liveSelectedGroup.observe(viewLifecycleOwner, agentPresenceObserver)

        // Ignores a null list. It works on a mutable copy, so adding a header entry does not
        // change the LiveData's list.
        val huntGroupsObserver = Observer<List<HuntGroupData>?> { huntGroups ->
            if (huntGroups != null) {
                val groups = huntGroups.toMutableList()
                val context = requireContext()
                // With two or more groups, a summary entry built from getGlobalAgentStatus is put
                // first. For example, 3 groups give 4 rows, and row 0 is available only when the
                // global state is OnState. A single group gets no summary row.
                if (groups.size >= 2) {
                    val globalAgentStatus = getGlobalAgentStatus(groups)
                    val title = HuntGroupData()
                    title.name = getGlobalAgentStatusLabel(globalAgentStatus, context)
                    title.setAvailable(globalAgentStatus == ToggleState.OnState)
                    groups.add(0, title)
                }
                // The adapter is created once with the click callback into the view model. Later
                // emissions replace its items in place and redraw all rows. Any other adapter type
                // throws ClassCastException.
                if (binding.agentStatusRecyclerView.adapter == null) {
                    binding.agentStatusRecyclerView.adapter =
                        HuntGroupAdapter(groups) { huntGroup: HuntGroupData, enabled: Boolean ->
                            drawerMenuVM.onHuntGroupSwitchClick(
                                enabled,
                                huntGroup
                            )
                        }
                } else {
                    val adapter = binding.agentStatusRecyclerView.adapter
                    val huntGroupAdapter = adapter as? HuntGroupAdapter
                        ?: throw ClassCastException(
                            "Expected value type " + HuntGroupAdapter::class.java.canonicalName +
                                    ". Actual is " + adapter?.javaClass?.canonicalName
                        )
                    huntGroupAdapter.items.clear()
                    huntGroupAdapter.items.addAll(groups)
                    huntGroupAdapter.notifyDataSetChanged()
                }
                // Set again on every emission. Each click flips _isHuntGroupsOpened, treating null
                // as closed, through postValue.
                binding.agentGroup.setOnClickListener {
                    val isHuntGroupsOpened = drawerMenuVM._isHuntGroupsOpened.value ?: false
                    drawerMenuVM._isHuntGroupsOpened.postValue(!isHuntGroupsOpened)
                }
            }
        }
        drawerMenuVM.liveHuntGroups.observe(viewLifecycleOwner, huntGroupsObserver)

        val agentStatusUpdatingObserver =
            AgentStatusObserver(this)
        drawerMenuVM.liveLoading.observe(viewLifecycleOwner, agentStatusUpdatingObserver)

        val logsLoadingObserver = DrawerMenuDumpLogsObserver(this)
        dumpLogsViewModel.isLoading.observe(viewLifecycleOwner, logsLoadingObserver)
    }

    /**
     * Closes the hunt-group list through the same LiveData that the agent group click toggles.
     */
    override fun onConfirmed() {
        drawerMenuVM._isHuntGroupsOpened.postValue(false)
    }

    companion object {
        private const val TAG = "DrawerMenuFragment"

        /**
         * Both handlers are stateless objects that hold no fragment reference and only log; this
         * one accepts a null throwable.
         */
        private object UserProfileErrorHandler : Action1<Throwable> {
            override fun call(throwable: Throwable?) {
                AppLogger.errorWithMessage(TAG, throwable)
            }
        }

        private object SignOutErrorHandler : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                AppLogger.errorWithThrowable(TAG, throwable)
            }
        }
    }
}
