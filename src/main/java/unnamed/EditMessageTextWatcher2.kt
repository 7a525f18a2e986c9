/*
 * Sends every change of the edited text to the edit-message view model through updateContent, and
 * ignores the before- and after-change callbacks.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

class EditMessageTextWatcher2(private val fragment: EditMessageFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is skipped, so the view model is not updated for it.
        charSequence?.let {
            fragment.viewModel.updateContent(it.toString())
        }
    }
}
