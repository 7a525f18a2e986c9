/*
 * Hands each view id straight to the wrapped activity's findViewById.
 */
package unnamed

import android.app.Activity
import android.view.View

class ActivityViewFinder(private val activity: Activity) : ViewFinder {
	override fun <V : View> findViewById(id: Int): V {
		return activity.findViewById(id)
	}
}
