/*
 * Holds a space's pinned topics and exposes them to observers through read-only LiveData views
 * over mutable holders. loadPinnedTopics fetches the space and the repository's pinned topics on
 * the IO dispatcher. It then posts a listing flagged with the user's moderator status, followed by
 * a count and limit state. unpin calls the space service on the IO dispatcher, and the extension
 * functions in this package update state and events afterwards. spaceId must be set before either
 * call, because both pass it straight to the service and repository.
 */
package com.torrovo.circuit.feed.viewmodel

import androidx.lifecycle.LiveData
import com.torrovo.circuit.details.pinnedtopics.model.PinnedTopicsRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.space.Spaces.Participant.Role
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.PinnedTopic
import unnamed.SingleLiveEvent
import unnamed.SpaceService
import unnamed.ProviderViewModelFactory
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData

class PinnedTopicVM constructor(
    val coroutineDispatchers: DispatcherProvider,
    val spaceService: SpaceService,
    val pinnedTopicsRepo: PinnedTopicsRepo
) : BaseViewModel(coroutineDispatchers) {
    internal val mutablePinnedState = MutableLiveData<PinnedState>()
    internal val mutableEvents = SingleLiveEvent<UiEvent>()
    private val mutableTopicList = MutableLiveData<PinnedTopicListing>()
    val pinnedState: LiveData<PinnedState> = mutablePinnedState
    val events: LiveData<UiEvent> = mutableEvents
    val topicList: LiveData<PinnedTopicListing> = mutableTopicList
    var spaceId = ""
    fun loadPinnedTopics() {
        launch(coroutineDispatchers.ioDispatcher) {
            try {
                // The moderator flag is true only when the space's userData exists and its role
                // equals MODERATOR, so a null userData gives false; postValue is used because this
                // runs on the IO dispatcher.
                mutableTopicList.postValue(PinnedTopicListing(CoroutineUtils.awaitResult(spaceService.getSpace(spaceId)).userData?.role == Role.MODERATOR, pinnedTopicsRepo.getPinnedTopics(spaceId)))
                // Count and limit come from the repository's fields, so 3 pinned topics with a
                // limit of 5 yields Counted(PinnedTopicsCountInfo(3, 5)).
                mutablePinnedState.postValue(PinnedState.Counted(PinnedTopicsCountInfo(pinnedTopicsRepo.pinnedTopics.size, pinnedTopicsRepo.maxPinnedTopics)))
            } catch(e: Exception) {
                // Errors are only logged, and nothing is posted for the step that failed or for
                // any step after it.
                AppLogger.errorWithThrowable(TAG_UI, e)
            }
        }
    }

    // Failures are logged here and not rethrown.
    suspend fun unpin(topicId: String) {
        AppLogger.info(TAG_UI, "Unpin topic: $topicId")
        withContext(coroutineDispatchers.ioDispatcher) {
            try {
                CoroutineUtils.awaitCompletion(spaceService.unpinTopic(spaceId, topicId))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG_UI, e)
            }
        }
    }

    /**
     * Creation is handed to a ProviderViewModelFactory, which is built once from the injected
     * Provider of this view model.
     */
    class Factory(private val viewModelProvider: Provider<PinnedTopicVM>) : ViewModelProvider.Factory {
        private val delegateFactory = ProviderViewModelFactory(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegateFactory.create(modelClass)
        }
    }

    class PinnedTopicsCountInfo(val count: Int, val limit: Int)

    sealed class PinnedState {
        class Counted(val countInfo: PinnedTopicsCountInfo) : PinnedState()
        class Unpinned(val pinnedTopic: PinnedTopic) : PinnedState()
        object Cleared : PinnedState()
    }

    class PinnedTopicListing(val moderator: Boolean, val pinnedTopics: List<PinnedTopic>)

    sealed class UiEvent {
        object ShowSuccess : UiEvent()
        object ShowError : UiEvent()
    }

    companion object {
        const val TAG_UI = "PinnedTopicViewModel"
    }
}
