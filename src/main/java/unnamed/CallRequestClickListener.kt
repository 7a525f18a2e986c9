/*
 * Forwards a click on a call request's progress view to the callback only when direction and
 * request id are both non-null and the owner's isAnimating flag is set. The flag is cleared before
 * the callback runs, so repeated clicks fire once until something sets it again.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.sdk.model.RequestDirection

/**
 * Listens for clicks on the progress view
 */
class CallRequestClickListener(val owner: CallRequestProgressViewHolder,
                               val direction: RequestDirection?,
                               val requestId: Long?,
                               val callback: (RequestDirection, Long) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (direction != null && requestId != null) {
            if (owner.isAnimating) {
                owner.isAnimating = false
                owner.progressView.setAnimating(true)
                // Notify the callback
                callback(direction, requestId)
            }
        }
    }
}
