/*
 * Builds a log archive on request and reports its progress to the UI as LiveData. startDumping
 * moves the state to Idle and then Dumping, and launches a coroutine. The coroutine gets the
 * lazily provided LogFileManager, sends it Pause and then Resume, and asks it for an archive. The
 * result is posted as Completed. An IOException is reported as Failed, carrying the exception text
 * or a fallback resource string. isLoading is the same LiveData as state. The nested factory
 * passes creation to a provider-backed factory.
 */
package com.torrovo.circuit.common.util.log

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.DownloadState
import unnamed.ProviderViewModelFactory
import java.io.File
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DumpLogsViewModel(
    private val logFileManagerLazy: dagger.Lazy<LogFileManager>,
    private val appResources: AppResources,
    coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(coroutineDispatchers) {

    private val mutableState = MutableLiveData<DumpState>()
    val state: LiveData<DumpState> = mutableState

    /** The same state, under the name the drawer menu observes. */
    val isLoading: LiveData<DumpState> get() = state

    /**
     * Job of the most recent dump; each startDumping call replaces it, and onCleared sets it to
     * null after the base cleanup.
     */
    var dumpJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        dumpJob = null
    }

    fun setIdle() {
        mutableState.value = DumpState.Idle
    }

    fun clearState() = setIdle()

    fun startDumping(isUserAuthenticated: Boolean, usePublicStorage: Boolean, archivePublicPath: String?) {
        // Both assignments use setValue, so this must run on the main thread, and active observers
        // receive Idle before Dumping.
        setIdle()
        mutableState.value = DumpState.Dumping
        dumpJob = launch {
            var file: File? = null
            try {
                val logFileManager = logFileManagerLazy.get()
                AppLogger.info(TAG, "Dump logs: start collecting")
                // trySend never suspends, so these two signals are dropped, not waited on, if the
                // channel does not accept them.
                logFileManager.operationChannel.trySend(DownloadState.Pause)
                logFileManager.operationChannel.trySend(DownloadState.Resume)
                // On Q and later an archive written to public storage is not handed back
                file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q on, the public path is passed through and an archive written to
                    // public storage is reported as a null file; before Q the path is always null
                    // and the returned file is kept.
                    logFileManager.createLogArchive(isUserAuthenticated, usePublicStorage, archivePublicPath)
                        .let { if (usePublicStorage) null else it }
                } else {
                    logFileManager.createLogArchive(isUserAuthenticated, usePublicStorage, null)
                }
                // If the job was cancelled while the archive was being built, no Completed state
                // is posted and the state stays Dumping.
                if (isActive) {
                    AppLogger.info(TAG, "Dump logs: collected")
                    mutableState.postValue(DumpState.Completed(file))
                }
            } catch (t: IOException) {
                AppLogger.errorWithThrowable(TAG, t)
                // Only IOException is caught here; the resource string is used when the exception
                // has no message.
                val message = t.message ?: appResources.getString(R.string.res_UnexpectedError)
                mutableState.value = DumpState.Failed(message)
            }
        }
    }

    sealed class DumpState {
        object Idle : DumpState()
        object Dumping : DumpState()
        /**
         * file is null when, on Q and later, the archive went to public storage.
         */
        class Completed(val file: File?) : DumpState()
        class Failed(val message: String) : DumpState()
    }

    /**
     * Lets ViewModelProvider build this view model from the injected Provider through
     * ProviderViewModelFactory.
     */
    class ViewModelFactory(viewModelProvider: Provider<DumpLogsViewModel>) : ViewModelProvider.Factory {
        private val delegate =
            ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>) = delegate.create(modelClass)
    }

    companion object {
        private const val TAG = "DumpLogsViewModel"
    }
}
