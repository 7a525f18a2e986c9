/*
 * Keeps the speakerphone state in LiveData, starting at false, and applies each change to the
 * AudioManager at once.
 */
package unnamed

import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the speakerphone state and switches the speakerphone of the [AudioManager].
 */
internal class SpeakerphoneController(private val audioManager: AudioManager) : VisibilityToggle {

    private val speakerphoneStateMutable: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read-only view of the state, returned by getEnabledLiveData.
     */
    private val speakerphoneStateLive: LiveData<Boolean> = speakerphoneStateMutable

    override fun isEnabled() = speakerphoneStateLive.value ?: false

    override fun setEnabled(speaker: Boolean) {
        audioManager.isSpeakerphoneOn = speaker
        // postValue is applied later on the main thread, so isEnabled right after this call can
        // still return the previous value.
        speakerphoneStateMutable.postValue(speaker)
    }

    override fun getEnabledLiveData() = speakerphoneStateLive

    /**
     * Flips the stored state: true becomes setEnabled(false), and false becomes setEnabled(true).
     */
    override fun reset() {
        setEnabled(!isEnabled())
    }
}
