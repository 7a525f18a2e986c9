package unnamed

/**
 * What an audio item's player view shows: idle (ready to play), stopped (playback ended, not
 * playable again yet), or playing / seeking at [PlayRange.startTime] of [PlayRange.endTime]
 * milliseconds with [PlayRange.timestamp] percent buffered.
 */
sealed class PlaybackState {

    object IdleState : PlaybackState()

    object StoppedState : PlaybackState()

    class PlayRange(val startTime: Long, val endTime: Long, val timestamp: Long) : PlaybackState() {
        constructor(position: Int, duration: Int, bufferedPercent: Int) :
            this(position.toLong(), duration.toLong(), bufferedPercent.toLong())
    }

    class SeekRange(val startTime: Long, val endTime: Long, val timestamp: Long) : PlaybackState() {
        constructor(position: Int, duration: Int, bufferedPercent: Int) :
            this(position.toLong(), duration.toLong(), bufferedPercent.toLong())
    }
}
