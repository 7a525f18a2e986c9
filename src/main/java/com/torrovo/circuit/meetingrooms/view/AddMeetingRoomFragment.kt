/*
 * Lets the user search for and select one meeting room user, then confirm the choice through a PIN
 * screen before returning. onAttach gets the host listeners and the app component's services. The
 * view model, built from the call and conversation ids in the arguments, holds the search text,
 * loading flag, results and selection as LiveData, which onActivityCreated observes. A list click
 * posts to cmrUserSelected, whose observer copies it into selectedUser and updates the options
 * menu. The menu action starts EnterPinActivity, and a successful result saves the user among the
 * recent ones and navigates back.
 */
package com.torrovo.circuit.meetingrooms.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.meetingrooms.model.MeetingRoomUsersVM
import com.torrovo.circuit.ncm.enterpin.EnterPinActivity
import com.torrovo.circuit.service.CoreSettingsManager
import com.torrovo.circuit.ui.widgets.UserContactsSearchView
import kotterknife.Binder
import unnamed.SimpleActionBarConfig
import unnamed.AppComponent
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.BaseExtensionFragment
import unnamed.MeetingRoomUser
import unnamed.MeetingRoomAdapter
import unnamed.IntentExtras
import unnamed.AppLogger
import unnamed.MeetingRoomVMFactory
import unnamed.MeetingRoomVMFactoryCreator
import unnamed.ConversationChangeListener
import unnamed.ConversationStartedListener
import unnamed.SearchViewRunnable
import unnamed.UserSearchViewAdapter
import unnamed.createBinder

