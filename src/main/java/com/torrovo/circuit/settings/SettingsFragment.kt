/*
 * Runs a settings screen that connects its switches, buttons and dialogs to a SettingsViewModel
 * and a ProfilePresenter. onAttach pulls dependencies from the application's AppComponent,
 * creating any missing providers and storing them back on the component. It must run before
 * anything reads settingsViewModel, because the viewModels delegate uses settingsVMFactory.
 * onViewCreated subscribes observer objects that hold this fragment to the view model's LiveData,
 * builds the presenter and attaches listeners. onResume pushes the stored settings back through
 * the view model, while dialog and permission callbacks are routed by tag or request code.
 */
package com.torrovo.circuit.settings

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CALENDAR
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.mirivio.protobuf.user.Settings
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.CalendarPermissionToggleListener
import unnamed.CollectionUtils
import unnamed.ConversationUtils
import unnamed.SettingsConfirmDialogFragment
import unnamed.AppComponent
import unnamed.ExchangeOnlineToggleListener
import unnamed.FragmentSettingsBinding
import unnamed.JabraToggleListener
import unnamed.OptOutOptionState
import unnamed.OptOutPresenterFactory
import unnamed.ProfileContract
import unnamed.ProfilePresenter
import unnamed.ProfileView
import unnamed.PushNotificationToggleListener
import unnamed.SettingsButtonClickListener
import unnamed.SettingsEventObserver
import unnamed.SettingsObserver
import unnamed.SettingsPresenceObserver
import unnamed.SettingsStateObserver
import unnamed.SettingsSwitchListener
import unnamed.SettingsTouchListener
import unnamed.SettingsViewModel
import unnamed.TelephonySettingsClickListener
import unnamed.BooleanState
import unnamed.VersionConsumer
import unnamed.WifiOnlyToggleListener

/**
 * Acts as the ProfileView for the presenter and as the listener for every
 * SettingsConfirmDialogFragment shown in its child fragment manager.
 */
class SettingsFragment : Fragment(), ProfileView, SettingsConfirmDialogFragment.ConfirmDialogListener {

    /**
     * Non-null only from onCreateView until onDestroyView; code reads it through binding, which
     * enforces that window.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Set to the host in onAttach and cleared in onDetach, so it is null outside attachment.
     */
    var listener: SettingsListener? = null
    /**
     * The delegate creates the view model on first access, so settingsVMFactory must already be
     * assigned in onAttach or the lateinit read throws.
     */
    val settingsViewModel: SettingsViewModel by viewModels { settingsVMFactory }

    lateinit var settingsVMFactory: SettingsViewModel.ViewModelFactory
    lateinit var appResources: AppResources
    /**
     * Declared with the Callbacks type, but onAttach stores an OptOutPresenterFactory and
     * onViewCreated casts it back.
     */
    lateinit var optOutPresenterFactory: ProfilePresenter.Callbacks
    lateinit var handler: Handler

    /**
     * Null until onViewCreated, and the location permission branch then skips saving.
     */
    var presenter: ProfileContract? = null
    var isPendingRefresh: Boolean = false

    /**
     * Only CALENDAR_DIALOG_TAG has a confirm action; other tags fall through the when with no
     * effect.
     */
    override fun onConfirmed(tag: String?) {
        when (tag) {
            CALENDAR_DIALOG_TAG -> settingsViewModel.restoreLocalCalendarToggle(true)
        }
    }

    /**
     * The as? cast makes this a no-op when no child has the tag or the child is another fragment
     * type.
     */
    private fun attachActionListener(tag: String) {
        (childFragmentManager.findFragmentByTag(tag) as? SettingsConfirmDialogFragment)
            ?.apply { this.listener = this@SettingsFragment }
    }

