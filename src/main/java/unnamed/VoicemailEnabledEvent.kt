package unnamed

/**
 * EventBus event: voicemail was switched on or off for the user.
 */
class VoicemailEnabledEvent(enabled: Boolean) : UiResult.Data<Boolean>(enabled) {
    val enabled: Boolean = data
}
