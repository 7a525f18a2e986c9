/*
 * Lifecycle contract with start, pause, resume and dispose hooks for an implementing component.
 */
package unnamed

interface ManagedLifecycle {
    fun start()
    fun pause()
    fun dispose()
    fun resume()
}
