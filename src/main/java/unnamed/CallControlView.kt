/*
 * Declares what a call-control view must do: show or hide controls, refresh call and hold state,
 * switch speaker output, take a nullable listener and release itself.
 */
package unnamed

interface CallControlView : VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener {
    fun showCallControls()

    fun hideCallControls()

    fun updateCallState()

    fun showHoldState()

    fun setSpeakerOn(aecProvider: Boolean)

    fun setActionListener(listener: VoicemailSettingsView?)

    fun release()
}
