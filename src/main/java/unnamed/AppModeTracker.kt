package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks whether the app currently runs in guest mode
 */
class AppModeTracker {
    private val guestFlag = AtomicBoolean(false)

    /**
     * Starts false and is read on every access, not stored in this property.
     */
    val isGuest: Boolean
        get() = jx4.K0(guestFlag, this, AppModeTracker::isGuest)
}
