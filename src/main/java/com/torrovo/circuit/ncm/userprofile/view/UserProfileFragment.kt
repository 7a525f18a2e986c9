/*
 * Shows a user's profile: a contact list with an optional presence-notification footer, a name
 * that can highlight a search query, and an options menu of call, conversation, favorite, archive
 * and navigation actions. onAttach builds the view-model factory, resources and contact adapter.
 * onViewCreated inflates the footer and attaches the adapter. onActivityCreated subscribes
 * observers to the view model, whose results come back through bindUser and the menu callbacks.
 * Menu visibility is recomputed from viewModel.actionState whenever the menu is invalidated, and
 * calls pass a permission check whose request codes 0 and 1 are answered in
 * onRequestPermissionsResult.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.ncm.userprofile.viewmodel.UserProfileVM
import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserState
import java.util.Locale
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseFragment
import unnamed.UserContactInfoAdapter
import unnamed.ContactNumberListener
import unnamed.ConversationUtils
import unnamed.IntentExtras
import unnamed.IntentUtils
import unnamed.ProfileNavigationEvent
import unnamed.UserProfileConversationObserver
import unnamed.UserProfileErrorObserver
import unnamed.UserProfileEventHandler
import unnamed.UserProfileFactory
import unnamed.UserProfileLabelsObserver
import unnamed.UserProfileMeetingStatusObserver
import unnamed.UserProfileObserver
import unnamed.UserProfileViewModelFactory
import unnamed.checkPermissions
import unnamed.displayedCameraPermissionRationale
import unnamed.displayedRequestPermissionRationale
import unnamed.grantedCameraPermission
import unnamed.grantedPermissions
import com.torrovo.circuit.ncm.userprofile.viewmodel.addToFavorites
import com.torrovo.circuit.ncm.userprofile.viewmodel.onArchiveConversation
import com.torrovo.circuit.ncm.userprofile.viewmodel.onUnarchiveConversation
import com.torrovo.circuit.ncm.userprofile.viewmodel.removeFromFavorites
import com.torrovo.circuit.ncm.userprofile.viewmodel.startDirectConversation
import com.torrovo.circuit.ncm.userprofile.viewmodel.toggleStatusUpdateSubscription

class UserProfileFragment : BaseFragment(), ContactNumberListener {

    /**
     * Search text from the arguments; it falls back to an empty string when arguments or the key
     * are missing, and an empty query makes bindUser show the plain name.
     */
    private val query: String by lazy {
        arguments?.getString(IntentExtras.searchQuery, "") ?: ""
    }
    /**
     * Key for the view-model factory; it falls back to an empty string when arguments or the key
     * are missing.
     */
    private val userId: String by lazy {
        arguments?.getString("userId", "") ?: ""
    }

    private lateinit var userProfileVMFactory: UserProfileViewModelFactory.UserProfileFactoryContract
    lateinit var appResources: AppResources
    /**
     * Built lazily on first access. The factory reads userProfileVMFactory, which is only assigned
     * in onAttach, so touching viewModel earlier throws UninitializedPropertyAccessException.
     */
    val viewModel by viewModels<UserProfileVM> {
        UserProfileViewModelFactory(userId, (userProfileVMFactory as UserProfileFactory).provider.get())
    }
    /**
     * Filled from R.dimen.avatar_large_xlarge_text_size in onAttach and stays 0 until then.
     */
    var userDefaultAvatarSize = 0f

    /**
     * Built in onAttach and attached to the list in onViewCreated. While it is null, bindUser does
     * nothing beyond the super call.
     */
    private var adapter: UserContactInfoAdapter? = null

    companion object {
        const val defaultInt = 0
    }

    /**
     * Shows the in-app dial pad over the activity's content view with the number prefilled. It is
     * flagged as neither a transfer nor an add-to-call action, uses the slide-from-bottom
     * animation and carries the tag DialPadFragment.
     */
    override fun openDialPad(number: String) {
        val activity = requireActivity()
        val fragment: Fragment = DialPadFragment()
        fragment.arguments = bundleOf(
                IntentExtras.phoneNumber to number,
                IntentExtras.isTransferCallAction to false,
                IntentExtras.isAddingPhoneNumberToCall to false
        )
        ConversationUtils.showFragment(
                activity,
                fragment,
                android.R.id.content,
                "DialPadFragment",
                R.anim.slide_from_bottom_to_top,
                0,
                0,
                0
        )
    }

    /**
     * Hands the number to the system dialer without placing the call. Uri.encode keeps characters
     * such as # and + intact inside the tel: URI.
     */
    override fun openSystemDialer(number: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:" + Uri.encode(number))
        // Starting only when an activity resolves the intent avoids ActivityNotFoundException on
        // devices without a dialer; otherwise the tap does nothing.
        if (IntentUtils.canResolveIntent(callIntent)) {
            startActivity(callIntent)
        }
    }

    /** The user's conversation is known: the menu shows the actions it allows. */
    fun onConversationReceived() {
        // Invalidating makes the framework run onPrepareOptionsMenu again, which re-reads
        // viewModel.actionState.
        activity?.invalidateOptionsMenu()
    }

    /** A request failed: the menu goes back to what the current state allows. */
    fun hideProgress() {
        // Takes the same path as onConversationReceived: onPrepareOptionsMenu re-runs with the
        // current actionState.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Footer row holding the notify toggle. Both fields are set in onViewCreated, so they stay
     * null until the view exists.
     */
    private var footerView: View? = null
    private var notifyToggle: SwitchCompat? = null

    /**
     * Runs for each new user. It pushes the data into the contact adapter, redraws the whole list,
     * then updates the name and the presence footer.
     */
    override fun bindUser(newUserData: User, defaultAvatarSize: Float) {
        super.bindUser(newUserData, defaultAvatarSize)
        adapter?.let { contactAdapter ->
            contactAdapter.setUserData(newUserData)
            contactAdapter.notifyDataSetChanged()
            if (newUserData.displayName != null) {
                val name = ConversationUtils.getUserDisplayName(appResources, newUserData, false)
                // An empty query never reaches the loop below, where a zero-length query would
                // make indexOf keep returning the same index.
                if (query.isEmpty()) {
                    binding.name.text = name
                } else {
                    // Highlight every case-insensitive occurrence of the search query in the name
                    val highlightColor = appResources.getInteger(R.color.yellow)
                    val highlighted = SpannableString(name)
                    val lowerQuery = query.lowercase(Locale.getDefault())
                    var index = 0
                    // Each pass searches the lowercased name from index and then jumps past the
                    // match, so highlights never overlap. Example: name "Anna Annabel" with query
                    // "ann" gives spans 0 to 3 and 5 to 8; the next indexOf returns -1 and the
                    // loop ends.
                    while (index != -1) {
                        index = name.toString().lowercase(Locale.getDefault()).indexOf(lowerQuery, index)
                        if (index != -1) {
                            highlighted.setSpan(
                                    BackgroundColorSpan(highlightColor),
                                    index,
                                    lowerQuery.length + index,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            index += lowerQuery.length
                        }
                    }
                    binding.name.text = highlighted
                }
            }
            val userPresenceState = newUserData.userPresenceState
            // The footer appears only for a user who has presence data, has not opted out, is not
            // AVAILABLE and is not DELETED. Every other case takes the removal branch.
            if (userPresenceState != null && !userPresenceState.isOptedOut && userPresenceState.state != PresenceState.AVAILABLE && newUserData.userState != UserState.DELETED) {
                // Before onViewCreated has inflated the toggle, this returns from bindUser
                // entirely and the footer is skipped.
                val toggle: SwitchCompat = notifyToggle ?: return
                // The listener is detached while isChecked is set from the data, so restoring the
                // stored value does not call toggleStatusUpdateSubscription. It is reattached two
                // lines below.
                toggle.setOnCheckedChangeListener(null)
                toggle.isChecked = newUserData.notifyWhenAvailable
                toggle.text = getString(R.string.res_StatusNotificationDescription, newUserData.displayName)
                // A tap anywhere on the footer flips the switch, and the flip then reaches the
                // listener set below.
                footerView?.setOnClickListener(ToggleClickListener(toggle))
                toggle.setOnCheckedChangeListener { _, isChecked -> viewModel.toggleStatusUpdateSubscription(isChecked) }
                contactAdapter.addFooterView(footerView)
            } else {
                val ft: View? = footerView
                if (contactAdapter.footerViews.contains(ft)) {
                    // The footer is taken to be the last item, and its position is read before
                    // removal. For example, 5 items give position 4.
                    val footerPosition = contactAdapter.itemCount - 1
                    contactAdapter.footerViews.remove(ft)
                    contactAdapter.notifyItemRemoved(footerPosition)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when it is recreated. Reading viewModel here builds it if needed,
        // using the factory from onAttach.
        viewModel.conversationLiveData.observe(viewLifecycleOwner, UserProfileConversationObserver(this))
        viewModel.userLiveData.observe(viewLifecycleOwner, UserProfileObserver(0, this))
        viewModel.userEvent.observe(viewLifecycleOwner, UserProfileObserver(1, this))
        viewModel.errorEvent.observe(viewLifecycleOwner, UserProfileErrorObserver(this))
        viewModel.labelsLiveData.observe(viewLifecycleOwner, UserProfileLabelsObserver(this))
        // Receives the navigation events that the add-participant, files and labels menu actions
        // post.
        viewModel.navigationEvent.observe(viewLifecycleOwner, UserProfileEventHandler(this))
        viewModel.meetingStatus.observe(viewLifecycleOwner, UserProfileMeetingStatusObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Any other application type fails at once with a ClassCastException naming both the
        // expected and the actual class.
        val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName
                        + ". Actual is " + applicationContext?.javaClass?.canonicalName)
        val component = application.appComponent as AppComponent
        syncHelper = component.syncHelper()
        // The provider is created once and cached on the component, so later attaches reuse it.
        var provider = component.userProfileProvider
        if (provider == null) {
            provider = AppComponent.ProviderSwitch(component.self, 25)
            component.userProfileProvider = provider
        }
        userProfileVMFactory = UserProfileFactory(provider)
        val resources = component.getResourceWrapper()
        appResources = resources
        userDefaultAvatarSize = resources.getFloat(R.dimen.avatar_large_xlarge_text_size)
        // Resolves the application again through requireContext() to obtain the resource and
        // telephony providers for the contact adapter.
        val requiredApplicationContext = requireContext().applicationContext
        val requiredApplication = requiredApplicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName
                        + ". Actual is " + requiredApplicationContext?.javaClass?.canonicalName)
        val appComponent = requiredApplication.appComponent as AppComponent
        val resourcesProvider = appComponent.getResourceWrapperProvider()
        val telephonyServiceProvider = appComponent.getTelephonyServiceProvider()
        val contactResources = resourcesProvider.get()
        val telephonyService = telephonyServiceProvider.get()
        // The fragment itself is passed in; it is the ContactNumberListener that implements
        // openDialPad and openSystemDialer.
        adapter = UserContactInfoAdapter(
                this,
                contactResources,
                telephonyService
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only inflates the menu; which items show is decided in onPrepareOptionsMenu.
        inflater.inflate(R.menu.userprofile_menu, menu)
    }

    override fun onDestroyView() {
        AppLogger.info("UserProfileFragment", "onDestroyView()")
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_audio_call -> {
                AppLogger.userAction("UserProfileFragment", "Start audio call")
                // When checkPermissions returns true, the call is not started here; request code 0
                // is answered in onRequestPermissionsResult with an audio call. When it returns
                // false, the call starts at once.
                if (checkPermissions(
                                this,
                                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                                0,
                                R.string.res_PermissionsRecordAudio
                        )
                ) {
                    return true
                } else {
                    viewModel.startDirectCall(VideoType.NoneType)
                    return true
                }
            }
            R.id.action_video_call -> {
                AppLogger.userAction("UserProfileFragment", "Start video call")
                // Follows the same flow with request code 1, which onRequestPermissionsResult
                // answers with either a video call or an audio-only call.
                if (checkPermissions(
                                this,
                                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE),
                                1,
                                R.string.res_PermissionsRecordVideo
                        )
                ) {
                    return true
                } else {
                    viewModel.startDirectCall(VideoType.CameraType())
                    return true
                }
            }
            R.id.action_conversation -> {
                AppLogger.userAction("UserProfileFragment", "Start direct conversation")
                viewModel.startDirectConversation()
                return true
            }
            R.id.action_add_to_favorites -> {
                AppLogger.userAction("UserProfileFragment", "Add direct conversation to favorites")
                viewModel.addToFavorites()
                return true
            }
            R.id.action_remove_from_favorites -> {
                AppLogger.userAction("UserProfileFragment", "Remove direct conversation from favorites")
                viewModel.removeFromFavorites()
                return true
            }
            R.id.action_archive_conversation -> {
                AppLogger.userAction("UserProfileFragment", "Archive conversation")
                viewModel.onArchiveConversation()
                return true
            }
            R.id.action_unarchive_conversation -> {
                AppLogger.userAction("UserProfileFragment", "Unarchive conversation")
                viewModel.onUnarchiveConversation()
                return true
            }
            R.id.action_add_participant -> {
                AppLogger.userAction("UserProfileFragment", "Add participant")
                val vm = viewModel
                // Without a current conversation id nothing is posted, but the item still counts
                // as handled. The event reaches UserProfileEventHandler through the observer
                // registered in onActivityCreated.
                vm.currentConversation()?.convId?.let { convId ->
                    vm.navigationEvent.value = ProfileNavigationEvent.AddParticipant(convId)
                }
                return true
            }
            R.id.action_show_files -> {
                AppLogger.userAction("UserProfileFragment", "Show files")
                val vm = viewModel
                vm.currentConversation()?.convId?.let { convId ->
                    vm.navigationEvent.value = ProfileNavigationEvent.OpenFiles(convId)
                }
                return true
            }
            R.id.action_labels -> {
                AppLogger.userAction("UserProfileFragment", "Show labels")
                val vm = viewModel
                vm.currentConversation()?.convId?.let { convId ->
                    vm.navigationEvent.value = ProfileNavigationEvent.OpenLabels(convId)
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // actionState is read once per preparation, and each flag sets the visibility of one item.
        viewModel.actionState.also {
            menu.findItem(R.id.action_conversation).isVisible = it.startConversationVisible
            menu.findItem(R.id.action_add_to_favorites).isVisible = it.addToFavoritesVisible
            menu.findItem(R.id.action_remove_from_favorites).isVisible = it.removeFromFavoritesVisible
            menu.findItem(R.id.action_archive_conversation).isVisible = it.archiveConversationVisible
            menu.findItem(R.id.action_unarchive_conversation).isVisible = it.unarchiveConversationVisible
            menu.findItem(R.id.action_audio_call).isVisible = it.audioCallVisible
            menu.findItem(R.id.action_video_call).isVisible = it.videoCallVisible
            menu.findItem(R.id.action_add_participant).isVisible = it.addParticipantVisible
            menu.findItem(R.id.action_show_files).isVisible = it.showFilesVisible
            menu.findItem(R.id.action_labels).isVisible = it.showLabelsVisible
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // With no context the result is dropped, including request codes that would otherwise go
        // to super.
        context?.let {
            // 0: audio call request, 1: video call request
            when (requestCode) {
                0, 1 -> {
                    // For codes 0 and 1, no call starts when grantedPermissions is false and
                    // displayedRequestPermissionRationale is also false.
                    if (!permissions.grantedPermissions(grantResults) && !it.displayedRequestPermissionRationale()) {
                        return
                    }
                }
            }
            when (requestCode) {
                0 -> {
                    viewModel.startDirectCall(VideoType.NoneType)
                }
                1 -> {
                    // A video request falls back to an audio-only call when the camera is not
                    // granted and no camera rationale was displayed.
                    val videoType =
                            if (permissions.grantedCameraPermission(grantResults) || it.displayedCameraPermissionRationale()) {
                                VideoType.CameraType()
                            } else {
                                VideoType.NoneType
                            }
                    viewModel.startDirectCall(videoType)
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("UserProfileFragment", "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        binding.labels.visibility = View.VISIBLE
        // Inflated against the list so it takes the list's layout params, but not attached.
        // bindUser adds it to the adapter when the presence conditions hold.
        footerView = layoutInflater.inflate(R.layout.profile_screen_footer, binding.userContactInformation, false)
        notifyToggle = footerView?.findViewById(R.id.switchCompat)
        // The adapter built in onAttach is attached here, once the view exists.
        binding.userContactInformation.adapter = adapter
    }

    /**
     * Makes a tap on the whole footer flip the switch; the switch's own checked-change listener
     * then reports the new state.
     */
    internal class ToggleClickListener(private val toggle: SwitchCompat) : View.OnClickListener {
        override fun onClick(view: View) {
            toggle.isChecked = !toggle.isChecked
        }
    }

    /**
     * When invoked, opens the label screen for convId. The fragment must still be attached, since
     * requireContext throws otherwise.
     */
    internal class UpdateLabelsLambda(
            private val fragment: UserProfileFragment,
            private val labelIds: List<*>,
            private val convId: String
    ) : () -> Unit {
        override fun invoke() {
            ConversationUtils.startLabelActivity(fragment.requireContext(), convId)
        }
    }
}
