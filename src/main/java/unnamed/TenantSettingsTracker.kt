package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe

/**
 * Component keeping track of the tenant wide settings of the local user
 */
class TenantSettingsTracker(eventBus: EventBus) {

    var fileshareDisabled: Boolean = false
        private set

    /**
     * This value represents whether the user has permissions to use the spaces in terms of tenant config level
     */
    private val mutableSpacesAllowed = MutableLiveData<Boolean>()
    val spacesAllowed: LiveData<Boolean>
        get() = mutableSpacesAllowed


    var transcriptionEnabled: Boolean = false
        private set

    /**
     * Flag to determine if screen share should be disabled for the user
     */
    var screenshareDisabled: Boolean = false
        private set;

    /**
     * Events delivered after construction update the flags. Until the first one, all booleans read
     * false and spacesAllowed holds no value.
     */
    init {
        eventBus.register(this)
    }


    @Subscribe
    fun onLocalUserInit(event: LocalUserInitEvent) {
        // A null user leaves every setting unchanged.
        event.user?.let {
            // Posted: the event comes on the engine's thread, and the LiveData is set on the main thread.
            mutableSpacesAllowed.postValue(it.canUseSpaces)
            fileshareDisabled = it.fileshareDisabled
            screenshareDisabled = it.screenshareDisabled
            transcriptionEnabled = it.transcriptionEnabled
            AppLogger.info("TenantSettingsTracker", "isFileshareDisabled=$fileshareDisabled, isScreenShareDisabled=$screenshareDisabled, isTranscriptionAllowed=$transcriptionEnabled, isSpacesAllowed=${spacesAllowed.value}")
        }
    }

    @Subscribe
    fun onLocalUserTenantSettingsUpdate(event: LocalUserTenantSettingsUpdatedEvent) {
        // Same updates as on init, so a later settings change overrides the initial values.
        event.user?.let {
            mutableSpacesAllowed.postValue(it.canUseSpaces)
            fileshareDisabled = it.fileshareDisabled
            screenshareDisabled = it.screenshareDisabled
            transcriptionEnabled = it.transcriptionEnabled
            AppLogger.info("TenantSettingsTracker", "isFileshareDisabled=$fileshareDisabled, isScreenShareDisabled=$screenshareDisabled, isTranscriptionAllowed=$transcriptionEnabled , isSpacesAllowed=${spacesAllowed.value}")
        }
    }
}
