/*
 * Handles a tap that hides the soft keyboard in focused mode. Repeated taps step back from the
 * input to leaving focused mode.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.FocusedModeFragment

class HideKeyboardClickListener(private val fragment: FocusedModeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AppLogger.info("FocusedModeFragment", "hideKeyboard")
        hideSoftKeyboard(fragment.requireActivity(), v, "FocusedModeFragment")

        // The first tap with input showing only hides the input. A tap with it hidden closes
        // focused mode.
        if (!fragment.focusedModeVM.isInputVisible) {
            fragment.closeFocusedMode()
        } else {
            fragment.setInputVisible(false)
        }
    }
}
