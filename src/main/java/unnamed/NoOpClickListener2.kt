package unnamed

import android.view.View

/**
 * Click listener that does nothing.
 */
object NoOpClickListener : View.OnClickListener {
    /**
     * Ignores every click and accepts a null view.
     */
    override fun onClick(view: View?) {}
}
