package unnamed

import androidx.lifecycle.LiveData
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.user.User

/**
 * Presenter of a call's recording indicator: the call screen reports the recording's state to it,
 * and the participants' tray follows who records through [getStatusLiveData].
 */
interface CallDelegate {
    /** The id of the participant recording the call, or null while nobody records. */
    fun getStatusLiveData(): LiveData<String?>

    /** Shows the running recording and its elapsed time, e.g. when the screen comes back. */
    fun showRecordingTime(durationMs: Long, recordingUser: User?, guest: Boolean, showBanner: Boolean)

    /** The recording started; [announce] tells who started it before the timer shows. */
    fun onRecordingStarted(call: Call, announce: Boolean, guest: Boolean)

    /** The recording stopped: its length shows, then the indicator hides. */
    fun onRecordingStopped(call: Call)

    /** The recording is pending again: the indicator hides and nobody records. */
    fun reset()
}
