/*
 * On every click, passes the stored SelectorItem to the given action.
 */
package unnamed

import android.view.View

class SelectorItemClickListener(val action: ParamFunction<in SelectorItem, *>, val conversationState: SelectorItem) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(this.conversationState)
    }
}
