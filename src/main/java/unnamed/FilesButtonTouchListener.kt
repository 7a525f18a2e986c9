package unnamed

import android.content.Context
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

class FilesButtonTouchListener constructor(private val activity: FullscreenInputActivity,
                                             context: Context) :
    LongPressVibrationListener(context) {

    /**
     * Every pressed-state change, press or release, attaches the logs. pressed and target are
     * ignored.
     */
    override fun setPressedState(pressed: Boolean, target: Any?) {
        activity.inputViewModel.attachLogs()
    }
}
