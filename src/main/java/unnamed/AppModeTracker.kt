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
    var isGuest: Boolean
        get() = guestFlag.get()
        set(value) = guestFlag.set(value)
}
