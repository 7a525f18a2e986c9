/*
 * Sends every change of the edited text, as a string, to the fragment's view model. The before and
 * after callbacks are left empty.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

class EditMessageTextWatcher(private val fragment: EditMessageFragment, threadItem: ThreadListItem) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is skipped.
        charSequence?.toString()?.let { fragment.viewModel.updateContent(it) }
    }
}
