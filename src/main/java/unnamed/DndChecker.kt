package unnamed

/**
 * Tells whether the device's Do Not Disturb mode is on.
 */
interface DndChecker {
    fun isDndActive(): Boolean
}
