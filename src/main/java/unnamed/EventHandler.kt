/*
 * A Job that also accepts events passed as nullable CancellableJob values.
 */
package unnamed

interface EventHandler : Job {
    fun handleEvent(event: CancellableJob?)
}
