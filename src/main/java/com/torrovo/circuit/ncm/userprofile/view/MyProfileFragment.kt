/*
 * Shows the current user's profile: avatar, name, location and a list of contact entries. onAttach
 * pulls dependencies from the application's AppComponent, including the factory that the
 * viewModels delegate reads on first access, so it must run before the view model is touched. On a
 * fresh start, onActivityCreated begins loading user data and, if the meeting feature is on,
 * meeting status. Three LiveData streams then pass each User update to updateUserUi, which redraws
 * the header and rebinds the adapter. Taps on phone numbers come back through
 * ContactNumberListener and open either the in-app dial pad or the system dialer.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.service.CoreSettingsManager
import kotlinx.coroutines.launch
import net.mirivio.protobuf.user.User
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseFragment
import unnamed.ContactNumberListener
import unnamed.InMeetingStatusObserver
import unnamed.IntentExtras
import unnamed.MyProfileVM
import unnamed.UserContactInfoAdapter
import unnamed.addFragmentInBackStackWithAnimation
import unnamed.IntentUtils
import com.torrovo.circuit.ncm.userprofile.viewmodel.loadUserData
import com.torrovo.circuit.ncm.userprofile.viewmodel.loadMeetingStatus

/**
 * Shows the profile of the current user
 */
class MyProfileFragment : BaseFragment(), ContactNumberListener {
    /**
     * The factory lambda is only evaluated on first access, which is in onActivityCreated, after
     * onAttach has assigned myProfileViewModelFactory.
     */
    private val viewModel: MyProfileVM by viewModels { myProfileViewModelFactory }
    /**
     * Built lazily because it needs a Context, which exists only once the fragment is attached;
     * its first use is in onViewCreated.
     */
    private val adapter: UserContactInfoAdapter by lazy {
        val applicationContext = requireContext().applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is " +
                    "${applicationContext?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent
        UserContactInfoAdapter(
            this@MyProfileFragment,
            appComponent.clientProvider().get(),
            appComponent.telephonyServiceProvider().get()
        )
    }
    /**
     * Reads appResources, so it must not be touched before onAttach.
     */
    private val avatarTextSize: Float by lazy {
        appResources.getFloat(R.dimen.avatar_large_xlarge_text_size)
    }
    /**
     * Set in onAttach; updateUserUi reads it to decide whether the location line is shown.
     */
    lateinit var settingsManager: CoreSettingsManager
    lateinit var myProfileViewModelFactory: MyProfileVM.Factory
    lateinit var appResources: AppResources

    /**
     * On activity created
     *
     */
    @Suppress("LongMethod")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The full load, profile edits and presence changes all go through updateUserUi, so
        // whichever update arrives last decides what is shown.
        viewModel.profileData.observe(
            viewLifecycleOwner,
            Observer { updateUserUi(it) }
        )
        viewModel.profileUpdateData.observe(
            viewLifecycleOwner,
            Observer { updateUserUi(it) }
        )
        viewModel.presenceUpdateData.observe(
            viewLifecycleOwner,
            Observer { updateUserUi(it) }
        )
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            InMeetingStatusObserver(this)
        )
        // Only a fresh creation starts loading; after recreation the view model keeps its data and
        // the observers above deliver it again.
        if (savedInstanceState == null) {
            with(viewModel) {
                // Start loading the user data unless a load is still running
                if (viewModelJob?.isActive != true) {
                    viewModelJob = launch { loadUserData() }.also {
                        // The cause is non-null only when the job failed or was cancelled, and
                        // only then is loadUserDataCallback called.
                        it.invokeOnCompletion { exception ->
                            exception?.let { loadUserDataCallback(it) }
                        }
                    }
                }

                val activity = requireActivity()
                // The log line is written even when the meeting feature is disabled and nothing is
                // launched.
                AppLogger.info("MyProfileVM", "loadMeetingStatus()")
                if (meetingFeature.isEnabled()) {
                    launch(dispatchers.background()) { loadMeetingStatus(activity) }
                }
            }

        }
    }

    /**
     * On Attach
     *
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is " +
                    "${applicationContext?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent
        syncHelper = appComponent.syncHelper()
        settingsManager = appComponent.coreSettingsManager()
        // The provider is created once and cached on the component, so later attaches reuse it.
        var viewModelProvider = appComponent.myProfileViewModelProvider
        if (viewModelProvider == null) {
            viewModelProvider = AppComponent.ProviderSwitch<MyProfileVM>(appComponent.self, 24)
            appComponent.myProfileViewModelProvider = viewModelProvider
        }
        myProfileViewModelFactory = MyProfileVM.Factory(viewModelProvider)
        appResources = appComponent.appResources()
    }

    /**
     * On create options menu
     *
     * @param menu returned menu
     * @param inflater inflater object
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.myprofile_menu, menu)
    }

    /**
     * On Destroy view
     *
     */
    override fun onDestroyView() {
        AppLogger.info("MyProfileFragment", "onDestroyView()")
        super.onDestroyView()
    }

    /**
     * On view created
     *
     * @param view view object reference
     * @param savedInstanceState the saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("MyProfileFragment", "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        binding.userContactInformation.adapter = adapter
    }

    /**
     * A null user is ignored and leaves the current UI unchanged.
     */
    private fun updateUserUi(user: User?) {
        user?.let {
            super.bindUser(it, avatarTextSize)
            with(binding.name) {
                text = it.displayName
            }
            with(binding.location) {
                text = it.userPresenceState.locationText
                // The location appears only when sharing is enabled and the text is non-empty; for
                // example, shared but blank text hides it.
                visibility = if (settingsManager.isLocationShared && text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            adapter.bind(user)
            // Tells the adapter to refresh all rows after it is bound to the new user.
            adapter.notifyDataSetChanged()
            refreshViews()
        }
    }

    @Suppress("MagicNumber")
    override fun openDialPad(number: String) {
        val activity = requireActivity()
        val fragment = DialPadFragment()
        fragment.arguments = bundleOf(
            IntentExtras.phoneNumber to number,
            IntentExtras.isTransferCallAction to false,
            IntentExtras.isAddingPhoneNumberToCall to false
        )
        // The dial pad is placed over android.R.id.content and added to the back stack, so Back
        // returns to the profile.
        activity.addFragmentInBackStackWithAnimation(
            fragment,
            android.R.id.content,
            "DialPadFragment",
            R.anim.slide_from_bottom_to_top,
            -1,
            -1,
            -1
        )
    }

    override fun openSystemDialer(number: String) {
        // Uri.encode escapes characters such as '+' and spaces, so "+1 555" becomes
        // "tel:%2B1%20555".
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(number)}"))
        // If no app can handle ACTION_DIAL, nothing happens.
        if (IntentUtils.canResolveIntent(intent)) {
            startActivity(intent)
        }
    }

    /** Companion object */
    companion object {
        const val ZERO = 0
    }
}
