/*
 * Shared click listener that does nothing when clicked.
 */
package unnamed

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
