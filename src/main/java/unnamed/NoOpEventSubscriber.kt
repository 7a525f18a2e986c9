/*
 * An empty UI result; it carries no data and adds no members.
 */
package unnamed

class NoOpEventSubscriber : UiResult.Empty()
