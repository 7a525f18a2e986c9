/*
 * Runnable that either shows a view or hides it with GONE, which removes it from layout; the
 * choice is fixed at construction.
 */
package unnamed

import android.view.View

class VisibilityRunnable(private val view: View, private val visible: Boolean) : Runnable {

    override fun run() {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

}