    /**
     * The listener is set before show so that onConfirmed, onCancelled and onDismissed reach this
     * fragment.
     */
    fun showDialog(dialog: SettingsConfirmDialogFragment, tag: String) {
        dialog.listener = this
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Runs for every attached child and re-points all three tagged dialogs each time; repeated
     * assignment of the same listener is harmless.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        attachActionListener(JABRA_DIALOG_TAG)
        attachActionListener(SettingsFragment.CLEAR_CACHE_TAG)
        attachActionListener(CALENDAR_DIALOG_TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView()")
        // Drops view references; any later binding access throws IllegalArgumentException until
        // onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop at onDestroyView before _binding is
        // cleared, and a recreated view does not stack duplicate subscriptions.
        settingsViewModel.run {

            changePasswordSupported.observe(viewLifecycleOwner, SettingsObserver(3, this@SettingsFragment))
            callBubbleAvailable.observe(viewLifecycleOwner, SettingsObserver(4, this@SettingsFragment))
            vocemailSupported.observe(viewLifecycleOwner, SettingsObserver(5, this@SettingsFragment))
            telephonyAvailable.observe(viewLifecycleOwner, SettingsObserver(6, this@SettingsFragment))
            dialogEvents.observe(viewLifecycleOwner, SettingsStateObserver(this@SettingsFragment))
            authRequired.observe(viewLifecycleOwner, SettingsObserver(8, this@SettingsFragment))
            versionState.observe(viewLifecycleOwner, VersionConsumer(this@SettingsFragment))
            calendarAvailable.observe(viewLifecycleOwner, SettingsObserver(7, this@SettingsFragment))
            optOutUpdates.observe(viewLifecycleOwner, SettingsPresenceObserver(this@SettingsFragment))
            toastEvents.observe(viewLifecycleOwner, SettingsEventObserver(0, this@SettingsFragment))
            errorMessages.observe(viewLifecycleOwner, SettingsEventObserver(1, this@SettingsFragment))
            authCompleted.observe(viewLifecycleOwner, SettingsObserver(0, this@SettingsFragment))
            calendarToggleRestored.observe(viewLifecycleOwner, SettingsObserver(1, this@SettingsFragment))
            passwordUpdated.observe(viewLifecycleOwner, SettingsObserver(2, this@SettingsFragment))
        }
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Throws ClassCastException if onAttach stored another implementation; in this class it
        // stores OptOutPresenterFactory.
        val factory = optOutPresenterFactory as OptOutPresenterFactory
        // Each provider's get() is called once per view creation, so a new presenter is built and
        // bound to the fragment lifecycle every time the view is recreated.
        presenter = ProfilePresenter(
            this,
            lifecycle,
            factory.profileServiceProvider.get(),
            factory.userManagerProvider.get(),
            factory.settingsServiceProvider.get()
        )
        // Skipped when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            showFaqLink("https://www.support.example/faqdetail?articleId=184298")
        }

        binding.ringtoneSettingsButton.setOnClickListener(SettingsButtonClickListener(0, this))
        binding.clearCacheButton.setOnClickListener(SettingsButtonClickListener(1, this))
        binding.circuitLabButton.setOnClickListener(SettingsButtonClickListener(2, this))
        binding.notificationSettingsButton.setOnClickListener(SettingsButtonClickListener(3, this))
        binding.telephonySettingsButton.setOnClickListener(TelephonySettingsClickListener(this))

        with(settingsViewModel) {
            getCNSDetailsFaqUrl()
        }
        // Bind the FCM Toggler
        with(binding.fcmServiceTitle) { visibility = View.VISIBLE }
        with(binding.fcmServiceToggle) {
            visibility = View.VISIBLE
            setOnCheckedChangeListener(PushNotificationToggleListener(this@SettingsFragment))
        }
        with(binding.toggleVideoWifiOnly) {
            setOnCheckedChangeListener(WifiOnlyToggleListener(this@SettingsFragment))
        }
        with(binding.locationOptOutSwitcher) { setOnCheckedChangeListener(SettingsSwitchListener(0, this@SettingsFragment)) }
        with(binding.presenceOptOutSwitcher) { setOnCheckedChangeListener(SettingsSwitchListener(1, this@SettingsFragment)) }
        with(binding.toggleJabraIntegration) { setOnCheckedChangeListener(JabraToggleListener(this@SettingsFragment)) }
        with(binding.exchangeOnlineSwitcher) { setOnCheckedChangeListener(ExchangeOnlineToggleListener(this@SettingsFragment)) }
        with(binding.localCalendarSwitcher) { setOnCheckedChangeListener(CalendarPermissionToggleListener(this@SettingsFragment)) }
        // The handler exists only after this point; reading it earlier throws because it is
        // lateinit.
        handler = Handler(Looper.getMainLooper())
        // Current year for binding the copyright date
        binding.copyright.text = resources.getString(R.string.text_copyright, SimpleDateFormat("yyyy", Locale.ENGLISH).format(Calendar.getInstance().time))
        with(binding.circuitCopyright) { setOnTouchListener(SettingsTouchListener(this@SettingsFragment)) }
    }

