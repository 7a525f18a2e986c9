package unnamed

/**
 * Callback with no payload.
 */
interface ParticipantCallback {
    fun onEvent()
}
