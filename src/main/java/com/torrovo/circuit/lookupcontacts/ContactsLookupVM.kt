/*
 * Runs a contact search for a query typed by the user and publishes the merged matches as a pair
 * of query and list. searchFor clears the previous server-side search, then after one second
 * stores the query and calls searchOrAuthenticate. When the local store flag is on and no sign-in
 * has happened, that call posts mutableAuthTrigger instead of searching.
 * handleSearchWithMsalAuthentication then asks for a token, and authCallback resumes the search on
 * either outcome. Presence events from the event bus patch matching items in the published list.
 */
package com.torrovo.circuit.lookupcontacts

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.service.CoreSettingsManager
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ContactMapper
import unnamed.ContactPhoneItem
import unnamed.DispatcherProvider
import unnamed.DualActionListener
import unnamed.EventBus
import unnamed.EventBusWrapper
import org.greenrobot.eventbus.Subscribe
import javax.inject.Provider
import kotlinx.coroutines.Job
import unnamed.MsExchangeContactsManager
import unnamed.MsalSessionProvider
import unnamed.NullSafeMutableLiveData
import unnamed.UserSearchService
import unnamed.UserUpdatedEvent
import unnamed.ProviderViewModelFactory
import unnamed.acquireMsalToken
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.getRootCauseMessageUnquoted

