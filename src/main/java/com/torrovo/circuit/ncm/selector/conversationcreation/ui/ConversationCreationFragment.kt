/*
 * Fragment screen where the user picks contacts and a conversation type (direct, group or expert),
 * then creates or forwards a conversation through ConversationCreationVM. onAttach pulls the view
 * model factory, resources, avatar factories and settings from the application's component, so it
 * must run before viewModel is first read. onViewCreated wires the type tabs, toolbar menu,
 * contact grid, search token field and title field to the view model and observes its LiveData for
 * the lifetime of the view. Grid selections become tokens in the search field, while the search
 * listener edits selectedContacts and refreshes the grid. The window's soft input mode is set to
 * hidden in onActivityCreated and set back to adjust-resize in onDestroyView.
 */
package com.torrovo.circuit.ncm.selector.conversationcreation.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.tokenautocomplete.TokenCompleteTextView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import com.torrovo.circuit.service.CoreSettingsManager
import com.torrovo.circuit.ui.widgets.UserContactsGridView
import com.torrovo.circuit.ui.widgets.UserContactsSearchView
import kotterknife.Binder
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.CreateConversationClickListener
import unnamed.AvatarDrawableFactory
import unnamed.AvatarFactory
import unnamed.AvatarOverlayStyler
import unnamed.ContactListObserver
import unnamed.ContactSelectionObserver
import unnamed.ConversationCreatedListener
import unnamed.ConversationCreationObserver
import com.torrovo.circuit.ncm.selector.conversationcreation.ConversationCreationVM
import unnamed.ConversationTypeObserver
import unnamed.CreationFragmentCallbacks
import unnamed.CreationStateObserver
import unnamed.SelectorViewModel
import unnamed.UserAvatarDrawableFactory
import unnamed.addOnTabChangedCallback
import unnamed.createBinder

/**
 * Inflates its layout through the Fragment constructor, so every view field below is read only
 * after onViewCreated has been called.
 */
class ConversationCreationFragment : Fragment(R.layout.fragment_conversation_creation) {

    private val binder: Binder = createBinder(this)

    /**
     * Resolved on first use, which needs an attached fragment because requireContext throws
     * otherwise; a service of another type raises ClassCastException naming both classes, and a
     * null service makes the !! throw NullPointerException.
     */
    private val inputManager: InputMethodManager by lazy {
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        if (systemService != null && systemService !is InputMethodManager) {
            throw ClassCastException(
                "Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}"
            )
        }
        systemService!!
    }

    internal val tabLayout: TabLayout by binder.c(R.id.conversation_type_tabs)

    internal val gridUsersView: UserContactsGridView by binder.c(R.id.recent_uses_grid)

    internal val searchView: UserContactsSearchView by binder.c(R.id.search_user_list_edt)

    internal val editTitle: EditText by binder.c(R.id.edt_title)

    private val progress: ProgressBar by binder.c(R.id.loading_progress)

    val toolbar: Toolbar by binder.c(R.id.toolbar)


    val activityViewModel: SelectorViewModel by activityViewModels()

    /**
     * Get the ViewModel appropriate to this Fragment
    */
    val viewModel: ConversationCreationVM by viewModels {
        // The lambda reads the lateinit factory set in onAttach, so touching viewModel before
        // attach throws UninitializedPropertyAccessException; after that the same instance is
        // returned for this fragment.
        conversationCreationVMFactory
    }

    /**
     * ViewModelFactory used to create [ConversationCreationVM]
     */
    private lateinit var conversationCreationVMFactory: ConversationCreationVM.ViewModelFactory

    lateinit var appResources: AppResources

    private lateinit var avatarFactory: AvatarFactory

    private lateinit var defaultAvatarFactory: AvatarDrawableFactory

    lateinit var coreSettingsManager: CoreSettingsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast with ClassCastException, naming the actual class, when the application object
        // is not a CircuitApplication.
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        val appComponent = application.appComponent
        val componentImpl = appComponent as AppComponent

