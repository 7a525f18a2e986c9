package unnamed

/**
 * What an audio attachment's view shows: idle, stopped, or the player's position within the
 * duration while seeking or playing.
 */
sealed class PlaybackState {
    object IdleState : PlaybackState()

    object StoppedState : PlaybackState()

    /** Paused at [startTime] of [endTime] ms; [timestamp] is the buffered progress. */
    data class SeekRange(val startTime: Long, val endTime: Long, val timestamp: Long) : PlaybackState()

    /** Playing at [startTime] of [endTime] ms; [timestamp] is the buffered progress. */
    data class PlayRange(val startTime: Long, val endTime: Long, val timestamp: Long) : PlaybackState()
}
