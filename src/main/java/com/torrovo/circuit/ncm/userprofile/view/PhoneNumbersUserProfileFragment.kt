/*
 * Shows a user's profile header and phone numbers, and ends the host activity with a result when a
 * number is picked or the user backs out. Dependencies come from the application component in
 * onAttach, before onCreate registers the back callback. onViewCreated wires the toolbar, the app
 * bar listener, the profile views and the adapter, and onActivityCreated observes the view model's
 * profile data and starts a load only on a fresh creation. A picked number returns code 1000 with
 * the user id and number, while back, toolbar navigation or a failed load return 1001 with the
 * user id alone.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import kotlin.math.abs
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.FragmentPhoneNumbersUserProfileBinding
import unnamed.IntentExtras
import unnamed.PhoneNumberAdapter
import unnamed.UserProfileViewModel
import unnamed.AppComponent
import unnamed.ConversationUtils
import com.torrovo.circuit.ncm.userprofile.viewmodel.loadUserData
import kotlinx.coroutines.launch
import unnamed.ProfileBaseInfoManager
import androidx.appcompat.app.AppCompatActivity

class PhoneNumbersUserProfileFragment : Fragment() {
    /**
     * Set in inject during onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileBaseInfoManager: ProfileBaseInfoManager

    lateinit var profileFactory: UserProfileViewModel.Factory

    lateinit var appResources: AppResources

    private var _binding: FragmentPhoneNumbersUserProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull throws
     * IllegalArgumentException.
     */
    val binding: FragmentPhoneNumbersUserProfileBinding
        get() = requireNotNull(_binding)

    private val backPressDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    private val isTelephonySupported by lazy {
        // Missing arguments or a missing key both give false.
        arguments?.getBoolean("isTelephonySupported") ?: false
    }

    private val userId by lazy {
        // A missing bundle or key gives an empty string, which is still sent in results and passed
        // to loadUserData.
        arguments?.getString("userId", "") ?: ""
    }

    /**
     * The factory is read when the view model is first accessed, so this must not be touched
     * before inject has run.
     */
    private val profileVM: UserProfileViewModel by viewModels { profileFactory }

    private val phoneNumbersAdapter by lazy {
        // Built on first access in onViewCreated. The click handler may receive a null number,
        // which is logged as "Circuit call" and still put into the selected number extra.
        PhoneNumberAdapter(
            appResources,
            isTelephonySupported
        ) { number ->
            val messageLogTag = "PhoneNumbersUserProfileFragment"
            AppLogger.reportUserAction(messageLogTag, "onNumberClicked: ${number ?: "Circuit call"}")

            // A click that arrives while the fragment is detached is ignored.
            val activity = activity ?: return@PhoneNumberAdapter
            Intent()
                .putExtra(IntentExtras.userId, userId)
                .putExtra(IntentExtras.selectedNumber, number)
                .also {
                    // Code 1000 marks a chosen number, and finishWithBackResult uses 1001 for
                    // every other exit.
                    activity.setResult(1000, it)
                    activity.finish()
                }
        }
    }

    private val avatarTextSize by lazy {
        requireContext().resources.getDimension(R.dimen.avatar_large_xlarge_text_size)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach but before onCreate, so the lateinit fields and the view model
        // factory exist when onCreate runs.
        inject(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.reportInfo("PhoneNumbersUserProfileFragment", "onCreate")
        // Passing this fragment as owner ties the callback to its lifecycle, so it stops
        // intercepting back presses once the fragment is destroyed.
        backPressDispatcher.addCallback(this) {
            finishWithBackResult()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPhoneNumbersUserProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        profileVM.apply {
            // The adapter cast works because onViewCreated, which sets the adapter, runs before
            // onActivityCreated. A null user is a failed load: a toast, then the back result.
            profileData.observe(viewLifecycleOwner) { user ->
                if (user == null) {
                    context?.let { ConversationUtils.showToast(it, R.string.res_UnexpectedError) }
                    finishWithBackResult()
                    return@observe
                }
                // Refreshes the views that bindViews handed to the manager, using the large avatar
                // text size.
                profileBaseInfoManager.updateLocalUserInfo(user, avatarTextSize)
                binding.name.text = ConversationUtils.getUserDisplayName(appResources, user, false)
                binding.userPhoneNumbers.run {
                    (adapter as PhoneNumberAdapter).user = user
                    // The whole list is rebound because the adapter's user object is replaced as a
                    // whole.
                    adapter?.notifyDataSetChanged()
                }
            }

            // After recreation the view model keeps its state, so the load is skipped and the
            // observer is left to deliver whatever data is already held.
            if (savedInstanceState == null) {
                launch { loadUserData(userId) }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        AppLogger.reportInfo("PhoneNumbersUserProfileFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        val hostActivity = activity
        // If the host is not an AppCompatActivity, this throws at once and names both the expected and actual
        // class.
        val baseActivity = hostActivity as? AppCompatActivity
            ?: throw ClassCastException(
                "Expected value type ${AppCompatActivity::class.java.canonicalName}. Actual is ${hostActivity?.javaClass?.canonicalName}"
            )
        baseActivity.setSupportActionBar(toolbar)
        toolbar.apply {
            setNavigationIcon(R.drawable.icon_arrow_back_charcoal50)
            setNavigationOnClickListener {
                finishWithBackResult()
            }
        }
        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                // post defers the title change, and by then the view may be destroyed, so the view
                // check keeps binding from throwing after onDestroyView.
                layout!!.post {
                    if (this@PhoneNumbersUserProfileFragment.view != null) {
                        val toolbar = binding.toolbar
                        val scrollRange = binding.appbar.totalScrollRange
                        // The name shows only once the app bar is fully collapsed
                        toolbar.title = if (abs(verticalOffset) >= scrollRange)
                                profileBaseInfoManager.userData?.displayName ?: ""
                            else " "
                    }
                }
            }
        })

        with(profileBaseInfoManager) {
            // The manager keeps these view references until onDestroyView sets them back to null.
            bindViews(
                binding.avatar,
                binding.jobTitle,
                binding.statusText,
                binding.location,
                binding.presence
            )
        }

        binding.userPhoneNumbers.run {
            // Assigned here because the observer in onActivityCreated casts this adapter and
            // depends on it already being set.
            adapter = phoneNumbersAdapter
        }
    }

    override fun onDestroyView() {
        AppLogger.reportInfo("PhoneNumbersUserProfileFragment", "onDestroyView")
        super.onDestroyView()
        profileBaseInfoManager.run {
            // The manager outlives the view, so its references are cleared to avoid holding
            // destroyed views.
            avatarView = null
            jobTitleView = null
            statusView = null
            locationView = null
            presenceView = null
        }
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.reportInfo("PhoneNumbersUserProfileFragment", "onDestroy")
    }

    /*---------------------------------------------------------------------------------------------------
    Private methods
    ---------------------------------------------------------------------------------------------------*/

    private fun inject(context: Context) {
        val applicationContext = context.applicationContext
        // Fails at once with both class names if the application is not a CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        application
            .appComponent
            .apply {
                // The profile manager is the component's syncHelper instance.
                profileBaseInfoManager = syncHelper
                // The provider is created once and kept on the component, so later attaches reuse it.
                val provider = contactSyncProvider
                    ?: AppComponent.ProviderSwitch<UserProfileViewModel>(self, 23).also { contactSyncProvider = it }
                // The factory builds UserProfileViewModel instances through the cached provider.
                profileFactory = UserProfileViewModel.Factory(provider)
                appResources = resourceWrapper
            }
    }

    private fun finishWithBackResult() {
        AppLogger.reportUserAction("PhoneNumbersUserProfileFragment", "onBackPressed")
        // When the fragment is detached, no result is set and nothing else happens.
        val userProfileResultActivity = activity ?: return
        Intent()
            .putExtra(IntentExtras.userId, userId)
            .also {
                // No selected number extra is added, which separates this exit from a number pick.
                userProfileResultActivity.setResult(1001, it)
                userProfileResultActivity.finish()
            }
    }

    companion object {
        const val defaultRequestIndex = 0
    }
}
