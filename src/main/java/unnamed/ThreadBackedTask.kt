/*
 * An event-loop base whose subclasses report a thread, which may be null.
 */
package unnamed

abstract class ThreadBackedTask : EventLoopBase() {
    abstract fun getThread(): Thread?
}
