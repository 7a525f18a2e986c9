/*
 * Reports a label assignment item to a callback together with the clicked checkbox's current
 * checked state.
 */
package unnamed

import android.view.View
import android.widget.CheckBox

internal class CheckBoxClickListener(
    private val callback: Function2<LabelAssignmentItem, Boolean, Unit>,
    private val item: LabelAssignmentItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val box = v as? CheckBox
        if (box != null) {
            callback(item, box.isChecked)
            return
        }
        // A null view or any view that is not a CheckBox ends here, and the message names both the
        // expected and the actual class.
        throw ClassCastException(
            "Expected value type ${CheckBox::class.java.canonicalName}. Actual is ${v?.javaClass?.canonicalName}"
        )
    }
}
