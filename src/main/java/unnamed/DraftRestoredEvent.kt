/*
 * Payload-free UiResult whose only information is its own class.
 */
package unnamed

class DraftRestoredEvent : UiResult.Empty()
