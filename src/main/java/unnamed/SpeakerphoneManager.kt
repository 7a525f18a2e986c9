package unnamed

import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Mirrors the system speakerphone flag in LiveData so observers see changes made through this
 * class.
 */
class SpeakerphoneManager(private val audioManager: AudioManager) : VisibilityToggle {
    private val speakerphoneState: MutableLiveData<Boolean> = MutableLiveData(audioManager.isSpeakerphoneOn)

    override fun isEnabled(): Boolean {
        // Every read also refreshes the LiveData, so observers catch changes made outside this
        // class.
        return audioManager.isSpeakerphoneOn.also { speakerphoneState.postValue(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        audioManager.isSpeakerphoneOn = enabled
        // Reads the flag back instead of using enabled, so the LiveData holds what AudioManager
        // actually applied. Posted: a call's end sets it from the bus's background thread
        // (CallResourcesManager.onCallEnded).
        speakerphoneState.postValue(audioManager.isSpeakerphoneOn)
    }

    override fun getEnabledLiveData(): LiveData<Boolean> = speakerphoneState

    /**
     * Flips the current state rather than restoring a fixed default.
     */
    override fun reset() = setEnabled(!isEnabled())
}
