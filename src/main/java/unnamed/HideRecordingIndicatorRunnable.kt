/*
 * Runnable that hides the call recording indicator by setting it GONE when run.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.recording.presentation.CallRecordingIndicatorView

internal class HideRecordingIndicatorRunnable(private val view: CallRecordingIndicatorView) : Runnable {
    override fun run() {
        view.setVisibility(View.GONE)
    }
}
