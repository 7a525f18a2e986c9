package unnamed

/**
 * Suspends; must run in a coroutine to turn a ConferenceRequest into a ConferenceResponse.
 */
interface SuspendAction {
    suspend fun invoke(
        conferenceRequest: ConferenceRequest
    ): ConferenceResponse
}
