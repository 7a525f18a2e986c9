package com.torrovo.circuit.features.videoviewer.viewmodel

import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.util.feature.Feature
import org.greenrobot.eventbus.ThreadMode
import unnamed.FileDownloadManager
import unnamed.AttachmentDownloader
import unnamed.BaseViewModel
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.FeatureChecker
import unnamed.HeadsetPluggingLiveData
import unnamed.MediaButtonsManager
import unnamed.MediaPlayer
import unnamed.NullSafeMutableLiveData
import unnamed.SingleLiveEvent
import unnamed.FileDownloadedEvent
import unnamed.TenantSettings
import unnamed.ProviderViewModelFactory
import org.greenrobot.eventbus.EventBus
import javax.inject.Provider
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class VideoPlayerVM(val eventBus: EventBus,
                    val player: MediaPlayer,
                    val mediaButtonsManager: MediaButtonsManager,
                    val sessionStore: TenantSettings,
                    private val headsetPluggingLiveData: HeadsetPluggingLiveData,
                    private val fileDownloader: AttachmentDownloader,
                    val internalDownloader: FileDownloadManager,
                    private val featureChecker: FeatureChecker,
                    coroutineDispatchers: DispatcherProvider)
    : BaseViewModel(coroutineDispatchers) {
    class VideoPlayerVMFactory(private val viewModelProvider: Provider<VideoPlayerVM>) : ViewModelProvider.Factory by ProviderViewModelFactory<VideoPlayerVM>(viewModelProvider)
    var currentVideo: VideoItem? = null
    val titleData = MutableLiveData<String>()
    val booleanEvent = SingleLiveEvent<Boolean>()
    val errorEvent = NullSafeMutableLiveData()
    val isDownloading = MutableLiveData<Boolean>()

    /**
     * A false value (headset unplugged) resets the player. A true value leaves playback untouched.
     */
    private val headsetObserver = Observer<Boolean> {
            if (!it) player.reset()
        }

    init {
        eventBus.register(this)
        headsetPluggingLiveData.observeForever(headsetObserver)
        mediaButtonsManager.initMediaSession()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        // Completion events for any other file are ignored. Only the current video's file clears
        // the downloading flag.
        if (currentVideo?.fileName == event.firstValue) {
            isDownloading.setValue(false)
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
        headsetPluggingLiveData.removeObserver(headsetObserver)
        mediaButtonsManager.releaseMediaSession()
        super.onCleared()
    }

    fun downloadCurrentVideo() {
        currentVideo?.let { video ->
            if (isInternalDownloadEnabled()) {
                // The flag is raised only with the internal download area. Otherwise the failure
                // path below is the only place that touches it here.
                isDownloading.setValue(true)
            }
            CoroutineUtils.launch(this) {
                // The feature is checked again inside the coroutine, so it can differ from the
                // check above if it changes in between.
                val downloadSuccessful = if (!isInternalDownloadEnabled()) fileDownloader.download(video)
                else internalDownloader.downloadUnlessRunning(video)
                // On success the flag stays true until a matching download-complete event arrives.
                if (!downloadSuccessful) {
                    isDownloading.setValue(false)
                    errorEvent.setValue(null)
                }
            }
        } ?: run { errorEvent.setValue(null) }
    }

    fun isInternalDownloadEnabled(): Boolean {
        return featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)
    }
}
