/*
 * Lets the user pick conversation participants from a contact grid and a chip-style search view,
 * keeping `selectedContacts` rebuilt from the search view's objects and showing the add menu item
 * only while that list is non-empty. `onAttach` requires the host activity to implement both
 * listener interfaces and the application to be a `CircuitApplication`; it builds the factory that
 * the lazily created view model needs later. Picks come back from the user profile screen (result
 * codes 1000 and 1001) and from the dial pad, whose phone number is stored in `pendingResult`
 * before `submitSelection` runs. Subclasses supply `submitSelection` and `getParticipantType`, and
 * a dial-out number chosen for a contact not yet shown as a chip waits in `pendingDialOut` until
 * that contact is selected.
 */
package com.torrovo.circuit.addparticipant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.ncm.userprofile.UserProfileActivity
import com.torrovo.circuit.ui.widgets.UserContactsGridView
import com.torrovo.circuit.ui.widgets.UserContactsSearchView

import kotlin.Pair

import unnamed.AddParticipantEventObserver
import unnamed.AddParticipantFactoryImpl
import unnamed.AddParticipantViewModelFactory
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AvatarDrawableFactory
import unnamed.AvatarFactory
import unnamed.AvatarOverlayStyler
import unnamed.BaseExtensionFragment
import unnamed.CloseActionBarConfig
import unnamed.ConversationAddParticipantBinding
import unnamed.ConversationChangeListener
import unnamed.ConversationStartedListener
import unnamed.ConversationUtils
import unnamed.IntentExtras
import unnamed.AddChipRunnable
import unnamed.UserAvatarDrawableFactory
import unnamed.UserSearchViewAdapter
import unnamed.getStringArgumentOrEmpty
import unnamed.lazyFast

/**
 * Base fragment for adding participants. It displays the list of contacts and lets the
 * user select them. It observes [AddParticipantViewModel] for the latest view state.
 */
abstract class ConversationAddParticipantBaseFragment : BaseExtensionFragment(), UserContactsSearchView.InteractionListener {

    companion object {
        private const val TAG = "ConversationAddParticipantBaseFragment"
    }

    /**
     * Set true at once when there is no saved state; after restoring, it becomes true only when
     * the search view's chip count equals `selectedUserCount`.
     */
    var selectionRestored = false
    /**
     * A value of -1 means no count was restored; since a list size is never -1, the restore
     * comparisons then never match.
     */
    private var selectedUserCount = -1
    var hostListener: ConversationChangeListener? = null
    var contactListener: ConversationStartedListener? = null
    /**
     * Phone number delivered by the dial pad result, set just before `submitSelection` so the
     * subclass can read it.
     */
    protected var pendingResult:String? = null
    private var _binding: ConversationAddParticipantBinding? = null
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws.
     */
    val binding get() = requireNotNull(_binding)
    var hasSelectedUsers = false

    /**
     * Mirrors the search view's objects; every change clears it and refills it from those objects
     * instead of editing it in place.
     */
    var selectedContacts:MutableList<UserContact> = mutableListOf()
    private lateinit var avatarFactory: AvatarFactory
    private lateinit var directAvatarFactory: AvatarDrawableFactory

    private lateinit var addParticipantViewModelFactory: AddParticipantViewModelFactory.Marker

    /**
     * A user id paired with the dial-out number picked on the profile screen, held because that
     * user had no chip yet when the result arrived.
     */
    private var pendingDialOut: Pair<String, String>? = null

