package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts on the main thread, whichever thread it is called from.
 */
class ToastDisplayer(internal val context: Context) : ToastMessageManager {

    /**
     * This Handler is bound to the main looper, so posted work runs on the UI thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    override fun showToast(messageId: Int, isLongTime: Boolean) {
        // The runnable is always posted, even from the main thread. The toast therefore appears
        // after the current message finishes, not immediately.
        mainHandler.post(object : Runnable {
            override fun run() {
                // We'll show the toast, making it long duration if true.
                val duration = if (isLongTime) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                Toast.makeText(context, messageId, duration).show()
            }
        })
    }
}
