/*
 * Backs the details screen of the single space named by spaceId, exposing its details, leave and
 * favorite results, labels and pinned-topic count as LiveData. Actions launch coroutines that call
 * SpaceDetailsRepository or LabelRepository and post each result back to the matching LiveData.
 * EventBus events delivered on the main thread set the favorite flag, reload labels after
 * registration, or refresh details when this space changes. The view model registers with the bus
 * in init and unregisters in onCleared, and gives the shared scope a SupervisorJob that onCleared
 * cancels and clears.
 */
package com.torrovo.circuit.details.viewmodel

import androidx.lifecycle.LiveData
import com.torrovo.circuit.details.domain.LabelRepository
import com.torrovo.circuit.details.domain.SpaceDetailsRepository
import com.torrovo.circuit.registrationstate.RegistrationState
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CoroutineScopeImpl
import unnamed.DataHolder
import unnamed.DispatcherProvider
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.SpaceInfo
import unnamed.SpaceItem
import unnamed.StringDataSource
import unnamed.awaitCallCompletion
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class SpaceDetailsVM(
    val spaceId: String,
    val spaceDetailsRepository: SpaceDetailsRepository,
    val labelRepository: LabelRepository,
    val eventBus: EventBus,
    val coroutineDispatchers: DispatcherProvider,
    val spaceDetailsCoroutineScope: CoroutineScopeImpl
) : BaseViewModel(coroutineDispatchers) {

    val spaceDetailsState = MutableLiveData<SpaceInfo>()
    val spaceDetails: LiveData<SpaceInfo> = spaceDetailsState
    val leaveSpaceResult = SingleLiveEvent<Boolean>()
    val permissionUpdateResult = SingleLiveEvent<Boolean>()
    val labels = MutableLiveData<Set<String>>()
    /** Whether the user is an active participant of the space, as the last space details said. */
    val isUserActive = MutableLiveData<Boolean>()

    val pinnedTopicsCount: MutableLiveData<PinnedTopicsCount> = MutableLiveData()

    /**
     * Builds a view model for a given spaceId, with the implementation supplying the other
     * constructor arguments.
     */
    interface ViewModelFactory {
        fun create(spaceId: String): SpaceDetailsVM
    }

    val labelsReloaded = SingleLiveEvent<Boolean>()
    val isFavorited = SingleLiveEvent<Boolean>()

    init {
        eventBus.register(this)
        getPinnedTopicsCount()
        // A job is only created when none is present, and onCleared resets it to null, so each new
        // instance after a cleared one gets a fresh SupervisorJob.
        if (spaceDetailsCoroutineScope.job == null) {
            val job = SupervisorJob()
            spaceDetailsCoroutineScope.job = job
            spaceDetailsCoroutineScope.coroutineContext.plus(job)
        }
    }

    fun getPinnedTopicsCount() {
        launch(coroutineDispatchers.main) {
            // A null result from the repository posts nothing, so pinnedTopicsCount keeps its last
            // value.
            spaceDetailsRepository.getPinnedTopics(
                spaceId = spaceId
            )?.let { pinnedTopics ->
                // Fall back to a default limit when none is reported
                val maxPinnedTopicsCount = if (pinnedTopics.maxPinnedTopics > 0) {
                    pinnedTopics.maxPinnedTopics
                } else {
                    10
                }
                // With 3 topics and a reported maximum of 0, this posts topicCount 3 and
                // maxPinnedTopics 10.
                pinnedTopicsCount.postValue(
                    PinnedTopicsCount(
                        topicCount = pinnedTopics.topics.size,
                        maxPinnedTopics = maxPinnedTopicsCount
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateEvent(event: RegistrationStateEvent) {
        // Any other registration state leaves the labels alone.
        if (event.state == RegistrationState.REGISTERED) reloadLabels()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceFavoritedEvent(event: DataHolder) {
        // setValue is allowed here because MAIN_ORDERED delivers the event on the main thread.
        isFavorited.setValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUnfavoritedEvent(event: StringDataSource) {
        isFavorited.setValue(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUpdatedEvent(event: SpaceItem) {
        // Events without a space, or for another spaceId, are ignored.
        event.space?.let {
            if (it.spaceId == spaceId) {
                updateSpaceDetails()
            }
        }
    }

    fun updateSpaceDetails() {
        launch(coroutineDispatchers.io) {
            // postValue is required because this runs on the io dispatcher, not the main thread.
            spaceDetailsState.postValue(
                spaceDetailsRepository.updateSpaceDetails(spaceId)
            )
        }
    }

    fun leaveSpace() {
        launch(coroutineDispatchers.io) {
            // leaveSpaceResult is a SingleLiveEvent, so the Boolean from the repository is
            // delivered as a one-shot result.
            leaveSpaceResult.postValue(spaceDetailsRepository.leaveSpace(spaceId))
        }
    }

    fun updatePermissionAddParticipantState(canParticipantAddPeople: Boolean) {
        // Passes the flag and spaceId to the repository; the call's outcome is not posted to any
        // LiveData here.
        launch(coroutineDispatchers.io) {
            spaceDetailsRepository.updatePermissionAddParticipantState(
                on = canParticipantAddPeople,
                spaceId = spaceId
            )
        }
    }

    fun updateFavoriteStatus(isFavorited: Boolean) {
        launch(coroutineDispatchers.io) {
            // isFavorited is otherwise set only through the favorited and unfavorited events; a
            // failed call restores the previous state and reloads the space details.
            try {
                if (isFavorited) {
                    awaitCallCompletion(spaceDetailsRepository.spaceService.favoriteSpace(spaceId))
                } else {
                    awaitCallCompletion(spaceDetailsRepository.spaceService.unfavorite(spaceId))
                }
            } catch (ex: Exception) {
                AppLogger.errorWithThrowable("SpaceDetailsViewModel", ex)
                // The this@ qualifier is needed because the isFavorited parameter shadows the
                // property; the opposite of the requested state is posted.
                this@SpaceDetailsVM.isFavorited.postValue(!isFavorited)
                updateSpaceDetails()
            }
        }
    }

    fun reloadLabels() {
        // Exceptions are logged and swallowed, so a failed load does not crash the coroutine and
        // leaves the labels as they were.
        launch {
            try {
                labelRepository.getAssignedLabels(spaceId)
            } catch (ex: Exception) {
                AppLogger.errorWithThrowable("SpaceDetailsViewModel", ex)
            }
        }
    }

    override fun onCleared() {
        // Clears the repository's assigned labels before the view model goes away.
        labelRepository.assignedLabels.postValue(null)
        // Cancelling stops the coroutines running under this job, and resetting to null lets the
        // next instance install a new one in init.
        spaceDetailsCoroutineScope.job?.cancel()
        spaceDetailsCoroutineScope.job = null
        super.onCleared()
        eventBus.unregister(this)
    }

    /**
     * Holds how many topics are pinned and the limit, which is 10 when the repository reports no
     * positive maximum.
     */
    class PinnedTopicsCount(
        val topicCount: Int,
        val maxPinnedTopics: Int,
    )

    companion object
}
