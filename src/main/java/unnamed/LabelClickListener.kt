package unnamed

import android.view.View

class LabelClickListener(
    private val label: LabelViewHolder,
    private val callback: ParamFunction<Any?, Any?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val text = label.labelName.text
        callback.invoke(text)

        // The field is cleared only after the callback has the entered text.
        label.labelName.setText("")
    }
}
