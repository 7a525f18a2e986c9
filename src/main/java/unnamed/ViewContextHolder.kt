/*
 * Mutable pair of an index, starting at -1, and a nullable Context.
 */
package unnamed

import android.content.Context

class ViewContextHolder {
    var index : Int = -1
    var context: Context? = null
}
