/*
 * A long click runs the action on the bound item, and the action's result reports whether the
 * click was consumed.
 */
package unnamed

import android.view.View

class LongClickHandler(
    val action: Function1<SelectorItem, Boolean>,
    val item: SelectorItem
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return this.action.invoke(item)
    }
}
