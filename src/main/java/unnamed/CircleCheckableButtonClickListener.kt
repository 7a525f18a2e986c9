/*
 * Clicking an enabled button first toggles it and reports the new state when it is checkable, then
 * always reports the click; a disabled button ignores clicks.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ui.CircleCheckableButton

class CircleCheckableButtonClickListener(val button: CircleCheckableButton) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (button.isCheckable && button.isEnabled) {
            button.setChecked(!button.isChecked)
            button.eventListener?.onCheckedChanged(button, button.isChecked)
        }
        if (button.isEnabled) {
            button.eventListener?.onClick(button)
        }
    }
}