class ContactsLookupVM(
    private val eventBus: EventBus,
    private val userSvc: UserSearchService,
    private val contactPhoneItemMapper: ContactMapper,
    private val msalSessionProvider: MsalSessionProvider,
    private val msExchangeContactsManager: MsExchangeContactsManager,
    private val localStoreManager: LocalStoreManager,
    private val dispatchers: DispatcherProvider,
    private val coreSettingsManager: CoreSettingsManager
) : BaseViewModel(dispatchers) {

    /**
     * Together with authInProgress this gates searchOrAuthenticate, so the auth trigger is posted
     * only once until authCallback clears the in-progress flag.
     */
    private var authenticated: Boolean = false
    private var authInProgress: Boolean = false

    /**
     * Null means no current results: it is set after the clear step in searchFor and is the
     * initial state.
     */
    private val mutableSearchResults = MutableLiveData<Pair<String, List<ContactPhoneItem>>?>()
    private val mutableSearchTrigger = NullSafeMutableLiveData()
    val mutableAuthTrigger = NullSafeMutableLiveData()

    /**
     * Both outcomes clear authInProgress and restart the search with the stored query, so a failed
     * sign-in still yields results.
     */
    private val authCallback = object : DualActionListener {
        override fun onPrimaryAction() {
            authInProgress = false
            authenticated = true
            startSearch2(false)
        }

        override fun onSecondaryAction() {
            authInProgress = false
            authenticated = false
            startSearch2(true)
        }
    }

    private var activeAuthJob: Job? = null

    /**
     * Starts empty, so the searchOrAuthenticate call in init can post the auth trigger but never
     * runs a search.
     */
    private var query: String = ""
    val searchResults: LiveData<Pair<String, List<ContactPhoneItem>>?> = mutableSearchResults
    val searchTrigger: LiveData<Any?> = mutableSearchTrigger

    init {
        (eventBus as EventBusWrapper).register(this)
        searchOrAuthenticate()
    }

    @Subscribe
    fun onUserUpdateEvent(event: UserUpdatedEvent) {
        val user = event.user
        val userId = user?.getUserId()
        val presence = user?.userPresenceState
        if (userId == null || presence == null) {
            return
        }

        AppLogger.debug("ContactsLookupVM", "onUserUpdateEvent: userId = ${userId}, presence = ${presence.state}")


        // The matching item is mutated in place and the same pair is reassigned so observers see
        // the change. Only the first item with that user id is updated, and nothing is posted when
        // the state is unchanged.
        searchResults.value?.let { currentResults: Pair<String, List<ContactPhoneItem>> ->
            val phone2Modify = currentResults.second.firstOrNull { it.circuitUserId == userId }
            if (phone2Modify != null) {
                if (phone2Modify.presenceState != user.userPresenceState.state) {
                    phone2Modify.presenceState = user.userPresenceState.state
                    mutableSearchResults.value = currentResults
                }
            }
        }
    }

    override fun onCleared() {
        // Reset the in-memory state of the MS Exchange contacts manager
        AppLogger.debug("MsExchangeContactsManager", "Resolve parameters")
        msExchangeContactsManager.lastSearchTerm = ""
        msExchangeContactsManager.contactsCache.clear()
        // This pairs with the register call in init.
        eventBus.unregister(this)
        super.onCleared()
    }

    fun searchOrAuthenticate() {
        val isMSExchangeContactsEnabled = localStoreManager.isVideoCallingEnabled()
        // Sign-in is requested only when the flag is on and neither authenticated nor already in
        // progress; every other case searches directly.
        if (isMSExchangeContactsEnabled
            && !authenticated
            && !authInProgress
        ) {
            AppLogger.info("ContactsLookupVM", "startMsalAuthetication")

            // Set before posting, so repeated calls before the callback fires do not post the
            // trigger again.
            authInProgress = true
            mutableAuthTrigger.postValue(null)
        } else {
            startSearch2(false)
        }
    }

    fun startSearch2(isMsExchangeContactsEnabled: Boolean) {
        // A blank query publishes nothing and leaves the current results untouched.
        if (query.isBlank()) return

        launch(dispatchers.io()) {
            AppLogger.info("ContactsLookupVM", "startSearch()")

            try {
                // The start call is awaited before the contacts are fetched, so the fetch follows
                // this query's search.
                awaitCallCompletion(userSvc.startPhoneCallSearch(query))
                val mergedList = mutableListOf<ContactPhoneItem>()

                mergedList.addAll(
                    contactPhoneItemMapper.mapContacts(
                        awaitResultCall(userSvc.getUserSearchContacts())
                    )
                )


                if (isMsExchangeContactsEnabled) {
                    AppLogger.info("ContactsLookupVM", "startSearch: isMSExchangeContactsEnabled = true")
                    // An Exchange failure is logged and treated as an empty list, so the service
                    // matches are still published.
                    val msExchangeContactsResult = try {
                        msExchangeContactsManager.searchContacts(query)
                    } catch (e: Exception) {
                        AppLogger.error("ContactsLookupVM", getRootCauseMessageUnquoted(e))
                        emptyList()
                    }

                    mergedList.addAll(contactPhoneItemMapper.mapContactItems(msExchangeContactsResult))
                }
                // The query travels with the results so observers can tell which search they
                // belong to. Posted: this runs on the IO dispatcher.
                mutableSearchResults.postValue(Pair(query, mergedList))
                // Items without a user id are dropped and only the first 30 ids are subscribed.
                // For example, 45 items of which 40 have ids lead to a subscription for 30 ids.
                if (coreSettingsManager.isShowPresenceState) {
                    subscribeTemporaryPresence(
                        mergedList.mapNotNull { contactPhone -> contactPhone.circuitUserId }
                            .take(30)
                    )
                }

            } catch (e: Exception) {
                // Any failure in the service calls is logged, and nothing is posted.
                AppLogger.errorWithThrowable("ContactsLookupVM", e)
            }
        }
    }

    private fun subscribeTemporaryPresence(userIds: List<String>) {
        // Runs in its own coroutine, so a failed subscription is only logged and does not affect
        // the results already posted.
        launch {
            try {
                awaitCallCompletion(userSvc.subscribePresence(userIds))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("ContactsLookupVM", e)
            }
        }
    }

    /**
     * The clear step and the delayed search run as separate coroutines, and earlier calls are not
     * cancelled. Calls for "a" and then "ab" 300 ms later start two searches, about 1000 ms and
     * 1300 ms after the first call, each reading the query stored at that moment.
     */
    fun searchFor(query: String) {
        launch {
            AppLogger.info("ContactsLookupVM", "clear user search")
            try {
                awaitCallCompletion(userSvc.clearUserSearch())
                mutableSearchResults.value = null
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("ContactsLookupVM", e)
                mutableSearchResults.value = null
            }
        }

        // Wait a second, then search for the new query
        launch {
            delay(1000)
            // The query is stored only after the delay, so startSearch2 and the auth callback use
            // the latest value.
            this@ContactsLookupVM.query = query
            searchOrAuthenticate()
        }

    }

    fun handleSearchWithMsalAuthentication(activity: Activity) {
        launch {
            msalSessionProvider.acquireAuthenticationToken(activity, authCallback, null)
        }
    }

    /**
     * Delegates creation to ProviderViewModelFactory, which is built from the injected provider.
     */
    class ViewModelFactory(
        private val viewModelProvider: Provider<ContactsLookupVM>
    ) : ViewModelProvider.Factory {

        private val innerFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return innerFactory.create(modelClass)
        }
    }

    companion object

}
