/*
 * Abstract base that joins MainDispatcherBase with the ResumeScheduler interface and adds no
 * members of its own.
 */
package unnamed

abstract class AbstractListenerBase : MainDispatcherBase(), ResumeScheduler
