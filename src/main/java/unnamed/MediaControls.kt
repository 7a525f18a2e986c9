package unnamed

/**
 * The media session through which headset and lock-screen buttons reach the player (play, pause,
 * stop, skip) while a video plays: opened with [initMediaSession], closed with [releaseMediaSession].
 */
interface MediaControls {
    fun initMediaSession()

    fun releaseMediaSession()
}
