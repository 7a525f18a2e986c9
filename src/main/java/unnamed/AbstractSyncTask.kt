/*
 * Abstract base combining ThrowableAction with the SyncTask interface and adding no members.
 */
package unnamed

abstract class AbstractSyncTask : ThrowableAction(), SyncTask
