/*
 * Looks up a view by id, returning whatever View subtype the caller expects.
 */
package unnamed

import android.view.View

interface ViewFinder {
    fun <V : View> findViewById(id: Int): V
}
