/*
 * When run, sets the held view to VISIBLE; it never hides it.
 */
package unnamed

import android.view.View

internal class ViewVisibilityRunnable(private val view: View) : Runnable {

    override fun run() {
        view.visibility = View.VISIBLE
    }
}
