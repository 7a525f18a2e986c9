/*
 * Adds nothing to UiResult.Empty; only its class sets it apart.
 */
package unnamed

class EmptyStateEvent : UiResult.Empty()
