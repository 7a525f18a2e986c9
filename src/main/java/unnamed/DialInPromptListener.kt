package unnamed

/**
 * The call screen's dial-in and call-quality prompts, offered when the call's media connection is
 * lost; DialInStateHolder hands them to the screen that is shown.
 */
interface DialInPromptListener {
    fun showDialInWarning()
    fun showDialInQualityPrompt()
    fun showDialInSecondPrompt()
    fun showQualityPrompt()
    fun showQualitySecondPrompt()
    fun cancelDialIn()
}
