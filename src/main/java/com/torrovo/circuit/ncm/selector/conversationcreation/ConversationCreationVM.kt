package com.torrovo.circuit.ncm.selector.conversationcreation

import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.common.data.UserSearchConstraints
import kotlinx.coroutines.delay
import net.mirivio.protobuf.search.SearchContext
import unnamed.AppLogger
import unnamed.BaseViewModel
import androidx.lifecycle.MutableLiveData

class ConversationCreationVM : BaseViewModel() {

    val contacts = MutableLiveData<List<UserContact>>()
    val filteredContacts = MutableLiveData<List<UserContact>>()
    val hasContacts = MutableLiveData<Boolean>()
    val canForward = MutableLiveData<Boolean>(true)

    val conversationSelection = MutableLiveData<Any>()
    val nameSelection = MutableLiveData<String>()

    /**
     * Search string that is passed on when a conversation is created.
     */
    lateinit var searchText: String

    val repository = ConversationCreationRepositoryImpl(application)

    val coreSettingsManager =
        (application as NcmApplication).appComponent?.appComponentHolder?.providersModule?.coreddSettingsManager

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
            // searchText must be assigned first; otherwise the access exception is caught below
            // and reported as a failure.
            val result = repository.createConversation(conversationType, users, searchText)
            conversationSelection.postValue(result)
        } catch (ex: Exception) {
            canForward.postValue(false)
            // The exception message may be null.
            nameSelection.postValue(ex.message)
        }
    }

    suspend fun getRecentUsers() {

        try {
            val recentUsers = repository.getRecentUsers()
            contacts.postValue(recentUsers)
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        } finally {
            hasContacts.postValue(false)
        }
    }

    suspend fun searchUserByEmail(lastEmail: String) {
        try {
            val searchByEmail = repository.searchUsersByEmail(lastEmail)
            filteredContacts.postValue(searchByEmail)
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    suspend fun searchUsers() {
        try {
            repository.userService.refresh().await()
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        } finally {
            // Results are cleared whether or not the refresh succeeded.
            filteredContacts.value = emptyList()
        }
    }

    suspend fun searchUsers(
        query: String,
        includeXmppUsers: Boolean
    ) {

        // Clears the previous results before the wait, so they are not shown while this query is
        // pending.
        filteredContacts.value = emptyList()

        // Waits one second before querying; if the calling coroutine is cancelled during this
        // wait, no search is sent.
        delay(1000)

        val userSearchConstraints =
            UserSearchConstraints(SearchContext.USER, query, false, includeXmppUsers, false)

        try {

            val contacts: List<UserContact> = repository.searchUsers(userSearchConstraints)
            filteredContacts.value = contacts

            // Skipped when the settings manager is null or disabled.
            if (this.coreSettingsManager?.isEnabled() == true) {
                // Contacts without a user id are dropped before requesting.
                val userIds = contacts.mapNotNull { it.userId }

                // only the first 30 user ids are requested
                repository.userService.requestUsers(userIds.take(30)).await()
            }
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    companion object {
        private const val TAG = "ConversationCreationViewModel"
    }
}
