/*
 * Declares showing a titled notice with optional button text, dismissAll, and attaching an
 * Activity.
 */
package unnamed

import android.app.Activity

interface ExternalAppLauncher {
    fun dismissAll()

    fun showNotice(title: String, message: String, button: String?)

    fun attachActivity(activity: Activity)
}
