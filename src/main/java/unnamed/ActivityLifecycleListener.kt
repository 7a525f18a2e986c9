/*
 * Gives Application.ActivityLifecycleCallbacks a local interface name, adding no members.
 */
package unnamed

import android.app.Application

interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks
