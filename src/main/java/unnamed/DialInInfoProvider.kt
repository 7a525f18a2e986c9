package unnamed

interface DialInInfoProvider {

    /**
     * Suspends until the response is ready, so it must be called from a coroutine.
     */
    suspend fun fetchData(request: ConferenceRequest): ConferenceResponse

    fun getParticipants(): List<ParticipantItem>
}
