/*
 * Payload-free UI result; only its type carries meaning.
 */
package unnamed

class ConversationsLoadCompleteEvent : UiResult.Empty()
