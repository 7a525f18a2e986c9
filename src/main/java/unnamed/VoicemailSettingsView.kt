package unnamed

/**
 * One callback per call-screen action. setIconState takes an int state code.
 */
interface VoicemailSettingsView {
    fun onAnswer()

    fun onVideo()

    fun onDecline()

    fun onEnd()

    fun onAddCall()

    fun onMute()

    fun onSpeaker()

    fun onHold()

    fun onKeypad()

    fun onMerge()

    fun onBack()

    fun onRetry()

    fun setIconState(state: Int)
}
