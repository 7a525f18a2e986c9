/*
 * A memberless UiResult.Empty subtype, told apart from others by class alone.
 */
package unnamed

class EmptyStateListener : UiResult.Empty()
