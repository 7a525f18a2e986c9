/*
 * On long press, moves the caret of a PIN field to the end of its text and consumes the event.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.enterpin.EnterPinEditText

object CursorToEndListener : View.OnLongClickListener {

    /**
     * Any view other than EnterPinEditText makes this throw IllegalStateException.
     */
    override fun onLongClick(view: View): Boolean {
        (view as? EnterPinEditText
            ?: error("Impossible")).apply {
            // A null text leaves the selection unchanged.
            text?.let {
                setSelection(it.length)
            }
        }
        return true
    }
}
