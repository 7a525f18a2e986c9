/*
 * Stores the recording status of a call in the preference store named call_recording_data.
 * saveRecordingInfo copies state and duration from a Call, sets the active flag and stamps a local
 * start time on STARTED. clearRecording zeroes duration and start time and resets state and user
 * id, but leaves the is_active_recording flag as it was.
 */
package unnamed

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RecordingInfo

class CallRecordingStore(preferenceFactory: PreferenceStoreFactory) {

  val preferences: PreferenceStore = preferenceFactory.create("call_recording_data")

  fun clearRecording() {
    preferences.putLong("recording_duration", 0L)
    preferences.putLong("start_recording_time", 0L)
    setRecordingState(RecordingInfo.State.INITIAL.name)
    setRecordingUserId("")
  }

  fun isRecordingActive(): Boolean {
    return preferences.getBoolean("is_active_recording", false)
  }

  fun saveRecordingInfo(call: Call) {
    // A Call without recording info leaves every stored value unchanged.
    val recording = call.recording ?: return
    setRecordingState(recording.state.name)
    preferences.putLong("recording_duration", recording.duration)
    if (RecordingInfo.State.STARTED == recording.state) {
      setActiveRecording(true)
      // The start time comes from the device clock when STARTED is seen, not from the Call, and
      // each STARTED save overwrites it.
      val startRecordingTime = System.currentTimeMillis()
      preferences.putLong("start_recording_time", startRecordingTime)
    } else {
      setActiveRecording(false)
    }
  }

  fun setActiveRecording(isRecording: Boolean) {
    preferences.putBoolean("is_active_recording", isRecording)
  }


  fun setRecordingState(recordingState: String) {
    preferences.putString("recording_state", recordingState)
  }

  fun setRecordingUserId(recordingUserId: String) {
    preferences.putString("recording_user_id", recordingUserId)
  }
}
