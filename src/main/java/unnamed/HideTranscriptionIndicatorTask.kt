/*
 * Runnable that hides the given call transcription indicator view whenever it runs.
 */
package unnamed

import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionIndicatorView

internal class HideTranscriptionIndicatorTask(val view: CallTranscriptionIndicatorView) : Runnable {

    override fun run() {
        view.setShown(false)
    }

}
