package unnamed

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Registered with the application; remembers the activity last resumed, so code outside the
 * screens (the session and sign-in handling) can open a screen over it.
 */
class ActivityLifecycleHandlerImpl : ActivityLifecycleTracker {
    @Volatile
    private var current: WeakReference<Activity>? = null

    /** The activity last resumed and not destroyed since, if any. */
    override fun getCurrentActivity(): Activity? = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
