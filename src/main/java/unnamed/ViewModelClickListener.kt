/*
 * Forwards each click to the holder's click listener with the holder's item type and a null second
 * argument.
 */
package unnamed

import android.view.View

internal class ViewModelClickListener(private val viewModel: PagedItemViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.clickListener.onItemClick(viewModel.itemType, null)
    }

}
