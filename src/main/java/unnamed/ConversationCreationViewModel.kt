package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.common.data.UserSearchConstraints
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import com.torrovo.circuit.service.CoreSettingsManager
import javax.inject.Provider
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.search.SearchContext

/**
 * The new-conversation screen: its kind (the tabs), the users to pick from (recent users, a
 * directory or email search), the picked users, the title, and the creation itself.
 */
class ConversationCreationViewModel(
    private val repository: ConversationCreationRepository,
    private val eventBus: EventBus,
    private val appResources: AppResources,
    private val coreSettingsManager: CoreSettingsManager,
    private val registrationStateMachine: RegularRegistrationStateMachine,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /** The kind of conversation being made; a second picked user turns DIRECT into GROUP. */
    val convType = MutableLiveData(CreateConversationType.DIRECT)
    /** Whether users are searched by email only (expert conversations). */
    val selfInfo = MutableLiveData(false)
    /** Whether a picked user is disabled and can't take part. */
    val selfUser = MutableLiveData(false)
    /** Whether the picked users and the kind allow creating. */
    val canCreate = MutableLiveData(false)
    /** Whether creating opens the existing conversation with the one picked user (DIRECT). */
    val canForward = MutableLiveData(false)
    /** Whether there are recent users to show. */
    val hasContacts = MutableLiveData(false)
    /** Whether the create action is enabled. */
    val canStartConversation = MutableLiveData(false)
    /** The recent users. */
    val contacts = MutableLiveData<List<UserContact>>()
    /** The users found by the search. */
    val filteredContacts = MutableLiveData<List<UserContact>>()
    /** A user to pick without the user choosing: the one user an email search found. */
    val contactSelection = MutableLiveData<UserContact>()
    /** The conversation that was created (or found), to open. */
    val conversationSelection = SingleLiveEvent<Conversation>()
    /** A message telling why the conversation could not be created. */
    val nameSelection = SingleLiveEvent<String>()

    val selectedContacts = mutableListOf<UserContact>()
    /** The title typed for the conversation. */
    var searchText = ""

    fun setConversationType(type: CreateConversationType) {
        convType.value = type
        selfInfo.value = type == CreateConversationType.EXPERT
        validate()
    }

    /**
     * Recomputes what the picked users allow: DIRECT needs exactly one user, the others one or
     * more, and none may be disabled.
     */
    fun validate() {
        val type = convType.value ?: CreateConversationType.DIRECT
        val count = selectedContacts.size
        val hasDisabled = selectedContacts.any { it.isDisabled }
        selfUser.value = hasDisabled
        val allowed = count > 0 && !hasDisabled && (type != CreateConversationType.DIRECT || count == 1)
        canCreate.value = allowed
        canForward.value = allowed && type == CreateConversationType.DIRECT
        canStartConversation.value = allowed
    }

    fun getRecentUsers() {
        launch {
            val users = try {
                repository.getRecentUsers()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                emptyList()
            }
            contacts.value = users
            hasContacts.value = users.isNotEmpty()
        }
    }

    /** Searches the directory for [text]; an empty text clears the results. */
    fun searchUsers(text: String?, includeLocalUser: Boolean) {
        val query = text.orEmpty().trim()
        if (query.isEmpty()) {
            filteredContacts.value = emptyList()
            return
        }
        launch {
            filteredContacts.value = try {
                repository.searchUsers(UserSearchConstraints(SearchContext.USER, query, includeLocalUser))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                emptyList()
            }
        }
    }

    /** Looks up the user with the email [text]. */
    fun searchUserByEmail(text: String?) {
        val email = text.orEmpty().trim()
        if (email.isEmpty()) {
            filteredContacts.value = emptyList()
            return
        }
        launch {
            val found = try {
                repository.searchUsersByEmail(email)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                emptyList()
            }
            filteredContacts.value = found
            found.singleOrNull()?.let { contactSelection.value = it }
        }
    }

    /** A direct conversation with the picked user: the server hands back the one that exists. */
    fun doForwardAction() = doCreateConversation()

    fun doCreateConversation() {
        val type = convType.value ?: CreateConversationType.DIRECT
        canStartConversation.value = false
        launch {
            try {
                conversationSelection.value = repository.createConversation(type, selectedContacts.toList(), searchText.ifBlank { null })
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                nameSelection.value = appResources.getString(R.string.res_UnexpectedError)
            } finally {
                canStartConversation.value = canCreate.value == true
            }
        }
    }

    class ViewModelFactory(viewModelProvider: Provider<ConversationCreationViewModel>) : ViewModelProvider.Factory {
        private val factory = ViewModelFactory2(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }

    companion object {
        private const val TAG = "ConversationCreationViewModel"
    }
}
