package unnamed

/**
 * The voicemail settings of the local user: voicemail on or off, how long a call rings before
 * voicemail takes it, custom greetings, and the routing and busy options that send calls to
 * voicemail. VoicemailSettingsPresenter reads it as its interactor.
 */
interface VoicemailRepository {
    suspend fun isCustomGreetingEnabled(): Boolean
    suspend fun setVoicemailLimit(limit: Int)
    suspend fun setVoicemailEnabled(enabled: Boolean)
    suspend fun getBusyHandling(): String
    suspend fun getVoicemailLimit(): Int
    suspend fun setBusyHandling(option: String)
    suspend fun setRoutingOption(option: String)
    suspend fun getRoutingOption(): String
    suspend fun isVoicemailEnabled(): Boolean
}
