package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

/**
 * Passes each change of a topic's subject to the view model, which compares it with the subject
 * the topic had (the send button follows); null text is skipped.
 */
class SubjectTextWatcher(private val fragment: EditMessageFragment, threadItem: ThreadListItem) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        charSequence?.let { fragment.viewModel.updateSubject(it.toString().trim()) }
    }
}
