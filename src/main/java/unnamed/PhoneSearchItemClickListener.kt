/*
 * Forwards a click to the view holder's onItemClick with the bound search item.
 */
package unnamed

import android.view.View

class PhoneSearchItemClickListener(
    private val owner: PhoneSearchViewHolder,
    private val item: NumberSearchItem
) : View.OnClickListener {
  override fun onClick(v: View?) {
    owner.onItemClick(item)
  }
}
