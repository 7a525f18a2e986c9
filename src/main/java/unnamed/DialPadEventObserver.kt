/*
 * Consumer that applies dial pad button actions to the fragment. A null value is ignored, and
 * anything other than a ButtonAction fails the cast. A tap on the digits field shows the cursor
 * only when text is already present. Delete and digit buttons simulate key presses on the
 * fragment, and an unknown button does nothing.
 */
package unnamed

import android.view.KeyEvent
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel
import com.torrovo.circuit.ui.widgets.DigitsTextEditText

class DialPadEventObserver<T>(private val fragment: DialPadFragment, private val text: DigitsTextEditText) : Consumer<T?> {

    public override fun accept(t: T?) {
        if (t != null){
            when (val action = t as DialPadViewModel.ButtonAction){
                DialPadViewModel.ButtonAction.DigitsField -> {
                    if (text.length() != 0){ text.isCursorVisible = true }
                }
                DialPadViewModel.ButtonAction.DeleteButton -> DialPadFragment.simulateKeyPress(fragment, KeyEvent.KEYCODE_DEL)
                is DialPadViewModel.ButtonAction.DigitButton -> DialPadFragment.simulateKeyPress(fragment, action.digit)
                DialPadViewModel.ButtonAction.UnknownButton -> {}
            }
        }
    }
}
