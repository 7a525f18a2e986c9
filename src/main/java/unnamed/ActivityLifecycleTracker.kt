package unnamed

import android.app.Activity

/**
 * Lifecycle callbacks that also know the activity in front: code outside the screens (sign-in,
 * notifications) opens its screen over it.
 */
interface ActivityLifecycleTracker : ActivityLifecycleListener {
    /** The activity last resumed and not destroyed since, if any. */
    fun getCurrentActivity(): Activity?
}
