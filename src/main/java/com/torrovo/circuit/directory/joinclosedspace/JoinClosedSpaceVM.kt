/*
 * Backs a screen for asking to join a closed space. On creation it fetches the space by id on the
 * IO dispatcher and posts the space's name to spaceName. sendJoinRequest sends the access request
 * and reports the outcome through joinRequested. A failed name load is only logged, so spaceName
 * then never receives a value.
 */
package com.torrovo.circuit.directory.joinclosedspace

import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import unnamed.AppLogger.errorWithThrowable
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.SingleLiveEvent
import unnamed.SpaceService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData

class JoinClosedSpaceVM(
    dispatchers: DispatcherProvider,
    val spaceId: String,
    private val spaceSvc: SpaceService
) : BaseViewModel(dispatchers) {

    // creates a JoinClosedSpaceVM for the given space id
    interface ViewModelFactory {
        fun create10(spaceId: String): JoinClosedSpaceVM
    }

    // factory to create instances of JoinClosedSpaceVM
    class SpaceViewModelFactory(
        private val viewModelFactory: ViewModelFactory,
        private val spaceId: String) : ViewModelProvider.Factory {

        interface Marker //empty interface

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The VM always comes from the injected factory with the stored id, whatever
            // modelClass is asked for.
            return viewModelFactory.create10(spaceId) as T
        }
    }

    /**
     * Receives true after a request completes and false after it throws.
     */
    val joinRequested = SingleLiveEvent<Boolean>()
    private val mutableSpaceName = MutableLiveData<String>()
    val spaceName: LiveData<String> = mutableSpaceName

    /**
     * postValue rather than setValue, because the fetch runs off the main thread.
     */
    init {
        launch(dispatchers.ioDispatcher) {
            try {
                val name = spaceSvc.getSpace(spaceId).awaitResultCall().name
                mutableSpaceName.postValue(name)
            } catch (e: Exception) {
                errorWithThrowable("JoinClosedSpaceViewModel", e)
            }
        }
    }

    /**
     * The id sent is the spacesId argument, not the spaceId the VM was built with.
     */
    fun sendJoinRequest(spacesId: String, requestText: String) = launch {
        try {
            spaceSvc.requestAccess(spacesId, requestText).awaitCallCompletion()
            joinRequested.postValue(true)
        } catch (e: Exception) {
            errorWithThrowable("JoinClosedSpaceViewModel", e)
            // Posting false after logging lets observers tell a failure apart from no answer.
            joinRequested.postValue(false)
        }
    }

    companion object
}
