/*
 * Holds an Android Activity in a read-only property for passing around.
 */
package unnamed

import android.app.Activity

class ActivityHolder(val activity: Activity)
