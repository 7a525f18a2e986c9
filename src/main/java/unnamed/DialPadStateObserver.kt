/*
 * Applies dial pad feedback to the digits field. Busy shows the cursor, Failed simulates a plus
 * key press on the fragment, and Idle clears the entered text.
 */
package unnamed

import android.view.KeyEvent
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel
import com.torrovo.circuit.ui.widgets.DigitsTextEditText

class DialPadStateObserver(val dialPadFragment: DialPadFragment, val digitsTextEdit: com.torrovo.circuit.ui.widgets.DigitsTextEditText) : Consumer<DialPadViewModel.Feedback?> {

    override fun accept(feedback: DialPadViewModel.Feedback?) {
        // Null feedback changes nothing.
        if (feedback == null) return
        when (feedback) {
            DialPadViewModel.Feedback.Busy -> digitsTextEdit.isCursorVisible = true
            DialPadViewModel.Feedback.Failed -> DialPadFragment.simulateKeyPress(dialPadFragment, KeyEvent.KEYCODE_PLUS)
            DialPadViewModel.Feedback.Idle -> digitsTextEdit.text?.clear()
        }
    }
}
