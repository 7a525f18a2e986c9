package unnamed

import android.view.View

class LabelClickListener(
    private val label: LabelViewHolder,
    private val callback: (CharSequence) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // getText() reads the field's view; in Kotlin `.text` is the layout's public cache, not what was typed.
        val text = label.newLabelInput.getText()
        callback.invoke(text)

        // The field is cleared only after the callback has the entered text.
        label.newLabelInput.setText("")
    }
}
