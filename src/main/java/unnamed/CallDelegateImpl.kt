/*
 * Keeps the recorder's id as LiveData for the participants' tray and forwards each reported
 * recording state to the indicator view. Name lookups go through the interactor. Started sets the
 * id, while stopped and reset clear it, so the tray reflects the latest of these calls.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.user.User

/**
 * Drives the call's recording indicator ([view]) from the recording states the call screen
 * reports. A guest sees no recorder's name, only that the call is recorded.
 */
class CallDelegateImpl(
    private val view: CallRecordingIndicator,
    private val interactor: CallDelegateInteractor
) : CallDelegate {

    private val recordingUserId = MutableLiveData<String?>()

    override fun getStatusLiveData(): LiveData<String?> = recordingUserId

    override fun showRecordingTime(durationMs: Long, recordingUser: User?, guest: Boolean, showBanner: Boolean) {
        // For a guest the name is null, so no recorder is shown. Otherwise the interactor gives an
        // empty string for the local user.
        val name = if (guest) null else interactor.recorderName(recordingUser)
        view.showRunningRecording(durationMs, name, showBanner)
    }

    override fun onRecordingStarted(call: Call, announce: Boolean, guest: Boolean) {
        val recording = call.recording
        // The id is set before any announcement, even when announce is false, so the tray updates
        // either way.
        recordingUserId.value = recording?.recordingUserId
        view.showRecordingTimer(call)
        // With no recording object there is nobody to name, but the timer above has already been
        // shown.
        if (!announce || recording == null) return
        // The announcement always receives the resolved name first; the second argument is null
        // for guests.
        interactor.resolveRecorderName(recording.recordingUser, recording.recordingUserId) { name ->
            view.announceRecorder(name, if (guest) null else name)
        }
    }

    override fun onRecordingStopped(call: Call) {
        recordingUserId.value = null
        // The stopped length is shown only while the call still carries its recording; the tray is
        // cleared regardless.
        if (call.recording != null) view.showRecordingStopped(call)
    }

    override fun reset() {
        recordingUserId.value = null
        view.hideIndicator()
    }
}