    private val gridListener = object : UserContactsGridView.ContactSelectionListener {
        override fun onContactSelected(user: UserContact) {
            // Select it in the search view
            with(binding.searchUsersView) {
                // Builds the list from the current chips plus the new user, because the chip
                // itself is only added later through `post` and is not yet in `objects`.
                val newSelectedObjects = (objects.toMutableList() as MutableList<Any?>).apply {
                    add(user)
                }

                suppressListenerCallback = true
                (AddChipRunnable(this, user, "")).let { post(it) }
                selectedContacts.clear()
                @Suppress("UNCHECKED_CAST")
                selectedContacts.addAll(newSelectedObjects as List<UserContact>)
                // Refreshes the add item right away from the list that already includes the new
                // user.
                updateMenuVisibility()
            }
        }

        override fun onContactDeselected(user: UserContact) {
            with (binding.searchUsersView) {
                removeObject(user)
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches
     * STARTED, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        AppLogger.debug(TAG, "activityLauncher: resultCode=${result.resultCode}")
        when (result.resultCode) {
            1000 -> {
                // A user was picked, optionally with a number to dial out to
                val data = result.data
                if (data != null) {
                    val userId = data.getStringExtra(IntentExtras.userId)
                    val selectedNumber =  data.getStringExtra(IntentExtras.selectedNumber)
                    val info = userId to selectedNumber

                    binding.searchUsersView.extractPendingText()
                    binding.searchUsersView.writtenTextBeforeOnTouchDropDown = null

                    // Traced cases: an id with a number either applies the number now (chip
                    // exists) or parks it in `pendingDialOut`; an id without a number only redraws
                    // that user's grid cell; no id does nothing.
                    if (info.first != null) {
                        if (info.second != null) {
                            val userContact = binding.searchUsersView.findContactById(info.first!!)
                            if (userContact == null) {
                                // Applied later by `onContactSelected` once the chip for this user
                                // id is added.
                                pendingDialOut = info.first!! to info.second!!
                            } else {
                                addContactWithPhone(userContact, info.second!!)
                            }
                        } else {
                            val userContact = binding.searchUsersView.findContactById(info.first!!)
                            if (userContact != null) {
                                binding.userGridView.updateContact(userContact)
                            }
                        }
                    }
                }
            }
            // Undoes the most recent chip only if it belongs to the returned user, then puts back
            // the text typed before the drop-down touch, trimmed of whitespace and commas.
            1001 -> {
                val userId = result.data?.getStringExtra(IntentExtras.userId)
                if (userId != null) {
                    val candidateToRemoved = binding.searchUsersView.lastSelectedContact
                    val selectedUserId = candidateToRemoved?.userId

                    if (selectedUserId == userId) {
                        binding.searchUsersView.removeObject(binding.searchUsersView.lastSelectedContact)
                        binding.searchUsersView.extractPendingText()
                        binding.searchUsersView.let {
                            val existingText = it.writtenTextBeforeOnTouchDropDown
                            // A null saved text is treated as empty, so nothing is appended.
                            val trimmerText = with(it) { (existingText ?: "").trimWhitespaceAndCommas() }
                            it.append(trimmerText)
                        }
                    }
                }
            }
        }
    }

    // The local user is cached in the view model
    val localUser by lazy {
        with(viewModel) {
            if (localUser == null) {
                localUser = myUserProfileRepository.currentUser
            }
            localUser
        }
    }

    /**
     * Falls back to an empty string when the argument is absent.
     */
    val callId by lazyFast { getStringArgumentOrEmpty(IntentExtras.callId) }

    /**
     * Runs only on first access to `viewModel`, which needs the `lateinit` factory set in
     * `onAttach`; a factory of any other type makes the cast throw `ClassCastException`.
     */
    private val addParticipantViewModelFactoryProducer = {
        val factory = addParticipantViewModelFactory as AddParticipantFactoryImpl
        AddParticipantViewModelFactory(getStringArgumentOrEmpty(IntentExtras.conversationId),
            callId, getParticipantType(), factory.dependencyProvider.get())
    }

    val viewModel: AddParticipantViewModel by viewModels(
        factoryProducer = addParticipantViewModelFactoryProducer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are never invoked.
        setHasOptionsMenu(true)
        hasSelectedUsers = false
        selectedContacts = arrayListOf()

        // Only a bundle carrying a phone number triggers submission; any other result under this
        // key is ignored.
        val listener: (String, Bundle) -> Unit = { _, bundle ->
            bundle.getString(IntentExtras.phoneNumber)?.let { it1 ->
                pendingResult = it1
                submitSelection()
            }
        }

        // The dial pad opened from the menu is started in phone-number mode, and its number
        // arrives through this key.
        setFragmentResultListener("REQUEST_ADD_PHONE_NUMBER_TO_CALL", listener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both host interfaces are checked up front, failing with `ClassCastException` that names
        // the expected and actual classes.
        val castedContext = context as? ConversationStartedListener

        if (castedContext==null) {
            throw ClassCastException("Expected value type ${ConversationStartedListener::class.java.canonicalName}. Actual is ${context::class.java.canonicalName}")
        }else{
            contactListener = castedContext
        }

        val castedHostListener = context as? ConversationChangeListener

        if (castedHostListener==null) {
            throw ClassCastException("Expected value type ${ConversationChangeListener::class.java.canonicalName}. Actual is ${context.javaClass.canonicalName}")
        }else{
            hostListener = castedHostListener
        }

        val casted = context.applicationContext as? CircuitApplication
        if (casted!=null){

            val appComponent = casted.appComponent as AppComponent
            with (appComponent){
                avatarFactory = getAvatarFactory()
                directAvatarFactory = UserAvatarDrawableFactory()
                // The provider is created once and cached in the component
                var provider = filterProviderProvider
                if (provider == null) {
                    // The argument 15 is passed through unchanged.
                    provider = AppComponent.ProviderSwitch(self, 15)
                    filterProviderProvider = provider
                }
                // Qualified so the assignment targets this fragment's field inside the
                // `with(appComponent)` block.
                this@ConversationAddParticipantBaseFragment.addParticipantViewModelFactory = AddParticipantFactoryImpl(provider)
            }

        }else{
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context.applicationContext?.javaClass?.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the root must be a `LinearLayout`, or the cast on the next
        // line throws.
        val view = inflater.inflate(R.layout.fragment_conversation_add_participant, null, false)
        val contentLayout = view as LinearLayout
        // Bind the views by hand; a missing one is reported by its resource name
        var missingId = R.id.progressIndicator
        val progressIndicator = view.findViewById<ProgressBar>(R.id.progressIndicator)
        if (progressIndicator != null) {
            missingId = R.id.searchUsersView
            val searchUsersView = view.findViewById<UserContactsSearchView>(R.id.searchUsersView)
            if (searchUsersView != null) {
                missingId = R.id.title
                val title = view.findViewById<EditText>(R.id.title)
                if (title != null) {
                    missingId = R.id.userGridView
                    val userGridView = view.findViewById<UserContactsGridView>(R.id.userGridView)
                    if (userGridView != null) {
                        _binding = ConversationAddParticipantBinding(view, contentLayout, progressIndicator,
                            searchUsersView, title, userGridView)
                        return binding.rootView
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the references to the host activity once the fragment leaves it.
        contactListener = null
        hostListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // View
        with(binding.userGridView) {
            interactionListener = gridListener
            // The progress bar is set as the grid's empty view.
            emptyView = binding.progressIndicator
        }
        with(binding.searchUsersView) {
            // The adapter choice depends on `canAddParticipants()`; `enableInput` rebuilds it the
            // same way.
            setDefaultAdapter(viewModel.canAddParticipants())
            setInteractionListener(this@ConversationAddParticipantBaseFragment)
            setDropDownBackgroundDrawable(requireContext().getDrawable(R.color.grey_edit_text_bg))
            setTouchDropDownListener(object : UserSearchViewAdapter.OnPressListener {
                override fun onPress() {
                    // Touching the drop-down hides the progress bar.
                    hideProgress()
                }

            }, false)
        }

        // ViewModel
        var startWithInfo = ""
        if (savedInstanceState != null) {
            // Restore number of selected Users
            selectedUserCount = savedInstanceState.getInt("NUMBER_SELECTED_USERS", -1)
            // Example: saved count 3 with 3 chips already present marks it restored; with 1 chip
            // it stays false until `onContactSelected` brings the count to 3.
            if (binding.searchUsersView.objects.size == selectedUserCount) selectionRestored = true
            // Restore conversationId
            startWithInfo = savedInstanceState.getString(IntentExtras.conversationId, "")
            viewModel.loadConversation(startWithInfo)
        }else{
            selectionRestored = true
        }

        setActionBarStyle(CloseActionBarConfig())
        binding.userGridView.setAdapter(
            AvatarOverlayStyler(requireContext(), avatarFactory, directAvatarFactory))
        viewModel.subscribeGridUsers()
        // Observed with the view lifecycle, so updates stop when the view (and `_binding`) is torn
        // down.
        viewModel.viewState.observe(viewLifecycleOwner, AddParticipantEventObserver(this))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onContactRemoved(user: UserContact) {
        // Redraws the removed user's grid cell, then rebuilds the selection from the chips that
        // remain.
        binding.userGridView.updateContact(user)
        val oldContactSelected = binding.searchUsersView.objects

        selectedContacts.clear()
        @Suppress("UNCHECKED_CAST")
        selectedContacts.addAll(oldContactSelected as List<UserContact>)

        updateMenuVisibility()
        showKeyboard()
    }

    override fun onContactSelected(user: UserContact) {
        AppLogger.userAction(TAG, "User is added")
        binding.userGridView.updateContact(user)
        val oldContactSelected = binding.searchUsersView.objects

        selectedContacts.clear()
        @Suppress("UNCHECKED_CAST")
        selectedContacts.addAll(oldContactSelected as List<UserContact>)

        updateMenuVisibility()
        showKeyboard()
        // Restoration is complete once the chips re-added after restore reach the saved count.
        if (binding.searchUsersView.objects.size == selectedUserCount) selectionRestored = true

        // A parked dial-out is applied only when the chip for that same user id is added.
        pendingDialOut?.let { dialOut ->
            if (dialOut.first == user.userId) {
                addContactWithPhone(user, dialOut.second)
            }
        }
    }

    override fun onSearchTextChanged(query: String?, emptyInput: Boolean) {
        viewModel.startSearch(query, emptyInput)
    }

    /**
     * Mutates the passed contact so the grid shows it selected with its number, and clears
     * `pendingDialOut` whether or not it referred to this contact.
     */
    protected fun addContactWithPhone(it: UserContact, dialOutPhoneNumber: String?) {
        it.isSelected = true
        it.dialOutPhoneNumber = dialOutPhoneNumber
        binding.userGridView.updateContact(it)

        val oldContactSelected = binding.searchUsersView.objects

        selectedContacts.clear()
        @Suppress("UNCHECKED_CAST")
        selectedContacts.addAll(oldContactSelected as List<UserContact>)

        updateMenuVisibility()

        pendingDialOut = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_conversation_add_participant, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItemAdd = menu.findItem(R.id.action_add_participant)
        // Recomputed whenever `refreshOptionsMenu` invalidates the menu.
        menuItemAdd.isVisible = hasSelectedUsers
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hides the progress bar before any menu item is handled, including unknown ones passed to
        // `super`.
        hideProgress()
        return when (item.itemId) {
            // Both the add and the start items end in the subclass's `submitSelection`.
            R.id.action_add_participant,
            R.id.action_conversationnew_start ->
                { submitSelection(); true }

            R.id.action_show_dialpad -> {
                // Pushes the dial pad over `android.R.id.content` on the back stack, tagged with
                // its simple class name; its arguments request the add-phone-number mode, and its
                // number returns through the fragment result listener set in `onCreate`.
                ConversationUtils.addFragmentInBackStackWithAnimation(
                    requireActivity(),
                    DialPadFragment().apply {
                        arguments = bundleOf(
                            IntentExtras.phoneNumber to null,
                            IntentExtras.isTransferCallAction to false,
                            IntentExtras.isAddingPhoneNumberToCall to true
                        )
                    },
                    android.R.id.content,
                    DialPadFragment::class.java.simpleName,
                    R.anim.slide_from_bottom_to_top,
                    0,
                    0,
                    0
                )
                true
            }

            android.R.id.home -> {
                navigateBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called from the menu items and from the dial pad result.
     */
    protected abstract fun submitSelection()

    override fun onSaveInstanceState(outState: Bundle) {
        // Save number of selected Users
        outState.putInt("NUMBER_SELECTED_USERS", _binding?.searchUsersView?.objects?.size ?: selectedContacts.size)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        // Cleared after `super` so no later access to `binding` uses the destroyed views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Show the drop down again if there is text
        val runnable = DropDownRunnable(binding.searchUsersView)
        // Posted to the view's queue so the check runs after the current UI work; the runnable
        // shows the drop-down only if it is hidden and the field holds text.
        binding.searchUsersView.post(runnable)
    }

    fun disableInput() {
        binding.userGridView.isEnabled = false
        // Removing the adapter stops suggestions while input is disabled; `enableInput` installs a
        // new default adapter.
        binding.searchUsersView.setAdapter(null)
        binding.searchUsersView.isEnabled = false
    }

    fun enableInput() {
        binding.userGridView.isEnabled = true
        binding.searchUsersView.isEnabled = true
        binding.searchUsersView.setDefaultAdapter(viewModel.canAddParticipants())
    }

    /**
     * Opens the profile of the user with [userId] and waits for its result.
     */
    protected fun openUserProfile(userId: String) {
        // Returns without opening anything when no local user is known.
        if (localUser == null) return
        Handler(Looper.getMainLooper()).post {
            // The launch is posted, so the fragment is checked again at run time and nothing is
            // launched if it is hidden or being removed.
            if (isVisible && !isRemoving){
                // Defaults to false when the local user has no ATC flag value.
                val isAtc = localUser?.isATC ?: false
                activityLauncher.launch(
                    Intent(requireContext(), UserProfileActivity::class.java)
                        .putExtra(IntentExtras.userId, userId)
                        .putExtra(IntentExtras.isAddParticipantFlow, true)
                        .putExtra(IntentExtras.isLocalUserAtc, isAtc)
                )
            }
        }
    }

    fun updateMenuVisibility() {
        // Drives the add item's visibility: true exactly when at least one contact is selected.
        hasSelectedUsers = selectedContacts.isNotEmpty()
        refreshOptionsMenu()
    }

    fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    private class DropDownRunnable(private val searchView: UserContactsSearchView) : Runnable {
        override fun run() {
            // `length()` counts the typed text, so an empty field never reopens the drop-down.
            if(!searchView.isPopupShowing && searchView.length() > 0) {
                searchView.showDropDown()
            }
        }
    }

    /**
     * Called by the view model factory producer on first access to `viewModel`, so it must not
     * depend on the view being created.
     */
    protected abstract fun getParticipantType(): AddParticipantType
}
