/*
 * Adapts a generic callback to a popup menu listener by casting the callback's result to Boolean.
 */
package unnamed

import android.view.MenuItem

class MenuItemClickAdapter(
    val callback: ParamFunction<Any?, Any?>) : androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        var r = callback.invoke(item)
        return r as Boolean
    }

}