class AddMeetingRoomFragment : BaseExtensionFragment(),
    UserSearchViewAdapter.OnPressListener,
    UserContactsSearchView.InteractionListener,
    MeetingRoomAdapter.OnItemClickListener {

    private val binder: Binder = createBinder(this)
    private val searchUsersView by binder.c<UserContactsSearchView>(R.id.edtMeetingRoomNameList)
    private val progressBar by binder.c<ProgressBar>(R.id.meetingRoomProgeressBar)
    private val cmrUsersRecyclerView by binder.c<RecyclerView>(R.id.meetingRoomRecyclerView)
    private val noSearchResultsTextView by binder.c<TextView>(R.id.meetingRoomNoSearchResults)
    private val clearSearchRequestButton by binder.c<ImageButton>(R.id.meetingRoomClearSearchRequest)

    private lateinit var appResources: AppResources
    private lateinit var coreSettingsManager: CoreSettingsManager
    private var conversationStartedListener: ConversationStartedListener? = null
    /**
     * Assigned in onAttach and reset to null in onDetach.
     */
    internal var moveCallListener: ConversationChangeListener? = null
    private lateinit var avatarFactory: AvatarFactory
    private lateinit var meetingRoomVMFactory: MeetingRoomVMFactory.Creator
    
    internal var adapter: MeetingRoomAdapter? = null
    internal var users = listOf<MeetingRoomUser>()
    /**
     * Read only by onPrepareOptionsMenu. Only updateOptionsMenu changes it, setting it to whether
     * a user is selected.
     */
    private var canAddParticipant = false
    /**
     * Mirrors the view model's cmrUserSelected. It is set by the observer and once directly at the
     * end of onActivityCreated.
     */
    internal var selectedUser: MeetingRoomUser? = null

    /**
     * Resolved on first access. It throws IllegalArgumentException if the arguments or the key are
     * missing, so the fragment must be created with both ids.
     */
    private val conversationId: String by lazy {
        arguments
            ?.getString(IntentExtras.CONVERSATION_ID)
            ?: throw IllegalArgumentException("The Conversation Id must be not null")
    }
    internal val callId: String by lazy {
        arguments
            ?.getString(IntentExtras.CALL_ID)
            ?: throw IllegalArgumentException("The Call Id must be not null")
    }

    /**
     * The factory lambda runs only when the view model is first created. It reads the lateinit
     * meetingRoomVMFactory, so the view model must not be accessed before onAttach assigns it.
     */
    private val meetingRoomVM by viewModels<MeetingRoomUsersVM> {
        val vmFactory = meetingRoomVMFactory
        return@viewModels MeetingRoomVMFactory(
            callId,
            conversationId,
            (vmFactory as MeetingRoomVMFactoryCreator).provider.get()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement both listener interfaces, or attaching fails with
        // ClassCastException.
        conversationStartedListener = context as? ConversationStartedListener
            ?: throw ClassCastException("$context must implement OnConversationStartedListener")
        moveCallListener = context as? ConversationChangeListener
            ?: throw ClassCastException("$context must implement MoveCallListener")

        val resolver = context.applicationContext

        // The application context must be a CircuitApplication, because the dependencies come from
        // its app component.
        val application = resolver as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${resolver?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent as AppComponent

        avatarFactory = appComponent.getAvatarFactory()

        // The provider of the view model factory is created on first use and cached in the component
        var factoryProvider = appComponent.meetingRoomVMFactoryProvider
        if (factoryProvider == null) {
            factoryProvider = AppComponent.ProviderSwitch(appComponent.self, 79)
            appComponent.meetingRoomVMFactoryProvider = factoryProvider
        }
        // The view model factory lambda later casts this back to MeetingRoomVMFactoryCreator to
        // reach the provider.
        meetingRoomVMFactory = MeetingRoomVMFactoryCreator(factoryProvider)

        appResources = appComponent.appResources()
        coreSettingsManager = appComponent.coreSettingsManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_meeting_room, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_conversation_add_participant, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.action_add_participant)
        // findItem returns null when the inflated menu has no such item, and then nothing changes.
        menuItem?.isVisible = canAddParticipant
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden for every menu item, including the ones passed on to super.
        hideSoftKeyboard(view)
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            R.id.action_add_participant,
            R.id.action_conversationnew_start -> {
                // Both action ids share this branch. It throws IllegalArgumentException when
                // nothing is selected; canAddParticipant hides the add item in that case, but this
                // code does not change the start item's visibility.
                val cmrUser = requireSelectedUser()
                val userContact = cmrUser.userContact
                val intent = Intent(context, EnterPinActivity::class.java)
                intent.putExtra(IntentExtras.CALL_ID, callId)
                intent.putExtra(IntentExtras.cmpUser, userContact)
                // The result arrives in onActivityResult under the same request code.
                startActivityForResult(intent, CALL_MEETING_ROOM_REQUEST_CODE)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug("AddMeetingRoomFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = appResources.getString(R.string.res_CMPAddMeetingRoom)

        noSearchResultsTextView.isVisible = false

        setActionBarStyle(SimpleActionBarConfig())

        searchUsersView.apply {
            setInteractionListener(this@AddMeetingRoomFragment)
            setDropDownBackgroundDrawable(resources.getDrawable(R.color.grey_edit_text_bg, null))
            setTouchDropDownListener(searchListener, false)
        }
        clearSearchRequestButton.setOnClickListener {
            searchUsersView.text.clear()
            clearSearchRequestButton.isVisible = false
        }
        // The search view may already hold text, so the clear button starts in the matching state.
        clearSearchRequestButton.isVisible = !searchUsersView.text.isNullOrEmpty()

        searchUsersView.setDefaultAdapter(coreSettingsManager.defaultSearchAdapter())

        // An empty search starts only on first creation. After a recreation the retained view
        // model keeps its current search.
        if (savedInstanceState == null)
            meetingRoomVM.startObserveSearch("")
    }

    override fun onResume() {
        super.onResume()
        // The check is posted to run after the view is laid out. The drop-down reopens only when
        // the popup is closed, text is present and the activity still exists and is not finishing.
        searchUsersView.post {
            if (
                !searchUsersView.isPopupShowing
                && !TextUtils.isEmpty(searchUsersView.text)
                && activity != null
                && !requireActivity().isFinishing
            ) {
                searchUsersView.showDropDown()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        meetingRoomVM.run {
            // Any emission of success leaves the screen, whatever its value.
            success.observe(viewLifecycleOwner, Observer { navigateBack() })
            error.observe(viewLifecycleOwner, Observer {
                AppLogger.error("AddMeetingRoomFragment", StringBuilder()
                    .append("addUsersToCall: Failed to add  participants to call. ")
                    .append(it)
                    .toString())
            })
            searchLoading.observe(viewLifecycleOwner, Observer(::handleUserSearchLoading))
            // switchMap calls searchUsers again for each new search text and forwards only the
            // latest source to showUsers.
            searchText.switchMap { searchUsers(it) }
                .observe(viewLifecycleOwner, Observer(::showUsers))
            cmrUserSelected.observe(
                viewLifecycleOwner,
                Observer {
                    selectedUser = it
                    updateOptionsMenu()
                }
            )
            searchText.observe(
                viewLifecycleOwner,
                Observer {
                    clearSearchRequestButton.isVisible = !TextUtils.isEmpty(it)
                }
            )
            noSearchResults.observe(
                viewLifecycleOwner,
                Observer {
                    noSearchResultsTextView.isVisible = it
                }
            )
        }

        // Copies the current selection at once instead of waiting for the observer to deliver it.
        selectedUser = meetingRoomVM.cmrUserSelected.value
    }

    override fun onDestroyView() {
        AppLogger.debug("AddMeetingRoomFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        moveCallListener = null
    }

    fun updateOptionsMenu() {
        canAddParticipant = selectedUser != null
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which applies the new
        // canAddParticipant.
        activity?.invalidateOptionsMenu()
    }

    private fun handleUserSearchLoading(isLoading: Boolean) {
        // This only shows the spinner. showUsers hides it when results arrive.
        if (isLoading) {
            noSearchResultsTextView.isVisible = false
            progressBar.isVisible = true
        }
    }

    override fun onContactAdded(user: UserContact) {}

    override fun onPress() {
        hideSoftKeyboard(view)
    }

    /**
     * Catch the search text and make a request if necessary
     * @param searchText the search text
     */
    override fun onSearchTextChanged(searchText: String?, searchNow: Boolean) {
        // Empty text only hides the clear button: no search starts and the previous results stay.
        if (searchText.isNullOrEmpty()) {
            clearSearchRequestButton.isVisible = false
            return
        }

        // If the view model already holds "ann" and the callback reports "ann" again, this returns
        // without a spinner or a new search.
        val isNewSearchText = meetingRoomVM.searchText.value != searchText
        if (!isNewSearchText) return

        noSearchResultsTextView.isVisible = false
        progressBar.isVisible = true

        meetingRoomVM.startObserveSearch(searchText)
    }

    override fun onContactRemoved(user: UserContact) {}

    override fun onContactSelected(user: UserContact) {}

    fun showUsers(
        users: List<MeetingRoomUser>
    ) {
        // Add the previously selected user's as the first item
        this.users = selectedUser
            ?.let { selectedUser ->
                if (users.find { it.userContact.userId == selectedUser.userContact.userId } == null) {
                    ArrayList<MeetingRoomUser>(users.size + 1).apply {
                        add(0, selectedUser)
                        addAll(1, users)
                    }
                } else {
                    users
                }
            }
            ?: users
        progressBar.isVisible = false

        val currentAdapter = adapter
        if (currentAdapter == null) {
            // On the first results, the search view runnable is posted and the adapter is created
            // and attached. Later results only resubmit the list.
            searchUsersView.post(SearchViewRunnable(searchUsersView))
            adapter = MeetingRoomAdapter(
                avatarFactory,
                this@AddMeetingRoomFragment
            ).also {
                it.submitList(this@AddMeetingRoomFragment.users)
                cmrUsersRecyclerView.also { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    recyclerView.adapter = it
                }
            }
        } else {
            currentAdapter.submitList(this@AddMeetingRoomFragment.users)
        }

        // The selected flag is set on the list entries themselves, and only the matching row is
        // notified.
        this@AddMeetingRoomFragment.users.forEachIndexed { index, cmrUser ->
            if (selectedUser?.userContact?.userId == cmrUser.userContact.userId) {
                cmrUser.isSelected = true
                adapter?.notifyItemChanged(index)
            }
        }

        // Whenever a user is selected, the list holds at least that user, so this text shows only
        // when nothing is selected and the search returned nothing.
        noSearchResultsTextView.isVisible = this.users.isEmpty()
    }

    override fun onItemClick(userPosition: Int) {
        // userPosition indexes this.users, which is the same list last submitted to the adapter.
        val cmrUser = users[userPosition]
        if (cmrUser.userContact.userId != selectedUser?.userContact?.userId) {
            val vm = meetingRoomVM
            AppLogger.verbose("MeetingRoomUsersViewModel", "selectMeetingRoomUser")
            // postValue delivers on the main thread later, so selectedUser and the menu change
            // only when the observer runs. Clicking the already selected user posts null instead,
            // which deselects it.
            vm.cmrUserSelected.postValue(cmrUser)

        } else {
            val vm = meetingRoomVM
            AppLogger.verbose("MeetingRoomUsersViewModel", "selectMeetingRoomUser")
            vm.cmrUserSelected.postValue(null)
        }
    }

    fun saveSelectedUserId() {
        // With no selection, this logs the message and throws IllegalArgumentException carrying
        // it.
        val userId = requireNotNull(selectedUser?.userContact?.userId) {
            val message = "addSelectedUserIdToStore: selected user id must be not null."
            AppLogger.error("AddMeetingRoomFragment", message)
            message
        }
        val store = meetingRoomVM.meetingRoomUsersStore
        AppLogger.verbose("MeetingRoomUsersStore", "saveUserId")
        val userIds = store.getLastUsers()
        // An id already stored leaves the store untouched, so its position is not moved to the
        // front.
        if (!userIds.contains(userId)) {
            val updatedUserIds = userIds.toMutableList()
            updatedUserIds.add(0, userId)
            // Only the five most recently used meeting rooms are kept
            if (updatedUserIds.size > 5) {
                // Example: stored [u1..u5] plus new u6 gives [u6, u1..u5], six entries, and
                // removing index 5 drops u5.
                updatedUserIds.removeAt(5)
            }
            val json = store.gson.toJson(updatedUserIds)
            // The list is saved as JSON through the store's gson under "cmr_key", which is where
            // getLastUsers presumably reads from.
            store.preferences.putString("cmr_key", json)
        }
    }

    private fun requireSelectedUser(): MeetingRoomUser {
        return requireNotNull(selectedUser) { "onStartButtonClicked: The Circuit Meeting Room user must be not null" }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Any other request code or result, including a cancelled PIN entry, only refreshes
            // the menu.
            requestCode == CALL_MEETING_ROOM_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                saveSelectedUserId()
                navigateBack()
            }
            else -> updateOptionsMenu()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passed to setTouchDropDownListener in onViewCreated. It behaves like the fragment's own
     * onPress, and property initialization sets it before any view callback runs.
     */
    private val searchListener = object : UserSearchViewAdapter.OnPressListener {
        override fun onPress() {
            hideSoftKeyboard(view)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the PIN screen's result.
         */
        private const val CALL_MEETING_ROOM_REQUEST_CODE = 80
    }
}