    /**
     * requireNotNull throws IllegalArgumentException when this is read outside the onCreateView to
     * onDestroyView window.
     */
    val binding: FragmentSettingsBinding
        get() = requireNotNull(_binding)

    /**
     * A null url falls back to the default FAQ address. The link is inserted into the resource
     * string, the result is parsed as HTML, and the anchor becomes a span. Without
     * LinkMovementMethod, taps on that span would not open the link.
     */
    fun showFaqLink(url: String?) {
        val link = url ?: "https://www.support.example/faqdetail?articleId=184298"
        binding.run {
            val message = String.format(appResources.getString(R.string.res_FCM_FOREGROUND_SERVICE_Details), link)
            val styledText = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            cnsDetails.apply {
                text = styledText
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a ClassCastException naming both types if the host does not implement
        // SettingsListener.
        listener = context as? SettingsListener
            ?: throw ClassCastException("Expected value type ${SettingsListener::class.java.canonicalName}. Actual is ${context.javaClass.canonicalName}")

        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        // Every provider below is read from the component and, if absent, created once and written
        // back, so later callers share the same instance.
        val component = application.appComponent as AppComponent

        // The component's providers are created on first use
        var settingsViewModelProvider = component.settingsViewModelProvider
        if (settingsViewModelProvider == null) {
            settingsViewModelProvider = AppComponent.ProviderSwitch(component.self, 54)
            component.settingsViewModelProvider = settingsViewModelProvider
        }
        // Assigned here, before onCreate, so the viewModels delegate can use it in any later
        // callback.
        settingsVMFactory = SettingsViewModel.ViewModelFactory(settingsViewModelProvider)
        appResources = component.appResources()
        var profileServiceProvider = component.profileServiceProvider
        if (profileServiceProvider == null) {
            profileServiceProvider = AppComponent.ProviderSwitch(component.self, 57)
            component.profileServiceProvider = profileServiceProvider
        }
        var userManagerProvider = component.userManagerProvider
        if (userManagerProvider == null) {
            userManagerProvider = AppComponent.ProviderSwitch(component.self, 13)
            component.userManagerProvider = userManagerProvider
        }
        optOutPresenterFactory = OptOutPresenterFactory(
            profileServiceProvider,
            userManagerProvider,
            component.settingsServiceProvider()
        )
    }

    /**
     * Routes each dialog's cancel action by tag; an unknown or null tag does nothing.
     */
    override fun onCancelled(tag: String?) {
        when (tag) {
            CALENDAR_DIALOG_TAG -> CollectionUtils.openAppSettings(requireContext())
            CLEAR_CACHE_TAG -> settingsViewModel.clearCache()
            JABRA_DIALOG_TAG -> {
                AppLogger.info(TAG, "Install Jabra Service Selected")
                try {
                    // A market: URI is handled by an installed store app; if none resolves it,
                    // startActivity throws, and the catch only logs so the screen keeps running.
                    val marketUri = Uri.parse("market://details?id=com.cylarex.jabraservice")
                    val intent = Intent(Intent.ACTION_VIEW).setData(marketUri)
                    // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    AppLogger.warn(TAG, "Can not start the JabraService intent")
                }
            }
        }
    }

    /**
     * Handles the case where the calendar dialog closes with neither button pressed; it then calls
     * restoreLocalCalendarToggle(true), as onConfirmed does.
     */
    override fun onDismissed(tag: String?, confirmed: Boolean, cancelled: Boolean) {
        if (tag == CALENDAR_DIALOG_TAG && !confirmed && !cancelled) {
            settingsViewModel.restoreLocalCalendarToggle(true)
        }
    }

    /**
     * The host activity must implement this to handle navigation out of the settings screen;
     * onAttach enforces that.
     */
    interface SettingsListener {

        fun onChangePasswordClicked()
        fun onNotificationSettingsClicked()
        fun onRingtoneSettingsClicked()
        fun onVoicemailClicked()
        fun onTelephonySettingsClicked()
        fun onCircuitLabClicked()
    }

    companion object {

        private const val TAG = "SettingsFragment"
        /**
         * These request codes are matched in onRequestPermissionsResult, so a request must use the
         * same value to be handled there.
         */
        const val LOCAL_CALENDAR_PERMISSION_REQUEST_CODE = 99
        const val LOCATION_PERMISSION_REQUEST_CODE = 6543
        const val CALENDAR_DIALOG_TAG = "CALENDAR_DIALOG_TAG"
        const val JABRA_DIALOG_TAG = "JABRA_DIALOG_TAG"
        const val CLEAR_CACHE_TAG = "CLEAR_CACHE_TAG"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            LOCAL_CALENDAR_PERMISSION_REQUEST_CODE -> {
                // The toggle is restored from the grant result for READ_CALENDAR. On denial, a
                // toast shows the calendar usage description as well.
                val isPermissionGranted = CollectionUtils.isPermissionGranted(READ_CALENDAR, permissions, grantResults)
                settingsViewModel.restoreLocalCalendarToggle(isPermissionGranted)
                if (!isPermissionGranted) {
                    AppLogger.info(TAG, "Local Calendar Permission wasn't granted")
                    val context = requireActivity()
                    ConversationUtils.showToast(context, context.getString(R.string.res_ResourceUsageDescriptionCalendar))
                }
            }
            LOCATION_PERMISSION_REQUEST_CODE -> {
                val isPermissionGranted: Boolean = CollectionUtils.isPermissionGranted(ACCESS_FINE_LOCATION, permissions, grantResults)
                settingsViewModel.updateCalendarAvailability(isPermissionGranted)
                // Saves the current location switch state under SHARE_LOCATION through the
                // presenter's settingsService; execute() runs the call returned by saveSetting.
                presenter?.let { currentPresenter ->
                    val share = binding.locationOptOutSwitcher.isChecked
                    // The cast holds because onViewCreated always assigns a ProfilePresenter.
                    val profilePresenter = currentPresenter as ProfilePresenter
                    profilePresenter.settingsService.saveSetting(
                        Settings.SettingKeys.SHARE_LOCATION,
                        share
                    ).execute()
                }
            }
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Restore the actual Opt out state on resume
        settingsViewModel.run {
            // The first argument is the negation of isShowPresenceState, and the second passes
            // isLocationShared unchanged.
            optOutUpdates.value = OptOutOptionState(!coreSettingsManager.isShowPresenceState, coreSettingsManager.isLocationShared)
            updateCalendarAvailability(CollectionUtils.hasPermissions(requireContext(), arrayOf(ACCESS_FINE_LOCATION)))
            val canDrawOverlays = CollectionUtils.canDrawOverlays(requireContext())
            // Call-bubble state is pushed only outside in-app mode. A pending permission request
            // is resolved once here: the flag is cleared and the stored setting takes the current
            // overlay permission.
            if (callBubbleFeature.isNotInAppMode) {
                if (callBubblePermissionRequested) {
                    callBubblePermissionRequested = false
                    localSettings.setCallBubbleEnabled(canDrawOverlays)
                }
                dialogEvents.value = BooleanState.ActiveState(localSettings.isCallBubbleEnabled())
            }
            // LiveData setValue delivers synchronously to active observers on the main thread, so
            // each state class reaches SettingsStateObserver in turn rather than only the last
            // assignment.
            dialogEvents.value = BooleanState.EnabledState(localSettings.isVideoWifiOnly())
            dialogEvents.value = BooleanState.InactiveState(localSettings.isPushServiceEnabled())
            dialogEvents.value = BooleanState.DisabledState(localSettings.isJabraIntegrationEnabled())
            dialogEvents.value = BooleanState.MutedState(localSettings.isExchangeOnlineEnabled())
            // Re-syncs the calendar switch with the current permission, so a grant or revocation
            // made outside the app shows up on return.
            restoreLocalCalendarToggle(CollectionUtils.hasCalendarPermission(requireContext()))
        }
    }
}
