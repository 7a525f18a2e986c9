/*
 * Hosts the main screen, with its drawer, toolbar and bottom navigation, and routes the launching
 * intent to a conversation, the call log or a space. onCreate runs Dagger-style injection first,
 * because every view model below is built from a lateinit factory. It then applies the start-up
 * checks and binds the view models' LiveData to observer objects that call back into this
 * activity. Menu, back, drawer and host-interface callbacks push values into those view models.
 * Conversations open through showCircuitConversation, which clears the fragment back stack before
 * anything else. EventBus subscriptions update the mentions badge, handle clicked links and reload
 * on reconnect.
 */
package com.torrovo.circuit.main

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.util.Server
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import com.torrovo.circuit.ncm.selector.ConversationRouteVM
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM
import com.torrovo.circuit.ncm.signin.dialog.SafetyNoticeDialogFragment
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sag.termofuse.TermOfUseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityMainBinding
import unnamed.ActivityStreamUnreadCounterEvent
import unnamed.AppInitializer
import unnamed.AppStartVM
import unnamed.AttachmentViewer
import unnamed.BaseCircuitActivity
import unnamed.BlRestartHelper
import unnamed.CalendarEventHandler
import unnamed.CalendarNavigationListener
import unnamed.CallLogNavigator
import unnamed.ConnectivityStateListener
import unnamed.ConnectivityStateHolder
import unnamed.ConnectivityViewModel
import unnamed.ConnectivityViewModelFactory
import unnamed.ContentSortingHost
import unnamed.ContentFeatureView
import unnamed.ConversationSelectedData
import unnamed.ConversationOpener
import unnamed.FavoritesRouter
import unnamed.ConversationRouteHandler
import unnamed.DefaultDialerHelper
import unnamed.DefaultPhoneAppDialogFragment
import unnamed.NavigationBarListener
import unnamed.DrawerController
import unnamed.IntentExtras
import unnamed.FocusedModeFragmentTags
import unnamed.IcUserInfoHolder
import unnamed.IntentActions
import unnamed.LinkClickedEvent
import unnamed.AppLogger
import unnamed.SelectorModule
import unnamed.MainEventObserver
import unnamed.MainNavigationObserver
import unnamed.MainActivityConsumer
import unnamed.SelectorViewModel
import unnamed.MentionConversationObserver
import unnamed.MentionSpaceObserver
import unnamed.MentionsNotificationsView
import unnamed.NavigationDrawerController
import unnamed.NotificationsPanelHost
import unnamed.NotificationsPanelViewModel
import unnamed.PermissionsChangedObserver
import unnamed.RegistrationManager
import unnamed.SelectorNavigationObserver
import unnamed.SelectorContentUpdatesViewModel
import unnamed.SessionStore
import unnamed.SpaceNavigator
import unnamed.SpaceUpdatesObserver
import unnamed.SpacesScreenEvent
import unnamed.SpacesScreenObserver
import unnamed.ActivityNavigator
import unnamed.SpacesSharedViewModel
import unnamed.SpacesContentUpdatesViewModel
import unnamed.TenantSettingsTracker
import unnamed.VersionManager
import unnamed.attachFragment
import unnamed.getDisplayTitle
import unnamed.getRoleManager
import unnamed.hasOverlayPermission
import unnamed.popBackStackTo
import unnamed.requestPermissionsIfNeeded
import unnamed.restartIfNeeded
import unnamed.showConfirmDialog
import unnamed.showConversationFullScreen
import unnamed.showMessageDialog
import unnamed.showToast
import unnamed.startConversationActivity

/**
 * Main activity of app
 */
