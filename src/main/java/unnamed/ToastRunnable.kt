/*
 * When run, shows a toast whose text comes from a string resource on the host's context. All
 * format arguments are joined into one string, and isLong picks a long or short duration.
 */
package unnamed

import android.widget.Toast

/**
 * Shows a toast with the given message and format arguments.
 */
internal class ToastRunnable(
    private val host: ToastDisplayer,
    private val messageResId: Int,
    private val formatArgs: Array<String>,
    private val isLong: Boolean
) : Runnable {

    override fun run() {
        val context = host.context
        Toast.makeText(
            context,
            context.getString(messageResId, formatArgs.joinToString()),
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }
}
