package unnamed

import android.view.View

class LabelClickListener(
    private val label: LabelViewHolder,
    private val callback: (CharSequence) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val text = label.newLabelInput.text
        callback.invoke(text)

        // The field is cleared only after the callback has the entered text.
        label.newLabelInput.setText("")
    }
}
