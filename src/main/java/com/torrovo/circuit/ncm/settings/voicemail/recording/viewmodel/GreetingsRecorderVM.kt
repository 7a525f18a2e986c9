package com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ExoPlayerWrapper
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.download.FileDownloadManagerImpl
import java.io.File
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AttachmentDownloader
import unnamed.BaseViewModel
import unnamed.CustomGreetingSwitchedEvent
import unnamed.CustomGreetingConfig
import unnamed.DefaultVoicemailGreetingsRecorder
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.FeatureChecker
import unnamed.FileSystemAdapter
import unnamed.GreetingFile
import unnamed.GreetingRequest
import unnamed.MediaPlayer
import unnamed.SessionStore
import unnamed.SingleLiveEvent
import unnamed.VoicemailGreetingDialog
import unnamed.VoicemailGreetingsEvent
import unnamed.VoicemailService
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import unnamed.getRootCauseMessageUnquoted

/**
 * One voicemail greeting on its own screen: the default greeting (only whether it plays and
 * whether callers may leave a message), an existing custom greeting (play, rename, make active,
 * download, delete) or a new one (record up to a minute, play it back, name it and upload it with
 * mobileVoicemailSvc).
 */
class GreetingsRecorderVM(
    private val player: ExoPlayerWrapper,
    private val fileSystem: FileSystemAdapter,
    private val voicemailService: VoicemailService,
    private val sessionStore: SessionStore,
    private val downloader: AttachmentDownloader,
    private val fileDownloadManager: FileDownloadManagerImpl,
    private val featureChecker: FeatureChecker,
    private val appResources: AppResources,
    private val eventBus: EventBus,
    private val dispatchers: DispatcherProvider,
    private val serverHost: String?
) : BaseViewModel(dispatchers), VoicemailGreetingDialog.GreetingListener, DefaultVoicemailGreetingsRecorder.Listener,
    MediaPlayer.PlayerStateListener {

    /** What the player/recorder shows; [Idle] waits for a first recording. */
    sealed class PlayerState {
        class WaitingForPlaying(val time: String) : PlayerState()
        open class WaitingForRecording(val time: String) : PlayerState()
        object Idle : WaitingForRecording(formatTime(0L))
        object Playing : PlayerState()
        class Paused(val progress: Progress) : PlayerState()
        object Recording : PlayerState()
    }

    /** Where playback or recording stands, in milliseconds, and as the screen shows it. */
    class Progress(val position: Int, val duration: Int, val time: String)

    var config = CustomGreetingConfig(null, false, false, null, null)
        private set
    var recordAudioPermissionGranted = false
    var storagePermissionGranted = false

    val state = MutableLiveData<PlayerState>()
    val playerLive = MutableLiveData<Progress>()
    /** Whether the save button shows. */
    val greetingsMessageLive = MutableLiveData<Boolean>()
    /** A message for a toast. */
    val messageResIdLive = SingleLiveEvent<String>()
    /** True asks whether to keep the running recording; false asks to leave the screen. */
    val loadingLive = SingleLiveEvent<Boolean>()
    /** The "active greeting" switch. */
    val saveRecordingLive = MutableLiveData<Boolean>()
    /** The "greeting only, no recording" switch. */
    val recordStartTimeLive = MutableLiveData<Boolean>()
    /** Whether the player/recorder shows. */
    val recordTimeLive = MutableLiveData<Boolean>()
    /** The line under the recorder. */
    val recordTegsMessageLive = MutableLiveData<String>()
    /** Whether the "active greeting" switch can be used. */
    val isActiveLive = MutableLiveData<Boolean>()
    /** The hint colour of the name field: red while a name is missing. */
    val errorColorLive = MutableLiveData<Int>()
    /** Any value rebuilds the menu (download and delete exist for a saved greeting only). */
    val noRecordingLive = SingleLiveEvent<Boolean>()

    private val recorder = DefaultVoicemailGreetingsRecorder(MAX_RECORDING_MILLIS).also { it.listener = this }
    private var isNewRecording = false
    private var recordingFile: File? = null
    private var recordedMillis = 0L
    private var isSaving = false
    private var pendingName: String? = null
    private var progressJob: Job? = null

    init {
        player.setStateListener(this)
        eventBus.register(this)
    }

    /** The custom greetings changed on the server: a saved greeting takes its name and state from there. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: VoicemailGreetingsEvent) {
        val fileId = config.fileId ?: return
        if (isNewRecording) return
        launch {
            try {
                val greeting = voicemailService.getVoicemailCustomGreetings().awaitResultCall()[fileId] ?: return@launch
                config.name = greeting.name
                config.noRecording = greeting.noRecording
                recordStartTimeLive.value = greeting.noRecording
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /** Another greeting (by its uri) became the active one. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: GreetingRequest) {
        if (isNewRecording || config.fileId == null) return
        config.isActive = config.uri == event.greeting
        saveRecordingLive.value = config.isActive
    }

    /** Custom greetings were switched on or off: the default greeting plays while they are off. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: CustomGreetingSwitchedEvent) {
        if (isNewRecording) return
        if (config.fileId == null) {
            config.isActive = !event.value
            saveRecordingLive.value = config.isActive
            return
        }
        launch {
            try {
                val activeUri = voicemailService.getVoicemailCustomGreetingUri().awaitResultCall()
                config.isActive = event.value && config.uri == activeUri
                saveRecordingLive.value = config.isActive
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /** Shows the greeting [greeting] picked in the greeting list. */
    fun setCustomGreetingConfig(greeting: CustomGreetingConfig) {
        config = greeting.copy()
        isNewRecording = false
        saveRecordingLive.value = greeting.isActive
        recordStartTimeLive.value = greeting.noRecording
        isActiveLive.value = true
        recordTimeLive.value = !hasDefaultDevice()
        greetingsMessageLive.value = false
        state.value = PlayerState.WaitingForPlaying(formatTime(0L))
        noRecordingLive.value = true
    }

    /** Starts over with a greeting that is still to be recorded. */
    fun initNewRecording() {
        config = CustomGreetingConfig(pendingName, config.noRecording, config.isActive, null, null)
        isNewRecording = true
        recordedMillis = 0L
        recordingFile = null
        isActiveLive.value = true
        recordTimeLive.value = true
        greetingsMessageLive.value = false
        recordTegsMessageLive.value = appResources.getString(R.string.res_VoicemailMaxRecordingLength)
        state.value = PlayerState.Idle
    }

    /** The default greeting: neither a saved custom greeting nor a new one. */
    fun hasDefaultDevice(): Boolean = !isNewRecording && config.fileId == null

    fun shouldIgnoreStateUpdates(): Boolean = isSaving

    fun hasUnsavedRecording(): Boolean = isNewRecording && recordingFile != null

    fun onGreetingNameChanged(name: String) {
        pendingName = name
        if (name.isNotBlank()) errorColorLive.value = Color.GRAY
    }

    /** Renames a saved greeting; a new one takes the name when it is saved. */
    fun updateGreetingName(name: String) {
        pendingName = name
        val fileId = config.fileId
        if (fileId == null || name.isBlank() || name == config.name) return
        config.name = name
        launch {
            try {
                voicemailService.updateCustomGreeting(fileId, name, config.isActive, config.isActive).awaitCallCompletion()
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    /** Records, stops, plays or pauses, as the current state calls for. */
    fun toggleRecording() {
        when (val current = state.value) {
            is PlayerState.WaitingForRecording -> if (recordAudioPermissionGranted) startRecording()
            is PlayerState.Recording -> stopRecording()
            is PlayerState.WaitingForPlaying -> startPlaying()
            is PlayerState.Paused -> {
                player.play()
                state.value = PlayerState.Playing
                trackProgress()
            }
            is PlayerState.Playing -> {
                player.pause()
                state.value = PlayerState.Paused(currentProgress())
            }
            null -> AppLogger.debug(TAG, "toggleRecording: no state yet")
            else -> AppLogger.debug(TAG, "toggleRecording: ignored in $current")
        }
    }

    private fun startRecording() {
        val file = fileSystem.file(RECORDING_FOLDER, RECORDING_FILE_NAME)
        try {
            recorder.start(file.path)
        } catch (e: Exception) {
            reportError(e)
            return
        }
        recordingFile = file
        greetingsMessageLive.value = false
        state.value = PlayerState.Recording
        progressJob?.cancel()
        progressJob = launch {
            while (recorder.isRecording) {
                val elapsed = recorder.elapsedMillis.get()
                playerLive.value = Progress(elapsed.toInt(), MAX_RECORDING_MILLIS.toInt(), formatTime(elapsed))
                delay(PROGRESS_MILLIS)
            }
        }
    }

    private fun stopRecording() {
        recordedMillis = recorder.elapsedMillis.get()
        recorder.stop()
        progressJob?.cancel()
        greetingsMessageLive.value = true
        state.value = PlayerState.WaitingForPlaying(formatTime(recordedMillis))
    }

    override fun onRecordingFinished() {
        launch { if (state.value is PlayerState.Recording) stopRecording() }
    }

    /** The device's recorder failed: the recording is dropped and the failure shown. */
    override fun onRecorderError() {
        launch {
            discardRecording()
            state.value = PlayerState.Idle
            messageResIdLive.value = appResources.getString(R.string.res_UnexpectedError)
        }
    }

    private fun startPlaying() {
        val file = recordingFile
        val uri = config.uri
        when {
            file != null -> player.playFromFile(file.path)
            uri != null -> {
                player.loadStream(uri, sessionStore.sessionHeaders)
                player.play()
            }
            else -> return
        }
        state.value = PlayerState.Playing
        trackProgress()
    }

    private fun trackProgress() {
        progressJob?.cancel()
        progressJob = launch {
            while (state.value is PlayerState.Playing) {
                playerLive.value = currentProgress()
                delay(PROGRESS_MILLIS)
            }
        }
    }

    private fun currentProgress(): Progress {
        val position = player.getCurrentPosition()
        return Progress(position, player.getDuration().coerceAtLeast(position), formatTime(position.toLong()))
    }

    override fun onStateChanged(playerState: Int) {
        // 5: playback ended, 6: the file could not be played
        if ((playerState == 5 || playerState == 6) && state.value is PlayerState.Playing) {
            progressJob?.cancel()
            state.postValue(PlayerState.WaitingForPlaying(formatTime(if (isNewRecording) recordedMillis else 0L)))
        }
    }

    /** Stops what runs and forgets the recording. */
    fun discardRecording() {
        if (recorder.isRecording) recorder.stop()
        if (state.value is PlayerState.Playing) player.pause()
        progressJob?.cancel()
        recordingFile?.let { fileSystem.delete(it.path) }
        recordingFile = null
        recordedMillis = 0L
        greetingsMessageLive.value = false
    }

    /** Uploads the new recording under its name; a missing name is refused and marked. */
    fun saveRecording() {
        val file = recordingFile ?: return
        val name = pendingName?.trim().orEmpty()
        if (name.isEmpty()) {
            errorColorLive.value = Color.RED
            messageResIdLive.value = appResources.getString(R.string.res_VoicemailGreetingNameMissing)
            return
        }
        if (recorder.isRecording) stopRecording()
        isSaving = true
        isActiveLive.value = false
        launch {
            try {
                val fileId = withContext(dispatchers.ioDispatcher) {
                    voicemailService.uploadVoicemailCustomGreeting(
                        GreetingFile(file.path, MIME_TYPE), name, config.isActive, config.isActive
                    ).awaitResultCall()
                }
                AppLogger.info(TAG, "saveRecording: greeting $fileId uploaded")
                fileSystem.delete(file.path)
                recordingFile = null
                isNewRecording = false
                config = CustomGreetingConfig(name, config.noRecording, config.isActive, fileId, downloadUrl(fileId))
                loadingLive.value = false
            } catch (e: Exception) {
                reportError(e)
            } finally {
                isSaving = false
                isActiveLive.value = true
            }
        }
    }

    /** Makes this greeting the one voicemail plays, or stops it being that. */
    fun updateGreetingIsActiveState(isChecked: Boolean, name: String) {
        config.isActive = isChecked
        val fileId = config.fileId
        when {
            isNewRecording -> Unit
            fileId != null -> launch {
                try {
                    voicemailService.updateCustomGreeting(fileId, name.ifBlank { config.name ?: "" }, isChecked, isChecked)
                        .awaitCallCompletion()
                } catch (e: Exception) {
                    reportError(e)
                    saveRecordingLive.value = !isChecked
                }
            }
            // The default greeting plays while custom greetings are off.
            else -> launch {
                try {
                    voicemailService.setVoicemailCustomGreetingEnabled(!isChecked).awaitResultCall()
                } catch (e: Exception) {
                    reportError(e)
                    saveRecordingLive.value = !isChecked
                }
            }
        }
    }

    /** Whether callers only hear the greeting and can leave no message. */
    fun updateGreetingNoRecordingState(isChecked: Boolean, name: String) {
        config.noRecording = isChecked
        launch {
            try {
                voicemailService.setVoicemailNoRecording(isChecked).awaitResultCall()
            } catch (e: Exception) {
                reportError(e)
                recordStartTimeLive.value = !isChecked
            }
        }
    }

    /** Leaves the screen, first asking about a recording that still runs. */
    fun navigateBack() {
        loadingLive.value = recorder.isRecording
    }

    fun onDiscardConfirmed() {
        discardRecording()
        isNewRecording = false
        loadingLive.value = false
    }

    override fun onDiscard() {
        onDiscardConfirmed()
    }

    override fun onSave() {
        if (recorder.isRecording) stopRecording()
        saveRecording()
    }

    /** Saves the greeting's file to the device's downloads once storage may be written. */
    fun downloadGreeting() {
        if (!storagePermissionGranted) return
        val fileId = config.fileId ?: return
        val uri = config.uri ?: downloadUrl(fileId) ?: return
        val started = downloader.download(AudioItem(fileId, uri, (config.name ?: fileId) + ".m4a", MIME_TYPE, ""))
        messageResIdLive.value = appResources.getString(
            if (started) R.string.res_DownloadStarted else R.string.res_DownloadFailed
        )
    }

    /** Deletes the saved greeting [fileId] and leaves the screen. */
    fun onDeleteGreeting(fileId: String) {
        launch {
            try {
                voicemailService.deleteCustomGreeting(fileId).awaitCallCompletion()
                isNewRecording = false
                loadingLive.value = false
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    /** Where the server serves the greeting file [fileId], as the greeting list addresses it. */
    private fun downloadUrl(fileId: String): String? = serverHost?.let { "https://%s/fileapi?fileid=%s".format(it, fileId) }

    private fun reportError(e: Exception) {
        AppLogger.errorWithThrowable(TAG, e)
        messageResIdLive.value = getRootCauseMessageUnquoted(e)
    }

    override fun onCleared() {
        if (recorder.isRecording) recorder.stop()
        player.pause()
        eventBus.unregister(this)
        super.onCleared()
    }

    class ViewModelFactory(private val viewModelProvider: Provider<GreetingsRecorderVM>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }

    companion object {
        private const val TAG = "GreetingsRecorderVM"
        private const val MAX_RECORDING_MILLIS = 60_000L
        private const val PROGRESS_MILLIS = 200L
        private const val RECORDING_FOLDER = "greetings"
        private const val RECORDING_FILE_NAME = "greeting.m4a"
        private const val MIME_TYPE = "audio/mp4"

        /** 65 000 ms is "01:05". */
        fun formatTime(millis: Long): String {
            val seconds = millis / 1000
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
