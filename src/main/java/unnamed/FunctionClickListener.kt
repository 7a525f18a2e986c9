/*
 * Hands the stored space list item to the given handler on every click of the view.
 */
package unnamed

import android.view.View

internal class FunctionClickListener(
    private val item: SpaceListItem,
    adapter: SpaceSelectorAdapter,
    boundItem: SpaceListItem,
    private val handler: (SpaceListItem) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        handler.invoke(item)
    }

}