        /*
            The view model provider is created lazily and cached on the component.
        */
        var viewModelProvider = componentImpl.conversationCreationViewModelProvider
        if (viewModelProvider == null) {
            viewModelProvider = AppComponent.ProviderSwitch<ConversationCreationVM>(componentImpl.self, 41)
            componentImpl.conversationCreationViewModelProvider = viewModelProvider
        }
        // A new factory is built on every attach, but it wraps the provider stored on the
        // component, so repeated attaches share one provider.
        conversationCreationVMFactory = ConversationCreationVM.ViewModelFactory(viewModelProvider)

        appResources = componentImpl.resources()
        avatarFactory = componentImpl.getAvatarFactory()
        // Unlike the other dependencies, this fallback avatar factory is created here rather than
        // taken from the component.
        defaultAvatarFactory = UserAvatarDrawableFactory()
        coreSettingsManager = componentImpl.coreSettingsManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("ConversationCreationFragment", "onViewCreated")

        // Direct and group both use the name hint; only expert switches the hint to email or
        // recent contacts. A tab value other than the three constants leaves title, hint and type
        // unchanged.
        tabLayout.addOnTabChangedCallback { tab ->
            when (tab) {
                TAB_DIRECT -> {
                    toolbar.title = getString(R.string.res_NewDirectConversation)
                    searchView.hint = getString(R.string.res_EnterName)
                    viewModel.setConversationType(CreateConversationType.DIRECT)
                }
                TAB_GROUP -> {
                    toolbar.title = getString(R.string.res_NewGroupConversation)
                    searchView.hint = getString(R.string.res_EnterName)
                    viewModel.setConversationType(CreateConversationType.GROUP)
                }
                TAB_EXPERT -> {
                    toolbar.title = getString(R.string.res_NewExpertConversation)
                    searchView.hint = getString(R.string.res_EmailOrRecentContacts)
                    viewModel.setConversationType(CreateConversationType.EXPERT)
                }
            }
        }

        /**
         * Handle toolbar's back button
         */
        toolbar.setNavigationOnClickListener(CreateConversationClickListener(this))

