package unnamed

/**
 * The voicemail settings screen as its presenter drives it: the switch, the wait time and the greetings.
 */
interface VoicemailSettingsView {
    fun showCustomGreeting()

    fun showDefaultGreeting()

    fun switchVoicemailOff()

    fun hideWaitTime()

    fun showGreetingsType()

    fun switchVoicemailOn()

    fun hideGreetingsButton()

    fun hideActiveAfterButton()

    fun showActiveAfterButton()

    fun showWaitTime()

    fun hideGreetingsType()

    fun showGreetingsButton()

    fun setWaitTimeText(seconds: Int)
}
