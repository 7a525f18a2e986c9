/*
 * Keeps the call transcription state as an enum name in a preference store and republishes it.
 * Writes go through the transcriptionState delegate. The change listener reacts to the state key
 * by parsing the stored name and posting it to stateSubject, so observers see every change written
 * under that key.
 */
package unnamed

import android.content.SharedPreferences
import net.mirivio.protobuf.rtc.RecordingInfo
import androidx.lifecycle.MutableLiveData

class TranscriptionStateStore(preferenceFactory: PreferenceStoreFactory) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val preferences: PreferenceStore = preferenceFactory.create(DATA_KEY)
    val stateSubject: MutableLiveData<RecordingInfo.State> = MutableLiveData()

    /**
     * Defaults to the name of INITIAL when nothing is stored.
     */
    private var transcriptionState: String by StringOrDefaultPropertyDelegate(
        preferences, STATE_KEY,
        RecordingInfo.State.INITIAL.name
    )

    init {
        // Registered once at construction, with this store as the listener.
        preferences.prefs
            .registerOnSharedPreferenceChangeListener(this)
    }

    fun resetState() {
        transcriptionState = RecordingInfo.State.INITIAL.name
    }

    fun isActive(): Boolean {
        // valueOf throws IllegalArgumentException if the stored text is not a State name.
        val storedState = RecordingInfo.State
            .valueOf(getStoredTranscriptionState())

        // START_PENDING counts as active along with STARTED, so a pending start already reports
        // true.
        return storedState == RecordingInfo.State.STARTED ||
            storedState == RecordingInfo.State.START_PENDING
    }

    fun getStoredTranscriptionState() = transcriptionState

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) {
            when (key) {
                STATE_KEY -> {
                    val storedState = RecordingInfo.State.valueOf(getStoredTranscriptionState())

                    AppLogger.info(TAG, "New transcription state : $storedState")
                    // LiveData.setValue must run on the main thread, where Android delivers shared
                    // preference change callbacks.
                    stateSubject.setValue(storedState)
                }

                else -> AppLogger.info(TAG, "Received key on preferences update is wrong : $key")
            }
        }
    }

    private companion object {
        private const val TAG = "TranscriptionStore"
        private const val DATA_KEY = "call_transcription_data"
        private const val STATE_KEY = "transcription_state"
    }
}
