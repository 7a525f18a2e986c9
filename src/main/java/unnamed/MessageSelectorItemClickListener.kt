/*
 * Hands its fixed MessageSelectorItem to the given action on every click.
 */
package unnamed

import android.view.View

class MessageSelectorItemClickListener(
		val action: ParamFunction<MessageSelectorItem, Unit>,
		val item: MessageSelectorItem
) : View.OnClickListener {
	override fun onClick(view: View) = action(item)
}
