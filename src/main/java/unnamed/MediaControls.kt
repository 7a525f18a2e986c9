package unnamed

/**
 * The media session of a playing video or audio item, which takes the headset's and the system's
 * media buttons (MediaButtonsManager); the graph shares one (AppServiceLocator.getMediaControls).
 */
interface MediaControls {
    fun initMediaSession()
    fun releaseMediaSession()
}
