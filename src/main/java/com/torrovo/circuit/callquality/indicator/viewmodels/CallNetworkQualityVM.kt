/*
 * Publishes the active call's network quality level and local video resolution level as LiveData.
 * Quality arrives two ways: event-bus events delivered on a background thread, and on-demand
 * queries through updateCallQualityIndicator. Video resolution is refreshed by
 * startPeriodicUpdates, which reposts itself on the main handler every five seconds until
 * onCleared removes pending callbacks. Service calls are awaited inside coroutines running on the
 * default dispatcher, and failures are only logged.
 */
package com.torrovo.circuit.callquality.indicator.viewmodels

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import com.torrovo.circuit.common.event.events.bl.CallNetworkQualityEvent
import com.torrovo.circuit.sdk.model.VideoResolutionLevel
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.ProviderViewModelFactory
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class CallNetworkQualityVM(
    val eventBus: EventBus,
    private val callControlSvc: CallControlSvc,
    coroutineDispatchers: DispatcherProvider,
) :
    BaseViewModel(coroutineDispatchers) {

    val networkQuality = MutableLiveData<Int>()
    val videoQualityLevel = MutableLiveData<VideoResolutionLevel>()
    /**
     * Last computed level, kept for direct reads next to the LiveData; it reads 1080 until the
     * first successful update.
     */
    var videoResolutionLevel: VideoResolutionLevel = VideoResolutionLevel.VIDEO_1080
    val mainHandler = Handler(Looper.getMainLooper())
    override val coroutineContext: CoroutineContext = coroutineDispatchers.defaultDispatcher + CoroutineUtils.createJob()

    init {
        // Paired with unregister(this) in onCleared; both take this same instance.
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCallNetworkQualityChanged(event: CallNetworkQualityEvent) {
        // A missing quality level is posted as 0, which the indicator view shows as poor;
        // postValue is used because this handler runs off the main thread.
        val value = (event.rtpQualityLevel?.value ?: 0)
        AppLogger.debug(TAG, "onCallNetworkQualityChanged: quality level: $value")
        networkQuality.postValue(value)
    }

    override fun onCleared() {
        // Dropping every pending handler callback stops the periodic refresh loop before the bus
        // registration is removed.
        mainHandler.removeCallbacksAndMessages(null)
        eventBus.unregister(this)
        super.onCleared()
    }

    fun startPeriodicUpdates() {
        // Clearing pending callbacks first keeps repeated calls from stacking parallel loops, so
        // exactly one repost is ever pending.
        mainHandler.removeCallbacksAndMessages(null)
        updateVideoQualityInfo()
        mainHandler.postDelayed(
            { startPeriodicUpdates() },
            5 * DateUtils.SECOND_IN_MILLIS
        )
    }

    fun updateCallQualityIndicator() {
        launch {
            try {
                // Awaits the active call to get its id, then awaits that call's quality info; a
                // failure in either step lands in the catch and posts nothing.
                val quality = ConversationUtils.awaitResultCall(
                    callControlSvc.getNetworkQualityInfo(ConversationUtils.awaitResultCall(callControlSvc.getActiveCall()).callId)
                ).level.value
                networkQuality.postValue(quality)
                AppLogger.debug(TAG, "getCallQualityLevel: quality level: $quality")
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    private fun updateVideoQualityInfo() {
        launch {
            try {
            val activeCall = ConversationUtils.awaitResultCall(callControlSvc.getActiveCall())
            val serverResolutionValue = activeCall?.localMediaType?.videoResolution
            val isHdVideo = activeCall?.localMediaType?.hdVideo == true

            // For example, hdVideo true with no server value gives 480, hdVideo true with an
            // unmapped value also gives 480, and hdVideo false or a null call gives SD.
            val videoResolutionLevel = when {
                isHdVideo && serverResolutionValue == null -> VideoResolutionLevel.VIDEO_480
                isHdVideo && serverResolutionValue != null -> {
                    VideoResolutionLevel.map[serverResolutionValue] ?: VideoResolutionLevel.VIDEO_480
                }
                else -> VideoResolutionLevel.VIDEO_SD
            }

            AppLogger.info(
                TAG,
                "Video resolution:: server value : $serverResolutionValue result string ${videoResolutionLevel.value}"
            )
            // The qualified this is needed because the local val of the same name shadows the
            // property.
            this@CallNetworkQualityVM.videoResolutionLevel = videoResolutionLevel
            this@CallNetworkQualityVM.videoQualityLevel.postValue(videoResolutionLevel)
            } catch (e: Exception) {
                // On failure, videoResolutionLevel keeps its previous value.
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Lets the framework create this view model through the injected provider, wrapped in
     * ProviderViewModelFactory.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<CallNetworkQualityVM>) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }

    companion object {
        private const val TAG = "CallNetworkQualityViewModel"
    }
}
