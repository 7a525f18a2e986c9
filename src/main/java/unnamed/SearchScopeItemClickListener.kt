/*
 * Forwards a click on the view to the listener as this one scope item.
 */
package unnamed

import android.view.View

class SearchScopeItemClickListener(private val clickListener: SearchScopeAdapter.ClickListener, private val item: SearchScopeItem) : View.OnClickListener {

    override fun onClick(view: View) {
        clickListener.onItemClick(item)
    }
}
