package unnamed

import com.torrovo.circuit.features.videoviewer.viewmodel.VideoPlayerVM
import javax.inject.Provider

/**
 * The video player's component: builds its view model from the app's services, as AppComponent2
 * does the image viewer's. Each get() of [videoPlayerVMProvider] builds a new view model.
 */
class ContentComponentImpl(@JvmField val appAndroidServices: AppServiceLocator) : ContentComponent {

    @JvmField
    val videoPlayerVMProvider: Provider<VideoPlayerVM> = Provider {
        val services = appAndroidServices
        val player = services.getMediaPlayer()
        VideoPlayerVM(
            services.getEventBus(),
            player,
            MediaButtonsManager(player, services.getContext()),
            services.getTenantSettings(),
            HeadsetPluggingLiveData(services.getContext(), services.getBluetoothDeviceManager(), services.getEventBusWrapper()),
            services.getAttachmentCacheProvider().get(),
            services.getFileDownloadManager(),
            services.getFeatureChecker(),
            services.getCoroutineDispatchers()
        )
    }
}
