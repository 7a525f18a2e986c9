/*
 * UI result with no data, extending UiResult.Empty.
 */
package unnamed

class VoiceCommandSwipeCallActionEvent : UiResult.Empty()
