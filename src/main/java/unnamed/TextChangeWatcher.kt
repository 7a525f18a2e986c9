package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each change of the new label's name to [listener] and enables the holder's add button
 * only while the name is not empty.
 */
class TextChangeWatcher(
    private val holder: LabelViewHolder,
    private val listener: (CharSequence) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        listener(s)
        holder.addButton.isEnabled = s.isNotEmpty()
    }
}
