package unnamed

/**
 * Where the voicemail settings screen leads: the timeout chooser and the greetings list.
 *
 */
interface VoicemailSettingsRouter {

    fun attachTimeoutDialogListener(timeoutListener: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener)

    fun openVoicemailGreetingsList()

    /**
     * Shows the chooser of the "active after" timeout, with the given timeout selected.
     */
    fun showTimeoutDialog(timeout: Int, timeoutListener: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener)
}
