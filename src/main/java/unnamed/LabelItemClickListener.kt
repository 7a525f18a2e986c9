/*
 * Clicking a label row notifies the adapter's listener only if that label is not already selected.
 */
package unnamed

import android.view.View

internal class LabelItemClickListener(
    private val owner: LabelListAdapter.LabelViewHolder,
    private val item: LabelItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!item.selected) {
            owner.adapter.listener.onLabelClicked(item)
        }
    }
}
