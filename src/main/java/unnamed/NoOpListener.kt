/*
 * Declares NoOpListener as a UiResult.Empty subclass that adds no members of its own.
 */
package unnamed

class NoOpListener : UiResult.Empty()
