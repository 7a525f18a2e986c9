/*
 * Abstract time source whose subclasses return the current time as a Long.
 */
package unnamed

abstract class Clock {
    abstract fun now(): Long
}
