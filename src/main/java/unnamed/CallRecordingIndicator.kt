package unnamed

import net.mirivio.protobuf.call.Call

/**
 * The call's recording indicator, as CallDelegateImpl drives it
 */
interface CallRecordingIndicator {

    fun showCurtainStopped()

    fun showRecordingTimer(call: Call)

    fun hideIndicator()

    fun revealIndicator()

    /**
     * Shows the running recording: its elapsed time and who records it.
     */
    fun showRunningRecording(durationMs: Long, recordedByName: String?, showTimer: Boolean)

    fun announceRecorder(recordedBy: String?, recordedByName: String?)

    fun showRecordingStopped(call: Call)
}
