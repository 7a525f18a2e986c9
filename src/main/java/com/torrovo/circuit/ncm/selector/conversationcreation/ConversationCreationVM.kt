package com.torrovo.circuit.ncm.selector.conversationcreation

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.common.data.UserSearchConstraints
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.service.CoreSettingsManager
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mirivio.protobuf.search.SearchContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.UserUpdatedEvent
import unnamed.ProviderViewModelFactory
import unnamed.awaitCallCompletion
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The new-conversation screen (ConversationCreationFragment, ProviderSwitch id 41): the type of
 * conversation, the contacts picked for it, the user search, and the creation itself.
 */
class ConversationCreationVM(
    val repository: ConversationCreationRepositoryImpl,
    private val eventBus: EventBus,
    val appResources: AppResources,
    val coreSettingsManager: CoreSettingsManager,
    private val registrationStateMachine: RegularRegistrationStateMachine,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    val contacts = MutableLiveData<List<UserContact>>()
    val filteredContacts = MutableLiveData<List<UserContact>>()
    val hasContacts = MutableLiveData<Boolean>()
    val canForward = MutableLiveData<Boolean>(true)

    val conversationSelection = MutableLiveData<Any>()
    val nameSelection = MutableLiveData<String>()

    /** The type of conversation being created; a direct one until a tab says otherwise. */
    val convType = MutableLiveData(CreateConversationType.DIRECT)

    /** True for an expert conversation, whose search looks a user up by email. */
    val selfInfo = MutableLiveData(false)

    /** Whether the client is connected, so that the server can create the conversation. */
    val selfUser = MutableLiveData<Boolean>()

    /** Whether the picked contacts make a conversation of the current type. */
    val canCreate = MutableLiveData(false)

    /** The create action's state, the same live data as [canCreate]. */
    val canStartConversation: MutableLiveData<Boolean> get() = canCreate

    /** The user an email lookup found, to be added to the picked contacts. */
    val contactSelection = MutableLiveData<UserContact>()

    /** The contacts picked so far, in the order they were picked. */
    val selectedContacts: MutableList<UserContact> = mutableListOf()

    /**
     * Search string that is passed on when a conversation is created: the title, empty until the
     * user types one (a direct conversation has none).
     */
    var searchText: String = ""

    init {
        eventBus.register(this)
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    fun setConversationType(type: CreateConversationType) {
        convType.value = type
        selfInfo.value = type == CreateConversationType.EXPERT
        validate()
    }

    /**
     * A direct conversation takes exactly one contact, the others at least one; nothing is created
     * while the client is not connected.
     */
    fun validate() {
        val connected = registrationStateMachine.getConnectivityState() == ConnectivityState.CONNECTED
        selfUser.value = connected
        canCreate.value = connected && when (convType.value) {
            CreateConversationType.DIRECT -> selectedContacts.size == 1
            else -> selectedContacts.isNotEmpty()
        }
    }

    /** Creates the conversation of the current type with the picked contacts and forwards to it (conversationSelection). */
    fun doForwardAction() {
        doCreateConversation()
    }

    fun doCreateConversation() {
        val type = convType.value ?: CreateConversationType.DIRECT
        val users = selectedContacts.toList()
        launch { createConversation(type, users) }
    }

    /** A user's new data replaces the contact of that user in the lists the screen shows. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserUpdated(event: UserUpdatedEvent) {
        val updated = UserContact.createFrom(event.user)
        fun List<UserContact>.withUpdate() = map { if (it.userId == updated.userId) updated else it }
        contacts.value?.let { contacts.value = it.withUpdate() }
        filteredContacts.value?.let { filteredContacts.value = it.withUpdate() }
        selectedContacts.replaceAll { if (it.userId == updated.userId) updated else it }
    }

    /**
     * Creates a conversation of the given type with the supplied users and posts the result.
     */
    suspend fun createConversation(
        conversationType: CreateConversationType,
        users: List<UserContact>
    ) {

        try {
            // Reset before each attempt so an earlier failure does not keep forwarding disabled.
            canForward.postValue(true)
            val result = repository.createConversation(conversationType, users, searchText)
            conversationSelection.postValue(result)
        } catch (ex: Exception) {
            canForward.postValue(false)
            // The exception message may be null.
            nameSelection.postValue(ex.message)
        }
    }

    fun getRecentUsers() = launch {

        var found = false
        try {
            val recentUsers = repository.getRecentUsers()
            contacts.postValue(recentUsers)
            found = recentUsers.isNotEmpty()
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        } finally {
            hasContacts.postValue(found)
        }
    }

    fun searchUserByEmail(lastEmail: String?) = launch {
        try {
            val searchByEmail = repository.searchUsersByEmail(lastEmail ?: return@launch)
            filteredContacts.postValue(searchByEmail)
            searchByEmail.firstOrNull()?.let { contactSelection.postValue(it) }
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    suspend fun searchUsers() {
        try {
            repository.userService.clearUserSearch().awaitCallCompletion()
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        } finally {
            // Results are cleared whether or not the refresh succeeded.
            filteredContacts.value = emptyList()
        }
    }

    fun searchUsers(
        query: String?,
        includeXmppUsers: Boolean
    ) = launch {

        // Clears the previous results before the wait, so they are not shown while this query is
        // pending.
        filteredContacts.value = emptyList()

        // Waits one second before querying; if the calling coroutine is cancelled during this
        // wait, no search is sent.
        delay(1000)

        val userSearchConstraints =
            UserSearchConstraints(SearchContext.USER, query.orEmpty(), false, includeXmppUsers, false)

        try {

            val contacts: List<UserContact> = repository.searchUsers(userSearchConstraints)
            filteredContacts.value = contacts

            // Skipped when the user's settings hide presence.
            if (coreSettingsManager.isShowPresenceState) {
                // Contacts without a user id are dropped before requesting.
                val userIds = contacts.mapNotNull { it.userId }

                // only the first 30 user ids are requested
                repository.userService.subscribePresence(userIds.take(30)).awaitCallCompletion()
            }
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    /** Builds the view model through the graph's provider (ProviderSwitch id 41). */
    class ViewModelFactory(viewModelProvider: Provider<ConversationCreationVM?>) : ViewModelProvider.Factory {
        val viewModelProvider = ProviderViewModelFactory<ConversationCreationVM?>(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.create(modelClass)
    }

    companion object {
        private const val TAG = "ConversationCreationViewModel"
    }
}
