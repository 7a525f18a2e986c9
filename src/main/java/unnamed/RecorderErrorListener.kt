/*
 * Forwards every MediaRecorder error to the greetings-recorder listener, dropping the what and
 * extra codes.
 */
package unnamed

import android.media.MediaRecorder

internal class RecorderErrorListener(
        private val errorHandler: DefaultVoicemailGreetingsRecorder.Listener
) : MediaRecorder.OnErrorListener {

    @Override
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        errorHandler.onRecorderError()
    }
}
