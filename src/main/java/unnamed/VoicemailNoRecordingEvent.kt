package unnamed

/**
 * EventBus event: whether the user's voicemail greeting has no recording.
 */
class VoicemailNoRecordingEvent(noRecording: Boolean) : UiResult.Data<Boolean>(noRecording) {
    val noRecording: Boolean = data
}