        /**
         * Handle various menu actions
         */
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_create_conversation -> {
                    // A null canForward counts as false, so the button creates a conversation
                    // unless forwarding has been explicitly enabled.
                    if (viewModel.canForward.value == true)
                        viewModel.doForwardAction()
                    else
                        viewModel.doCreateConversation()

                    // Returning true consumes the click; other item ids return false so the
                    // toolbar can pass them on.
                    true
                }
                else -> false
            }
        }

        with (gridUsersView) {
            setEmptyView(progress)
            setInteractionListener(GridUserInteractionListener())
            setAdapter(AvatarOverlayStyler(requireContext(), avatarFactory, defaultAvatarFactory))
        }

        with (searchView) {
            setInteractionListener(SearchUserInteractionListener())

            val dropDown = requireContext().getDrawable(R.color.grey_edit_text_bg)
            setDropDownBackgroundDrawable(dropDown)

            setTouchDropDownListener(CreationFragmentCallbacks(this@ConversationCreationFragment), false)
        }

        // Every edit of the title copies the whole text into searchText and revalidates, so the
        // create state follows each keystroke.
        editTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                with (viewModel) {
                    searchText = text.toString()
                    validate()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, value: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, value: Int, before: Int, count: Int) {}
        })

        /*
            Load recent users only when the fragment is created without saved state
        */
        if (savedInstanceState == null) {
            viewModel.getRecentUsers()
        }

        with (viewModel) {
            // CreationStateObserver indices 0 to 4 and ContactListObserver indices 0 and 1 are each used
            // once below. Every observer is bound to viewLifecycleOwner, so each is removed when
            // the view is destroyed.
            selfUser.observe(viewLifecycleOwner, CreationStateObserver(0, this@ConversationCreationFragment))
            selfInfo.observe(viewLifecycleOwner, CreationStateObserver(1, this@ConversationCreationFragment))
            convType.observe(viewLifecycleOwner, ConversationTypeObserver(this@ConversationCreationFragment))
            canCreate.observe(viewLifecycleOwner, CreationStateObserver(2, this@ConversationCreationFragment))
            conversationSelection.observe(viewLifecycleOwner, ConversationCreatedListener(this@ConversationCreationFragment))
            nameSelection.observe(viewLifecycleOwner, ConversationCreationObserver(this@ConversationCreationFragment))
            canForward.observe(viewLifecycleOwner, CreationStateObserver(3, this@ConversationCreationFragment))
            hasContacts.observe(viewLifecycleOwner, CreationStateObserver(4, this@ConversationCreationFragment))
            contacts.observe(viewLifecycleOwner, ContactListObserver(1, this@ConversationCreationFragment))
            contactSelection.observe(viewLifecycleOwner, ContactSelectionObserver(this@ConversationCreationFragment))
            filteredContacts.observe(viewLifecycleOwner, ContactListObserver(0, this@ConversationCreationFragment))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /*
            Keep the soft keyboard hidden while this fragment is shown.
        */
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Logged before super so the entry appears even if teardown fails.
     */
    override fun onDestroyView() {
        AppLogger.info("ConversationCreationFragment", "onDestroyView")

        super.onDestroyView()

        /*
            Switch the window back to adjust-resize soft input mode.
        */
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    companion object {
        /**
         * Compared with the value the tab callback passes into the when block in onViewCreated.
         */
        private const val TAB_DIRECT = 0
        private const val TAB_GROUP = 1
        private const val TAB_EXPERT = 2

        /**
         * Hide virtual keyboard
        */
        fun hideKeyboard(fragment: ConversationCreationFragment) {
            AppLogger.info("ConversationCreationFragment", "hideKeyboard")

            // With no view the token is null, and flag 0 requests no special hide behavior.
            fragment.inputManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        }
    }

    inner class SearchUserInteractionListener : UserContactsSearchView.InteractionListener {
        /**
         * When selfInfo is true the boolean argument is ignored and only an email search runs;
         * false or null selfInfo routes to searchUsers with both arguments.
         */
        override fun onSearchTextChanged(text: String?, value: Boolean) {
            if (viewModel.selfInfo.value == true) {
                viewModel.searchUserByEmail(text)
            }
            else {
                viewModel.searchUsers(text, value)
            }
        }

        override fun onContactAdded(user: UserContact) {
        }

        /**
         * Undoes a selection: the contact leaves selectedContacts, validation reruns, and the grid
         * redraws that contact's cell.
         */
        override fun onContactRemoved(user: UserContact) {
            viewModel.selectedContacts.remove(user)
            viewModel.validate()
            gridUsersView.updateContact(user)
        }

        /**
         * Duplicates are detected by userId, not by object identity, so two UserContact objects
         * for the same user count as one selection.
         */
        override fun onContactSelected(user: UserContact) {
            with (viewModel) {
                /*
                  Check whether a contact has already been selected
               */
                val isUserSelected = selectedContacts.firstOrNull() { userContact ->
                    userContact.userId == user.userId
                }

                /*
                Reject already selected contact
                 */
                if (isUserSelected != null) {
                    // A duplicate is only logged; selectedContacts and convType stay as they were.
                    AppLogger.warn("ConversationCreationViewModel", "User ${user.userId} is already selected")
                } else {
                    selectedContacts.add(user)
                    validate()

                    /*
                    Set group conversation tab if:
                    * active tab is conversation with single user
                    * more than one contact is selected
                    */
                    if (convType.value == CreateConversationType.DIRECT && selectedContacts.size > 1) {
                        // Example: on the direct tab with one contact selected, adding a second
                        // makes size 2 and posts GROUP. postValue delivers later on the main
                        // thread, so convType.value still reads DIRECT right after this line.
                        convType.postValue(CreateConversationType.GROUP)
                    }
                }

                // Runs for both new and duplicate selections, so the grid is refreshed and the
                // keyboard hidden either way.
                gridUsersView.updateContact(user)
                hideKeyboard(this@ConversationCreationFragment)
            }
        }
    }

    inner class GridUserInteractionListener : UserContactsGridView.ContactSelectionListener {
        /**
         * Grid taps never touch selectedContacts directly; they only add a token to the search
         * field.
         */
        override fun onContactSelected(user: UserContact) {
            with (searchView) {
                // addObject posts the token change to the view's message queue, so it runs after
                // the grid's selection callback has returned.
                addObject(user, "")
            }
        }

        /**
         * Mirrors onContactSelected by removing the matching token from the search field instead
         * of editing the view model.
         */
        override fun onContactDeselected(user: UserContact) {
            with (searchView) {
                removeObject(user)
            }
        }
    }
}
