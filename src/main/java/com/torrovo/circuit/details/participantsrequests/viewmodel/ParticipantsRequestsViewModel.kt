/*
 * Keeps the pending-participant list for one space and handles the accept, decline and paging
 * actions from the participant requests screen. Paging asks the repository for the page after the
 * stored search pointer and appends it to the list already loaded. Accept and decline start a call
 * through shared state holders, skip it while their flag is set, and then drop the user from the
 * local list. A decline click first loads dialog data, which is posted once as an event. All work
 * runs on the IO dispatcher and results reach the UI through posted LiveData values.
 */
package com.torrovo.circuit.details.participantsrequests.viewmodel

import androidx.lifecycle.LiveData
import com.torrovo.circuit.details.participantsrequests.domain.GetDialogDataRequest
import com.torrovo.circuit.details.participantsrequests.domain.ParticipantsRequestsRepository
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import com.torrovo.circuit.sdk.model.GetPendingParticipantsResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AcceptPendingParticipantCallback
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.DeclinePendingParticipantCallback
import unnamed.SpaceStateHolder
import unnamed.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import unnamed.SpaceState

class ParticipantsRequestsViewModel(
    private val spaceId: String,
    private val participantsRequestsRepository: ParticipantsRequestsRepository,
    private val acceptPendingParticipantRequest: SpaceStateHolder,
    private val declineSpacePendingParticipantRequest: SpaceState,
    private val getDialogDataRequest: GetDialogDataRequest,
    private val appCoroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(appCoroutineDispatchers), ParticipantsRequestsFragment.ParticipantActionListener {

    /**
     * Kept so that a new decline click cancels the previous dialog-data fetch, and only the latest
     * click's data is posted.
     */
    private var declineJob: Job? = null

    /**
     * Single-event LiveData, so each dialog-data result is delivered once and is not replayed to a
     * new observer.
     */
    private val _requestInfo = SingleLiveEvent<RequestInfo>()
    val requestInfo: LiveData<RequestInfo>
        get() = _requestInfo

    private val _participantsRequests = MutableLiveData<GetPendingParticipantsResult>()
    val participantsRequests: LiveData<GetPendingParticipantsResult>
        get() = _participantsRequests

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    override fun onRequestDeclineClick(userId: String) {
        declineJob?.cancel()
        declineJob = launch(appCoroutineDispatchers.ioDispatcher) {
            // A null result posts nothing, so no dialog is shown for that click.
            getDialogDataRequest.execute(spaceId, userId)
                ?.let { _requestInfo.postValue(it) }
        }
    }

    override fun onRequestAccepted(userId: String) {
        launch(appCoroutineDispatchers.ioDispatcher) {
            val request = acceptPendingParticipantRequest
            // Only one accept request may run at a time
            if (!request.initialized.get()) {
                request.initialized.set(true)
                // The user is removed locally right after the call is started, without waiting for
                // the callback's result.
                request.spaceService.acceptPendingParticipant(spaceId, userId)
                    .start(AcceptPendingParticipantCallback(request))
                removeParticipant(userId)
            }
        }
    }

    fun onRequestDeclined(userId: String, reason: String) {
        launch(appCoroutineDispatchers.ioDispatcher) {
            val request = declineSpacePendingParticipantRequest
            // Only one decline request may run at a time
            if (!request.loading.get()) {
                request.loading.set(true)
                request.spaceSvc.declinePendingParticipant(spaceId, userId, reason)
                    .start(DeclinePendingParticipantCallback(request))
                removeParticipant(userId)
            }
        }
    }

    /**
     * Updates the list optimistically. For example, with 3 participants loaded and a count of 5,
     * removing a listed user posts 2 participants and a count of 4.
     */
    private fun removeParticipant(userId: String) {
        // If no page has been loaded yet, there is nothing to remove.
        val list = _participantsRequests.value ?: return
        val participants = list.participants.filter { it.userId != userId }
        // An unknown user leaves the list unchanged, so the pending count is not lowered for
        // someone who is not listed.
        if (participants.size == list.participants.size) return
        _participantsRequests.postValue(GetPendingParticipantsResult(
            participants,
            list.numberOfPendingParticipants - 1,
            list.searchPointer,
            list.hasMore
        ))
    }

    fun updateParticipantsRequests() {
        launch(appCoroutineDispatchers.ioDispatcher) {
            val list = _participantsRequests.value
            // A null pointer, when nothing is loaded yet, requests the first page.
            val participants = participantsRequestsRepository.getParticipantsRequests(spaceId, list?.searchPointer)

            when {
                // A failed or empty fetch keeps the current list and only clears the loading flag.
                participants == null -> {
                    setLoading(false)
                    return@launch
                }
                list == null -> _participantsRequests.postValue(participants)
                // Append the next page to the participants already loaded
                else -> _participantsRequests.postValue(
                    GetPendingParticipantsResult(
                        list.participants + participants.participants,
                        participants.numberOfPendingParticipants,
                        participants.searchPointer,
                        participants.hasMore
                    )
                )
            }

            setLoading(false)
        }
    }

    fun setLoading(loading: Boolean) {
        // Uses postValue, so it can be called from the IO coroutines as well as the main thread.
        _loading.postValue(loading)
    }

    /**
     * Builds a view model bound to a single spaceId.
     */
    interface Factory {
        fun create(spaceId: String): ParticipantsRequestsViewModel
    }

    /**
     * Data shown in the decline dialog for one user.
     */
    class RequestInfo(
        val avatarUrl: String,
        val pendingCount: Int,
        val spaceTitle: String,
        val spaceOwner: String,
        val userId: String
    )
}
