/*
 * Exposes the inverse of the tracker's isGuest flag, read again on every access.
 */
package unnamed

class AppModeInverter(private val appModeTracker: AppModeTracker) {

    val isNotInAppMode: Boolean
        get() = !appModeTracker.isGuest
}
