/*
 * Coordinates adding participants to one space: it searches candidates through the repository,
 * exposes loading, query and search state as LiveData, and submits the chosen participants with
 * the space's default role. Between construction and onCleared it listens on the EventBus for
 * space updates and asks the repository to refresh its own space. Repository work runs in
 * coroutines launched through the base view model.
 */
package com.torrovo.circuit.addparticipants.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.addparticipants.domain.AddParticipantsSearchRepository
import com.torrovo.circuit.addparticipants.model.SearchParticipant
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.SingleLiveEvent
import unnamed.SpaceItem
import unnamed.ViewState

class AddSpaceParticipantsVM(
    val spaceId: String,
    val repository: AddParticipantsSearchRepository,
    val eventBus: EventBus,
    val dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    /**
     * Holds the latest search's Deferred so the next query can cancel it before it starts its own.
     */
    private var searchJob: Job? = null

    val addedParticipants = MutableLiveData<List<SearchParticipant>>()
    val isLoading = MutableLiveData<Boolean>()
    val searchQuery = MutableLiveData<String>()
    val participantsAddedEvent = SingleLiveEvent<Boolean>()
    val searchState = SingleLiveEvent<ViewState>()

    init {
        // Paired with unregister in onCleared; without that, the bus would keep delivering events
        // to this instance after it is cleared.
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUpdatedEvent(event: SpaceItem) {
        // A null space never equals the non-null spaceId, so such events are ignored.
        if (event.space?.spaceId == spaceId) {
            launch {
                repository.updateSpace(spaceId)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    fun setLoading(isLoading: Boolean) {
        // Skips the update when the value is unchanged, so observers are not notified again.
        if (this.isLoading.value != isLoading)
            this.isLoading.value = isLoading
    }

    fun addParticipants(addedParticipants: List<SearchParticipant>) {
        launch {
            // Every added participant gets this one default role, and only their ids are sent.
            val defaultRole = repository.getSpaceDefaultRole(spaceId)

            val participantList = addedParticipants.map { it.id }

            val reqId = repository.addParticipants(spaceId, participantList, defaultRole)

            // An empty request id posts no event, so observers see nothing for that attempt.
            if (reqId.isNotEmpty()) {
                participantsAddedEvent.postValue(true)
            }
        }
    }

    // Cancels the previous search before starting a new one and updates the search state from the result.
    val searchResultParticipants: suspend (String) -> List<SearchParticipant> = { query ->
        searchJob?.cancel()
        val deferred = async { repository.searchParticipants(spaceId, query) }
        searchJob = deferred
        val results = deferred.await()
        if (query.isBlank()) {
            // A blank query gives Empty even if the repository returned results; a non-blank query
            // with no results gives Error.
            searchState.setValue(ViewState.Empty)
        } else if (results.isEmpty()) {
            searchState.setValue(ViewState.Error)
        } else {
            searchState.setValue(ViewState.Loaded)
        }
        results
    }

    interface AddSpaceParticipantsVMFactory {
        fun create(spaceId: String): AddSpaceParticipantsVM
    }
}
