/*
 * Runnable that sets the indicator's status text from recordingLabel and, when hidden is true,
 * makes the view INVISIBLE, keeping its layout space. It never makes the view visible again, and
 * because it touches views it must run on the UI thread.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.recording.presentation.CallRecordingIndicatorView

internal class RecordingStatusUpdater(
    private val view: CallRecordingIndicatorView,
    private val recordingStatus: String?,
    private val hidden: Boolean,
) : Runnable {
    override fun run() {
        view.binding.recordingStatus.text =
            view.recordingLabel(recordingStatus)

        if (hidden) view.visibility = View.INVISIBLE
    }
}
