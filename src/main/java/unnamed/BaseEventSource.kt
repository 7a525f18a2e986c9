/*
 * Abstract subclass of AbstractSyncTask that declares no members of its own.
 */
package unnamed

abstract class BaseEventSource : AbstractSyncTask()