class MainActivity : BaseCircuitActivity(), SpaceNavigator, ContentSortingHost, AttachmentViewer,
    ConversationOpener, DrawerController, SafetyNoticeDialogFragment.SafetyNoticeListener, CallLogNavigator,
    DefaultPhoneAppDialogFragment.Listener, NotificationsPanelHost, FavoritesRouter, ContentFeatureView {

    /**
     * Every injected field stays unset until the inject call in onCreate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appInitializer: AppInitializer
    @Inject
    lateinit var appStartVMFactory: AppStartVM.Factory
    @Inject
    lateinit var mainSharedVMFactory: SelectorViewModel.ViewModelFactory
    @Inject
    lateinit var notificationsPanelVMFactory: NotificationsPanelViewModel.ViewModelFactory
    @Inject
    lateinit var selectorVMFactory: SelectorVM.ViewModelFactory
    @Inject
    lateinit var icUserInfoHolder: IcUserInfoHolder
    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    @Inject
    lateinit var spacesUpdatesVMFactory: SpacesContentUpdatesViewModel.ViewModelFactory
    @Inject
    lateinit var selectorUpdatesVMFactory: SelectorContentUpdatesViewModel.Factory
    @Inject
    lateinit var callLogVMFactory: CallLogVM.Factory
    @Inject
    lateinit var conversationRouteVMFactory: ConversationRouteVM.ConversationRouteVMFactory
    @Inject
    lateinit var connectivityVMFactory: ConnectivityViewModelFactory
    @Inject
    lateinit var calendarEventVMFactory: CalendarEventVM.ViewModelFactory
    @Inject
    lateinit var registrationManager: RegistrationManager
    @Inject
    lateinit var tenantSettingsTracker: TenantSettingsTracker
    @Inject
    lateinit var sessionStore: SessionStore
    @Inject
    lateinit var blRestartHelper: BlRestartHelper
    @Inject
    lateinit var versionManger: VersionManager
    @Inject
    lateinit var defaultDialerHelper: DefaultDialerHelper

    /**
     * Each view model is created by viewModels on first access, using its injected factory. First
     * access must therefore come after injection. The same instance is kept across configuration
     * changes of this activity.
     */
    val mainSharedVM: SelectorViewModel by viewModels { mainSharedVMFactory }
    private val notificationsPanelVM: NotificationsPanelViewModel by viewModels { notificationsPanelVMFactory }
    val calendarEventVM: CalendarEventVM by viewModels { calendarEventVMFactory }
    private val selectorUpdatesVM: SelectorContentUpdatesViewModel by viewModels { selectorUpdatesVMFactory }
    private val selectorVM: SelectorVM by viewModels { selectorVMFactory }
    internal val spacesSharedVM: SpacesSharedViewModel by viewModels { spacesSharedVMFactory }
    private val spacesUpdatesVM: SpacesContentUpdatesViewModel by viewModels { spacesUpdatesVMFactory }
    val conversationRouteVM: ConversationRouteVM by viewModels { conversationRouteVMFactory }
    private val connectivityVM: ConnectivityViewModel by viewModels { connectivityVMFactory }
    val callLogVM: CallLogVM by viewModels { callLogVMFactory }
    private val appStartVM: AppStartVM by viewModels { appStartVMFactory }

    lateinit var binding: ActivityMainBinding
    /**
     * Assigned only in onCreateOptionsMenu. Until then, unread-count and reconnect updates reach
     * nothing because of the safe calls.
     */
    private var mentionsNotifications: MentionsNotificationsView? = null
    /**
     * Null before the menu is inflated; updateFilterMenuVisibility tolerates that and is called
     * again once the item exists.
     */
    private var filterMenuItem: MenuItem? = null

    /**
     * Resolved on first use, which must come after setContentView has put nav_host_fragment into
     * the view tree.
     */
    val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Outcomes of the dialer request are only logged, and result
     * codes other than OK and CANCELED are ignored.
     */
    private val defaultDialerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                AppLogger.i(TAG, "User accepted dialer role")
            } else if (it.resultCode == Activity.RESULT_CANCELED) {
                AppLogger.i(TAG, "User declined dialer role")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.i(TAG, "onCreate")

        val applicationContext = applicationContext
        // Fails fast if the application object isn't CircuitApplication, since the injection
        // component comes from it.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is " +
                        applicationContext?.javaClass?.canonicalName)

        // inject dependencies for MainActivity
        application.appComponent.mainActivityComponent(SelectorModule()).inject(this)

        // Placed right after injection because it needs blRestartHelper; no callback is passed.
        blRestartHelper.restartIfNeeded(this, onRestart = null)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout draws its own background, so the window draws none beneath it.
        window.setBackgroundDrawable(null)

        val intent = intent
        // For an incoming call, these flags show the activity over the lock screen, turn the
        // screen on, keep it on and dismiss the keyguard.
        if (IntentActions.ACTION_INCOMING_CALL == intent.action) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }

        NavigationDrawerController(this, binding.drawerLayout)

        // Appstart start logic
        val isSafetyNoticeShown = supportFragmentManager.findFragmentByTag(TAG_SAFETY_NOTICE) != null
        // The first-launch flag is only reset here; nothing else in this method reads it.
        if (appStartVM.sessionStore.isFirstLaunch()) {
            appStartVM.sessionStore.setFirstLaunch(false)
        }
        // Both power-state checks only write log lines.
        if (appStartVM.powerState.isEnabled()) {
            AppLogger.i("AppStartPresenter", "App is ignoring battery optimizations")
        }
        if (appStartVM.powerState.isVisible()) {
            AppLogger.i("AppStartPresenter", "Power save mode is enabled")
        }
        val userSettings = appStartVM.localStoreManager.settings
        // Terms of use are requested once. That needs the first-login flag, a signed-in session
        // and a server host equal to the SSO server constant. Clearing the flag right away keeps
        // later starts from asking again.
        if (userSettings.isSAGUserFirstLogin && appStartVM.sessionStore.isLoggedIn()
            && Server.SSO_SERVER_SIEMENS.host == appStartVM.sessionStore.getServerHost()) {
            appStartVM.eventsSource.value = AppStartVM.Event.ShowTermsOfUse
            userSettings.isSAGUserFirstLogin = false
        }
        // The safety notice needs an isIcUser user who is signed in and has not accepted it, plus
        // no notice already attached. A missing tenant URL becomes an empty string rather than
        // null.
        if (!isSafetyNoticeShown && appStartVM.icUserInfoHolder.isIcUser()
            && appStartVM.sessionStore.isLoggedIn() && !appStartVM.sessionStore.isSafetyNoticeAccepted()) {
            appStartVM.eventsSource.value = AppStartVM.Event.ShowSafetyNotice(
                appStartVM.tenantConfig.lookup("IC_SAFETY_NOTICE_URL") ?: "",
                appStartVM.tenantConfig.lookup("IC_ADDITIONAL_TERMS_OF_SERVICE_URL") ?: "")
        }
        // checkStartupState runs in a coroutine on appStartVM, so onCreate continues without
        // waiting for it.
        appStartVM.launch {
            appStartVM.checkStartupState()
        }

        // Activate toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Activate navigation drawer icon
        initDrawerIcon()

        // These three flags are read before routing because the branches below decide whether this
        // intent was already handled.
        val isDialogCase = intent.getBooleanExtra(IS_DIALOG_CASE, false)
        val isDialogHidden = intent.getBooleanExtra(IS_DIALOG_HIDDEN, false)
        val isNoDialogCaseChecked = intent.getBooleanExtra(IS_NO_DIALOG_CASE_CHECKED, false)

        // subscribe all events
        initViewModelsObservers()

        // The integers passed to MainActivityConsumer across this activity are all distinct (0 to 12), as
        // are those passed to MainEventObserver (0 to 2). A new observer should take an unused
        // number.
        tenantSettingsTracker.spacesAllowed.observe(this, MainActivityConsumer(6, this))

        // Attached after the events above were set; a LiveData observer receives the current value
        // once this activity is started.
        setupAppStartForObserver()

        updateFilterMenuVisibility()
        // Does nothing if not registered, already visible or an isIcUser user, so the repeat call
        // after routing is harmless.
        showBottomNavigation()

        // Trace: a fresh start with no action selects the default tab, then routes. A recreation
        // with isDialogCase and not hidden routes again. Any other recreation routes only while
        // IS_NO_DIALOG_CASE_CHECKED is false, then sets it. With the flag already true, nothing is
        // routed.
        if (savedInstanceState == null) {
            if (intent.action.isNullOrEmpty()) {
                selectorVM.selectDefaultTab()
            }
            conversationRouteVM.checkIntentAction(intent.action, intent.dataString, intent.extras)
            // The marker is written into this activity's own intent, which the else branch reads
            // back after recreation so the same action is not routed twice.
            intent.putExtra(IS_NO_DIALOG_CASE_CHECKED, true)
        } else {
            if (isDialogCase) {
                if (!isDialogHidden) {
                    conversationRouteVM.checkIntentAction(intent.action, intent.dataString, intent.extras)
                }
            } else if (!isNoDialogCaseChecked) {
                intent.putExtra(IS_NO_DIALOG_CASE_CHECKED, true)
                conversationRouteVM.checkIntentAction(intent.action, intent.dataString, intent.extras)
            }
        }

        showBottomNavigation()

        // Added last. A destination listener is invoked at once for the current destination if one
        // exists, then on every change.
        navController.addOnDestinationChangedListener(NavigationBarListener(this))
        navController.addOnDestinationChangedListener(CalendarNavigationListener(this))
    }

    /**
     * Reacts to the events of the app start logic.
     */
    private fun setupAppStartForObserver() {
        // Null events are ignored. Each event maps to one UI reaction, and any event not matched
        // here is dropped silently.
        appStartVM.events.observe(this) { action ->
            if (action != null) {
                when {
                    action == AppStartVM.Event.RealwearLicenseNotAvailable -> {
                        // Dismissing the license message forces a sign-out through forceLogout.
                        showMessageDialog(R.string.res_RealwearLicenseNotAvailable, ::forceLogout)
                    }

                    action is AppStartVM.Event.ShowSafetyNotice -> {
                        val ft = supportFragmentManager
                        // show commits a fragment transaction, which throws IllegalStateException
                        // once state is saved, so the notice is skipped in that case.
                        if (!ft.isStateSaved) {
                            val isDialogF = SafetyNoticeDialogFragment()
                            // prepare params
                            isDialogF.arguments = bundleOf(
                                "SAFETY_NOTICE_URL" to action.safetyNoticeUrl,
                                "ADDITIONAL_TERMS_URL" to action.additionalTermsUrl
                            )
                            // This tag is what onCreate looks up to avoid requesting a second
                            // notice after recreation.
                            isDialogF.show(ft, TAG_SAFETY_NOTICE)
                        }
                    }

                    action == AppStartVM.Event.ShowTermsOfUse -> {
                        startActivity(Intent(this, TermOfUseActivity::class.java))
                    }

                    action == AppStartVM.Event.NewVersionAvailable -> {
                        // show popup to install new version from PlayMarket
                        showConfirmDialog(
                            R.string.res_NewAndroidApplicationVersionAvalible,
                            R.string.res_Ignore, R.string.res_Update, {
                                // cancel
                            }) {
                            // The store app's details page is tried first. If no activity handles
                            // that scheme, the web details page is opened instead.
                            val pk = packageName
                            // install from google play
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pk")))
                            } catch (anfe: ActivityNotFoundException) {
                                startActivity(Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$pk")))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The hamburger icon replaces the up arrow; tapping it arrives as android.R.id.home and
     * toggles the drawer.
     */
    private fun initDrawerIcon() {
        val ab = supportActionBar
        ab?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_hamburger_menu)
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so it receives values only while the
     * activity is started and is removed on destroy.
     */
    private fun initViewModelsObservers() {
        mainSharedVM.events.observe(this, MainEventObserver(2, this))
        mainSharedVM.title.observe(this, unnamed.MainActivityConsumer.TextConsumer<String>(2, this))
        mainSharedVM.showSearch.observe(this, MainActivityConsumer(7, this))
        mainSharedVM.showFilters.observe(this, MainActivityConsumer(8, this))
        mainSharedVM.conversationDetails.observe(this, unnamed.ConversationSelectedAction(this))
        mainSharedVM.conversationUpdates.observe(this, MainActivityConsumer(9, this))
        mainSharedVM.navigationEvent.observe(this, MainNavigationObserver(this))
        mainSharedVM.isTelephonyAvailable.observe(this, MainActivityConsumer(0, this))
        mainSharedVM.telephonyState.isEnabled.observe(this, MainActivityConsumer(10, this))
        mainSharedVM.syncState.observe(this, MainActivityConsumer(11, this))
        mainSharedVM.permissionsChanged.observe(this, PermissionsChangedObserver(this))
        selectorVM.selectionEvents.observe(this, MainActivityConsumer(12, this))
        selectorVM.pendingUpdates.observe(this, SelectorNavigationObserver(this))
        selectorVM.localUserVisible.observe(this, MainActivityConsumer(1, this))
        selectorUpdatesVM.updates.observe(this, MainActivityConsumer(2, this))
        spacesUpdatesVM.redDotVisible.observe(this, MainActivityConsumer(3, this))
        spacesSharedVM.spaceUpdates.observe(this, SpaceUpdatesObserver(this))
        spacesSharedVM.uiEvents.observe(this, SpacesScreenObserver(this))
        spacesSharedVM.imagesEvent.observe(this, MainEventObserver(0, this))
        spacesSharedVM.videoEvent.observe(this, MainEventObserver(1, this))
        // A profile or space exit asked for from a spaces screen (SpacesSharedViewModel.openProfile ...).
        spacesSharedVM.navigation.observe(this, ActivityNavigator<Any>(this))
        // Mentions Notifications panel event
        notificationsPanelVM.notificationsPanelVisible.observe(this, MainActivityConsumer(4, this))
        notificationsPanelVM.viewState.observe(this, MentionConversationObserver(this))
        notificationsPanelVM.selectedSpace.observe(this, MentionSpaceObserver(this))
        calendarEventVM.viewEffects.observe(this, CalendarEventHandler(this))
        calendarEventVM.hasCalendarEvents.observe(this, MainActivityConsumer(5, this))
        // Navigation to conversation by push and link ways
        conversationRouteVM.routeResults.observe(this, ConversationRouteHandler(this))
        connectivityVM.state.observe(this, ConnectivityStateListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onActivityStreamUnreadCounterUpdate(event: ActivityStreamUnreadCounterEvent) {
        // A null count leaves the badge unchanged.
        val unreadCount = event.unreadCount
        if (unreadCount != null) {
            mentionsNotifications?.setUnreadCount(unreadCount)
        }
    }

    /**
     * Sticky, so a link posted before this activity registered is still delivered. Removing it
     * after handling keeps it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun onLinkClicked(event: LinkClickedEvent) {
        conversationRouteVM.onLinkClicked(event.url)
        mEventBus.removeStickyEvent(LinkClickedEvent::class.java)
    }

    /**
     * Only the call-log action is handled. setIntent is not called, so getIntent still returns the
     * intent that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == IntentActions.ACTION_SHOW_CALL_LOG) {
            val isIncoming = intent.getBooleanExtra(IntentExtras.isIncomingCall, false)
            val isIncomingFromSuspendedCall =
                intent.getBooleanExtra(IntentExtras.isIncomingFromSuspendedCall, false)
            showCallLog(isIncoming, isIncomingFromSuspendedCall)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_activity, menu)
        val mentionsNotificationsMenuItem = menu.findItem(R.id.action_mentions)
        filterMenuItem = menu.findItem(R.id.action_filter)
        updateFilterMenuVisibility()
        // The action view's container is cast to MentionsNotificationsView, and a click opens the
        // panel by setting the view model's flag to true.
        val mentionsView = mentionsNotificationsMenuItem.actionView.findViewById<View>(
            R.id.mentions_notifications_container)
        mentionsView.setOnClickListener {
            notificationsPanelVM.notificationsPanelVisible.value = true
        }
        mentionsNotifications = mentionsView as MentionsNotificationsView
        return true
    }

    /**
     * On the conversations or spaces screen, the filter shows only for registered users who are
     * not isIcUser. If not registered, it returns early and leaves visibility as it was. On every
     * other screen it is hidden.
     */
    internal fun updateFilterMenuVisibility() {
        val id = navController.currentDestination?.id
        if (id == R.id.conversationsFragment || id == R.id.spacesFragment) {
            if (!isRegistered) {
                return
            }
            filterMenuItem?.isVisible = !icUserInfoHolder.isIcUser()
        } else {
            filterMenuItem?.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // On any other screen the filter tap does nothing, but it is still reported as
            // consumed.
            R.id.action_filter -> {
                AppLogger.userAction(TAG, "Show filters")
                when {
                    isConversationsFragmentShown() -> {
                        mainSharedVM.showFilters.value = true
                    }

                    isSpacesFragmentShown() -> {
                        spacesSharedVM.setSearching(true)
                    }
                }
                true
            }

            R.id.action_search -> {
                AppLogger.userAction(TAG, "Search")
                when {
                    isCallLogFragmentShown() -> {
                        // On the call log, search needs READ_CONTACTS. A false return opens search
                        // at once; otherwise onGranted or onRequestPermissionsResult opens it.
                        if (!requestPermissionsIfNeeded(
                                arrayOf(Manifest.permission.READ_CONTACTS),
                                READ_CONTACTS_REQUEST_CODE,
                                R.string.res_PermissionsReadContacts,
                                onGranted = { mainSharedVM.openSearch() })) {
                            mainSharedVM.openSearch()
                        }
                    }

                    // On the spaces screen the search action triggers a refresh rather than a
                    // search.
                    isSpacesFragmentShown() -> {
                        spacesSharedVM.setRefreshing(true)
                    }

                    else -> {
                        mainSharedVM.showSearch.value = true
                    }
                }
                true
            }

            // Toggles only the start-side drawer.
            android.R.id.home -> {
                AppLogger.userAction(TAG, "Home")
                AppLogger.userAction(TAG, "Drawer menu")
                val drawerLayout = binding.drawerLayout
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A result for the contacts request code opens search; every other code goes to the
     * superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != READ_CONTACTS_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            mainSharedVM.openSearch()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: ConnectivityStateHolder) {
        // Only a transition to CONNECTED reloads the mentions view; other states are ignored.
        if (ConnectivityState.CONNECTED == event.connectivityState) {
            mentionsNotifications?.reload()
        }
    }

    /**
     * Hands the current call to CallActivity as an outgoing group call marked moveCall for the new
     * conversation, then clears the back stack.
     */
    override fun moveCallToConversation(newConversation: Conversation) {
        val convId: String = newConversation.convId
        AppLogger.i(TAG, "moveCall to conv:$convId")
        val callIntent = Intent(this, CallActivity::class.java)
            .putExtra(IntentExtras.conversationId, convId)
            .putExtra(IntentExtras.uiCallState,
                UiCallState.OUTGOING_GROUP_CALL.value)
            .putExtra(IntentExtras.moveCall, true)
        startActivity(callIntent)
        clearBackStack()
    }

    override fun onItemClicked(convId: String, itemId: String) {
        // do nothing
    }

    /**
     * These checks return false when the NavController has no current destination.
     */
    fun isCallLogFragmentShown(): Boolean {
        return navController.currentDestination?.id == R.id.callLogFragment
    }

    fun isConversationsFragmentShown(): Boolean {
        return navController.currentDestination?.id == R.id.conversationsFragment
    }

    fun isSpacesFragmentShown(): Boolean {
        return navController.currentDestination?.id == R.id.spacesFragment
    }

    /**
     * Reports either edge as open, while closeDrawer closes only the start edge.
     */
    override fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(
            GravityCompat.END)
    }

    override fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun openImages(imageItems: List<ImageItem>) {
        // The viewer starts at DEFAULT_INDEX, the first image.
        spacesSharedVM.showImageAttachments(true, imageItems, DEFAULT_INDEX)
    }

    /**
     * Shows the conversation in full screen mode.
     *
     * @param conversation [Conversation] which should display.
     */
    override fun onConversationSelected(conversation: Conversation) {
        showConversationFullScreen(conversation, false, appResources)
    }

    /**
     * Order matters: an open drawer is closed first. Then, if the top back-stack entry is a
     * focused-mode fragment and the active pane is expanded, a back event for the pane picked by
     * FocusedModeFragmentTags.isFirst is emitted and back is consumed. Otherwise default back
     * handling runs.
     */
    override fun onBackPressed() {
        AppLogger.userAction(TAG, "Back")
        val backStackCount = supportFragmentManager.backStackEntryCount
        val name = if (backStackCount > 0) {
            supportFragmentManager.getBackStackEntryAt(backStackCount - 1).name
        } else {
            null
        }
        // Navigation drawer view's (with sign out button) closing
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
        } else {
            if (name == "FOCUSED_MODE_FRAGMENT_FIRST" || name == "FOCUSED_MODE_FRAGMENT_SECOND") {
                val focusedModeState = spacesSharedVM.focusedModeState
                // isSecondActive chooses which pane's expanded state counts, whatever the
                // back-stack name says.
                val isExpanded = if (focusedModeState.isSecondActive) {
                    focusedModeState.second.isExpanded
                } else {
                    focusedModeState.first.isExpanded
                }
                if (isExpanded) {
                    if (FocusedModeFragmentTags.isFirst(name)) {
                        spacesSharedVM.firstFragmentBackEvent.value = null
                        return
                    }
                    spacesSharedVM.secondFragmentBackEvent.value = null
                    return
                }
            }
            super.onBackPressed()
        }
    }

    override fun onStop() {
        AppLogger.i(TAG, "onStop")
        super.onStop()
        // Reset on every stop, so a link can be handled again after the activity comes back.
        conversationRouteVM.isLinkHandled = false
    }

    override fun onPause() {
        AppLogger.i(TAG, "onPause")
        super.onPause()
        // Snapshots both permission states at pause so onResume can detect changes made in the
        // meantime.
        val overlayAllowed = hasOverlayPermission()
        mainSharedVM.notificationsEnabled = mainSharedVM.permissionChecker.areNotificationsEnabled()
        mainSharedVM.overlayAllowed = overlayAllowed
    }

    override fun onResume() {
        AppLogger.i(TAG, "onResume")
        super.onResume()
        val overlayAllowed = hasOverlayPermission()
        val notificationsEnabled = mainSharedVM.permissionChecker.areNotificationsEnabled()
        // Example: notifications on at pause and off at resume stores the new values and emits
        // null on permissionsChanged for PermissionsChangedObserver. If neither value changed,
        // nothing is emitted.
        if (notificationsEnabled != mainSharedVM.notificationsEnabled || overlayAllowed != mainSharedVM.overlayAllowed) {
            mainSharedVM.notificationsEnabled = notificationsEnabled
            mainSharedVM.overlayAllowed = overlayAllowed
            mainSharedVM.permissionsChanged.value = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.i(TAG, "onDestroy")
    }

    /**
     * Opens the call log if telephony is available; from the call screen's menu, to place a new
     * call while the current one is held ([isNewCall]) or to pick a transfer target ([isTransferCall]).
     */
    fun showCallLog(isNewCall: Boolean, isTransferCall: Boolean) {
        // An unset telephony value counts as unavailable and shows a toast instead.
        val isTelephonyAvailable = mainSharedVM.isTelephonyAvailable.value ?: false
        if (isTelephonyAvailable) {
            callLogVM.apply {
                this.isOutgoingCall = isNewCall
                refresh()
            }
            callLogVM.apply {
                this.isIncomingCall = isTransferCall
                refresh()
            }
            // The menu item is added if missing and checked before navigating, so the bottom bar
            // matches the new destination.
            setCallLogMenuVisible(true)
            binding.bottomNavigation.menu.findItem(R.id.callLogFragment)?.isChecked = true
            navController.navigate(R.id.callLogFragment, null, null)
        } else {
            showToast(R.string.res_AgentStatusUnavailable)
        }
    }

    /**
     * Removing is a no-op when the item is absent, and adding happens only when it is absent, so
     * repeated calls keep one item.
     */
    fun setCallLogMenuVisible(visible: Boolean) {
        val menu = binding.bottomNavigation.menu
        if (!visible) {
            menu.removeItem(R.id.callLogFragment)
            return
        }

        if (menu.findItem(R.id.callLogFragment) == null) {
            // Order menu.size() + 1 places the item after the existing ones. Its click handler
            // checks it, opens the call log unless already shown, and returns true to consume the
            // click.
            menu.add(Menu.NONE, R.id.callLogFragment, menu.size() + 1,
                appResources.getString(R.string.res_Telephony))
                .setIcon(R.drawable.ic_bottom_nav_telephony_selector)
                .setOnMenuItemClickListener { menuItem ->
                    menuItem.isChecked = true

                    when {
                        !isCallLogFragmentShown() -> {
                            showCallLog(false, false)
                        }
                    }
                    true
                }
        }
    }

    fun showBottomNavigation() {
        // The bar slides to translationY 0 over 300 ms.
        if (isRegistered && binding.bottomNavigation.visibility != View.VISIBLE && !icUserInfoHolder.isIcUser()) {
            binding.bottomNavigation.visibility = View.VISIBLE
            binding.bottomNavigation
                .animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationY(0f)
                .setDuration(300L)
                .start()
        }
    }

    /**
     * getOrCreateBadge reuses an existing badge. Spaces and conversations get green; every other
     * item gets light red.
     */
    fun setBottomNavBadge(menuItemId: Int, isVisible: Boolean) {
        if (isVisible) {
            val badge = binding.bottomNavigation.getOrCreateBadge(menuItemId)
            val color = if (menuItemId == R.id.spacesFragment || menuItemId == R.id.conversationsFragment) {
                R.color.green
            } else {
                R.color.light_red
            }
            badge.backgroundColor = getColor(color)
        } else {
            binding.bottomNavigation.removeBadge(menuItemId)
        }
    }

    override fun setSortingOption(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions) {
        // The stored option is what getSortingOptionsLiveData hands back to observers.
        mainSharedVM.sortingOptions.value = sortingOptions
    }

    override fun setSortingOrder(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions) {
        // Sent as a spaces UI event, so SpacesScreenObserver receives the new order.
        val value = SpacesScreenEvent.SortingChanged(true,
            sortingOptions)
        spacesSharedVM.uiEvents.value = value
    }

    override fun getSortingOptionsLiveData(): LiveData<ContentRepositoryWrapper.ContentSortingOptions> = mainSharedVM.sortingOptions

    // The space content screens (ContentFragment, ContentSortingFragment) reach these as their host's ContentFeatureView.
    override fun setSortBy(by: ContentRepositoryWrapper.ContentSortingOptions) = setSortingOption(by)
    override fun setSortOrder(order: ContentRepositoryWrapper.ContentSortingOptions) = setSortingOrder(order)
    override fun showImages(images: List<ImageItem>) = openImages(images)
    override fun openLink(convId: String, itemId: String) = onItemClicked(convId, itemId)

    /**
     * Computed on every read from registrationManager, never cached.
     */
    val isRegistered: Boolean
        get() = registrationManager.getRegistrationState() == RegistrationState.REGISTERED

    fun selectSpace(spaceId: String) {
        spacesSharedVM.clearSpace(spaceId)
    }

    override fun onConversation(conversation: Conversation?) {
        // A null conversation is ignored. A missing peer user is only logged, and the conversation
        // still opens with null peer id and presence.
        when {
            conversation != null -> {
                if (conversation.peerUser == null) {
                    AppLogger.i(TAG, "Empty peer user object.")
                }
                val convId = conversation.convId
                val name = conversation.getDisplayTitle(appResources)
                val type = conversation.type
                val peerId = conversation.peerUser?.userId
                val peerPresence = conversation.peerUser?.userPresenceState
                val isSupportConv = conversation.isSupportConv
                val isTelephony = conversation.isTelephony
                val isTemporary = conversation.isTemporary

                AppLogger.i(TAG, "Show: Conversation: [$convId]", *emptyArray<Any>())
                showCircuitConversation(convId, name, type, peerId, peerPresence, false, isSupportConv, isTelephony, false, isTemporary, "")
            }
        }
    }

    fun showConversation(conversationInfo: ConversationSelectedData) {
        AppLogger.i(TAG, "Show: Conversation: [${conversationInfo.id}]", *emptyArray<Any>())
        showCircuitConversation(conversationInfo.id, conversationInfo.title, conversationInfo.type,
            conversationInfo.peerUserId, conversationInfo.peerUserPresenceState, false, conversationInfo.isSupportConv,
            conversationInfo.isTelephony, false, conversationInfo.isTemporaryConversation, "")
    }

    /** Opens a conversation that a link or a notification routed here (see showCircuitConversation). */
    fun navigateToConversation(convId: String, title: String, type: Conversation.ConversationType, peerUserId: String?,
                               presence: UserPresenceState?, notify: Boolean, isSupport: Boolean, autoPlay: Boolean,
                               flags: Boolean, isTemporaryConversation: Boolean, token: String) =
        showCircuitConversation(convId, title, type, peerUserId, presence, notify, isSupport, autoPlay, flags,
            isTemporaryConversation, token)

    /** Opens the guest sign-in for the meeting link [data], showing [promptText] there. */
    fun startGuestSignInToEvent(action: String, data: Uri, promptText: String) =
        unnamed.ConversationUtils.startGuestSignIn(this, action, data, promptText)

    /**
     * Clears the back stack first. A telephony conversation only opens the call log, and the other
     * arguments are unused. Otherwise isTemporary picks the temporary or regular open action.
     */
    private fun showCircuitConversation(convId: String,
                                        displayName: String,
                                        type: Conversation.ConversationType,
                                        peerId: String?,
                                        peerPresence: UserPresenceState?,
                                        msgsToScroll: Boolean,
                                        isSupportConv: Boolean,
                                        isTelephony: Boolean,
                                        searchTeams: Boolean,
                                        isTemporary: Boolean,
                                        itemId: String) {
        clearBackStack()
        if (isTelephony) {
            showCallLog(false, false)
        } else {
            startConversationActivity(
                if (isTemporary) IntentActions.ACTION_OPEN_TEMPORARY_CONVERSATION else IntentActions.ACTION_OPEN_CONVERSATION,
                convId,
                displayName,
                type,
                peerId,
                peerPresence,
                msgsToScroll,
                isSupportConv,
                false,
                searchTeams,
                itemId)
        }
    }

    override fun showMessage(spaceId: String, topicId: String, messageId: String?) {
        spacesSharedVM.openSpaceTopic(spaceId, topicId, messageId)
    }

    /**
     * Trace: if the dial component isn't enabled, it warns and stops. If this package is already
     * the default dialer, it logs. On API 29+, it requests ROLE_DIALER only when that role is
     * available and not held. Below that, it launches the change-default-dialer screen for this
     * package. The outcome is logged by defaultDialerResult.
     */
    override fun makeDefaultDialer() {
        val helper = defaultDialerHelper
        val defDialerResult = defaultDialerResult
        AppLogger.i("DefaultDialerHelper", "makeDefaultDialer")
        if (helper.context.packageManager.getComponentEnabledSetting(helper.dialIntentFilter)
            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            AppLogger.w("DefaultDialerHelper", "Dial function (component) disabled")
        } else {
            val systemService = helper.context.getSystemService(Context.TELECOM_SERVICE)
            val telecomManager = if (systemService != null) {
                systemService as? TelecomManager
                    ?: throw ClassCastException(
                        "Expected value type ${TelecomManager::class.java.canonicalName}. Actual is $systemService")
            } else {
                null
            }
            if (telecomManager!!.defaultDialerPackage == helper.context.packageName) {
                AppLogger.d("DefaultDialerHelper", "Already default phone app")
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = helper.context.getRoleManager()
                if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)
                    && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    val roleIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    defDialerResult.launch(roleIntent, null)
                }
            } else {
                val dialerIntent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, helper.context.packageName)
                defDialerResult.launch(dialerIntent, null)
            }
        }
    }

    /**
     * Navigation to the video play screen in [SpacesSharedViewModel]
     */
    override fun openVideo(videoItem: VideoItem) {
        spacesSharedVM.addVideoAttachment(true, videoItem)
    }

    /**
     * Space selection in [SpacesSharedViewModel]
     */
    override fun openSpaceById(spaceId: String) {
        spacesSharedVM.clearSpace(spaceId)
    }

    /**
     * Attaches over android.R.id.content, covering the whole content area rather than the nav
     * host.
     */
    fun showFragment(fragment: Fragment, tag: String? = null, backStackName: String? = null) {
        attachFragment(fragment, android.R.id.content, tag, backStackName)
    }

    private fun forceLogout() {
        registrationManager.performSignOut()
    }

    /**
     * Operations after declining security notice
     */
    override fun onDecline() {
        // Declining the notice signs the user out, as the license-unavailable message does.
        registrationManager.performSignOut()
    }

    /**
     * Operations after accepting security notice
     */
    override fun onAccept() {
        // Recording acceptance makes onCreate's safety-notice condition false on later starts.
        sessionStore.acceptSafetyNotice()
    }

    override fun openCallLog() {
        showCallLog(false, false)
    }

    fun clearBackStack() {
        supportFragmentManager.popBackStackTo(null, true)
    }

    fun voiceFloatingActionButtonMenu(v: View) {
    }

    /**
     * IS_DIALOG_CASE, IS_DIALOG_HIDDEN and IS_NO_DIALOG_CASE_CHECKED are intent-extra keys read in
     * onCreate. READ_CONTACTS_REQUEST_CODE pairs requestPermissionsIfNeeded with
     * onRequestPermissionsResult.
     */
    companion object {
        private const val TAG = "MainActivity"
        private const val IS_DIALOG_CASE = "IS_DIALOG_CASE"
        private const val IS_DIALOG_HIDDEN = "IS_DIALOG_HIDDEN"
        private const val IS_NO_DIALOG_CASE_CHECKED = "IS_NO_DIALOG_CASE_CHECKED"
        private const val TAG_SAFETY_NOTICE = "SAFETY_NOTICE_DIALOG_FRAGMENT_TAG"
        private const val READ_CONTACTS_REQUEST_CODE = 1
        const val DEFAULT_INDEX = 0
    }
}
