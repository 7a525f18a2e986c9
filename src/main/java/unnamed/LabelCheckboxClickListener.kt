/*
 * Forwards a click on a label checkbox to the holder's listener, with the label item and the box's
 * checked state after the click has toggled it.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import unnamed.LabelAssignmentItem
import unnamed.CheckableLabelViewHolder

class LabelCheckboxClickListener(private val viewModel: CheckableLabelViewHolder, private val labelItem: LabelAssignmentItem) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A view that is not a CheckBox, including null, throws ClassCastException naming both
        // types.
        val checkBox = view as? CheckBox
            ?: throw ClassCastException("Expected value type ${CheckBox::class.java.canonicalName}. Actual is ${view?.javaClass?.canonicalName}")
        viewModel.listener.onLabelChecked(labelItem, checkBox.isChecked)
    }
}
