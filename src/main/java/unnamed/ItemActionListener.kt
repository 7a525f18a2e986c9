/*
 * Receives per-view actions, flagged long or not, and batch actions on selected IDs.
 */
package unnamed

import android.view.View

interface ItemActionListener {
    fun onViewAction(action: String, id: String, view: View, isLong: Boolean)
    fun onIdsSelected(action: String, ids: List<String>)
}
