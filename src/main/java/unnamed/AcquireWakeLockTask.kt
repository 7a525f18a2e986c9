/*
 * Acquires the proximity manager's wake lock when run; if the lock is already held, it logs a
 * warning and skips acquiring it.
 */
package unnamed

class AcquireWakeLockTask(private val proximityState: ProximitySensorManager) : Runnable {

    private companion object {
        const val TAG = "ProximityManager"
    }

    override fun run() {
        with(proximityState) {
            if (wakeLock.isHeld) {
                AppLogger.warning(TAG, "acquireWakeLock: already acquired")
            } else {
                AppLogger.info(TAG, "acquireWakeLock: acquire")
                wakeLock.acquire()
            }
        }
    }
}
