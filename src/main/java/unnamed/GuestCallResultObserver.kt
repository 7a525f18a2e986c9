/*
 * On a non-null result, clears the recording and its active flag and resets transcription state,
 * then has the fragment start the guest call summary with that message. Null results are ignored.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.GuestCallFragment

class GuestCallResultObserver(val f: GuestCallFragment) : Consumer<String?> {
    override fun accept(result: String?) {
        result?.let { message ->
            val recordingOperations: CallRecordingStore = f.recordingPrefs
            recordingOperations.clearRecording()
            recordingOperations.setActiveRecording(false)
            f.transcriptionStateStore.resetState()
            f.startGuestCallSummary(message)
        }
    }
}
