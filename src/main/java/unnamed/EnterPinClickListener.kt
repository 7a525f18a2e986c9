package unnamed

import android.view.View
import com.torrovo.circuit.ncm.enterpin.EnterPinEditText

/**
 * The PIN field's own click handling: the cursor goes back behind the last digit, then the click
 * goes on to the listener the field was given.
 */
class EnterPinClickListener(private val editText: EnterPinEditText) : View.OnClickListener {
    override fun onClick(view: View) {
        editText.text?.let { editText.setSelection(it.length) }
        editText.clickListener?.onClick(view)
    }
}
