/*
 * Holds the caller's isViewerOnly and isHost flags and starts or stops transcription through
 * CallControlSvc on the IO dispatcher. Construction seeds the store's stateSubject from the stored
 * state name, so the subject holds a state from the moment the view model exists. Each request
 * runs in its own launched coroutine, and any Exception is logged under TAG and not rethrown, so
 * callers get neither a result nor an error.
 */
package com.torrovo.circuit.ncm.transcription.presentation

import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.launch
import net.mirivio.protobuf.rtc.RecordingInfo
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.TenantSettingsTracker
import unnamed.TranscriptionStateStore
import unnamed.awaitCallCompletion

class CallTranscriptionVM constructor(
    val isViewerOnly: Boolean,
    val isHost: Boolean,
    private val callControlSvc: CallControlSvc,
    private val transcriptionStore: TranscriptionStateStore,
    private val dispatchers: DispatcherProvider,
    val tenantSettingsTracker: TenantSettingsTracker
) : BaseViewModel(dispatchers) {

    init {
        // valueOf throws IllegalArgumentException when the stored string matches no
        // RecordingInfo.State name, so construction fails on such a value.
        transcriptionStore.stateSubject.value = RecordingInfo.State.valueOf(transcriptionStore.getStoredTranscriptionState())
    }

    fun startTranscription() {
        launch(dispatchers.ioDispatcher) {
            try {
                // Nothing here writes transcriptionStore, so this call changes no stored state by
                // itself.
                callControlSvc.startTranscription().awaitCallCompletion()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    fun stopTranscription() {
        launch(dispatchers.ioDispatcher) {
            try {
                callControlSvc.stopTranscription().awaitCallCompletion()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    interface Factory {
        fun create(isViewerOnly: Boolean, isHost: Boolean): CallTranscriptionVM
    }

    companion object {
        private const val TAG = "CallTranscriptionViewModel"
    }
}
