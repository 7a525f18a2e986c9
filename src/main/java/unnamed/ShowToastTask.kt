package unnamed

import android.widget.Toast

/**
 * Shows a toast of a string resource formatted with its arguments; posted to the toast displayer's
 * main-thread handler.
 */
class ShowToastTask(
    private val displayer: ToastDisplayer,
    private val messageId: Int,
    private val args: Array<out Any?>,
    private val isLongTime: Boolean
) : Runnable {
    override fun run() {
        val text = displayer.context.getString(messageId, *args)
        Toast.makeText(displayer.context, text, if (isLongTime) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
