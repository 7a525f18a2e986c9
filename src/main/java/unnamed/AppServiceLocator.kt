package unnamed

import android.content.Context
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import org.greenrobot.eventbus.EventBus

/**
 * Single access point for app-wide services. Callers fetch each dependency through its getter
 * instead of constructing it, so one implementation decides which instances are shared.
 */
interface AppServiceLocator {
    fun getRegularRegistrationSvc(): RegularRegistrationSvc

    fun getAvatarLoader(): AvatarLoader

    fun getBluetoothDeviceManager(): BluetoothDeviceManager

    fun getDeviceInfo(): DeviceInfo

    fun getKeyValueStore(): KeyValueStore

    fun getValueSupplier(): ValueSupplier

    fun getAppFiles(): AppFiles

    fun getTenantSettings(): TenantSettings

    fun getAppPreferences(): AppPreferences

    fun getMobileLinkPreviewService(): MobileLinkPreviewService

    fun getFeatureChecker(): FeatureChecker

    fun getContext(): Context

    fun getMediaControls(): MediaControls

    fun getMobileLabelsService(): MobileLabelsService

    fun getComposerActions(): ComposerActions

    fun getSessionProvider(): SessionProvider

    fun getEncryptor(): Encryptor

    fun getEventBus(): EventBus

    /** The one downloader of attachments into the device's downloads. */
    fun getAttachmentCacheProvider(): javax.inject.Provider<AttachmentDownloader>

    fun getMediaPlayer(): MediaPlayer

    /**
     * Coroutine dispatchers, kept apart from the scheduler provider returned by
     * getSchedulerProvider.
     */
    fun getCoroutineDispatchers(): DispatcherProvider

    fun getUserProfileService(): UserProfileService

    fun getAvatarDrawableFactory(): AvatarDrawableFactory

    fun getSchedulerProvider(): SchedulerProvider

    fun getSpaceService(): SpaceService

    fun getUserSession(): UserSession

    fun getAppResources(): AppResources

    fun getUserSearchService(): UserSearchService

    fun getConversationSvc(): MobileConversationService

    fun getAvatarFactory(): AvatarFactory

    fun getSpaceSearchService(): SpaceSearchService

    fun getUriHelper(): UriHelper

    /** The wrapper of the bus that getEventBus returns, for the classes that post through it. */
    fun getEventBusWrapper(): unnamed.EventBus

    /** The scope of app-long work, one for the app. */
    fun getApplicationCoroutineScope(): ApplicationCoroutineScope

    /** The app's one manager of downloads into the internal download area. */
    fun getFileDownloadManager(): com.torrovo.circuit.download.FileDownloadManagerImpl
}
