/*
 * UI result with no payload, used purely as a marker event.
 */
package unnamed

class VoiceCommandMediaClickEvent : UiResult.Empty()
