/*
 * Abstract base that adds no members and only marks subclasses as CoroutineContextProvider.
 */
package unnamed

abstract class BaseSubscription : CoroutineContextProvider
