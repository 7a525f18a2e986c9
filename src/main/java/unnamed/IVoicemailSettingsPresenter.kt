package unnamed

/**
 * Presenter of the voicemail settings screen: the voicemail switch, the "active after" timeout and
 * the way to the greetings. The chosen timeout comes back through the inherited listener.
 */
interface IVoicemailSettingsPresenter : VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener {
    fun onStart()

    fun onStop()

    /** Reads the voicemail state, the greeting type and the timeout into the view. */
    fun onResume()

    fun setView(view: VoicemailSettingsView)

    fun onVoicemailSwitch(isVoicemailActive: Boolean)

    /** Opens the chooser of the "active after" timeout. */
    fun startVoicemailSettingsSelectActiveAfterDialog()

    /** Opens the greetings. */
    fun openVoicemailGreetings()
}
